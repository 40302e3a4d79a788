// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the error of a Graph API response.
package com.facebook;

public final class FacebookRequestError {

    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
