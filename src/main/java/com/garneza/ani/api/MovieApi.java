/*
 * Forwards a movie detail request by id to RequestHelper, which answers through the given Retrofit
 * callback.
 */
package com.garneza.ani.api;

import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.data.bean.MovieDetailBean;

import retrofit2.Callback;

public class MovieApi {

    public static void getMovieDetail(String movieId, Callback<MovieDetailBean> callback) {
        RequestHelper.getMovieDetail(movieId, callback);
    }
}
