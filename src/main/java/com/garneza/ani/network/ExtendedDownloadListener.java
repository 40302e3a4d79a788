package com.garneza.ani.network;

/**
 * Download callback that also reports status details.
 */
public interface ExtendedDownloadListener extends BaseDownloadListener {
    /**
     * @param code        Status code.
     * @param message     Status message.
     * @param detailsJson Additional details.
     */
    void onStatus(int code, String message, String detailsJson);
}
