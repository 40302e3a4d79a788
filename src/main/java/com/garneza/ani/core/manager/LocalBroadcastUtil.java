/*
 * Wraps the app-wide LocalBroadcastManager, always obtained through the application context.
 * Callers can register one receiver for several actions, send a broadcast by action name, and
 * unregister that receiver.
 */
package com.garneza.ani.core.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garneza.ani.base.App;

public class LocalBroadcastUtil {

    /**
     * 注册广播
     */
    public static void registerReceiver(String[] actions, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager loacalBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        IntentFilter intentFilter = new IntentFilter();
        // Every action goes into one filter, so a single receiver hears all of them. An empty
        // array registers the receiver for no action at all.
        for (int i = 0; i < actions.length; i++) {
            intentFilter.addAction(actions[i]);
        }
        loacalBroadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 发送广播
     */
    public static void sendBroadcast(String action) {
        LocalBroadcastManager loacalBroadcastManager = LocalBroadcastManager.getInstance(App.getAppContext());
        // The intent carries only its action, so receivers get no extras from it.
        Intent intent = new Intent();
        intent.setAction(action);
        loacalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 关闭监听
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(App.getAppContext()).unregisterReceiver(broadcastReceiver);
    }

}
