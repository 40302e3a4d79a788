/*
 * Serves fragment pages from one list and their titles from a parallel list, paired by index. The
 * FragmentPagerAdapter base asks getItem for a fragment only when its page has not been created
 * yet, and reattaches existing ones after that. As a result, the instances in this list are the
 * ones that get shown.
 */
package com.garneza.ani.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab pages with titles, paired by position; a TabLayout set up with the pager reads the titles.
 * The fragments get setUserVisibleHint calls, which their lazy loading reads.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Defaults to empty, so a null argument yields a pager with no pages instead of failing on
     * first use.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        if (fragments != null) {
            this.fragments = fragments;
        }
        if (titles != null) {
            this.titles = titles;
        }
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // A null array is passed on as null, so the other constructor keeps the empty title list.
        // Arrays.asList wraps the array without copying it.
        this(fm, fragments, titles == null ? null : Arrays.asList(titles));
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragments alone, so extra titles are never read.
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null rather than an exception. For example, with three fragments
        // and two titles, the third tab has no title.
        return position < titles.size() ? titles.get(position) : null;
    }
}
