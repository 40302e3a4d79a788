/*
 * Sends the title and text, joined by a newline, as ACTION_SEND to the app named by
 * ShareHelper.typeTenthPackage, with a MIME type from RemoteStringProvider. It launches in a new
 * task under ShareHandlerFactory.requestCode. If the target app is missing, the user gets a short
 * toast and no intent is sent. Any exception sets ShareHandlerFactory.shareEnabled to false and
 * shows a long toast formatted from indexed string 992.
 */
package com.garneza.ani.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;

public class ShareTextWithAlert implements ShareHandler {

    @Override
    public void share(Activity activity, final ShareContent shareContent) {
        try {
            // Checked before the install test, so a finishing activity gets neither a toast nor an
            // intent.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Target app is not installed
            if (!ShareHelper.isInstalled(activity, ShareHelper.typeTenthPackage)) {
                Toast.makeText(activity, RemoteStringProvider.decode(new byte[]{}, new byte[]{}) + ""
                        + RemoteStringProvider.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }
            // A null title or text is concatenated as the word null, so title "Hi" with null text
            // gives "Hi\nnull".
            String mShareContent = shareContent.getTitle() + "\n" + shareContent.getText();
            Intent intent = new Intent();
            intent.setPackage(ShareHelper.typeTenthPackage);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra("android.intent.extra.TEXT", mShareContent);
            intent.setType(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
            // With the new task flag, the requesting activity may receive a cancelled result right
            // away.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent, ShareHandlerFactory.requestCode);
        } catch (Exception e) {
            ShareHandlerFactory.shareEnabled = false;
            Toast.makeText(activity, (StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(992),
                    RemoteStringProvider.decode(new byte[]{}, new byte[]{}))), Toast.LENGTH_LONG).show();
        }
    }

}
