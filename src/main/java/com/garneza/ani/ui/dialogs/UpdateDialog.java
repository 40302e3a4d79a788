/*
 * Shows a full-screen, centered update prompt whose texts come from a GdNstllBean held in a static
 * field. Every UpdateDialog instance therefore reads the bean most recently stored. The
 * constructor stamps the status and product into the bean before storing it. initViews then fills
 * the labels and falls back to indexed remote strings for empty button texts. The back key and
 * outside touches cannot close the dialog, and only the cancel text dismisses it. That text is
 * shown only when the bean's status is 2. The update action opens a browser URL and leaves the
 * dialog open.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.ui.fragment.SubscriptionFragment;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;

public class UpdateDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Static and shared. A later constructor call or setUpdateInfo replaces it for all instances,
     * including one already showing.
     */
    public static NoSubResponse.DataBean.GdNstllBean updateInfo;
    public static NoSubResponse.DataBean.D1Bean statusInfo;
    @BindView(R.id.dhYI)
    TextView subtitleText;
    @BindView(R.id.dhzn)
    TextView extraText;
    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhQB)
    TextView cancelText;
    @BindView(R.id.dcuu)
    TextView updateText;
    @BindView(R.id.dBCl)
    TextView bindHintText;
    @BindView(R.id.dBOO)
    MyImageView headerImage;
    @BindView(R.id.dBrt)
    MyImageView footerImage;
    /**
     * Passed with product into every report and into the update URL.
     */
    private String status = "0";
    private String product = "";
    /**
     * The constructor's context, used to open the browser.
     */
    private Context context4;

    public UpdateDialog(Context context, String status, String product, NoSubResponse.DataBean.GdNstllBean updateBean) {
        super(context, R.style.NoBackGroundDialog);
        context4 = context;
        this.status = status;
        this.product = product;
        // Mutates the caller's bean, so the caller sees the new u_product and u_status too.
        updateBean.setU_product(product);
        updateBean.setU_status(status);
        updateInfo = updateBean;
    }

    public static void setStatusInfo(NoSubResponse.DataBean.D1Bean statusBean) {
        statusInfo = statusBean;
    }

    public static void setUpdateInfo(NoSubResponse.DataBean.GdNstllBean updateBean) {
        updateInfo = updateBean;
    }

    @OnClick({R.id.dhQB, R.id.dcuu, R.id.dBCl})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dhQB:
                // Cancel reports "2"/"2" and is the only click that dismisses.
                EventReporter.reportSourceEvent("2", "2", status, product);
                dismiss();
                break;
            case R.id.dcuu:
                // Reports the bean's numeric status as a string and opens the built URL in a
                // browser. The dialog stays up afterwards.
                EventReporter.reportSourceEvent(updateInfo.getStatus() + "", "1", status, product);
                String url = AppShareUtils.buildTypeUrl(updateInfo.getL1(), updateInfo.getA1(), product, status);
                PathUtils.openUrlInBrowser(context4, url);
                break;
            case R.id.dBCl:
                EventReporter.reportSourceEvent("2", "3", status, product);
                // A logged-in user with neither tbu nor ubt set gets the bind dialog. A logged-out
                // user is sent to the player page with "29". A logged-in user with either flag set
                // gets only the report.
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.currentUser().tbu && !UserSession.currentUser().ubt) {
                        SubscriptionFragment.showBindAccountDialog(context,
                                RemoteStringProvider.getInstance().getStringByIndex(958), "1");
                    }
                } else {
                    NavigationHelper.openPlayerPage(context, "29");
                }
                break;
        }
    }

    @Override
    public void initViews() {
        headerImage.setMyImageDrawable(263);
        footerImage.setMyImageDrawable(259);
        titleText.setText(updateInfo.getTitle());
        extraText.setText(updateInfo.getText());
        subtitleText.setText(updateInfo.getT3());
        // An empty T3 hides the subtitle instead of leaving a blank line.
        if (TextUtils.isEmpty(updateInfo.getT3())) {
            subtitleText.setVisibility(View.GONE);
        }
        // Set default update/cancel button text when none is provided
        if (TextUtils.isEmpty(updateInfo.getUpdate())) {
            updateText.setText(RemoteStringProvider.getInstance().getStringByIndex(679));
        } else {
            updateText.setText(updateInfo.getUpdate());
        }
        if (TextUtils.isEmpty(updateInfo.getCancel())) {
            cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(589));
        } else {
            cancelText.setText(updateInfo.getCancel());
        }
        // For any status other than 2 the cancel text is hidden. Since keys and outside touches
        // are ignored, the dialog then offers no control that closes it.
        if (updateInfo.getStatus() == 2) {
            cancelText.setVisibility(View.VISIBLE);
        } else {
            cancelText.setVisibility(View.GONE);
        }
        // Show bind account hint for specific products
        if (!TextUtils.isEmpty(product)) {
            String key1 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String key2 = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            if (product.contains(key1) && !product.contains(key2)) {
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.currentUser().tbu && !UserSession.currentUser().ubt) {
                        bindHintText.setVisibility(View.VISIBLE);
                    }
                } else {
                    bindHintText.setVisibility(View.VISIBLE);
                }
            }
        }
        EventReporter.reportTripleEvent(updateInfo.getStatus() + "", status, product);
        // setFlags replaces all paint flags with underline alone, so anti-aliasing must be turned
        // back on right after.
        cancelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelText.getPaint().setAntiAlias(true);
    }

    /**
     * Updates the shared bean when present and this dialog's own fields. Views already filled by
     * initViews are not refreshed.
     */
    public void updateStatus(String newStatus, String newProduct) {
        if (updateInfo != null) {
            updateInfo.setU_product(newProduct);
            updateInfo.setU_status(newStatus);
        }
        status = newStatus;
        product = newProduct;
    }

    /**
     * Must be called after the views are bound, because bindHintText is dereferenced directly.
     */
    public void hideBindHint() {
        bindHintText.setVisibility(View.GONE);
    }

    /**
     * Returning true for every key, back included, stops the default cancel handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume all key events to prevent dismiss on back press
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both settings are applied in onCreate, so they hold for each time the dialog is shown.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // Requires an Activity context because of the cast, and skips showing when that Activity
        // is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions fill the screen, and the centered gravity keeps content in the middle of
        // the window.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.r22playback_inlaid;
    }
}
