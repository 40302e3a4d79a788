/*
 * Shows a full-width, bottom-anchored prompt built from AppConfig's eigInfo. initViews fills the
 * button and title from remote strings and loads the cover. show sizes the window, reports a
 * display event and starts a 400 ms timer that blinks an image, and dismiss stops that timer.
 * Tapping the cover or confirmButton opens eigInfo's link in a browser and reports a click, while
 * the dFVJ view reports action 6 and notifies the DismissListener before closing. With no eigInfo
 * the dialog still opens and closes, but shows no cover, opens nothing and reports nothing.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CoverPromptDialog extends BaseDialog {


    @BindView(R.id.dBrJ)
    Button confirmButton;
    @BindView(R.id.dbZQ)
    ImageView coverImage;
    @BindView(R.id.dbxh)
    ImageView blinkImage;
    @BindView(R.id.dDMo)
    TextView titleText;
    /**
     * Created in show and left null if show returned early, which is why dismiss checks it before
     * disposing.
     */
    io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Passed as the source argument of every EventReporter call in this class.
     */
    private String source = "6";
    private DismissListener listener;

    public CoverPromptDialog(Context context, DismissListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    private void openLink(TabConfig.EigBean eigBean) {
        if (eigBean != null)
            PathUtils.openUrlInBrowser(context,
                    AppShareUtils.buildParamString(eigBean.getKlink(), "", "", "", "", "", "5"));
    }

    /**
     * action tells the report which control fired: the callers below pass 4 for the cover image, 1
     * for confirmButton and 6 for the dFVJ view.
     */
    private void reportClick(TabConfig.EigBean eigBean, int action) {
        if (eigBean != null)
            EventReporter.reportPurchaseEvent(action, source, "1", eigBean.getCid(), eigBean.getTitle(), "");
    }

    @Override
    public void dismiss() {
        // Disposing right after super.dismiss stops the blink ticks, so no visibility toggles run
        // on a closed dialog.
        super.dismiss();
        if (timerDisposable != null)
            timerDisposable.dispose();
    }

    @OnClick({R.id.dBrJ, R.id.dbZQ})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dbZQ:
                if (AppConfig.getInstance().eigInfo != null) {
                    openLink(AppConfig.getInstance().eigInfo);
                    reportClick(AppConfig.getInstance().eigInfo, 4);
                }
                dismiss();
                break;
            case R.id.dBrJ:
                if (AppConfig.getInstance().eigInfo != null) {
                    openLink(AppConfig.getInstance().eigInfo);
                    reportClick(AppConfig.getInstance().eigInfo, 1);
                }
                dismiss();
                break;
        }
    }

    @OnClick(R.id.dFVJ)
    public void onConfirmClicked() {
        if (AppConfig.getInstance().eigInfo != null)
            reportClick(AppConfig.getInstance().eigInfo,  6);
        // listener is not null-checked, so the constructor must receive a non-null one; it is
        // notified before the dialog closes.
        listener.onAction();
        dismiss();
    }

    @Override
    public void initViews() {

        confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(2049));
        if (AppConfig.getInstance().eigInfo != null)
            GlideImageUtils.loadUrlDefault(context, coverImage, AppConfig.getInstance().eigInfo.getCover());
        // Locale.ROOT makes the upper-casing independent of the device locale, so a Turkish
        // locale's dotted and dotless i rules cannot change the title.
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1434).toUpperCase(Locale.ROOT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // context is cast to Activity, so the dialog must be built with an Activity context or
        // show throws ClassCastException; a finishing Activity gets no dialog and no timer.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Attributes are changed after super.show so they apply to the window actually shown: full
        // width, wrapped height, pinned to the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        if (AppConfig.getInstance().eigInfo != null)
            EventReporter.reportPlanEvent(source, "1", AppConfig.getInstance().eigInfo.getCid(),
                    AppConfig.getInstance().eigInfo.getTitle());
        // interval emits its first tick after 400 ms and then every 400 ms on a background
        // scheduler. observeOn moves delivery to the main thread, where visibility changes must
        // happen. Each tick flips the image, so one on-off cycle takes 800 ms.
        timerDisposable = io.reactivex.Observable.interval(400L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Any state other than VISIBLE, including GONE, becomes VISIBLE on the next tick.
                if (blinkImage.getVisibility() == View.VISIBLE)
                    blinkImage.setVisibility(View.INVISIBLE);
                else
                    blinkImage.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.u23fetched_right;
    }

    public interface DismissListener {
        void onAction();
    }
}
