// Stand-in for Amazon Publisher Services (an ad service that is not rebuilt): the mediation network named at
// registration.
package com.amazon.device.ads;

public enum DTBAdNetwork {
    MAX
}
