package com.garneza.ani.ui.adapter;

import android.app.Activity;

/**
 * The home feed of the movie tab (MovieHomeFragment). Its sections are the same HomeItems as the
 * other home tabs' (banners, titles, grids, shortcuts, ad slots) and are drawn the same way.
 */
public class MovieHomeAdapter extends HomeFeedAdapter {

    public MovieHomeAdapter(Activity context, int adapterType, String tabName, int adLocation) {
        super(context, adapterType, tabName, adLocation);
    }

    /**
     * "More" of a grid section: the page loads the next titles of the item.
     */
    public interface OnMoreClickListener extends HomeFeedAdapter.OnMoreClickListener {
    }
}
