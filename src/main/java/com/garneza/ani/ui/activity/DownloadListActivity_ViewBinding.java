/*
 * Binds the download list screen's views: the constructor looks up each id under a root view and
 * stores the view in the matching activity field. The one-argument form uses the window's decor
 * view as the root. unbind clears every field and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.garneza.ani.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;

public class DownloadListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the binding is already released.
     */
    private DownloadListActivity target;
    @UiThread
    public DownloadListActivity_ViewBinding(DownloadListActivity downloadListActivity) {
        // Uses the whole window's decor view as the root, so the activity's content must already
        // be set.
        this(downloadListActivity, downloadListActivity.getWindow().getDecorView());
    }
    @UiThread
    public DownloadListActivity_ViewBinding(DownloadListActivity downloadListActivity, View view) {
        this.target = downloadListActivity;
        // findRequiredViewAsType fails with an exception when the id is absent or the view is of
        // another class, so the layout has to hold every one of these ids.
        downloadListActivity.backButton = Utils.findRequiredViewAsType(view, R.id.dcpX, "", ImageView.class);
        downloadListActivity.titleText = Utils.findRequiredViewAsType(view, R.id.dEvw, "", TextView.class);
        downloadListActivity.emptyView = Utils.findRequiredViewAsType(view, R.id.dfkO, "", MyImageView.class);
        downloadListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.dEdw, "", RecyclerView.class);
        downloadListActivity.startAllLayout = Utils.findRequiredViewAsType(view, R.id.dDyS, "", LinearLayout.class);
        downloadListActivity.startAllIcon = Utils.findRequiredViewAsType(view, R.id.dhWE, "", MyImageView.class);
        downloadListActivity.downloadAllText = Utils.findRequiredViewAsType(view, R.id.dCcE, "", TextView.class);
        downloadListActivity.editToggleText = Utils.findRequiredViewAsType(view, R.id.deSA, "", TextView.class);
        downloadListActivity.editBottomBar = Utils.findRequiredViewAsType(view, R.id.dexf, "", LinearLayout.class);
        downloadListActivity.selectAllText = Utils.findRequiredViewAsType(view, R.id.dDLE, "", TextView.class);
        downloadListActivity.deleteText = Utils.findRequiredViewAsType(view, R.id.dAOV, "", TextView.class);
        downloadListActivity.usedSpaceText = Utils.findRequiredViewAsType(view, R.id.deTN, "", TextView.class);
        downloadListActivity.freeSpaceText = Utils.findRequiredViewAsType(view, R.id.dFFf, "", TextView.class);
        downloadListActivity.storageProgressBar = Utils.findRequiredViewAsType(view, R.id.dCYo, "", ProgressBar.class);
        downloadListActivity.bottomTipText = Utils.findRequiredViewAsType(view, R.id.dBpK, "", TextView.class);
        downloadListActivity.footerText = Utils.findRequiredViewAsType(view, R.id.dCHj, "", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        DownloadListActivity downloadListActivity = this.target;
        // Guards against unbinding twice.
        if (downloadListActivity == null) {
            throw new IllegalStateException("");
        }
        // target is cleared first, so any later call fails the check above.
        this.target = null;
        // Clearing every field drops the activity's references to its views once the binding is
        // released.
        downloadListActivity.backButton = null;
        downloadListActivity.titleText = null;
        downloadListActivity.emptyView = null;
        downloadListActivity.recyclerView = null;
        downloadListActivity.startAllLayout = null;
        downloadListActivity.startAllIcon = null;
        downloadListActivity.downloadAllText = null;
        downloadListActivity.editToggleText = null;
        downloadListActivity.editBottomBar = null;
        downloadListActivity.selectAllText = null;
        downloadListActivity.deleteText = null;
        downloadListActivity.usedSpaceText = null;
        downloadListActivity.freeSpaceText = null;
        downloadListActivity.storageProgressBar = null;
        downloadListActivity.bottomTipText = null;
        downloadListActivity.footerText = null;
    }
}
