package com.garneza.ani.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garneza.ani.data.event.IndexEvent;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * Told that something new arrived: asks the home page to refresh its red points.
 */
public class RedPointReceiver extends BroadcastReceiver {
    public static final String ACTION = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getInstance().post(new IndexEvent(0));
    }
}
