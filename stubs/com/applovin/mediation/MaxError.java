// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): the error an ad load fails with.
package com.applovin.mediation;

public interface MaxError {

    MaxAdWaterfallInfo getWaterfall();

    String getAdLoadFailureInfo();
}
