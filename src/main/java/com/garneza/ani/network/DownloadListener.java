package com.garneza.ani.network;

import java.io.File;

/**
 * Callback for file download results.
 */
public interface DownloadListener {
    void onSuccess(File file);
    void onFailed(String error);
}
