package com.garneza.ani.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main pages of the home screen (HomeActivity), one fragment per bottom tab. The fragments
 * get setUserVisibleHint calls, which their lazy loading reads.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> pages = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        if (pages != null) {
            this.pages = pages;
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
