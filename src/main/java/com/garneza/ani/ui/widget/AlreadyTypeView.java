package com.garneza.ani.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/** The typed hint of the player (R.id.dBvF), the same typewriter text as TypeTextView. */
public class AlreadyTypeView extends TypeTextView {

    public AlreadyTypeView(Context context) {
        super(context);
    }

    public AlreadyTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlreadyTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
