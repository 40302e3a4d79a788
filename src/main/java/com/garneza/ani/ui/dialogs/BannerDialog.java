/*
 * Shows a full-width dialog at the bottom of the screen for one HomeItem: its logo, title and
 * description, a cover-flow carousel over banner.bannerData, and an optional timer that opens
 * banner.link. onCreate stores the screen width and then calls setupContent, which sizes the
 * carousel from that width and starts the timer. initViews sets the countdown and confirm labels
 * from RemoteStringProvider. Opening the link, by the confirm view or by the timer, sends an
 * ACTION_VIEW intent and dismisses. setListener must be called before the user can click, because
 * both click handlers call the listener directly.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.ui.adapter.BannerAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.ui.widget.coverflow.CoverFlowView;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class BannerDialog extends BaseDialog {

    /**
     * Set in onCreate just before setupContent, which reads it.
     */
    private int screenWidth;
    private final HomeItem banner;
    private BannerDialog.BannerListener listener;

    public BannerDialog(Context context, HomeItem banner) {
        super(context, R.style.NoBackGroundDialog);
        this.banner = banner;
    }

    @BindView(R.id.dEpQ)
    MyImageView logoView;
    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhhq)
    TextView descText;
    @BindView(R.id.dHFR)
    TextView countdownText;
    @BindView(R.id.dDiG)
    CoverFlowView carousel;
    @BindView(R.id.dgZp)
    Button confirmButton;

    @OnClick(R.id.dgZp)
    public void onOpenClick(){
        // onOpen runs before the link opens; the timer path opens the link without calling onOpen.
        listener.onOpen();
        openLink();
        dismiss();
    }

    private void openLink() {
        // Uri.parse does not check the address; the system picks the app that handles the view
        // intent.
        context.startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(banner.link)));
    }

    @OnClick(R.id.dfuH)
    public void onCloseClick(){
        // The pending timer is not removed, but its isShowing check stops it once the dialog is
        // closed.
        listener.onLater();
        dismiss();
    }

    @Override
    public void initViews() {
        countdownText.setText(RemoteStringProvider.getInstance().getStringByIndex(1779));
        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1249));
    }

    public void setListener(BannerDialog.BannerListener listener) {
        this.listener = listener;
    }

    private void setupContent() {
        GlideImageUtils.loadImage(context, logoView, banner.logo, R.drawable.z3corrals_maximum);
        titleText.setText(banner.title);
        descText.setText(banner.desc);

        // Multiplying before dividing keeps precision: width 1080 gives picWidth (1080 - 180) / 2
        // = 450 and height 450 * 375 / 250 = 675.
        int picWidth = (screenWidth - 180) / 2;
        int carouselHeight = picWidth * 375 / 250;
        ViewGroup.LayoutParams lp = carousel.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = carouselHeight;
        carousel.setLayoutParams(lp);

        // Five or more items show 2 side images, three or four show 1, and with two or fewer the
        // widget keeps its own setting.
        if (banner.bannerData.size() >= 5) {
            carousel.setVisibleImage(2);
        } else if (banner.bannerData.size() > 2) {
            carousel.setVisibleImage(1);
        }

        BannerAdapter adapter = new BannerAdapter(context, banner.bannerData);
        carousel.setAdapter(adapter);
        carousel.refresh();
        carousel.setOnTopViewChangeLister(new CoverFlowView.OnTopViewChangeListener() {
            @Override
            public void onTopViewChanged(int index) {}
        });

        // Seconds until the link opens on its own; 0 hides the countdown
        String similarSeconds = banner.k2;
        // With no value there is no timer and the countdown text stays visible; a non-numeric
        // value makes Integer.valueOf throw NumberFormatException from onCreate.
        if (similarSeconds != null) {
            int countdownNum = Integer.valueOf(similarSeconds);
            if (countdownNum == 0){
                countdownText.setVisibility(View.GONE);
            } else {
                // The Handler uses the looper of the thread running onCreate, so the task runs on
                // that thread; a value of 5 gives a 5000 ms delay.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the dialog was already closed by a click, the timer does nothing.
                        if (isShowing()) {
                            openLink();
                            dismiss();
                        }
                    }
                }, countdownNum * 1000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = ScreenUtil.getScreenWidth(context);
        setupContent();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Anchored at the bottom with full width, unlike the centered dialogs.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.s4service_banish;
    }

    /**
     * onOpen comes only from the confirm view and onLater only from the close view; the timer
     * calls neither.
     */
    public interface BannerListener {
        void onOpen();
        void onLater();
    }
}
