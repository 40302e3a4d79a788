/*
 * Shows a centred, full-width agreement prompt whose texts come from the constructor and whose two
 * clickable texts report back through AgreementCallback. AgreementDialog_ViewBinding binds the
 * views, initViews wires them, and the optional calls below adjust them afterwards. show() sizes
 * the window and, when a notice key was given, reports a display event. Clicking the content text
 * calls onCancel and clicking the underlined link calls onConfirm. setupToggle can take the link's
 * click away and show a toggle image whose state is written to preferences.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

public class AgreementDialog extends BaseDialog {

    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dhjw)
    TextView extraText;
    @BindView(R.id.daSE)
    TextView contentText;
    @BindView(R.id.dCDy)
    TextView linkText;
    @BindView(R.id.dhJu)
    RelativeLayout rootLayout;
    @BindView(R.id.dACG)
    MyImageView toggleImage;

    private String title;
    private String content;
    private String linkLabel;
    private AgreementCallback callback;
    /**
     * Optional: only the six-argument constructor sets it, and while it is null or empty no events
     * are reported.
     */
    private String noticeKey;

    /**
     * Toggle state for setupToggle. It starts false on every new dialog and is written to
     * preferences on each click, but it is not read back from them here.
     */
    boolean toggled = false;

    public AgreementDialog(Context context, String title, String content, String linkLabel, AgreementCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.content = content;
        this.linkLabel = linkLabel;
        this.callback = callback;
    }

    @OnClick(R.id.daSE)
    public void onConfirmClick() {
        // With no callback the click does nothing, not even dismiss. This content-text click
        // reports the key with "1" and then calls onCancel, not onConfirm.
        if (callback != null) {
            if (!TextUtils.isEmpty(noticeKey)) {
                EventReporter.reportSecondaryPair(noticeKey, "1");
            }
            callback.onCancel();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        toggleImage.setMyImageDrawable(256);
        // A null or empty title hides the title view; setText still runs and leaves it blank.
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        }
        titleText.setText(title);
        // Content longer than 20 characters drops both texts to 12sp, and anything else, including
        // null or empty, uses 16sp. For example, 25 characters gives 12sp and exactly 20 gives
        // 16sp.
        if (!TextUtils.isEmpty(content) && content.length() > 20) {
            contentText.setTextSize(12f);
            linkText.setTextSize(12f);
        } else {
            contentText.setTextSize(16f);
            linkText.setTextSize(16f);
        }
        contentText.setText(content);
        linkText.setText(linkLabel);
        // Adds the underline flag to the paint's existing flags.
        linkText.getPaint().setFlags(linkText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aBB));
        // setupToggle removes this listener. The link calls onConfirm and dismisses only when a
        // callback exists.
        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }
            }
        });
    }

    /**
     * linkText stays null until the binding runs, so calls made before that are ignored;
     * setContentBackground behaves the same way.
     */
    public void hideLinkText() {
        if (linkText != null) {
            linkText.setVisibility(View.GONE);
        }
    }

    public void setContentBackground(Drawable draw) {
        if (contentText != null) {
            contentText.setBackground(draw);
        }
    }

    /**
     * Uses the bound views without null checks, so call it after binding. Call it after initViews
     * too, which would otherwise set the link listener back. Afterwards the link no longer
     * confirms, and each click on the toggle image flips the flag, swaps the drawable and stores
     * the new value.
     */
    public void setupToggle() {
        linkText.setOnClickListener(null);
        toggleImage.setVisibility(View.VISIBLE);
        toggleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggled = !toggled;
                if (toggled) {
                    toggleImage.setMyImageDrawable(257);
                } else {
                    toggleImage.setMyImageDrawable(256);
                }
                PrefsUtil.putBoolean(context, StringTable.KEY_AGREEMENT_TOGGLE, toggled);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both text setters make the extra text visible as well as filling it, and both use the bound
     * view without a null check.
     */
    public void showSpannedText(SpannableString s) {
        extraText.setVisibility(View.VISIBLE);
        extraText.setText(s);
    }

    public void showText(String s) {
        extraText.setVisibility(View.VISIBLE);
        extraText.setText(s);
    }

    @Override
    public void show() {
        // context must be an Activity or this cast throws. A finishing Activity gets no dialog and
        // no event.
        if(((Activity)context).isFinishing()) {
            return;
        }
        // Window attributes are applied after super.show(), once the window exists, to fill the
        // screen width with wrapped height.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // One display event per show that gets past the finishing check, reported only with a
        // non-empty notice key.
        if (!TextUtils.isEmpty(noticeKey)) {
            EventReporter.reportTagOnly(noticeKey);
        }
    }

    public AgreementDialog(Context context, String noticeKey, String title, String content, String linkLabel, AgreementCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.noticeKey = noticeKey;
        this.title = title;
        this.content = content;
        this.linkLabel = linkLabel;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.j3agreeably_fancy;
    }

    public interface AgreementCallback {
        void onConfirm();
        void onCancel();
    }
}
