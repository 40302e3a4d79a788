/*
 * Shows a centered promotional guide built from a PriceInfo.ToolGuideData6: a title, one of two
 * button labels, a logo, and either an animated GIF or a static image. The dialog can only be left
 * through its two bound controls, because touches outside are ignored and onCreate registers the
 * dialog as its own key listener, which consumes every key event. Each control calls the Listener
 * first, then reports a count event and dismisses. Every show() that gets past the finishing check
 * also reports pageId.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ImageUtils;
import com.garneza.ani.util.ScreenUtil;

import pl.droidsonroids.gif.GifImageView;

public class GuideDialog extends BaseDialog implements DialogInterface.OnKeyListener{
    @BindView(R.id.dhhq)
    TextView titleText;
    @BindView(R.id.dBJj)
    TextView buttonText;
    @BindView(R.id.dFUa)
    GifImageView gifView;
    @BindView(R.id.dEcJ)
    ImageView imageView;
    @BindView(R.id.dHPh)
    ImageView logoImage;

    private Context hostContext;
    private final Listener listener;
    private String pageId;
    private PriceInfo.ToolGuideData6 guideData;
    private String buttonType;

    /**
     * guideData may be null, in which case initViews leaves every view as the layout defines it.
     */
    public GuideDialog(Context context, Listener listener, String pageId, PriceInfo.ToolGuideData6 guideData, String buttonType) {
        super(context, R.style.NoBackGroundDialog);
        this.hostContext = context;
        this.listener = listener;
        this.pageId = pageId;
        this.guideData = guideData;
        this.buttonType = buttonType;
    }

    @Override
    public void initViews() {
        if (guideData != null) {
            titleText.setText(guideData.getTitle());
            // Only the exact string "1" selects bt1; null or any other value, such as "2", selects
            // bt2.
            if (TextUtils.equals(buttonType, "1")) {
                buttonText.setText(guideData.getBt1());
            } else {
                buttonText.setText(guideData.getBt2());
            }
            GlideImageUtils.loadUrlDefault(context, logoImage, guideData.getLogo());
            // Prefer the animated GIF; fall back to the static image
            if (!TextUtils.isEmpty(guideData.getGif())) {
                // Exactly one of the two image views stays visible, so an empty gif value sends
                // the dialog down the static image path instead.
                imageView.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
                ImageUtils.loadGifInto(gifView, guideData.getGif());
            } else {
                imageView.setVisibility(View.VISIBLE);
                gifView.setVisibility(View.GONE);
                GlideImageUtils.loadImageRounded(context, imageView, guideData.getImg(),
                        20, R.drawable.c22maneuvers_animated);
            }
        }
    }

    @OnClick({R.id.dBJj, R.id.dFhR})
    public void onActionClick(View view) {
        // The listener callback runs before the report and dismiss(), so it sees the dialog still
        // showing; the report uses "1" for the main button and "2" for the close view.
        switch (view.getId()){
            case R.id.dBJj:
                listener.onConfirm();
                EventReporter.reportCountEvent("1");
                dismiss();
                break;
            case R.id.dFhR:
                listener.close();
                EventReporter.reportCountEvent("2");
                dismiss();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Without this registration onKey would never be consulted, so the key-blocking behavior
        // depends on onCreate having run.
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // context must be an Activity or this cast throws; a finishing Activity gets no dialog and
        // no page report.
        if (((Activity) context).isFinishing()) return;
        super.show();

        final Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Integer math: a 720 px wide screen gives 720/5 = 144, then 144*4 = 576 px.
        attributes.width = ScreenUtil.getScreenWidth(context)/5*4;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // Reported after the window is sized, and only when the dialog actually went through
        // super.show().
        EventReporter.reportIdEvent(pageId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u8gaspard_mode;
    }

    public interface Listener {
        void onConfirm();
        void close();
    }

    // Consumes every key event, so Back cannot dismiss the dialog
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
