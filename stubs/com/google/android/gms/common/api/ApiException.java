// Stand-in for Google Play services (a service that is not rebuilt): the error a failed call (such as a sign-in that
// did not happen) completes its task with; the status code leads its message.
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
