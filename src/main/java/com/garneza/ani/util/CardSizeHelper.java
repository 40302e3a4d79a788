package com.garneza.ani.util;

import android.app.Activity;

/**
 * Size of the poster cards in the three-column rows, worked out once from the screen width.
 */
public class CardSizeHelper {

    private static final CardSizeHelper INSTANCE = new CardSizeHelper();

    public int cardWidth;
    public int cardHeight;
    public int width;
    public int height;

    private CardSizeHelper() {
    }

    public static CardSizeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Three cards share the screen width less 60 px per card; a poster is 182 wide by 268 high.
     */
    public void attach(Activity activity) {
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        cardWidth = (screenWidth - 60 * 3) / 3;
        cardHeight = cardWidth * 268 / 182;
        width = cardWidth;
        height = cardHeight;
    }
}
