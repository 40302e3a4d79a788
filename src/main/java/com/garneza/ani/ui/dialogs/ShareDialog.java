/*
 * Lets the user share text through one of two apps, identified by the package names held in
 * firstPackage and secondPackage. initViews sets the texts and shows each app's hint only when
 * that app is not installed. A tap on an app calls shareOrInstall, which logs an event. If the app
 * is installed it sends an ACTION_SEND chooser limited to that app; if not, it passes the package
 * name to AppShareUtils.openUrl. The dialog then dismisses. The source id, name and type from the
 * constructor are only forwarded into those event reports.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.share.ShareHelper;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.ResourceUtil;

public class ShareDialog extends BaseDialog {

    @BindView(R.id.daEh)
    TextView firstAppHint;
    @BindView(R.id.daDn)
    TextView secondAppHint;
    @BindView(R.id.dDJv)
    TextView footerText;
    @BindView(R.id.dcyt)
    TextView headerText;
    @BindView(R.id.dcyA)
    TextView subtitleText;
    @BindView(R.id.dduE)
    MyImageView firstAppIcon;
    @BindView(R.id.dBTr)
    MyImageView secondAppIcon;
    @BindView(R.id.dHbX)
    MyImageView closeIcon;
    /**
     * shareText becomes the intent's EXTRA_TEXT. sourceId, sourceName and sourceType are used only
     * as EventReporter arguments.
     */
    private String shareText, sourceId, sourceName;
    private int sourceType;

    public ShareDialog(Context context, String shareText, String sourceId, String sourceName, int sourceType) {
        super(context, R.style.NoBackGroundDialog);
        this.shareText = shareText;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
    }

    // Shares through the given app when it is installed, otherwise sends the user to install it.
    private void shareOrInstall(String packageName) {
        // Installation is checked again at tap time instead of reusing the result from initViews,
        // so an app installed while the dialog is open goes down the share path.
        boolean isInstalled = ShareHelper.isPackageInstalled(context, packageName);

        if (isInstalled) {
            // This counter is incremented only on the installed path.
            AppConfig.getInstance().incrementSecondaryOpenCount();
            // The event code encodes which app was tapped and whether it is installed: 80 for
            // firstPackage, 82 for any other package. The uninstalled branch uses 79 and 81. The
            // last argument is the value stored under REPORT_EXTRA_PREF_KEY, or 0 when unset, and
            // the cast requires it to be stored as an Integer.
            EventReporter.reportExtendedSearch(sourceId, sourceName, sourceType,
                    TextUtils.equals(packageName, firstPackage) ? 80 : 82,
                    "", "", 5, 0, "", (Integer) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.REPORT_EXTRA_PREF_KEY, 0));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // setPackage limits the intent to that one app, so the chooser offers only its
            // matching activities.
            intent.setPackage(packageName);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            context.startActivity((Intent.createChooser(intent, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))));
        } else {
            EventReporter.reportExtendedSearch(sourceId, sourceName, sourceType,
                    TextUtils.equals(packageName, firstPackage) ? 79 : 81,
                    "", "", 5, 0, "", (Integer) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.REPORT_EXTRA_PREF_KEY, 0));
            AppShareUtils.openUrl(context, packageName);
        }
    }

    /**
     * Both constants are static and resolved once when the class loads. initViews, the tap
     * handlers and the event-code choice all compare against them.
     */
    public static final String firstPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String secondPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * dismiss runs after either branch of shareOrInstall, whether sharing started or the install
     * path was taken.
     */
    @OnClick(R.id.dAaN)
    public void onFirstAppClick() {
        shareOrInstall(firstPackage);
        dismiss();
    }

    @OnClick(R.id.dHbX)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.dAAK)
    public void onSecondAppClick() {
        shareOrInstall(secondPackage);
        dismiss();
    }

    @Override
    public void initViews() {
        closeIcon.setMyImageDrawable(59);
        firstAppIcon.setMyImageDrawable(156);
        secondAppIcon.setMyImageDrawable(148);

        // Each hint is visible exactly when its package is missing, checked once each time
        // initViews runs.
        if (ShareHelper.isPackageInstalled(context, firstPackage)) {
            firstAppHint.setVisibility(View.GONE);
        } else {
            firstAppHint.setVisibility(View.VISIBLE);
        }
        if (ShareHelper.isPackageInstalled(context, secondPackage)) {
            secondAppHint.setVisibility(View.GONE);
        } else {
            secondAppHint.setVisibility(View.VISIBLE);
        }
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1066));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1070));
        footerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1079));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        // The window spans the full screen width, wraps its content height and is centred.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.s20group_maximum;
    }
}
