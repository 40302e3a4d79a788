// Stand-in for androidx.mediarouter's MediaRouteButton (the cast button; the mediarouter versions the app
// was built with are not served): a plain View that shows its remote indicator drawable.
package androidx.mediarouter.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    /**
     * The indicator starts null, so the button measures to its padding and minimum size and draws
     * nothing until a drawable is set, unlike the library button, which loads its default
     * indicator from its style.
     */
    private Drawable remoteIndicator;

    public MediaRouteButton(Context context) {
        this(context, null);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, where the library passes its own media route
        // button style attribute.
        this(context, attrs, 0);
    }

    public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRemoteIndicatorDrawable(Drawable drawable) {
        if (remoteIndicator != null) {
            remoteIndicator.setCallback(null);
        }
        remoteIndicator = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == remoteIndicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = remoteIndicator == null ? 0 : Math.max(0, remoteIndicator.getIntrinsicWidth());
        int height = remoteIndicator == null ? 0 : Math.max(0, remoteIndicator.getIntrinsicHeight());
        width = Math.max(getSuggestedMinimumWidth(), width + getPaddingLeft() + getPaddingRight());
        height = Math.max(getSuggestedMinimumHeight(), height + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (remoteIndicator == null) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int w = remoteIndicator.getIntrinsicWidth() > 0 ? Math.min(remoteIndicator.getIntrinsicWidth(), right - left) : right - left;
        int h = remoteIndicator.getIntrinsicHeight() > 0 ? Math.min(remoteIndicator.getIntrinsicHeight(), bottom - top) : bottom - top;
        int x = left + (right - left - w) / 2;
        int y = top + (bottom - top - h) / 2;
        remoteIndicator.setBounds(x, y, x + w, y + h);
        remoteIndicator.draw(canvas);
    }
}
