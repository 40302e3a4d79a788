// Stand-in for Google Play services (a service that is not rebuilt): an image URL attached to cast media metadata.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {

    private final Uri url;

    public WebImage(Uri url) {
        this.url = url;
    }
}
