// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): a loaded ad. No ad is ever loaded, so the
// stand-in never makes one.
package com.applovin.mediation;

public interface MaxAd {
}
