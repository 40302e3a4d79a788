/*
 * Bottom-anchored, non-modal card that shows an image, a password and remarks, then opens a link
 * built from the target URL and the card when its timer runs out. The constructor does all setup
 * in a fixed order: window attributes and content view, then views and click handlers, then
 * starting the timer, so the countdown is already running before show is called. Close, confirm
 * and timer expiry each report an event under category 11 with their own action code (7, 1 and
 * 13). All three close through dismissSafely.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.CardBean;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;

/**
 * 倒计时对话框
 * 显示倒计时，结束后自动执行确认操作
 */
public class CountdownDialog extends Dialog {

    /**
     * 倒计时时长常量
     */
    public static final int COUNTDOWN_DURATION = 3000 ;

    /**
     * Decremented on each timer tick and handed to the countdown text view.
     */
    private int remainingSeconds = 4;
    private Context context;
    /**
     * Visible to the package. It is created and started in startCountdown.
     */
    CountDownTimer countDownTimer;

    /**
     * 构造函数
     * @param context 上下文
     * @param targetUrl 目标URL
     * @param password 密码
     * @param remarks 备注
     * @param imageUrl 图片URL
     * @param cardInfo 卡片信息
     */
    public CountdownDialog(@NonNull Context context, String targetUrl, String remarks, String password, String imageUrl, CardBean cardInfo) {
        // Note the argument order: remarks comes before password here, but setupViews takes
        // password first, and the call below swaps them accordingly.
        super(context, R.style.XToastDialogStyle);
        this.context = context;

        initializeDialog();
        setupViews(targetUrl, password, remarks, imageUrl, cardInfo);
        startCountdown(targetUrl, cardInfo);
    }

    /**
     * 初始化对话框基本配置
     */
    private void initializeDialog() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // 设置对话框大小和位置
        lp.width = -1;
        // Width -1 above and height -2 here are MATCH_PARENT and WRAP_CONTENT, so the card spans
        // the screen width and is as tall as its content.
        lp.height = -2;
        lp.gravity = Gravity.BOTTOM;
        // Assigning instead of OR-ing replaces the window's default flags, so touches outside the
        // card reach the Activity behind it. With zero dim below, the screen stays usable while
        // the card shows.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // verticalMargin is a fraction of the screen height, so the card sits 9% of the height
        // above the bottom edge.
        lp.verticalMargin = 0.09f;

        window.setBackgroundDrawableResource(R.color.aBB);
        window.setDimAmount(0.0f);
        window.setAttributes(lp);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false lets the default back handling run as well after the explicit
                // dismiss.
                return false;
            }
        });

        // The content view is set here so setupViews and startCountdown can find their views by id
        // right after.
        setContentView(R.layout.h24reload_selected);
    }

    /**
     * 设置视图组件
     */
    private void setupViews(String targetUrl, String password, String remarks, String imageUrl, CardBean cardInfo) {
        MyImageView closeButton = findViewById(R.id.danh);
        closeButton.setMyImageDrawable(374);

        // 关闭按钮点击事件
        closeButton.setOnClickListener(v -> {
            EventReporter.reportQuadReport("11", "7", cardInfo.id, cardInfo.title);
            dismissSafely();
        });

        // 确认按钮点击事件
        findViewById(R.id.dEIq).setOnClickListener(v2 -> {
            EventReporter.reportQuadReport("11", "1", cardInfo.id, cardInfo.title);
            // The link carries the card's id, title and vtype plus category 11. The dialog closes
            // after opening it.
            ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(targetUrl, cardInfo.id, cardInfo.title, "11", cardInfo.vtype));
            dismissSafely();
        });

        // 加载图片
        GlideImageUtils.loadUrlWithSize((MyImageView) findViewById(R.id.dHPh), imageUrl, R.drawable.z3corrals_maximum);

        // 设置密码显示
        TextView passwordView = findViewById(R.id.dCek);
        passwordView.setText(password);

        // 设置备注显示
        TextView remarksView = findViewById(R.id.dbqL);
        // Remarks and the card title are joined by a space. A null remarks prints as the text
        // null.
        remarksView.setText(remarks + " " + cardInfo.title);
    }

    /**
     * 启动倒计时
     */
    private void startCountdown(String targetUrl, CardBean cardInfo) {
        TextView countdownView = findViewById(R.id.dbmd);

        // Ticks once a second over COUNTDOWN_DURATION milliseconds. onFinish then does what the
        // confirm button does but reports action 13.
        countDownTimer = new CountDownTimer(COUNTDOWN_DURATION, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingSeconds--;
                countdownView.setText(String.format("", remainingSeconds));
            }

            @Override
            public void onFinish() {
                // The timer keeps running after a manual close, so this check stops the link from
                // opening once the dialog is gone.
                if (isShowing()) {
                    EventReporter.reportQuadReport("11", "13", cardInfo.id, cardInfo.title);
                    ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(targetUrl, cardInfo.id, cardInfo.title, "11", cardInfo.vtype));
                    dismissSafely();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 安全关闭对话框
     */
    private void dismissSafely() {
        // Dismisses only when the context is a live Activity. A plain Context, or a finishing or
        // destroyed Activity, leaves the dialog as it is.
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
        // for 11 is reported only after a real show.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
        super.show();
        EventReporter.reportSingleA("11");
    }
}
