// Stand-in for the AppLovin SDK (an ad service that is not rebuilt): the configuration handed to the init listener.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
