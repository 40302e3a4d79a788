// Stand-in for the Kochava tracker (an attribution service that is not rebuilt): hears a retrieved install
// attribution. None is ever retrieved, so the stand-in never calls it.
package com.kochava.tracker.attribution;

public interface RetrievedInstallAttributionListener {
    void onRetrievedInstallAttribution(InstallAttributionApi installAttribution);
}
