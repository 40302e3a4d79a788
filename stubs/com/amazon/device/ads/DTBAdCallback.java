// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): the outcome of an ad request.
package com.amazon.device.ads;

public interface DTBAdCallback {

    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
