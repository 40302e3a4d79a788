/*
 * Sends the title and text to the app named by ShareHelper.typeSecondPackage using
 * ACTION_SEND_MULTIPLE, with an extra boolean flag and a MIME type, both taken from
 * RemoteStringProvider. It first checks that the target app is installed and shows a short toast
 * if it is not. Any exception while sending sets ShareHandlerFactory.shareEnabled to false and
 * shows a long toast. That toast is formatted from indexed string 992 and a decoded argument.
 */
package com.garneza.ani.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;

public class ShareMultipleText implements ShareHandler {
    @Override
    public void share(Activity activity, final ShareContent shareContent) {
        try {
            // Returning before the install check means a finishing activity gets no toast.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Target app is not installed
            if (!ShareHelper.isInstalled(activity, ShareHelper.typeSecondPackage)) {
                Toast.makeText(activity, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + ""
                        + RemoteStringProvider.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent();
            // Setting the package limits intent resolution to that one app.
            intent.setPackage(ShareHelper.typeSecondPackage);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // The literal key is the value of Intent.EXTRA_TEXT.
            intent.putExtra("android.intent.extra.TEXT", shareContent.getTitle() + "\n" + shareContent.getText());
            intent.putExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}), true);
            intent.setType(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            activity.startActivityForResult(intent, ShareHandlerFactory.requestCode);
        } catch (Exception e) {
            // The flag is cleared before the toast, so it stays false even if showing the toast
            // throws.
            ShareHandlerFactory.shareEnabled = false;
            Toast.makeText(activity, (StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(992),
                    RemoteStringProvider.decode(new byte[]{}, new byte[]{}))), Toast.LENGTH_LONG).show();
        }
    }

}
