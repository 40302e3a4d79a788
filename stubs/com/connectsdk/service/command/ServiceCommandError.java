// Stand-in for Connect SDK (DLNA/smart-TV casting, a service that is not rebuilt): the error of a device command.
package com.connectsdk.service.command;

public class ServiceCommandError {

    private final int code;
    private final String message;

    public ServiceCommandError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
