// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): a device found on the network. The
// stand-in's discovery finds none by itself; a device made by a run (handed to DiscoveryManager.handleDeviceAdd) has no
// capability.
package com.connectsdk.device;

import com.connectsdk.service.capability.MediaControl;

public class ConnectableDevice {

    private final String ipAddress;
    private final String friendlyName;
    private final String modelName;
    private final String serviceId;

    public ConnectableDevice(String ipAddress, String friendlyName, String modelName, String serviceId) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.modelName = modelName;
        this.serviceId = serviceId;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getConnectedServiceNames() {
        return "";
    }

    public <T> T getCapability(Class<T> capability) {
        return null;
    }

    public MediaControl getMediaControl() {
        return null;
    }

    public void disconnect() {
    }
}
