// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): the answer of a device command.
package com.connectsdk.service.capability.listeners;

import com.connectsdk.service.command.ServiceCommandError;

public interface ResponseListener<T> {

    void onSuccess(T object);

    void onError(ServiceCommandError error);
}
