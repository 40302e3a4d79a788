// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): the mediation waterfall of an ad load.
// No network is asked, so there is none.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
}
