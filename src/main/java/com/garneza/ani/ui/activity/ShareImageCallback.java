/*
 * Receives a loaded bitmap from GlideImageUtils and shows it in a FavoriteDialog over
 * HomeActivity. It hands itself to a ShareDialogCallback, which reads its three fields when the
 * dialog is cancelled.
 */
package com.garneza.ani.ui.activity;

import android.graphics.Bitmap;

import com.garneza.ani.ui.dialogs.FavoriteDialog;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;

class ShareImageCallback implements GlideImageUtils.ImageLoadListener {
    /**
     * Package-private, so ShareDialogCallback can read these fields directly.
     */
    final String fallbackTitle;
    final HomeActivity homeActivity;
    final String primaryTitle;

    ShareImageCallback(HomeActivity paramHomeActivity, String paramString1, String paramString2) {
        this.homeActivity = paramHomeActivity;
        this.primaryTitle = paramString1;
        this.fallbackTitle = paramString2;
    }

    @Override
    public void onBitmapReady(Bitmap paramBitmap) {
        FavoriteDialog localFavoriteDialog = new FavoriteDialog(this.homeActivity, paramBitmap);
        localFavoriteDialog.setListener(new ShareDialogCallback(this));
        localFavoriteDialog.show();
        // The shown flag is written only after show(). A failed load reaches the empty onFail
        // instead, so it leaves the preference untouched.
        PrefsUtil.putBoolean(this.homeActivity, StringTable.IMAGE_DIALOG_SHOWN, true);
        EventReporter.reportTimedRecord("1", "", RemoteStringProvider.xorDecode(new byte[0], new byte[0]), "", "3", 0L, 0, 0, 0, 0);
    }

    @Override
    public void onFail() {
    }
}
