/*
 * Hosts the results of one search in a single-page ViewPager with the tab strip hidden. onCreate
 * reads the word, search type and page number from the arguments. onViewCreated then reads mSource
 * from the host activity's intent and builds the page. The page is a SearchResultFragment made
 * from mSource, word and search_type, and it is handed searchMovieFragment, so setFragment has to
 * be called before the view is created. Taps on the search bar report an event with the word and
 * type.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.ui.adapter.TabPagerAdapter;
import com.garneza.ani.ui.widget.SearchEditText;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringFormatter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class SearchResultFragment2 extends BaseFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String ARG_WORD = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String ARG_WORD_TYPE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    public static final String gopageNum = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});


    @BindView(R.id.dCsb)
    LinearLayout searchBar;
    @BindView(R.id.dCLj)
    TabLayout tabLayout;

    @BindView(R.id.dfeh)
    public ViewPager viewPager;

    @BindView(R.id.dDDO)
    TextView searchHint;

    public SearchFragment2 searchMovieFragment;
    public SearchResultFragment searchMovieDetailFragment;


    private int mPageNum;
    private int mSource;
    private String[] titles;

    public String word;
    /**
     * Stays 1 only without arguments. With arguments but no type key, getInt gives 0.
     */
    private int search_type = 1;
     /**
      * Pages for the adapter, in tab order. initViews adds one entry.
      */
     ArrayList<Fragment> frags = new ArrayList<>(4);

    private SearchEditText searchEditText;

    private void initViews() {
        tabLayout.setVisibility(View.GONE);
        // Requires the host activity's layout to hold the search field with id dEXg. Its current
        // text is filled into hint template 145.
        searchEditText = getActivity().findViewById(R.id.dEXg);
        String stringByIndex = RemoteStringProvider.getInstance().getStringByIndex(145);
        String format = StringFormatter.format(stringByIndex, searchEditText.getText().toString());
        searchHint.setText(format);

        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportShareEvent(9, "", "", word, search_type);
            }
        });

        String string30 = RemoteStringProvider.getInstance().getStringByIndex(30);

        // mSource becomes a String by concatenation, so 3 becomes "3".
        searchMovieDetailFragment = SearchResultFragment.newInstance("" + mSource, word, search_type);

        titles = new String[]{
                string30
        };


        frags.add(searchMovieDetailFragment);
        // Passes on the SearchFragment2 from setFragment. It is null if setFragment was not called
        // first.
        searchMovieDetailFragment.setFragment(searchMovieFragment);


        // titles and frags must match by index: one title gives one tab and one page.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.y10vertical_radius;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity intent, not the arguments, with default 0. It has to be set
        // before initViews uses it.
        mSource = getActivity().getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        initViews();
    }

    /**
     * For example, newInstance("cat", 2, 1) stores all three values under the key constants for
     * onCreate to read.
     */
    public static SearchResultFragment2 newInstance(String word, int type, int pageNum) {

        Bundle args = new Bundle();
        args.putInt(ARG_WORD_TYPE, type);
        args.putInt(gopageNum, pageNum);
        args.putString(ARG_WORD, word);
        SearchResultFragment2 fragment = new SearchResultFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so word and search_type are set by the time initViews builds
        // the page.
        if (getArguments() != null) {
            word = getArguments().getString(ARG_WORD);
            search_type = getArguments().getInt(ARG_WORD_TYPE);
            mPageNum = getArguments().getInt(gopageNum);
        }
    }



    /**
     * Stores the fragment that initViews later hands to the result page.
     */
    public void setFragment(SearchFragment2 mSearchFragment) {
        this.searchMovieFragment = mSearchFragment;
    }


}
