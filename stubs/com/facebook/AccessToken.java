// Stand-in for the Facebook SDK (a sign-in service that is not rebuilt): the token of a Facebook sign-in. Sign-in
// never happens here, so the stand-in never makes one.
package com.facebook;

public final class AccessToken {

    private AccessToken() {
    }
}
