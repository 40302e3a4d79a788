// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): discovery that searches no network
// and finds no device by itself. It keeps its settings and listeners; a device a run gives it (handleDeviceAdd) is
// reported to them while discovery is started.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryManager {

    public enum PairingLevel {
        OFF, ON
    }

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private PairingLevel pairingLevel = PairingLevel.OFF;
    private boolean serviceIntegration;
    private boolean started;

    private DiscoveryManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call DiscoveryManager.init(Context) first");
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stop();
            instance.listeners.clear();
        }
        instance = null;
    }

    public void registerDefaultDeviceTypes() {
    }

    public void setPairingLevel(PairingLevel pairingLevel) {
        this.pairingLevel = pairingLevel;
    }

    public void setServiceIntegration(boolean serviceIntegration) {
        this.serviceIntegration = serviceIntegration;
    }

    public boolean isServiceIntegrationEnabled() {
        return serviceIntegration;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void handleDeviceAdd(ConnectableDevice device) {
        if (!started) {
            return;
        }
        for (DiscoveryManagerListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceAdded(this, device);
        }
    }
}
