// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): holds the mediation network.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {

    private final DTBAdNetwork adNetwork;

    public DTBAdNetworkInfo(DTBAdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }
}
