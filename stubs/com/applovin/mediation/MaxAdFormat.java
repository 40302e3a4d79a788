// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): the ad formats the app uses, with their sizes
// in dp.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(new AppLovinSdkUtils.Size(320, 50));
    public static final MaxAdFormat MREC = new MaxAdFormat(new AppLovinSdkUtils.Size(300, 250));

    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(AppLovinSdkUtils.Size size) {
        this.size = size;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }
}
