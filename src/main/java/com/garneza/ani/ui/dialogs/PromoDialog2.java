/*
 * Shows a bottom-anchored promotional dialog built from an AdBannerConfig and the strings passed
 * to the constructor, and turns a click on either action view into opening a parameterised link in
 * the browser. The constructor only stores values. onCreate fills the bound views and picks an
 * image source in order: imageUrl, then coverUrl, then fallbackUrl. show() sizes the window to the
 * screen width, derives sourceCode from dialogType and isPremium, reports an exposure event and
 * raises two global flags, which stay raised until dismiss() clears them. Keys are swallowed and
 * outside touches do not cancel, so only the click handlers close the dialog.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

/**
 * Implements OnKeyListener itself so it can register as its own key listener in onCreate.
 */
public class PromoDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dGem)
    ImageView primaryImage;
    @BindView(R.id.dEpQ)
    ImageView placeholderImage;
    @BindView(R.id.dcID)
    ImageView iconImage;
    @BindView(R.id.dfMm)
    TextView headlineText;
    @BindView(R.id.dfnZ)
    TextView titleText;
    @BindView(R.id.dGqV)
    TextView subtitleView;
    @BindView(R.id.dHJO)
    TextView confirmText;
    @BindView(R.id.dhgi)
    View detailView;
    @BindView(R.id.dARC)
    RelativeLayout detailLayout;
    @BindView(R.id.dhNS)
    ImageView bannerImage;
    @BindView(R.id.dCoB)
    LinearLayout badgeLayout;

    private String title;
    private String coverUrl;
    private Context context7;
    /**
     * Empty until show() assigns it from dialogType and isPremium. If dialogType matches neither
     * decoded value it stays empty, and click events report it that way.
     */
    String sourceCode = "";
    /**
     * Fixed page code sent with the exposure event and every click event from this dialog.
     */
    String pageCode = "4";
    private String dialogType;
    private String fallbackUrl;
    private String displayMode;
    private String imageUrl;
    private boolean isPremium = false;
    private AdBannerConfig promoInfo;

    /**
     * Only stores the arguments, because views are not bound yet; all view work waits for
     * onCreate. onCreate reads promoInfo fields without a null check, so callers pass a non-null
     * config.
     */
    public PromoDialog2(Context context7, String coverUrl, String imageUrl, String title, String dialogType, String fallbackUrl, String displayMode, boolean isPremium, AdBannerConfig promoInfo) {
        super(context7, R.style.NoBackGroundDialog);
        this.context7 = context7;
        this.coverUrl = coverUrl;
        this.imageUrl = imageUrl;
        this.title = title;
        this.dialogType = dialogType;
        this.fallbackUrl = fallbackUrl;
        this.displayMode = displayMode;
        this.isPremium = isPremium;
        this.promoInfo = promoInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with the key listener below, this leaves the click handlers as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        // A non-empty imageUrl takes precedence and is loaded at original size. Otherwise coverUrl
        // is used, with its layout chosen by displayMode. Only when both are empty does the
        // placeholder view show fallbackUrl.
        if (!TextUtils.isEmpty(imageUrl)) {
            placeholderImage.setVisibility(View.GONE);
            primaryImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageOriginalSize(context, primaryImage, imageUrl, R.drawable.g22playback_indent);
        } else if (!TextUtils.isEmpty(coverUrl)) {
            placeholderImage.setVisibility(View.GONE);
            primaryImage.setVisibility(View.VISIBLE);
            // displayMode is compared with two decoded constants. The first hides the detail block
            // and loads the cover into the primary image only. The second shows the detail block
            // and loads the same cover into both the primary and banner images. Any other value
            // makes the primary image visible but loads nothing into it.
            if (TextUtils.equals(displayMode, RemoteStringProvider.xorDecode(new byte[]{35}, new byte[]{}))) {
                detailView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
                GlideImageUtils.loadImageSafe(context, primaryImage, coverUrl, R.drawable.g22playback_indent);
            } else if (TextUtils.equals(displayMode, RemoteStringProvider.xorDecode(new byte[]{16}, new byte[]{}))) {
                detailView.setVisibility(View.VISIBLE);
                detailLayout.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSafe(context, primaryImage, coverUrl, R.drawable.g22playback_indent);
                GlideImageUtils.loadImageSafe(context, bannerImage, coverUrl, R.drawable.g22playback_indent);
            }
        } else {
            placeholderImage.setVisibility(View.VISIBLE);
            primaryImage.setVisibility(View.GONE);
            GlideImageUtils.loadImageSafe(context, placeholderImage, fallbackUrl, 0);

        }
        //推广图标
        GlideImageUtils.loadImageSafe(context, iconImage, promoInfo.icon1, 0);

        //title
        headlineText.setText(promoInfo.text9);
        // The title comes from the constructor, while the headline and button text come from
        // promoInfo.
        titleText.setText(title);
        //子标题
        String smallTitle = "";
        // The subtitle starts empty and takes text10 or text11 depending on which decoded value
        // dialogType equals; for any other type it stays empty. The same constants drive the
        // sourceCode choice in show().
        if (TextUtils.equals(dialogType, RemoteStringProvider.xorDecode(new byte[]{16}, new byte[]{}))) {
            smallTitle = smallTitle + promoInfo.text10;
        } else if (TextUtils.equals(dialogType, RemoteStringProvider.xorDecode(new byte[]{80}, new byte[]{}))) {
            smallTitle = smallTitle + promoInfo.text11;
        }
        subtitleView.setText(smallTitle);

        //是否显示标签
        if (TextUtils.equals(promoInfo.k4, "0")) {
            badgeLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(promoInfo.k4, "1")) {
            badgeLayout.setVisibility(View.GONE);
        }

        confirmText.setText(promoInfo.bttext2);

    }

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.q9billows_selected;
    }

    /**
     * The confirm text and the dDju view run the same action and differ only in the event code
     * reported first (1 versus 4). dHbX only closes, without reporting.
     */
    @OnClick({R.id.dHJO, R.id.dDju, R.id.dHbX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dDju:
                EventReporter.reportPurchaseEvent(4, pageCode, sourceCode, "", "", "");
                handleAction();
                break;
            case R.id.dHbX:
                dismiss();
                break;
            case R.id.dHJO:
                EventReporter.reportPurchaseEvent(1, pageCode, sourceCode, "", "", "");
                handleAction();
                break;
        }
    }

    /**
     * Always ends in dismiss(). It opens the browser only when promoInfo is set and has both link1
     * and app_name. Any exception while building or opening the link is caught and still closes
     * the dialog.
     */
    private void handleAction() {
        try {
            if (promoInfo != null) {
                if (TextUtils.isEmpty(promoInfo.link1)) {
                    dismiss();
                    return;
                }
                if (TextUtils.isEmpty(promoInfo.app_name)) {
                    dismiss();
                    return;
                }
                // Missing optional fields become empty strings and type defaults to "1". A
                // guide_type of 0 becomes an empty string, while 2 becomes "2".
                String cid = TextUtils.isEmpty(promoInfo.cId) ? "" : promoInfo.cId;
                String type = TextUtils.isEmpty(promoInfo.type) ? "1" : promoInfo.type;
                String tabId = TextUtils.isEmpty(promoInfo.tab_id) ? "" : promoInfo.tab_id;
                String replayName = TextUtils.isEmpty(promoInfo.repaly_name) ? "" : promoInfo.repaly_name;
                String partId = TextUtils.isEmpty(promoInfo.partid) ? "" : promoInfo.partid;
                String guideType = String.valueOf(promoInfo.guide_type != 0 ? String.valueOf(promoInfo.guide_type) : "");
                String url = AppShareUtils.buildParamString(promoInfo.link1, cid, type, tabId, replayName, partId, guideType);
                PathUtils.openUrlInBrowser(context, url);
            }
            dismiss();
        } catch (Exception exception) {
            dismiss();
        }

    }


    @Override
    public void show() {
        // Requires an Activity context. If the Activity is finishing, it returns before showing,
        // so no event is reported and no flag is raised.
        if (((Activity) context).isFinishing()) {
            return;
        }
        // super.show() runs first so the window exists before its attributes are changed.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // With the first decoded type, sourceCode is "4" when premium and "1" otherwise. With the
        // second, it is "5" or "3". For example, the second type with isPremium false reports "3".
        if (TextUtils.equals(dialogType, RemoteStringProvider.xorDecode(new byte[]{16}, new byte[]{}))) {
            if (isPremium){
                sourceCode = "4";
            }else {
                sourceCode = "1";
            }
        } else if (TextUtils.equals(dialogType, RemoteStringProvider.xorDecode(new byte[]{80}, new byte[]{}))) {
            if (isPremium){
                sourceCode = "5";
            }else {
                sourceCode =  "3";
            }
        }
        EventReporter.reportPlanEvent(pageCode, sourceCode, "",  title);

        // Both flags stay set while the dialog is visible and are reset in dismiss().
        AppConfig.getInstance().enabled = true;
        App.isPendingAd = true;
    }

    @Override
    public void dismiss() {
        // Every close path, including handleAction's, passes through here, so the flags never
        // outlive the dialog.
        super.dismiss();
        AppConfig.getInstance().enabled = false;
        App.isPendingAd = false;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, so the key never reaches the dialog's
        // default handling.
        return true;
    }

}
