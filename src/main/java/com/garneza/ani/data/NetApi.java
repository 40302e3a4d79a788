/*
 * NetApi is a Retrofit interface, and Retrofit builds the calls from these annotations. The three
 * POST calls send multipart form bodies built from a map of parts. The GET call names an absolute
 * URL, so it does not use the base URL of the Retrofit instance.
 */
package com.garneza.ani.data;

import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.data.bean.SimpleResponse;
import com.garneza.ani.data.bean.SuggestionBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The Retrofit service of CleanRetrofit: the same requests as cache.ApiService under the names DataSource uses.
 */
public interface NetApi {
    @Multipart
    @POST("/271/")
    Call<MovieShareBean> getTTLink(@PartMap Map<String, RequestBody> map);

    /**
     * Besides the map's parts, the request carries one more multipart body part.
     */
    @Multipart
    @POST("/116/")
    Call<SimpleResponse> pushUserInfo(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);

    @Multipart
    @POST("/270/")
    Call<MovieDetailBean> getTTdetail(@PartMap Map<String, RequestBody> map);

    /**
     * The argument is added as the command query parameter, after the parameters fixed in the URL.
     */
    @retrofit2.http.GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<SuggestionBean> getThinkWords(@Query("command") String str);
}
