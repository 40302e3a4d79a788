/*
 * Handles the cancel action of the favorite dialog that ShareImageCallback shows. It reads that
 * callback's titles to report an event and then navigate; the favorite action does nothing.
 */
package com.garneza.ani.ui.activity;

import android.text.TextUtils;

import com.garneza.ani.ui.dialogs.FavoriteDialog;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;

class ShareDialogCallback implements FavoriteDialog.FavoriteListener {
    final ShareImageCallback shareImageCallback;

    ShareDialogCallback(ShareImageCallback paramShareImageCallback) {
        this.shareImageCallback = paramShareImageCallback;
    }

    @Override
    public void onCancel() {
        String xorDecode = RemoteStringProvider.xorDecode(new byte[0], new byte[0]);
        String primaryTitle;
        // TextUtils.isEmpty treats null and "" alike, so a missing primary title falls back. For
        // example, primary "" with fallback "X" reports "X".
        if (TextUtils.isEmpty(this.shareImageCallback.primaryTitle)) {
            primaryTitle = this.shareImageCallback.fallbackTitle;
        } else {
            primaryTitle = this.shareImageCallback.primaryTitle;
        }
        EventReporter.reportDozenEvent(xorDecode, "6", primaryTitle, "", "10", "", "", "", "", "", "", "", "2");

        // Navigation uses fallbackTitle only and is skipped when it is empty. For example, primary
        // "A" with fallback "" reports "A" and does not navigate.
        if (!TextUtils.isEmpty(this.shareImageCallback.fallbackTitle)) {
            NavigationHelper.playOrFinish(this.shareImageCallback.homeActivity, this.shareImageCallback.fallbackTitle, "", "", 18, 2, "", 4, "", "", false);
        }
    }

    @Override
    public void onFavorite() {
    }
}
