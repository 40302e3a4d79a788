/*
 * Callback interface that hands one received Episode to its implementer.
 */
package com.garneza.ani.callback;

import com.garneza.ani.data.bean.Episode;

public interface DataCallback {
    void onBeanReceived(Episode bean);
}
