/*
 * Wraps a progress dialog with no frame whose single optional text line can be set from a string
 * resource or a string, and is hidden when the string is empty. show goes ahead only when the
 * dialog was built with an Activity that isn't finishing. A dialog built from any other Context
 * never appears.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.garneza.ani.R;

public class LoadingDialog extends Dialog {
    private Context context;
    TextView messageView;
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.progress_dialog_no_frame);
        this.context = context;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike the prompt dialogs, this one closes on back press and outside taps.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.t1share_selection);
        messageView = (TextView) this.findViewById(R.id.dbKc);
    }

    /**
     * Sets the text without changing visibility, so a view hidden by an earlier empty setMessage
     * stays hidden.
     */
    public void setMessageRes(@StringRes int messageRes) {
        if (messageView != null) {
            messageView.setText(messageRes);
        }

    }

    /**
     * Empty or null text hides the view, so old text isn't left on screen.
     */
    public void setMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message) && this.messageView != null) {
            this.messageView.setText(message);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }

    }

    public void setMessageText(String message) {
        if (!TextUtils.isEmpty(message) && this.messageView != null) {
            this.messageView.setText(message);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            this.messageView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Returns without showing for a finishing Activity or a context that isn't an Activity.
        if(context instanceof Activity){
            if(((Activity) context).isFinishing()){
                return;
            }
        }else{
            return;
        }
        super.show();
    }
}
