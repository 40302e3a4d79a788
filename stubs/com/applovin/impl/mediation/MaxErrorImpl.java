// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): the error the stand-in ad loaders report,
// "no fill" with no waterfall.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {

    private final String message;

    public MaxErrorImpl(String message) {
        this.message = message;
    }

    @Override
    public MaxAdWaterfallInfo getWaterfall() {
        return null;
    }

    @Override
    public String getAdLoadFailureInfo() {
        return message;
    }
}
