/*
 * Builds one single-line, end-ellipsized TextView per text inside a ViewFlipper and lets the
 * flipper cycle through them. startWithList resets the view, rebuilds the children and reports the
 * first text. It starts the timed flipping only when there are two or more texts. Each move to
 * another child goes through showNext, which reports the text now on show. Underline and colour
 * settings are kept in fields so that views built later follow them, and they are also applied to
 * the views already there.
 */
package com.garneza.ani.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line vertical marquee: its texts scroll up one after the other every few seconds, in a
 * loop. The texts are underlined unless removeUnderLine() is called. A tap reports the text on
 * show; every new text on show is reported to the item change listener.
 */
public class CommentMarqueeView extends ViewFlipper {

    /**
     * position is the index of the tapped text in the list last given to startWithList.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemChangeClickListener {
        void onItem(int position, TextView textView);
    }

    /**
     * Each text stays three seconds, and the change between two texts animates for 500 ms.
     */
    private static final int FLIP_INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    private final List<String> texts = new ArrayList<>();
    private boolean underline = true;
    /**
     * Null means new text views keep their default colour.
     */
    private Integer textColor;
    private OnItemClickListener onItemClickListener;
    private OnItemChangeClickListener onItemChangeClickListener;

    public CommentMarqueeView(Context context) {
        this(context, null);
    }

    public CommentMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL_MS);
        // The new text rises from one own height below while fading in; the old one leaves one
        // height upward while fading out.
        setInAnimation(slide(1f, 0f, 0f, 1f));
        setOutAnimation(slide(0f, -1f, 1f, 0f));
    }

    private static Animation slide(float fromY, float toY, float fromAlpha, float toAlpha) {
        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(ANIM_MS);
        return set;
    }

    /** Shows one text (no scrolling). */
    public void startWithText(String text) {
        List<String> list = new ArrayList<>();
        list.add(text == null ? "" : text);
        startWithList(list);
    }

    /** Shows these texts one after the other, starting with the first. */
    public void startWithList(List<String> list) {
        // Stopping first keeps the timer from flipping through a half-built list.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        for (int i = 0; i < texts.size(); i++) {
            addView(createTextView(i));
        }
        // An empty list leaves the view blank, with no report and no flipping.
        if (texts.isEmpty()) {
            return;
        }
        // The change listener must be set before this call to hear about the first text.
        notifyItemChange();
        // A single text is never flipped, so it stays still.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    /** The texts are drawn without the underline. */
    public void removeUnderLine() {
        underline = false;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            // Only the underline bit is cleared; the other paint flags stay.
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /** The colour of the texts. */
    public void setFirstShowColor(int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChangeClickListener(OnItemChangeClickListener listener) {
        this.onItemChangeClickListener = listener;
    }

    @Override
    public void showNext() {
        super.showNext();
        // The flipper's own timer also moves on through showNext, so every automatic flip reports
        // the new text.
        notifyItemChange();
    }

    private TextView createTextView(final int position) {
        TextView textView = new TextView(getContext());
        textView.setText(texts.get(position));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // Settings made before the views exist take effect here.
        if (underline) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setting it after startWithList still works.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, (TextView) v);
                }
            }
        });
        return textView;
    }

    private void notifyItemChange() {
        int position = getDisplayedChild();
        // The bounds check skips the report when there are no children.
        if (onItemChangeClickListener != null && position >= 0 && position < getChildCount()) {
            onItemChangeClickListener.onItem(position, (TextView) getChildAt(position));
        }
    }
}
