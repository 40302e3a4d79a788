// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the error type of Facebook calls.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
