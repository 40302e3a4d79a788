/*
 * Builds an ACTION_SENDTO intent whose data URI and single extra key come from
 * RemoteStringProvider.decode, puts the title and text joined by a newline in that extra, and
 * starts it under ShareHandlerFactory.requestCode.
 */
package com.garneza.ani.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garneza.ani.util.RemoteStringProvider;

public class SendToEmail implements ShareHandler {
    @Override
    public void share(Activity activity, ShareContent shareContent) {
        try {
            // A null or finishing activity skips the share, and any exception is swallowed with no
            // toast.
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(RemoteStringProvider.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}),
                        shareContent.getTitle() + "\n" + shareContent.getText());
                activity.startActivityForResult(intent, ShareHandlerFactory.requestCode);
            }
        } catch (Exception ignored) {

        }
    }
}
