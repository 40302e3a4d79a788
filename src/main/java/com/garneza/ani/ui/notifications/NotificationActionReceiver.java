/*
 * Handles broadcasts fired from notification actions. onReceive accepts only intents whose action
 * equals NotificationConstants.actionName, then dispatches on an integer type extra. Types one to
 * three are forwarded as the same integer on the EventBus singleton, and type four cancels the
 * helper's default notification. The two navigation codes either open HomeActivity with the code
 * or take a background route, then collapse the status bar. Any other type, including 0 when the
 * extra is missing, falls through the switch and does nothing.
 */
package com.garneza.ani.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.ActivityStack;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;

import java.lang.reflect.Method;

/**
 * 通知点击广播接收器
 */
public class NotificationActionReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NotificationConstants.actionName)) {
            int type = intent.getIntExtra(NotificationConstants.typeExtraKey, 0);
            intent.getBooleanExtra(NotificationConstants.flagExtraKey, false);
            intent.getStringExtra(NotificationConstants.textExtraKey);
            intent.getStringExtra(NotificationConstants.urlExtraKey);
            intent.getStringExtra(NotificationConstants.midExtraKey);
            
            // Case labels are compile-time constants: 1, 2, 3 and 4, then codeLoginCheck = 100 +
            // 901 = 1001 and codeOpenActivity = 100 + 902 = 1002.
            switch (type) {
                case NotificationConstants.codeOne: {
                    EventBus.getInstance().postEvent(1);
                    break;
                }
                
                case NotificationConstants.codeTwo: {
                    EventBus.getInstance().postEvent(2);
                    break;
                }
                
                case NotificationConstants.codeThree: {
                    EventBus.getInstance().postEvent(3);
                    break;
                }
                
                case NotificationConstants.codeFour: {
                    NotificationHelper.getInstance(context).cancelDefaultNotification();
                    break;
                }
                
                case NotificationConstants.codeLoginCheck: {
                    // When the app is in the foreground, the code goes to HomeActivity under
                    // StringTable.openCodeKey instead of being acted on here.
                    if (ActivityStack.getInstance().isAppInForeground(context)) {
                        Intent detailIntent = new Intent(context, HomeActivity.class);
                        detailIntent.putExtra(
                            StringTable.openCodeKey,
                            NotificationConstants.codeLoginCheck
                        );
                        // A receiver's Context is not an Activity, so startActivity needs
                        // FLAG_ACTIVITY_NEW_TASK to launch from here.
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(detailIntent);
                    } else {
                        // The persisted login flag defaults to false when absent. It is written
                        // into AppConfig before the check, so the check reflects stored state
                        // rather than whatever AppConfig held before.
                        boolean isLoggedIn = (Boolean) SharedPrefs.getPref(
                            context,
                            StringTable.loginFlagKey,
                            Boolean.FALSE
                        );
                        AppConfig.getInstance().setVipUnlocked(isLoggedIn);
                        if (AppConfig.getInstance().isVipUnlocked()) {
                            // Page 6 opens only when the flag just read back is true; otherwise
                            // this branch only collapses the status bar.
                            NavigationHelper.openPageById(context, 6);
                        }
                    }
                    // Runs after either branch, so the shade is collapsed whether or not
                    // navigation happened.
                    collapseStatusBar(context);
                    break;
                }
                
                case NotificationConstants.codeOpenActivity: {
                    if (ActivityStack.getInstance().isAppInForeground(context)) {
                        Intent detailIntent = new Intent(context, HomeActivity.class);
                        detailIntent.putExtra(
                            StringTable.openCodeKey,
                            NotificationConstants.codeOpenActivity
                        );
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(detailIntent);
                    } else {
                        NavigationHelper.openSettings(context);
                    }
                    collapseStatusBar(context);
                    break;
                }
            }
        }
    }
    
    /**
     * Looks up a system service and a class by names returned from RemoteStringProvider.xorDecode.
     * It picks one of two no-argument method names by platform version and invokes that method
     * reflectively on the service. A null service returns early, and every reflective failure is
     * caught and printed, so nothing is thrown back to onReceive.
     */
    private void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService(
                RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
            );
            if (statusBarService == null) {
                return;
            }
            
            Class<?> clazz = Class.forName(
                RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
            );
            Method method;
            // The two branches look up different method names; API level 16 and below take the
            // first.
            if (Build.VERSION.SDK_INT <= 16) {
                method = clazz.getMethod(
                    RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
                );
            } else {
                method = clazz.getMethod(
                    RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {})
                );
            }
            // setAccessible(true) skips Java access checks, so the invoke can succeed even when
            // the declaring class is not public.
            method.setAccessible(true);
            method.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
