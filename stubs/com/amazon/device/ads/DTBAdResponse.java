// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): the answer of a successful ad request.
// No request succeeds here, so the stand-in never makes one.
package com.amazon.device.ads;

public class DTBAdResponse {

    private DTBAdResponse() {
    }
}
