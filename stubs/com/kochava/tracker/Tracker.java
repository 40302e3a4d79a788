// Stand-in for the Kochava tracker (an attribution service that is not rebuilt): inert. Starting it contacts no
// server, no attribution is ever retrieved, and the install attribution holds no data.
package com.kochava.tracker;

import android.content.Context;

import com.kochava.tracker.attribution.InstallAttributionApi;
import com.kochava.tracker.attribution.RetrievedInstallAttributionListener;

import org.json.JSONObject;

public final class Tracker {

    private static Tracker instance;

    private Tracker() {
    }

    public static synchronized Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }

    public void startWithAppGuid(Context context, String appGuid) {
    }

    public void retrieveInstallAttribution(RetrievedInstallAttributionListener listener) {
    }

    public InstallAttributionApi getInstallAttribution() {
        return JSONObject::new;
    }
}
