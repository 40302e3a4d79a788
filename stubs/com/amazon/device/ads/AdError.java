// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): the error an ad request fails with.
package com.amazon.device.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }
}
