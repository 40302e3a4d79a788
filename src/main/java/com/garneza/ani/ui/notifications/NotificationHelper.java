/*
 * Posts and cancels the app's push notifications through one process-wide instance that holds the
 * NotificationManager. parseBundle turns a push Bundle into a PushMessage. Each public show method
 * then loads a cover bitmap with GlideImageUtils and, whether or not loading succeeds, hands off
 * to a private builder. That builder fills two RemoteViews layouts, wires a tap PendingIntent to
 * HomeActivity, ensures the channel exists on API 26+ and posts. getInstance must be called before
 * any other member, because only the constructor sets appContext and notificationManager.
 */
package com.garneza.ani.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.PushMessage;
import com.garneza.ani.receiver.ReceiverConstants;
import com.garneza.ani.ui.activity.HomeActivity;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;

public class NotificationHelper {
    private static NotificationHelper instance;
    
    NotificationManager notificationManager;
    
    Notification.Builder notificationBuilder;
    
    /**
     * Static and assigned only in the constructor, so it keeps the Context from the first
     * getInstance call; Contexts passed to later calls are ignored.
     */
    private static Context appContext;
    
    /**
     * Id that cancelDefaultNotification removes.
     */
    private int defaultId= 123;
    
    private static int fixedId = 321;
    
    /**
     * Private, so instances come only from getInstance; caches the NotificationManager looked up
     * from the given Context.
     */
    private NotificationHelper(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) appContext
            .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(appContext);
    }
    
    /**
     * Builds and posts the notification for showNotification: the subtitle is the caller's word
     * and the tag line is TTname in angle brackets. A null cover leaves the layouts' image views
     * as inflated. The PendingIntent request code is pushMessage.hashCode(), while the
     * notification id is Fb_Id parsed as an integer. A non-numeric Fb_Id makes Integer.parseInt
     * throw NumberFormatException out of this method.
     */
    private void buildCustomNotification(Bitmap cover, PushMessage pushMessage, NotificationCompat.Builder builder, String subtitle) {
        RemoteViews unexpandedRemoteView = new RemoteViews(
            appContext.getPackageName(),
            R.layout.f16concern_unnerved
        );
        RemoteViews expandedRemoteView = new RemoteViews(
            appContext.getPackageName(),
            R.layout.q24costume_settings
        );
        
        // Both views get the same bitmap, so collapsed and expanded states show one cover.
        if (cover != null) {
            unexpandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
            expandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
        }
        
        Intent detailIntent = new Intent(appContext, HomeActivity.class);
        // HomeActivity receives codeReset (1007) plus the message under beanExtraKey; this
        // putExtra overload requires PushMessage to be Parcelable or Serializable.
        detailIntent.putExtra(StringTable.codeKey, NotificationConstants.codeReset);
        detailIntent.putExtra(StringTable.beanExtraKey, pushMessage);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        // Also adds HomeActivity's declared parent activities, so Back from the opened screen
        // follows that parent chain.
        stackBuilder.addNextIntentWithParentStack(detailIntent);

        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used. Older
        // versions use FLAG_UPDATE_CURRENT, so a reused request code carries the latest extras.
        // Messages with equal hashCode share one PendingIntent.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = stackBuilder.getPendingIntent(pushMessage.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(pushMessage.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        
        unexpandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
        expandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
        
        unexpandedRemoteView.setTextViewText(R.id.dHrC, subtitle);
        expandedRemoteView.setTextViewText(R.id.dHrC, subtitle);
        
        // With TTname "ABC" this gives "<ABC>"; a null TTname gives "<null>" through string
        // concatenation.
        String typeText = "<" + pushMessage.getTTname() + ">";
        unexpandedRemoteView.setTextViewText(R.id.dHQq, typeText);
        expandedRemoteView.setTextViewText(R.id.dHQq, typeText);
        
        // DecoratedCustomViewStyle puts the custom views inside the system header. PRIORITY_MAX
        // matters on versions without channels, and autoCancel removes the notification once
        // tapped.
        builder.setCustomContentView(unexpandedRemoteView)
            .setCustomBigContentView(expandedRemoteView)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(ResourceUtil.getString(R.string.app_name))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.x13innately_custom);

        // Channels exist only from API 26. The app name is both channel id and name, matching the
        // id the builder was created with. Creating a channel whose id already exists does not
        // reset its importance.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                ResourceUtil.getString(R.string.app_name) + "",
                ResourceUtil.getString(R.string.app_name) + "",
                NotificationManager.IMPORTANCE_HIGH
            );
            channel.setLockscreenVisibility(4);
            builder.setChannelId(ResourceUtil.getString(R.string.app_name));
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        // Posting again with an id already in use replaces that notification, so pushes with the
        // same Fb_Id update one entry.
        notificationManager.notify(Integer.parseInt(pushMessage.getFb_Id()), notification);
    }
    
    /**
     * Same layouts and tap target as buildCustomNotification, but the subtitle is
     * pushMessage.getTitle() and the tag line gets two trailing spaces. Eid, parsed as an integer,
     * is both request code and notification id, so pushes sharing an Eid replace each other. Every
     * exception is caught and the notification is skipped, including NumberFormatException from a
     * non-numeric Eid.
     */
    private void showEidNotification(Bitmap cover, PushMessage pushMessage, NotificationCompat.Builder builder) {
        try {
            RemoteViews unexpandedRemoteView = new RemoteViews(
                appContext.getPackageName(),
                R.layout.f16concern_unnerved
            );
            RemoteViews expandedRemoteView = new RemoteViews(
                appContext.getPackageName(),
                R.layout.q24costume_settings
            );
            
            if (cover != null) {
                unexpandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
                expandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
            }
            
            Intent detailIntent = new Intent(appContext, HomeActivity.class);
            detailIntent.putExtra(StringTable.codeKey, NotificationConstants.codeReset);
            detailIntent.putExtra(StringTable.beanExtraKey, pushMessage);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addNextIntentWithParentStack(detailIntent);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(pushMessage.getEid()), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(pushMessage.getEid()), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            
            unexpandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
            expandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
            
            unexpandedRemoteView.setTextViewText(R.id.dHrC, pushMessage.getTitle());
            expandedRemoteView.setTextViewText(R.id.dHrC, pushMessage.getTitle());
            
            // With TTname "ABC" this gives "<ABC>  " including the two spaces.
            String typeText = "<" + pushMessage.getTTname() + ">  ";
            unexpandedRemoteView.setTextViewText(R.id.dHQq, typeText);
            expandedRemoteView.setTextViewText(R.id.dHQq, typeText);
            
            builder.setCustomContentView(unexpandedRemoteView)
                .setCustomBigContentView(expandedRemoteView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(ResourceUtil.getString(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.x13innately_custom);

            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                    ResourceUtil.getString(R.string.app_name) + "",
                    ResourceUtil.getString(R.string.app_name) + "",
                    NotificationManager.IMPORTANCE_HIGH
                );
                channel.setLockscreenVisibility(4);
                builder.setChannelId(ResourceUtil.getString(R.string.app_name));
                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            notificationManager.notify(Integer.parseInt(pushMessage.getEid()), notification);
        } catch (Exception ignored) {
            System.out.println();
        }
    }
    
    /**
     * Keyed by Fb_Id for both request code and notification id; it differs from
     * showEidNotification only in appending TTeps to the tag line when that is non-empty.
     * Exceptions are swallowed in the same way.
     */
    private void showFbNotification(Bitmap cover, PushMessage pushMessage, NotificationCompat.Builder builder) {
        try {
            RemoteViews unexpandedRemoteView = new RemoteViews(
                appContext.getPackageName(),
                R.layout.f16concern_unnerved
            );
            RemoteViews expandedRemoteView = new RemoteViews(
                appContext.getPackageName(),
                R.layout.q24costume_settings
            );
            
            if (cover != null) {
                unexpandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
                expandedRemoteView.setImageViewBitmap(R.id.dEpQ, cover);
            }
            
            Intent detailIntent = new Intent(appContext, HomeActivity.class);
            detailIntent.putExtra(StringTable.codeKey, NotificationConstants.codeReset);
            detailIntent.putExtra(StringTable.beanExtraKey, pushMessage);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addNextIntentWithParentStack(detailIntent);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(pushMessage.getFb_Id()), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(pushMessage.getFb_Id()), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            
            unexpandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
            expandedRemoteView.setOnClickPendingIntent(R.id.deju, pendingIntent);
            
            unexpandedRemoteView.setTextViewText(R.id.dHrC, pushMessage.getTitle());
            expandedRemoteView.setTextViewText(R.id.dHrC, pushMessage.getTitle());
            
            String typeText;
            // TextUtils.isEmpty treats null and "" alike, and either leaves only the bracketed
            // name. With TTname "ABC" and TTeps "12" the line reads "<ABC>  12".
            if (!TextUtils.isEmpty(pushMessage.getTTeps())) {
                typeText = "<" + pushMessage.getTTname() + ">  " + pushMessage.getTTeps();
            } else {
                typeText = "<" + pushMessage.getTTname() + ">  ";
            }
            
            unexpandedRemoteView.setTextViewText(R.id.dHQq, typeText);
            expandedRemoteView.setTextViewText(R.id.dHQq, typeText);
            
            builder.setCustomContentView(unexpandedRemoteView)
                .setCustomBigContentView(expandedRemoteView)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(ResourceUtil.getString(R.string.app_name))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.x13innately_custom);

            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(
                    ResourceUtil.getString(R.string.app_name) + "",
                    ResourceUtil.getString(R.string.app_name) + "",
                    NotificationManager.IMPORTANCE_HIGH
                );
                channel.setLockscreenVisibility(4);
                builder.setChannelId(ResourceUtil.getString(R.string.app_name));
                notificationManager.createNotificationChannel(channel);
            }

            Notification notification = builder.build();
            notificationManager.notify(Integer.parseInt(pushMessage.getFb_Id()), notification);
        } catch (Exception ignored) {
            System.out.println();
        }
    }
    
    /**
     * Double-checked lazy creation: the outer test avoids locking once the instance exists, and
     * the inner test under the lock stops two racing threads from each constructing one.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Cancels id 123 (defaultId); a null manager makes this a no-op, and any exception is only
     * printed.
     */
    public void cancelDefaultNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(defaultId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Removes every notification this app has posted, not only those built by this class.
     */
    public void cancelAllNotifications() {
        try {
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Expects the id used when posting, such as a parsed Eid or Fb_Id, or 123 for the default.
     */
    public void cancelNotification(int notificationId) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every key in the bundle and copies each recognised one into the matching PushMessage
     * setter, ignoring unknown keys. Each key has its own try, so a failing key does not stop the
     * rest. A value stored under a different type makes getString return null or getInt return 0
     * rather than throw. The bundle itself must be non-null, since keySet is called on it.
     */
    public PushMessage parseBundle(Bundle bundle) {
        PushMessage pushMessage = new PushMessage();
        for (String key : bundle.keySet()) {
            if (key != null) {
                try {
                    if (key.equals(ReceiverConstants.encodedString01)) {
                        String value = bundle.getString(ReceiverConstants.encodedString01);
                        pushMessage.setFlag(value);
                        // continue skips the remaining comparisons once a key matches, so the
                        // chain acts as an if-else ladder.
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString16)) {
                        String value = bundle.getString(ReceiverConstants.encodedString16);
                        pushMessage.setCtype(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString02)) {
                        String value = bundle.getString(ReceiverConstants.encodedString02);
                        pushMessage.setPid(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString03)) {
                        String value = bundle.getString(ReceiverConstants.encodedString03);
                        pushMessage.setSid(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString04)) {
                        String value = bundle.getString(ReceiverConstants.encodedString04);
                        pushMessage.setSongname(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString19)) {
                        // The only integer field; read with getInt, which yields 0 if the value
                        // was stored as another type.
                        int value = bundle.getInt(ReceiverConstants.encodedString19);
                        pushMessage.setType(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString20)) {
                        String value = bundle.getString(ReceiverConstants.encodedString20);
                        pushMessage.setPush_type(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString05)) {
                        String value = bundle.getString(ReceiverConstants.encodedString05);
                        pushMessage.setWord(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString06)) {
                        String value = bundle.getString(ReceiverConstants.encodedString06);
                        pushMessage.setUrl(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString07)) {
                        String value = bundle.getString(ReceiverConstants.encodedString07);
                        pushMessage.setMid(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString08)) {
                        String value = bundle.getString(ReceiverConstants.encodedString08);
                        pushMessage.setMname(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString09)) {
                        String value = bundle.getString(ReceiverConstants.encodedString09);
                        pushMessage.setTTid(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString10)) {
                        String value = bundle.getString(ReceiverConstants.encodedString10);
                        pushMessage.setTTeps(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString11)) {
                        String value = bundle.getString(ReceiverConstants.encodedString11);
                        pushMessage.setTTname(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString12)) {
                        String value = bundle.getString(ReceiverConstants.encodedString12);
                        pushMessage.setJobid(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString13)) {
                        String value = bundle.getString(ReceiverConstants.encodedString13);
                        pushMessage.setText(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString17)) {
                        String value = bundle.getString(ReceiverConstants.encodedString17);
                        pushMessage.setFb_Id(value);
                        continue;
                    }
                    if (key.equals(ReceiverConstants.encodedString18)) {
                        String value = bundle.getString(ReceiverConstants.encodedString18);
                        pushMessage.setFb_update_time(value);
                    }
                } catch (Exception ignored) {

                }
            }
        }
        // Fields whose keys were absent keep whatever the PushMessage constructor set.
        return pushMessage;
    }

    /**
     * Loads the cover asynchronously and defers building to the listener. Type 0 uses getPoster()
     * as the image URL and any other type uses getUrl(), while word becomes the subtitle. The
     * listener's work runs after this method returns, outside this try.
     */
    public void showNotification(PushMessage pushMessage, int type, String word) {
        try {
            if (appContext != null) {
                // A fresh builder per call is captured by the listener, so concurrent calls do not
                // share builder state.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
                
                String imageUrl = (type == 0) ? pushMessage.getPoster() : pushMessage.getUrl();
                
                GlideImageUtils.loadBitmap(appContext, imageUrl, new GlideImageUtils.ImageLoadListener() {
                    @Override
                    public void onBitmapReady(Bitmap cover) {
                        buildCustomNotification(cover, pushMessage, builder, word);
                    }

                    @Override
                    public void onFail() {
                        // A failed load still posts the notification, only without a cover image.
                        buildCustomNotification(null, pushMessage, builder, word);
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Episode variant: the image comes from getUrl(), and building is delegated to
     * showEidNotification whether or not the bitmap loads.
     */
    public void showEpisodeNotification(PushMessage pushMessage) {
        if (appContext != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
            
            GlideImageUtils.loadBitmap(appContext, pushMessage.getUrl(), new GlideImageUtils.ImageLoadListener() {
                @Override
                public void onBitmapReady(Bitmap cover) {
                    showEidNotification(cover, pushMessage, builder);
                }

                @Override
                public void onFail() {
                    showEidNotification(null, pushMessage, builder);
                }
            });
        }
    }

    /**
     * Feedback variant: same flow as showEpisodeNotification, delegating to showFbNotification so
     * the entry is keyed by Fb_Id.
     */
    public void showFeedbackNotification(PushMessage pushMessage) {
        if (appContext != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
            
            GlideImageUtils.loadBitmap(appContext, pushMessage.getUrl(), new GlideImageUtils.ImageLoadListener() {
                @Override
                public void onBitmapReady(Bitmap cover) {
                    showFbNotification(cover, pushMessage, builder);
                }

                @Override
                public void onFail() {
                    showFbNotification(null, pushMessage, builder);
                }
            });
        }
    }

}
