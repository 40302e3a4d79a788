package com.garneza.ani.ui.adapter;

import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.SearchResponse;

import java.util.List;

/**
 * Holds the click callback shared by the search result rows (SearchResultAdapter,
 * TopicSearchAdapter) and their episode cells (EpisodeAdapter); SearchResultFragment implements
 * it.
 */
public final class TopicAdapterHost {

    private TopicAdapterHost() {
    }

    public interface ItemClickListener {

        /**
         * A search result was opened; index is its report position.
         */
        void itemClick(SearchResponse.SearceAllSearchMovieDetail bean, int dataType, int index);

        /**
         * An episode cell of a search result was tapped. isTv means the cells are folded: the
         * first two, a "more" cell at index 2, then the last three.
         */
        void itemClickEPSNum(SearchResponse.SearceAllSearchMovieDetail bean,
                             MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode,
                             int epsIndex,
                             int position,
                             boolean isTv,
                             List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes);
    }
}
