package com.garneza.ani.util;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ThemeBean;

import io.github.leonhover.theme.ActivityTheme;

import java.util.ArrayList;

/**
 * The app's themes: the style each activity takes per app theme (0 light, 1 night, as ThemeActivity sets
 * them through MultiTheme), and the theme list the server sends (kept for ThemeActivity and the reports).
 */
public class ThemeUtil {

    private static ArrayList<ThemeBean> themeList;

    public static void applyTheme(ActivityTheme theme) {
        theme.setThemes(new int[]{R.style.AppTheme, R.style.AppTheme_Night});
    }

    public static void apply(ArrayList<ThemeBean> list) {
        themeList = list;
    }

    public static ArrayList<ThemeBean> getThemeList() {
        return themeList;
    }

    public static ThemeBean getCurrentTheme() {
        if (themeList != null) {
            for (ThemeBean item : themeList) {
                if (item.isSelect) {
                    return item;
                }
            }
        }
        return null;
    }
}
