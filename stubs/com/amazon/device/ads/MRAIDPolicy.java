// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): the MRAID policy named at registration.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
