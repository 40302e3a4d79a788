// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the result of a Facebook sign-in. Sign-in
// never happens here, so the stand-in never makes one.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
