// Stand-in for the AppLovin MAX SDK (an ad service that is not rebuilt): the reward of a rewarded ad; never given.
package com.applovin.mediation;

public interface MaxReward {
}
