/*
 * Offers the title and text, joined by a newline, through a system chooser for ACTION_SEND, using
 * the title as the chooser heading and the shared request code.
 */
package com.garneza.ani.share;

import android.app.Activity;
import android.content.Intent;

import com.garneza.ani.util.RemoteStringProvider;

public class ShareChooser implements ShareHandler {

    @Override
    public void share(Activity activity, ShareContent shareContent) {
        // No try/catch here, unlike the other handlers, so an exception from start-up reaches the
        // caller.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getTitle() + "\n" + shareContent.getText());
        activity.startActivityForResult(Intent.createChooser(sharingIntent, shareContent.getTitle()), ShareHandlerFactory.requestCode);
    }

}
