// Stand-in for the SmartRefreshLayout library 1.1.x (not served by Maven Central): how a footer moves when the
// content is pulled. values[] is indexed by the srlClassicsSpinnerStyle attribute (see res/values/srl.xml).
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    /** The footer moves up with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle(0);
    /** The footer stays at the bottom, behind the content, which slides up to uncover it. */
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(1);

    public static final SpinnerStyle[] values = new SpinnerStyle[]{Translate, FixedBehind};

    public final int ordinal;

    protected SpinnerStyle(int ordinal) {
        this.ordinal = ordinal;
    }
}
