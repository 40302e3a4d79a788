package com.garneza.ani.network.api;

import com.garneza.ani.network.BaseDownloadListener;

/**
 * Answer of a list request made through {@link ApiClient}; the same two callbacks as
 * {@link BaseDownloadListener}, so HttpHelper delivers it.
 */
public interface ResponseCallback extends BaseDownloadListener {
}
