/*
 * Shows a dialog from a fixed layout whose text view can be filled with a message; tapping outside
 * does not close it.
 */
package com.garneza.ani.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garneza.ani.R;

public class MessageDialog extends Dialog {

    private TextView titleView;

    public MessageDialog(@NonNull Context context) {
        super(context);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background show in place of
            // the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.k7topics_cross);

        titleView = findViewById(R.id.dcfq);

        setCanceledOnTouchOutside(false);
    }

    /**
     * Makes the text view visible, fills it and returns the dialog so calls can be chained, as in
     * setMessage(text).show().
     */
    public MessageDialog setMessage(String message) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
        return this;
    }
}
