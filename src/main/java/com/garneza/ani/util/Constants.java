package com.garneza.ani.util;

/**
 * Keys of the movie home page.
 */
public class Constants {

    /**
     * Written from the page data's "imu" value and read back to hide the rows of data type 4,
     * the same setting that the other home tabs read as {@link StringTable#PREF_HIDE_DATA_TYPE_4}.
     */
    public static final String KEY_IMU_FLAG = StringTable.PREF_HIDE_DATA_TYPE_4;
    public static final String KEY_HIDE_BANNER_TYPE = StringTable.PREF_HIDE_DATA_TYPE_4;
    /** The tab-reselect event, on which the list scrolls to the top and refreshes. */
    public static final String KEY_REFRESH_EVENT = StringTable.EVENT_TAB_RESELECT;
}
