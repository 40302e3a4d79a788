/*
 * Shows a promotional offer (an ItemData) in a full-width dialog anchored to the bottom of the
 * screen, with logo, texts, five rating stars, an open button and an underlined skip button.
 * onCreate reports a view and then may start an RxJava one-second timer that counts down on screen
 * and opens the promo link by itself. The open button opens that same link, and the skip button
 * only closes the dialog; each path reports an event code first. The countdown and timer fields
 * are shared between the timer callback and dismiss, which disposes the timer however the dialog
 * closes.
 */
package com.garneza.ani.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.ItemData;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class PromoDialog extends BaseDialog {

    /**
     * Filled by PromoDialog_ViewBinding, which assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.dHIS)
    MyImageView logoImage;

    @BindView(R.id.dGnL)
    MyImageView decorImageLeft;

    @BindView(R.id.dGVV)
    MyImageView decorImageRight;

    @BindView(R.id.dhCg)
    MyImageView iv_bg;

    @BindView(R.id.dguG)
    MyImageView ratingStar1;

    @BindView(R.id.dgum)
    MyImageView ratingStar2;

    @BindView(R.id.dguM)
    MyImageView ratingStar3;

    @BindView(R.id.dgUd)
    MyImageView ratingStar4;

    @BindView(R.id.dgUW)
    MyImageView ratingStar5;

    @BindView(R.id.deLf)
    TextView rateText;

    @BindView(R.id.dAIw)
    TextView nameText;

    @BindView(R.id.dCki)
    TextView titleText;

    @BindView(R.id.dezE)
    TextView subtitleText;

    @BindView(R.id.dbpI)
    LinearLayout openButton;

    @BindView(R.id.dBeO)
    TextView actionText;

    @BindView(R.id.damB)
    TextView countdownText;

    @BindView(R.id.dHIb)
    TextView skipButton;

    /**
     * Supplies every text, image URL and the target link shown or opened by this dialog.
     */
    private ItemData promo;

    /**
     * Passed to every event report and into the built link URL.
     */
    private final String source;

    /**
     * Ticks left before the automatic open; counted down from 2 to 0 by the timer callback.
     */
    private int countdown = 2;

    private io.reactivex.disposables.Disposable timer;

    /**
     * May be null; its id, title and vtype then become empty strings in the link.
     */
    private Episode item;

    public PromoDialog(final Context context, final String source, final Episode item, final ItemData promo) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.promo = promo;
        this.item = item;
    }

    /**
     * The stored counter only rises while it is below 3 and is never raised after that, so the
     * countdown runs on the fourth onCreate and on every one after it.
     */
    private void startCountdown() {
        // The first three times only the counter is raised; after that the dialog counts down and opens the link
        int promoCount = PrefsUtil.getInt(App.getAppContext(), StringTable.KEY_PROMO_COUNT, 0);
        if (promoCount < 3) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.KEY_PROMO_COUNT, promoCount + 1);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            // The first tick comes one second after subscribing, so "3" is written here by hand to
            // fill that first second.
            countdownText.setText(promo.getText5().replace("&", "3"));
            timer = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Trace: tick 1 shows "2" and sets countdown to 1, tick 2 shows "1" and sets
                    // 0, tick 3 finds 0 and opens the link, so the link opens about three seconds
                    // after the dialog is created.
                    if (countdown == 0) {
                        reportEvent("13", "", "");
                        ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(promo.getGlink(), item != null ? item.getId() : "", item != null ? item.getTitle() : "", source, item != null ? item.getVtype() : ""));
                        // Stops further ticks before dismiss; dismiss disposes again, which has no
                        // further effect on an RxJava Disposable.
                        if (timer != null) {
                            timer.dispose();
                        }
                        dismiss();
                        return;
                    }
                    countdownText.setText(promo.getText5().replace("&", "" + countdown));
                    countdown--;
                });
        }
    }

    /**
     * Action codes used in this class: "1" open clicked, "9" skip clicked, "13" opened by the
     * countdown.
     */
    private void reportEvent(String action, String genre, String title) {
        EventReporter.reportQuadReport(source, action, genre, title);
    }

    private void reportView() {
        EventReporter.reportSingleA(source);
    }

    /**
     * Disposes the timer so that no tick opens the link or touches views after the dialog has
     * closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public void initViews() {
        skipButton.setText(promo.getCbtn());
        skipButton.setPaintFlags(skipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipButton.setVisibility(View.VISIBLE);
        nameText.setText(promo.getName());
        actionText.setText(promo.getIbtn1());
        // The "&" placeholder in this text is replaced with the app's name.
        titleText.setText(promo.getText7().replace("&", ResourceUtil.getString(R.string.app_name)));
        // A non-empty rtitle takes precedence over text8; if both are empty the subtitle row is
        // hidden.
        if (!TextUtils.isEmpty(promo.getRtitle())) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(promo.getRtitle());
        } else if (!TextUtils.isEmpty(promo.getText8())) {
            subtitleText.setText(promo.getText8());
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
        // Loads the logo with a corner radius of 30 and shows the given drawable as a placeholder.
        GlideImageUtils.loadImageRounded(context, logoImage, promo.getLogo(), 30, R.drawable.z3corrals_maximum);
        decorImageLeft.setMyImageDrawable(425);
        decorImageRight.setMyImageDrawable(424);
        iv_bg.setMyImageDrawable(426);

        rateText.setText(promo.getRate());
        // All five stars get the same drawable, so the star row never reflects the value in
        // rateText.
        ratingStar1.setMyImageDrawable(427);
        ratingStar2.setMyImageDrawable(427);
        ratingStar3.setMyImageDrawable(427);
        ratingStar4.setMyImageDrawable(427);
        ratingStar5.setMyImageDrawable(427);
    }

    /**
     * Dispatches on the clicked view's id because one method serves both bound views.
     */
    @OnClick({R.id.dbpI, R.id.dHIb})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dbpI) {
            reportEvent("1", "", "");
            // Builds the same URL as the automatic open in startCountdown, so a change to the link
            // format must be made in both places.
            ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(promo.getGlink(), item != null ? item.getId() : "", item != null ? item.getTitle() : "", source, item != null ? item.getVtype() : ""));
            dismiss();
        } else if (id == R.id.dHIb) {
            reportEvent("9", "", "");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is reported before startCountdown, so this report is sent even when the
        // countdown does not run.
        reportView();
        startCountdown();
    }

    @Override
    public void show() {
        // The context must be an Activity, or this cast throws; a finishing Activity gets no
        // dialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // The window attributes are changed after super.show(), where the dialog's window is
        // already set up.
        Window window = this.getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //设置显示位置
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d23border_interval;
    }
}
