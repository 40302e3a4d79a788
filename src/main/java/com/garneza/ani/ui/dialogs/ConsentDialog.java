/*
 * Shows a dialog with two options and a close control, and reports the user's choice to a Listener
 * passed in by the caller. The constructor stores each option's text and enabled flag. initViews
 * fills the bound views from those fields and styles each option as enabled or disabled. The click
 * handlers, wired by ConsentDialog_ViewBinding, check the same flags, so an option that looks
 * disabled also ignores taps. show() does nothing when the host Activity is finishing; otherwise
 * it stretches the window to full screen width.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ResourceUtil;

public class ConsentDialog extends BaseDialog {

    @BindView(R.id.dhJu)
    RelativeLayout rootLayout;
    @BindView(R.id.dFav)
    TextView firstValue;
    @BindView(R.id.dFaD)
    TextView secondValue;
    @BindView(R.id.ddFw)
    TextView firstLabel;
    @BindView(R.id.dGuW)
    TextView secondLabel;
    @BindView(R.id.dCDy)
    TextView closeButton;
    @BindView(R.id.dDzS)
    LinearLayout firstOption;
    @BindView(R.id.deat)
    LinearLayout secondOption;
    @BindView(R.id.ddUm)
    TextView titleText;

    /**
     * Read when initViews styles the options and again on every tap, so an option's look and its
     * click behaviour come from the same flag.
     */
    boolean firstEnabled, secondEnabled;
    private String firstText, secondText;
    /**
     * May be null. Every click handler, close included, then does nothing at all, so the dialog
     * will not dismiss itself from its own controls.
     */
    private Listener listener;

    public ConsentDialog(Context context, String firstText, boolean firstEnabled, String secondText, boolean secondEnabled, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.firstText = firstText;
        this.secondText = secondText;
        this.listener = listener;
    }

    /**
     * When firstEnabled is false the tap is ignored. Otherwise the listener receives onFirstAction
     * before the dialog dismisses.
     */
    @OnClick(R.id.dDzS)
    public void onFirstOptionClick() {
        if (firstEnabled) {
            if (listener != null) {
                listener.onFirstAction();
                dismiss();
            }
        }
    }

    /**
     * Close does not depend on either enabled flag. When a listener is present, it reports onClose
     * and then dismisses.
     */
    @OnClick(R.id.dCDy)
    public void onCloseClick() {
        if (listener != null) {
            listener.onClose();
            dismiss();
        }
    }

    /**
     * Mirrors onFirstOptionClick for the second option, gated by secondEnabled.
     */
    @OnClick(R.id.deat)
    public void onSecondOptionClick() {
        if (secondEnabled) {
            if (listener != null) {
                listener.onSecondAction();
                dismiss();
            }
        }
    }

    /**
     * The title and both option labels come from RemoteStringProvider by numeric index. The two
     * values are the texts given to the constructor, and the close text is a local string
     * resource.
     */
    @Override
    public void initViews() {
        firstValue.setText(firstText);
        secondValue.setText(secondText);
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(944));
        firstLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(967));
        secondLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(949));
        closeButton.setText(ResourceUtil.getString(R.string.CLOSE));
        // setFlags replaces the Paint's whole flag set rather than adding to it, so only underline
        // is left on.
        closeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aBB));

        // An enabled option gets color ahK and the x2consent_tube background; a disabled one gets
        // ahF and b25devotedly_quaver. This matches the guards in the click handlers.
        if (firstEnabled) {
            firstValue.setTextColor(context.getResources().getColor(R.color.ahK));
            firstLabel.setTextColor(context.getResources().getColor(R.color.ahK));
            firstOption.setBackgroundResource(R.drawable.x2consent_tube);
        } else {
            firstValue.setTextColor(context.getResources().getColor(R.color.ahF));
            firstLabel.setTextColor(context.getResources().getColor(R.color.ahF));
            firstOption.setBackgroundResource(R.drawable.b25devotedly_quaver);
        }
        if (secondEnabled) {
            secondValue.setTextColor(context.getResources().getColor(R.color.ahK));
            secondLabel.setTextColor(context.getResources().getColor(R.color.ahK));
            secondOption.setBackgroundResource(R.drawable.x2consent_tube);
        } else {
            secondValue.setTextColor(context.getResources().getColor(R.color.ahF));
            secondLabel.setTextColor(context.getResources().getColor(R.color.ahF));
            secondOption.setBackgroundResource(R.drawable.b25devotedly_quaver);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Casting context to Activity requires the dialog to be built with an Activity context; any
     * other Context throws ClassCastException here. If that Activity is finishing, the method
     * returns without showing anything.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Layout params are applied after super.show(): full screen width, height wrapping the
        // content, centred.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtil.getScreenWidth(context);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f16menu_keyboard;
    }

    /**
     * The caller implements this. Each accepted tap calls exactly one of these methods, and then
     * the dialog dismisses.
     */
    public interface Listener {
        void onFirstAction();

        void onSecondAction();

        void onClose();
    }
}
