// Stand-in for the Kochava tracker (an attribution service that is not rebuilt): an install attribution. There is no
// attribution here: its raw data is an empty JSON object.
package com.kochava.tracker.attribution;

import org.json.JSONObject;

public interface InstallAttributionApi {
    JSONObject getRaw();
}
