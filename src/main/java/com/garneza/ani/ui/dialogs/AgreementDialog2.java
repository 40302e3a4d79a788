/*
 * Shows a modal terms-agreement dialog whose message embeds two tappable links, each opening
 * WebViewActivity on a URL taken from ConfigKeys. initViews fills the header, title and message
 * from RemoteStringProvider.xorDecode strings. onCreate blocks closing by outside touch or keys,
 * and it saves the checkbox state under PREF_AGREED_KEY. The agree button writes both
 * StringTable.PREF_TERMS_ACCEPTED and PREF_AGREED_KEY as true through hostActivity, so
 * setHostActivity has to supply that Activity before the user interacts. Exit closes the dialog
 * and finishes the calling Activity, while cancel only closes the dialog.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.mvc.activity.WebViewActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;

public class AgreementDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dAOP)
    CheckBox agreeCheckBox;
    @BindView(R.id.dBeO)
    TextView headerView;
    /**
     * Context used for every preference write in this dialog; it is only ever assigned through
     * setHostActivity, separately from the dialog's own context.
     */
    private Activity hostActivity;
    @BindView(R.id.ddUm)
    TextView messageView;
    @BindView(R.id.dEBb)
    TextView titleView;
    /**
     * Key shared by the checkbox listener and onAgreeClick; its text is decoded once, when the
     * class is loaded.
     */
    public static final String PREF_AGREED_KEY = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public AgreementDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick({R.id.dfCI})
    public void onCancelClick() {
        dismiss();
    }

    @OnClick({R.id.dADe})
    public void onExitClick() {
        // Dismisses first, then finishes the host only when the dialog was built with an Activity
        // context; with any other Context only the dialog closes.
        dismiss();
        Context context = this.context;
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @OnClick({R.id.dbYX})
    public void onAgreeClick() {
        // Two separate flags are set: the shared StringTable key and this dialog's own key, which
        // the checkbox may already have written.
        PrefsUtil.putBooleanPref(this.hostActivity, StringTable.PREF_TERMS_ACCEPTED, true);
        PrefsUtil.putBooleanPref(this.hostActivity, PREF_AGREED_KEY, true);
        dismiss();
    }

    /**
     * Builds the message as plain text, then link one, the separator padded with a space on each
     * side, link two and the trailing text; append keeps earlier spans, so the order of these
     * calls is the order shown on screen.
     */
    @Override
    public void initViews() {
        this.headerView.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        this.titleView.setText(RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{}));
        String messageText = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        String firstLinkText = RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{});
        String separatorText = RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{});
        String secondLinkText = RemoteStringProvider.xorDecode(new byte[]{},
                new byte[]{});
        String trailingText = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        this.messageView.setText(messageText);
        SpannableString spannableString = new SpannableString(firstLinkText);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole first link
        // string, from 0 to its length.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgreementDialog2.this.context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.lowKeyV);
                AgreementDialog2.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super keeps the default link styling such as the underline; only the color is
                // replaced with R.color.aaK.
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aaK));
            }
        }, 0, spannableString.length(), 33);
        this.messageView.append(spannableString);
        this.messageView.append(" " + separatorText + " ");
        SpannableString spannableString2 = new SpannableString(secondLinkText);
        // Same construction as the first link, differing only in the URL key passed to
        // WebViewActivity.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AgreementDialog2.this.context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ConfigKeys.lowKeyU);
                AgreementDialog2.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.aaK));
            }
        }, 0, spannableString2.length(), 33);
        this.messageView.append(spannableString2);
        this.messageView.append(trailingText);
        // Without LinkMovementMethod the ClickableSpans would be drawn but never receive taps.
        this.messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public Activity getHostActivity() {
        return this.hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey returning true, this leaves the three buttons as the only way to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        this.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every check change is saved at once, so unchecking writes false to
                // PREF_AGREED_KEY even after an earlier agreement, while PREF_TERMS_ACCEPTED is
                // left as it was.
                PrefsUtil.putBooleanPref(AgreementDialog2.this.hostActivity, AgreementDialog2.PREF_AGREED_KEY, isChecked);
            }
        });
    }

    @Override
    public void show() {
        // The cast requires the dialog to have been created with an Activity; nothing is shown if
        // that Activity is finishing.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which picks ScreenUtil's landscape
        // width; either way the dialog gets four fifths of it.
        if (this.context.getResources().getConfiguration().orientation == 2) {
            // Division comes before multiplication: a width of 1083 gives 1083 / 5 = 216, times 4
            // = 864 pixels.
            params.width = (ScreenUtil.getLandscapeWidth(this.context) / 5) * 4;
        } else {
            params.width = (ScreenUtil.getScreenWidth(this.context) / 5) * 4;
        }
        // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the dialog sits mid-screen and is as
        // tall as its content.
        params.height = -2;
        window.setAttributes(params);
        window.setGravity(17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f1sensitive_gentlest;
    }

    // Consumes every key, so the dialog cannot be dismissed with the back key
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return true;
    }
}
