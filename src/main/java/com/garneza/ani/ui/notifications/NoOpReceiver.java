/*
 * Receives broadcasts and ignores them: onReceive has an empty body, so delivery has no effect.
 */
package com.garneza.ani.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NoOpReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {}
}
