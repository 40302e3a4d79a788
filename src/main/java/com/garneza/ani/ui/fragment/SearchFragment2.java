package com.garneza.ani.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.bean.GossipResponse;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.adapter.OnItemClickListener;
import com.garneza.ani.ui.widget.SearchEditText;

/**
 * The search page: the search box on top and, below it, one of three pages: the search home
 * ({@link SearchFragment}: history and hot words) while the box is empty, the suggestions
 * ({@link GossipSearchFragment}) while a word is being typed, and the results
 * ({@link SearchResultFragment2}) once a word is searched. A word handed in under {@link #SEARCHWORD}
 * in the activity's intent is searched at once.
 */
public class SearchFragment2 extends BaseFragment implements SearchFragment.OnTagClickListener {

    /** Intent extra of the hosting activity: a word to search at once. */
    public static final String SEARCHWORD = "search_word";

    /** A word typed into the box and searched with the keyboard or the search icon. */
    public static final int TYPE_INPUT = 1;
    /** A word picked from the suggestions. */
    public static final int TYPE_SUGGESTION = 2;

    /**
     * How the word being searched was chosen; the result list reports it. The pages that hand a word
     * over set it first (3 for the rankings, 5 for the history).
     */
    public static int search_text_type = TYPE_INPUT;

    private ImageView backButton;
    private SearchEditText searchInput;
    private ImageView searchButton;

    private SearchFragment homeFragment;
    private GossipSearchFragment suggestionFragment;
    private SearchResultFragment2 resultFragment;
    private Fragment currentFragment;

    /** Set while the box is filled by the page itself, so that no suggestions are asked for. */
    private boolean fillingInput;

    public static SearchFragment2 newInstance() {
        return new SearchFragment2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_host;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.dcpX);
        searchInput = view.findViewById(R.id.dEXg);
        searchButton = view.findViewById(R.id.dfkO);
        initViews();

        String word = getActivity().getIntent().getStringExtra(SEARCHWORD);
        if (!TextUtils.isEmpty(word)) {
            search(word, search_text_type);
        } else {
            showHome();
        }
    }

    private void initViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onBackPressed()) {
                    mActivity.finish();
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchInput.getText().toString(), TYPE_INPUT);
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchInput.getText().toString(), TYPE_INPUT);
                    return true;
                }
                return false;
            }
        });
        searchInput.setOnCancelClickListener(new SearchEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                searchInput.setText("");
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fillingInput) {
                    return;
                }
                if (s.toString().trim().length() == 0) {
                    showHome();
                } else {
                    showSuggestions();
                    suggestionFragment.afterTextChanged(s);
                }
            }
        });
    }

    /**
     * Searches the word: it goes into the search history and the results page replaces the one shown.
     *
     * @param type how the word was chosen, see {@link #search_text_type}
     */
    public void search(String word, int type) {
        if (word == null || word.trim().length() == 0) {
            return;
        }
        word = word.trim();
        search_text_type = type;
        setInput(word);
        hideKeyboard();
        UserDataManager.getInstance().addSearchKeyword(word);

        resultFragment = SearchResultFragment2.newInstance(word, type, 0);
        resultFragment.setFragment(this);
        showPage(resultFragment, false);
    }

    /** A word picked on the search home (history, hot words, rankings). */
    @Override
    public void onTagClickListener(String word, int type) {
        search(word, type);
    }

    private void setInput(String word) {
        fillingInput = true;
        searchInput.setText(word);
        searchInput.setSelection(word.length());
        fillingInput = false;
    }

    private void showHome() {
        if (homeFragment == null) {
            homeFragment = SearchFragment.newInstance();
            homeFragment.setListener(this);
        }
        showPage(homeFragment, false);
    }

    private void showSuggestions() {
        if (suggestionFragment == null) {
            suggestionFragment = GossipSearchFragment.getInstance();
            suggestionFragment.setListener(new OnItemClickListener<GossipResponse.GossipBean.ResultsBean>() {
                @Override
                public void onItemClick(int position, GossipResponse.GossipBean.ResultsBean item, View view) {
                    search(item.getKey(), TYPE_SUGGESTION);
                }
            });
        }
        // At once, so that the typed text reaches a page whose list already exists
        showPage(suggestionFragment, true);
    }

    private void showPage(Fragment fragment, boolean now) {
        if (currentFragment == fragment || !isAdded()) {
            return;
        }
        currentFragment = fragment;
        if (now) {
            getChildFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commitNowAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commitAllowingStateLoss();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        searchInput.clearFocus();
    }

    /**
     * From the results or the suggestions, back returns to the search home with an empty box.
     *
     * @return true when the key was used here
     */
    @Override
    public boolean onBackPressed() {
        if (currentFragment != null && currentFragment != homeFragment) {
            setInput("");
            showHome();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        currentFragment = null;
        super.onDestroyView();
    }
}
