/*
 * Reacts to connectivity broadcasts by starting DownloadService with a bulk action chosen from the
 * active network type. Type 2 sends ACTION_STOP_ALL, type 1 sends ACTION_START_ALL, and any other
 * type does nothing.
 */
package com.garneza.ani.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.util.NetworkUtils;

public class NetworkServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = NetworkUtils.getActiveNetworkType(context);
        // Any exception from building or starting the service intent, such as a start the platform
        // refuses, is dropped, and the broadcast ends without action.
        try {
            switch (i) {
                case 2:
                    Intent downintent = new Intent(context, DownloadService.class);
                    downintent.putExtra(DownloadService.EXTRA_STATUS, 800);
                    downintent.setAction(DownloadService.ACTION_STOP_ALL);
                    // From API 26 this service start goes through startForegroundService, so
                    // DownloadService must then call startForeground promptly.
                    if (android.os.Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(downintent);
                    } else {
                        context.startService(downintent);
                    }
                    break;
                case 1:
                    Intent openDownintent = new Intent(context, DownloadService.class);
                    openDownintent.setAction(DownloadService.ACTION_START_ALL);
                    openDownintent.putExtra(DownloadService.EXTRA_STATUS, DownloadService.ACTION_PAUSE_ALL);
                    if (Build.VERSION.SDK_INT >= 26) {
                        context.startForegroundService(openDownintent);
                    } else {
                        context.startService(openDownintent);
                    }
                    break;
            }

        } catch (Exception e) {
            // ignored
        }
    }
}
