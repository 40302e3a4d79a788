/*
 * Shows a bottom sheet for the entry held in AppConfig's eigInfo, with its cover image, a blinking
 * image, a title and an action button. Tapping the button or the cover opens the entry's link in
 * the browser and reports a purchase event. The select view reports an event and then notifies
 * CoverPreviewListener. Every tap dismisses the sheet, even when eigInfo is null. show reports a
 * plan event and starts a blink timer, and dismiss disposes of that timer.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CoverPreviewDialog extends BaseDialog {
    @BindView(R.id.dBrJ)
    Button actionButton;
    @BindView(R.id.dbZQ)
    ImageView coverImage;
    @BindView(R.id.dbxh)
    ImageView blinkImage;
    /**
     * Assigned in show and disposed of in dismiss. It stays null until the first show that gets
     * past the finishing check, which is why dismiss tests it.
     */
    Disposable blinkTimer;
    @BindView(R.id.dDMo)
    TextView titleText;
    /**
     * Passed as the source argument of both the purchase and the plan event reports.
     */
    private String source = "6";

    private CoverPreviewListener listener;

    public CoverPreviewDialog(Context context, CoverPreviewListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    /**
     * A null bean is ignored. Otherwise the bean's klink goes through
     * AppShareUtils.buildParamString with fixed extra arguments, and the result opens in the
     * browser.
     */
    private void openLink(TabConfig.EigBean eigBean) {
        if(eigBean == null) {
            return;
        }
        String kLink = eigBean.getKlink();
        PathUtils.openUrlInBrowser(context,
                AppShareUtils.buildParamString(kLink, "","", "", "", "", "5"));
    }

    /**
     * The type tells the entry points apart: 1 for the action button, 4 for the cover image, 6 for
     * the select view.
     */
    private void reportClick(TabConfig.EigBean eigBean, int type) {
        if(eigBean == null) {
            return;
        }
        EventReporter.reportPurchaseEvent(type, source, "1", eigBean.getCid(), eigBean.getTitle(), "");
    }
    @OnClick({R.id.dBrJ, R.id.dbZQ})
    public void onImageClick(View view) {
        switch (view.getId()){
            case R.id.dBrJ:

                if (AppConfig.getInstance().eigInfo != null) {
                    openLink(AppConfig.getInstance().eigInfo);
                    reportClick(AppConfig.getInstance().eigInfo, 1);
                }
                dismiss();
                break;
            case R.id.dbZQ:

                if (AppConfig.getInstance().eigInfo != null) {
                    openLink(AppConfig.getInstance().eigInfo);
                    reportClick(AppConfig.getInstance().eigInfo, 4);

                }
                dismiss();
                break;
        }

    }

    @OnClick(R.id.dFVJ)
    public void onSelectClick() {
        if (AppConfig.getInstance().eigInfo != null) {
            reportClick(AppConfig.getInstance().eigInfo, 6);
        }
        // The listener is notified whether or not eigInfo exists; only the report depends on it.
        listener.onSelected();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (blinkTimer != null) {
            blinkTimer.dispose();
        }
    }


    @Override
    public void initViews() {
        actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(2049));
        // Without eigInfo the cover keeps whatever the layout draws.
        if(AppConfig.getInstance().eigInfo!=null) {
            GlideImageUtils.loadUrlDefault(context, coverImage, AppConfig.getInstance().eigInfo.getCover());
        }

        // Locale.ROOT keeps the upper-casing independent of the device language, so, for instance,
        // an i is not turned into a dotted capital under Turkish rules.
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1434).toUpperCase(Locale.ROOT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Window size and gravity are applied after super.show: full width, only as tall as the
        // content, at the bottom.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(mParams);

        window.setGravity(Gravity.BOTTOM);
        if (AppConfig.getInstance().eigInfo != null) {
            EventReporter.reportPlanEvent(source, "1", AppConfig.getInstance().eigInfo.getCid(), AppConfig.getInstance().eigInfo.getTitle());
        }
        // Toggles the blink image every 400 ms on the main thread until dismissed.
        blinkTimer= io.reactivex.Observable.interval(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // INVISIBLE rather than GONE keeps the image's space, so nearby views do not move.
                // With 400 ms ticks, each shown or hidden phase lasts 400 ms, making a full blink
                // 800 ms.
                if (blinkImage.getVisibility() == View.VISIBLE) {
                    blinkImage.setVisibility(View.INVISIBLE);
                }else {
                    blinkImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.x16data_default;
    }

    public interface CoverPreviewListener {
        void onSelected();
    }
}
