/*
 * Shows a full-width bottom dialog that lets the user switch DownloadService on or off. onCreate
 * loads the saved StringTable.PREF_SERVICE_ENABLED flag into enabled, treating a missing value as
 * true, and sets the matching icon; tapping the icon only flips enabled and the icon. The separate
 * toggle button calls the listener's onDeclined. If the controls row is visible, it then saves
 * enabled and sends DownloadService a start or stop action. Finally it dismisses, so setListener
 * must be called before that button is tapped.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.dservice.mservice.DownloadService;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.SharedPrefs;

public class ServiceToggleDialog extends BaseDialog {
    @BindView(R.id.dAAv)
    LinearLayout controlsLayout;
    @BindView(R.id.dFCE)
    TextView descriptionView;
    /**
     * Pending on/off choice: it starts as true, is replaced from preferences in onCreate, and is
     * saved only by onToggleClick.
     */
    boolean enabled;
    private ToggleListener listener;
    /**
     * Fixed at construction; onCreate uses it to make controlsLayout VISIBLE or GONE, which in
     * turn decides whether onToggleClick saves anything.
     */
    private boolean showControls;
    @BindView(R.id.dBRH)
    MyImageView toggleIcon;

    public interface ToggleListener {
        void onConfirmed();

        void onDeclined();
    }

    public ServiceToggleDialog(Context context, boolean showControls) {
        super(context, R.style.NoBackGroundDialog);
        this.enabled = true;
        this.showControls = showControls;
    }

    @OnClick({R.id.dgZp})
    public void onToggleClick() {
        // listener is dereferenced with no null check, so it must have been set; onDeclined runs
        // on every press, including when the choice is to enable.
        this.listener.onDeclined();
        // 0 is View.VISIBLE; when the controls are hidden the button only notifies the listener
        // and closes.
        if (this.controlsLayout.getVisibility() == 0) {
            if (this.enabled) {
                SharedPrefs.putPref(App.getInstance(), StringTable.PREF_SERVICE_ENABLED, Boolean.TRUE);
                startBackgroundService();
            } else {
                SharedPrefs.putPref(App.getInstance(), StringTable.PREF_SERVICE_ENABLED, Boolean.FALSE);
                stopBackgroundService();
            }
        }
        dismiss();
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    public void startBackgroundService() {
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_START_FOREGROUND);
        // From API 26 (Android O) a service started from the background must use
        // startForegroundService; older versions use plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }

    public void stopBackgroundService() {
        Intent intent = new Intent(this.context, DownloadService.class);
        intent.setAction(DownloadService.ACTION_STOP_SELF);
        // The stop request goes through the same start path rather than stopService, so it reaches
        // the service as a start command carrying ACTION_STOP_SELF.
        if (Build.VERSION.SDK_INT >= 26) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the stored value is a Boolean, and the TRUE default makes a first run
        // show the service as on.
        boolean booleanValue = ((Boolean) SharedPrefs.getPref(App.getInstance(), StringTable.PREF_SERVICE_ENABLED, Boolean.TRUE)).booleanValue();
        this.enabled = booleanValue;
        if (booleanValue) {
            this.toggleIcon.setMyImageDrawable(88);
        } else {
            this.toggleIcon.setMyImageDrawable(96);
        }
        this.descriptionView.setText(RemoteStringProvider.getInstance().getStringByIndex(167));
        if (this.showControls) {
            // 0 is VISIBLE and 8 is GONE, so a hidden row also takes no space.
            this.controlsLayout.setVisibility(0);
        } else {
            this.controlsLayout.setVisibility(8);
        }
        this.toggleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceToggleDialog serviceToggleDialog = ServiceToggleDialog.this;
                // Only the in-memory choice and icon change here; nothing is saved until the
                // toggle button is pressed.
                serviceToggleDialog.enabled = !serviceToggleDialog.enabled;
                if (ServiceToggleDialog.this.enabled) {
                    ServiceToggleDialog.this.toggleIcon.setMyImageDrawable(88);
                } else {
                    ServiceToggleDialog.this.toggleIcon.setMyImageDrawable(96);
                }
            }
        });
    }

    @Override
    public void show() {
        // The cast requires an Activity context; nothing is shown if that Activity is finishing.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, with gravity 80 being BOTTOM, so the dialog
        // spans the full width along the bottom edge.
        params.width = -1;
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(80);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c19palettes_test;
    }

    /**
     * Left empty because all view setup for this dialog happens in onCreate.
     */
    @Override
    public void initViews() {
    }
}
