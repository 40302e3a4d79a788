/*
 * Wraps one android Uri reference in a public field.
 */
package com.garneza.ani.data.event;

import android.net.Uri;

public class UriEvent {
    public Uri uri;

    public UriEvent(Uri uri) {
        this.uri = uri;
    }
}
