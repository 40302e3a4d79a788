/*
 * Bottom-anchored, non-modal price prompt that closes by itself after five seconds. The
 * constructor sets up the window, wires a close button and a main button that opens
 * SearchContainerActivity with 27, and picks the price text from either the billing manager's
 * cached price data or the app config. It then schedules the auto-dismiss on a Handler. Close,
 * back and main button report events keyed by sourceId, and show reports its own impression.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garneza.ani.R;
import com.garneza.ani.billing.BillingManager2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.SpanUtil;
import com.garneza.ani.util.StringFormatter;

/**
 * 价格提示对话框
 * 用于展示价格信息的Toast样式对话框
 */
public class PriceToastDialog extends Dialog {

    /**
     * Toast显示时长常量
     */
    public static final int SHORT_DURATION = 1500;
    public static final int AUTO_DISMISS_DELAY = 5000;

    private Context context;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the dialog
     * must be built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Passed with every event this dialog reports.
     */
    private int sourceId;

    /**
     * 价格显示组件
     */
    TextView priceView;

    /**
     * 构造函数
     * @param context 上下文
     * @param sourceId 来源ID
     */
    public PriceToastDialog(@NonNull Context context, int sourceId) {
        super(context, R.style.XToastDialogStyle);
        this.context = context;
        this.sourceId = sourceId;

        initializeDialog();
        bindViews();
        setupListeners();
        loadPricingInfo();
        scheduleAutoDismiss();
    }

    /**
     * 初始化对话框基本配置
     */
    private void initializeDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // 设置对话框大小和位置
        lp.width = -1;
        lp.height = -2;
        lp.gravity = Gravity.BOTTOM;
        // Replacing the default flags with FLAG_NOT_TOUCH_MODAL, together with zero dim, lets
        // touches outside the card reach the screen behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.verticalMargin = 0.09f;

        window.setBackgroundDrawableResource(R.color.aBB);
        window.setDimAmount(0.0f);
        window.setAttributes(lp);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back reports the same event as the close button before dismissing. Returning
                    // false lets the default back handling also run.
                    EventReporter.reportIdsAndText(8, sourceId, 3, "0");
                    dialog.dismiss();
                }
                return false;
            }
        });

        setContentView(R.layout.c17checked_durations);
    }

    /**
     * 绑定UI组件
     */
    private void bindViews() {
        // The view fetched again by id on the next lines is this same closeButton, so both refer
        // to one image view.
        MyImageView closeButton = findViewById(R.id.deGH);
        MyImageView bgImage = findViewById(R.id.danh);

        // 设置图标
        ((MyImageView) findViewById(R.id.deGH)).setMyImageDrawable(374);
        bgImage.setMyImageDrawable(371);

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportIdsAndText(8, sourceId, 3, "0");
                dismissSafely();
            }
        });

        // 设置主按钮点击事件
        findViewById(R.id.dEIq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main button reports with first argument 0 instead of 8, then closes. It
                // starts the activity afterwards, so the launch happens even when dismissSafely
                // skipped the dismiss.
                EventReporter.reportIdsAndText(0, sourceId, 3, "0");
                dismissSafely();
                SearchContainerActivity.startActivity(context, 27);
            }
        });
    }

    /**
     * 绑定价格显示组件
     */
    private void setupListeners() {
        // This only binds priceView, which must happen before loadPricingInfo writes to it.
        priceView = findViewById(R.id.dCek);
    }

    /**
     * 加载价格信息
     */
    private void loadPricingInfo() {
        // Billing data is used when the preferred type is "1" or VIP has been purchased. Otherwise
        // the price data from AppConfig is used.
        if (TextUtils.equals(AppConfig.getInstance().getPreferredType(), "1") ||
                AppConfig.getInstance().isVipPurchased()) {

            PriceInfo.Data priceData = BillingManager2.getInstance().priceData;
            if (priceData != null) {
                PriceInfo.PriceData trailData = priceData.getTrail();
                PriceInfo.PriceData trialData = priceData.getTrial_3();
                PriceInfo.PriceData monthData = priceData.getMonth();

                String priceText = monthData.getPrice() +
                        RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

                // The three-day trial wins over the other trial, which wins over the plain monthly
                // price. Each trial counts only when its show flag is "1".
                if (trialData != null && TextUtils.equals(trialData.getShow(), "1")) {
                    // 试用3天模式
                    String trialText = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1142),
                            priceText);
                    String highlightText = RemoteStringProvider.getInstance().getStringByIndex(1143);
                    // Colors highlightText inside trialText with the theme's hint text color.
                    SpannableString trialSpan = SpanUtil.buildColorSpan(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color_hint),
                            trialText, highlightText);
                    priceView.setText(trialSpan);
                } else if (trailData != null && TextUtils.equals(trailData.getShow(), "1")) {
                    // 试用模式
                    String[] cntParts = trailData.getCntNew().split("##");
                    String fullText = cntParts[0] + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + cntParts[1];
                    // Builds "* <trial>, then <price><index 1143 text>", and the same index-1143
                    // text is then highlighted within it.
                    String displayText = "* " + fullText + ", then " + priceText +
                            RemoteStringProvider.getInstance().getStringByIndex(1143);
                    SpannableString displaySpan = SpanUtil.buildColorSpan(ResourceUtil.getThemeColor(context, R.attr.theme_m_text_color_hint),
                            displayText, RemoteStringProvider.getInstance().getStringByIndex(1143));
                    priceView.setText(displaySpan);
                } else if (monthData != null) {
                    // 常规月费模式
                    priceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1860),
                            monthData.getPrice()));
                } else {
                    // 默认显示
                    priceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1860),
                            PathUtils.pendingUrl));
                }
            } else {
                priceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1860),
                        PathUtils.pendingUrl));
            }
            priceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1860),
                    PathUtils.pendingUrl));
        } else {
            // 其他情况
            PriceInfo.PriceData2 priceData2 = AppConfig.getInstance().getPriceData();
            // pendingUrl is a shared static on PathUtils. It is overwritten with d1 followed by h1
            // only when h1 is non-empty, and otherwise keeps its previous value for the message
            // below.
            if (priceData2 != null && priceData2.month != null && !TextUtils.isEmpty(priceData2.month.h1)) {
                PathUtils.pendingUrl = priceData2.month.d1 + priceData2.month.h1;
            }

            // A k1 of "0" shows the fixed text at index 1922 instead of the formatted price.
            if (priceData2 != null && priceData2.k1 != null && TextUtils.equals(priceData2.k1, "0")) {
                priceView.setText(RemoteStringProvider.getInstance().getStringByIndex(1922));
            } else {
                priceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1860),
                        PathUtils.pendingUrl));
            }
        }
    }

    /**
     * 安排自动消失
     */
    private void scheduleAutoDismiss() {
        // Counts five seconds from construction, not from show, so a dialog shown late stays up
        // for less time. The isShowing check skips dismissal if it was already closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismissSafely();
                }
            }
        }, 5000L);
    }

    /**
     * 安全关闭对话框
     */
    private void dismissSafely() {
        // Dismisses only for a live Activity context. For anything else the dialog is left open.
        if (context == null) return;
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        if (context == null || ((Activity) context).isDestroyed()) return;
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Showing is skipped unless the context is a non-finishing Activity. The impression event
        // is reported only after a real show.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        super.show();
        EventReporter.reportIdPair(sourceId, 3);
    }
}
