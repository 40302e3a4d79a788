// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the response of a Graph API request.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
