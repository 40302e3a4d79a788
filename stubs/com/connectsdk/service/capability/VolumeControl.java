// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): the volume capability of a device.
// No device is ever found, so nothing implements it here.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl {

    void getVolume(VolumeListener listener);

    void setVolume(float volume, ResponseListener<Object> listener);

    interface VolumeListener extends ResponseListener<Float> {
    }
}
