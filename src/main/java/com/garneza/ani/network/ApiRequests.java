/*
 * Builds the app's backend requests, with one static method per endpoint. Each method creates an
 * xUtils RequestParams whose URL is a base prefix plus a path from RemoteStringProvider.xorDecode,
 * then adds named parameters. Those parameters come from its arguments, fixed constants,
 * UserSession, AppConfig and stored preferences. The request then goes to HttpHelper.requestPost,
 * together with the caller's listener and one more xorDecode value. Most methods take the base
 * from HttpHelper.getStoredToken(); submitDeviceInfo and postMapParams take it from
 * HttpHelper.getReportBaseUrl(). Results reach callers only through the listener, since no method
 * returns data. The few exceptions run a background fetch, download to a file or delegate to
 * RequestHelper.
 */
package com.garneza.ani.network;

import android.text.TextUtils;

import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.data.event.SafeCallback;
import com.garneza.ani.data.bean.MovieShareBean;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.util.NetworkUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.UiHelper;

import java.util.ArrayList;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Declares no fields. Every method is static, so the only state shared between calls is whatever
 * HttpHelper, UserSession, AppConfig and the preference helpers keep.
 */
public class ApiRequests {
    /**
     * Posts a device profile to the report base rather than the stored-token base used by nearly
     * every other method. The parameters are the stored share string, model, OS version, app
     * version, a tablet flag, active network interface names, channel name, the caller's id and
     * the package name.
     */
    public static void submitDeviceInfo(String id, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getReportBaseUrl() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ShareHelper.getStoredString());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceModel());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getAppVersion(App.getContext()));
        // The tablet check is sent as the string "1" or "0", not as a boolean, so the server sees
        // a one-character value.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.isTablet() ? "1" : "0");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), NetworkUtils.getActiveInterfaceNames());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getChannelName(App.getContext()));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id);
        // Concatenating with "" always yields a String; a null package name would be sent as the
        // four characters "null" rather than omitted.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "" + App.getInstance().getPackageName());
        // The request goes out asynchronously through HttpHelper, so this method returns before
        // the listener hears anything.
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends no parameters, so the endpoint path alone decides the response.
     * HttpHelper.getStoredToken() is joined to the path by plain string concatenation: an empty
     * base leaves just the path, and a null base becomes the text "null" in front of it.
     */
    public static void fetchStartup(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the caller's token as the only parameter, on top of the stored-token base that
     * prefixes the URL.
     */
    public static void fetchByToken(String token, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), token);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the four caller strings in argument order, then three fixed strings "1", "2" and "1".
     * Callers cannot change the fixed strings, so editing them changes every request made through
     * this method.
     */
    public static void submitFourFields(String first, String second, String third, String fourth, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fourth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "2");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "1");
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The type is added as an int and is followed by a fixed string "3", which callers cannot
     * override.
     */
    public static void fetchPageByType(int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "3");
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request; the listener receives whatever the endpoint returns for the
     * stored-token base alone.
     */
    public static void fetchHomeData(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request, shaped the same as fetchHomeData and differing only in the xorDecode
     * values.
     */
    public static void fetchCategories(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends galleryId first and label second; each name is paired with the argument on its own
     * line.
     */
    public static void fetchPair(String galleryId, String label, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), label);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the source argument. A null source is handed to RequestParams unchanged, since no
     * check is made here.
     */
    public static void fetchByName(String source, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The request puts paging first (pageSize, then pageNumber), then the six filters in argument
     * order: categoryId, brand, genre, order, year, region. The signature puts the filters before
     * the paging ints, so the two orders have to be edited separately.
     */
    public static void submitDetail(String categoryId, String brand, String genre, String order, String year, String region, int pageSize, int pageNumber, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), categoryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), brand);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), genre);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), order);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), year);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), region);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends index then refId, both as strings, matching the argument order.
     */
    public static void fetchWithTwoStrings(String index, String refId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), index);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), refId);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Paging first again: pageSize, pageNumber, then region and releaseYear. The signature lists
     * the two strings before the ints.
     */
    public static void fetchPaged(String region, String releaseYear, int pageSize, int pageNumber, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), region);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), releaseYear);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order differs from the signature: mediaKey, imageUrl, episodeNum, routeTag, and
     * mediaTitle last. The episode number goes out as an int.
     */
    public static void submitRecord(String mediaKey, String imageUrl, String mediaTitle, int episodeNum, String routeTag, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mediaKey);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), imageUrl);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeNum);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), routeTag);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mediaTitle);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends mediaId before episodeNumber, the reverse of the argument order. Swapping the two ints
     * at a call site would not be caught by the compiler.
     */
    public static void submitRating(int episodeNumber, int mediaId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mediaId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeNumber);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The only parameter is UserSession.currentUid(), read when the call is made, so the result
     * belongs to whoever is signed in at that moment.
     */
    public static void fetchFavorites(BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchNotices(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends content, type, parentId and episodeId in argument order. Only episodeId is an int.
     */
    public static void submitComment(String content, String type, String parentId, int episodeId, BaseDownloadListener apiDataLisener) {
        RequestParams params = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), content);
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), parentId);
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeId);
        HttpHelper.requestPost(params, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchRecommend(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The session uid is added before the weekDay string, so one user's schedule request carries
     * both values.
     */
    public static void fetchSchedule(String weekDay, BaseDownloadListener apiDataLisener) {
        RequestParams params = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), weekDay);
        HttpHelper.requestPost(params, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchBanner(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request; fetchByTag sends one tag name to a separate endpoint.
     */
    public static void fetchTags(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only tagName. It is a plain string parameter, so any list of tags has to be joined by
     * the caller.
     */
    public static void fetchByTag(String tagName, BaseDownloadListener apiDataLisener) {
        RequestParams params = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tagName);
        HttpHelper.requestPost(params, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends all six strings in argument order, each under its own name.
     */
    public static void submitSearch(String first, String second, String third, String fourth, String fifth, String sixth, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fourth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fifth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), sixth);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends name, keyword, pageNumber and pageSize in argument order. Page number comes before
     * size here, unlike submitDetail and fetchPaged.
     */
    public static void fetchSearchPage(String name, String keyword, int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the single id string. Callers that hold a numeric id convert it before the call.
     */
    public static void fetchDetailById(String id, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends pageNumber then pageSize, with no filters.
     */
    public static void fetchListPage(int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The path comes from the caller's url instead of xorDecode, and the same url is the last
     * argument to requestPost. Parameters go out as pageSize, StringTable.valueB and type, then
     * each tab pair in list order, then region and a fixed int 3. For example, two tab pairs give
     * seven parameters in that sequence.
     */
    public static void fetchWithParams(String url, ArrayList<TabConfig.Params> paramList, int pageSize, int type, String region, BaseDownloadListener apiDataLisener) {
        RequestParams ap = new RequestParams(HttpHelper.getStoredToken() + url);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), StringTable.valueB);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        // The null and size checks let a tab without extra filters pass null or an empty list,
        // which adds no pairs and throws nothing.
        if (paramList != null && paramList.size() > 0) {
            for (TabConfig.Params param : paramList) {
                // Each TabConfig.Params contributes its key and value unchanged, so the server
                // sees exactly the names and values the tab configuration holds.
                ap.addParameter(param.getKey1(), param.getVal1());
            }
        }
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), region);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 3);
        // The url is passed again here, so requests from different tabs differ in this argument as
        // well as in their path.
        HttpHelper.requestPost(ap, apiDataLisener, url);
    }

    /**
     * A shorter form of fetchWithParams: pageSize, type, then the tab pairs. It has no
     * StringTable.valueB, no region and no trailing 3, and url is again both the path suffix and
     * the last requestPost argument.
     */
    public static void fetchListWithParams(String url, ArrayList<TabConfig.Params> paramList, int pageSize, int type, BaseDownloadListener apiDataLisener) {
        RequestParams ap = new RequestParams(HttpHelper.getStoredToken() + url);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        // A null or empty list skips the loop, so only pageSize and type are sent.
        if (paramList != null && paramList.size() > 0) {
            for (TabConfig.Params param : paramList) {
                ap.addParameter(param.getKey1(), param.getVal1());
            }
        }
        HttpHelper.requestPost(ap, apiDataLisener, url);
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchRankings(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchExtra(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the caller's code string.
     */
    public static void fetchByCode(String code, BaseDownloadListener apiDataLisener) {
        RequestParams params = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), code);
        HttpHelper.requestPost(params, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * After indexTitle and part it adds two fixed ints, 1 and then 30, which no caller can
     * override. Every call through this method therefore carries those same two values.
     */
    public static void fetchWithDefaults(String indexTitle, String part, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), indexTitle);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), part);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 30);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends contentType, keyword, minPage and maxPage in argument order; the two bounds are plain
     * ints and are not checked against each other here.
     */
    public static void fetchRangePage(String contentType, String keyword, int minPage, int maxPage, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), contentType);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), minPage);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), maxPage);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Like fetchListWithParams, current_tab_value is appended to the base as the path. Here,
     * however, requestPost receives a fixed xorDecode value rather than the path, so every tab
     * shares that argument.
     */
    public static void submitListParams(String current_tab_value, ArrayList<TabConfig.Params> params_list, int pageSize, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + current_tab_value);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        // Null or empty params_list leaves only pageSize and type in the request.
        if (params_list != null && params_list.size() > 0) {
            for (TabConfig.Params param : params_list) {
                p.addParameter(param.getKey1(), param.getVal1());
            }
        }
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is categoryId, userId, targetId, tagName, sortOrder, description, maxPages,
     * StringTable.valueC, contentType. Compared with the signature, description and maxPages swap
     * places, and valueC is inserted before the last int.
     */
    public static void submitFullRecord(String categoryId, String userId, String targetId, String tagName, int sortOrder, int maxPages, String description, int contentType, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), categoryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), userId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), targetId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tagName);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), sortOrder);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), description);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), maxPages);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), StringTable.valueC);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), contentType);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchSummary(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The second parameter carries the current user's uid, or "0" when nobody is logged in or when
     * isLoggedIn is true but currentUser() returns null. A value is therefore sent in every case,
     * and the method can be called without a session.
     */
    public static void fetchUserStatus(String uid, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), uid);
        // Checking isLoggedIn first means a signed-out session never reads currentUser() at all.
        if (UserSession.isLoggedIn()) {
            p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser() != null ? UserSession.currentUser().uid : "0");
        } else {
            p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "0");
        }
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the caller's map to the report base as query parameters using requestGet, the only GET
     * in these methods. When the report base is empty the method returns before building anything,
     * and the listener gets no callback.
     */
    public static void postMapParams(Map<String, String> map, BaseDownloadListener apiDataLisener) {
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so an unset report base skips
            // the request in either form.
            if (TextUtils.isEmpty(HttpHelper.getReportBaseUrl())) {
                return;
            }
            RequestParams p = new RequestParams(HttpHelper.getReportBaseUrl() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            // Parameter order follows the map's iteration order: a HashMap gives no fixed order,
            // while a LinkedHashMap keeps insertion order.
            for (Map.Entry<String, String> otherParam : map.entrySet()) {
                p.addParameter(otherParam.getKey(), otherParam.getValue());
            }
            HttpHelper.requestGet(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
    }

    /**
     * Sends the session uid first, then myStartSec and myEndSec as ints. These are followed by the
     * caller's uid argument (a separate parameter from the session uid), type, mark, and the two
     * long timestamps clickTime and createTime.
     */
    public static void submitProgress(int myStartSec, int myEndSec, String uid, String type, String mark, long clickTime, long createTime, BaseDownloadListener apiDataLisener) {
        RequestParams ap = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myStartSec);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myEndSec);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), uid);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mark);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), clickTime);
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), createTime);
        HttpHelper.requestPost(ap, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the caller's packageName string.
     */
    public static void fetchByKey(String packageName, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), packageName);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Each name is bound to the argument on its own line, so the sent order is second, fourth,
     * fifth, first, third. Reordering whole lines keeps each name with its value, but swapping
     * arguments between lines changes what the server receives.
     */
    public static void submitFiveFields(String first, String second, String third, String fourth, String fifth, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fourth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fifth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends playId and then num as an int.
     */
    public static void fetchWithCount(String playId, int num, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), playId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), num);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * ConfigKeys.lowKeyS is sent before the category. fetchCredits sends the same constant under
     * its own name, so changing the constant affects both requests.
     */
    public static void fetchByCategory(String category, BaseDownloadListener apiDataLisener) {
        RequestParams params = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ConfigKeys.lowKeyS);
        params.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), category);
        HttpHelper.requestPost(params, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is cover, type, year, status, updateDay, title, introduction, total, myScore.
     * Two more parameters always follow with empty-string values, so the server receives eleven
     * names on every call.
     */
    public static void submitProfile(String title, String cover, String introduction, String type, String year, String status, String updateDay, String total, String myScore, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), year);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), status);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), updateDay);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), title);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), introduction);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), total);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myScore);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The session uid is prepended, followed by the three caller strings in order.
     */
    public static void submitThreeFields(String first, String second, String third, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the two strings in argument order.
     */
    public static void fetchTwo(String first, String second, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends pageIndex then pageSize. Whether the index counts from zero or one is left to the
     * caller.
     */
    public static void fetchPageOffset(int pageIndex, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageIndex);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is type, myType, history, playId, keyword, episodeId, StringTable.valueC. The
     * keyword moves ahead of episodeId relative to the signature.
     */
    public static void submitOrder(String type, String myType, String history, int playId, int episodeId, String keyword, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myType);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), history);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), playId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), StringTable.valueC);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only categoryId.
     */
    public static void fetchOne(String categoryId, BaseDownloadListener apiDataLisener) {
        RequestParams ap = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        ap.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), categoryId);
        HttpHelper.requestPost(ap, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends galleryId, searchKeyword, pageNumber, StringTable.valueB and pageSize. Five trailing
     * values follow: a fixed 1, an installed-app flag, and fixed 2, 2 and 0.
     */
    public static void fetchEpisodes(String galleryId, String searchKeyword, int pageNumber, int pageSize,BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), searchKeyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), StringTable.valueB);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        // UiHelper.hasInstalledAnyApp is evaluated on each call and sent as the string "1" or "0",
        // so the value can change between two otherwise identical requests.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UiHelper.hasInstalledAnyApp(App.getContext()) ? "1" : "0");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends galleryId and pageNumber followed by a fixed int 2.
     */
    public static void fetchByIdPage(String galleryId, int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends galleryId and episodeId, then fixed 30 and 1, the installed-app flag as "1" or "0",
     * and fixed 4, 2 and 0. The trailing ints differ from fetchEpisodes, so the two parameter
     * lists are not interchangeable.
     */
    public static void fetchDownloadLinks(String galleryId, String episodeId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 30);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UiHelper.hasInstalledAnyApp(App.getContext()) ? "1" : "0");
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 4);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 2);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends videoLink, episodeNumber, StringTable.valueC and a fixed int 3.
     */
    public static void submitVote(String videoLink, int episodeNumber, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoLink);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), StringTable.valueC);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 3);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends galleryId, pageNumber and pageSize, then a fixed int 1 that callers cannot change.
     */
    public static void fetchTimeline(String galleryId, int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is userAgent, time, position, webviewUserAgent, galleryId, episodeId, link.
     * The two ints move up to follow the first user agent string.
     */
    public static void submitExtended(String userAgent, String webviewUserAgent, String galleryId, String episodeId, String link, int time, int position, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), userAgent);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), time);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), position);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), webviewUserAgent);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), galleryId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), episodeId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), link);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    // Fetches in the background and reports the result on the main thread.
    public static void fetchAsyncWithFallback(final String url, final BaseDownloadListener apiDataLisener) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // HttpHelper.fetchDefault runs here, off the main thread. Its result is held in a
                // final local so the main-thread Runnable can read it after this thread moves on.
                final String content = HttpHelper.fetchDefault(url);
                ThreadUtil.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty body reaches the listener through onResult with -1 and a
                        // fixed xorDecode message. Any non-empty body is delivered through onError
                        // with code 0 and the body text, so exactly one callback fires per call.
                        if (TextUtils.isEmpty(content)) {
                            apiDataLisener.onResult(-1, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                        } else {
                            apiDataLisener.onError(0, content);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends pageNumber, pageSize, keyword and type, in that order, on the stored-token base.
     */
    public static void fetchFiltered(int pageNumber, int pageSize, String keyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    // Fetches in the background and reports the result on the same background thread.
    public static void fetchAsync(final String url, final BaseDownloadListener apiDataLisener) {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Both outcomes are reported on this background thread, so listener code that
                // touches views has to switch to the main thread itself.
                String content = HttpHelper.fetchDefault(url);
                if (TextUtils.isEmpty(content)) {
                    apiDataLisener.onResult(-1, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    // Returning here keeps onError from also firing when the body is empty.
                    return;
                }
                // Reached only with a non-empty body, which is handed over with code 0.
                apiDataLisener.onError(0, content);
            }
        });
    }

    /**
     * Same four parameters in the same order as fetchFiltered: pageNumber, pageSize, keyword,
     * type.
     */
    public static void fetchFilteredPage(int pageNumber, int pageSize, String keyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is third, baseUrl, fourth, username, first, then the session uid and finally
     * role. The uid is read at call time rather than passed in.
     */
    public static void submitAccount(String first, String baseUrl, String third, String fourth, String username, String role, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), baseUrl);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fourth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), username);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), role);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends keyword first, then pageNumber and pageSize.
     */
    public static void fetchOffset(String keyword, int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is pkgName, time, url, extra, source, detail. It ends with
     * ScreenUtil.getDeviceId for the application instance, which is read on every call.
     */
    public static void submitClientInfo(String time, String pkgName, String url, String extra, String source, String detail, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pkgName);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), time);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), url);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), extra);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), detail);
        // App.getInstance() is passed here where other lines use App.getContext(); both give
        // ScreenUtil an application-level object.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId(App.getInstance()));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parameter list as fetchFiltered: pageNumber, pageSize, keyword, type.
     */
    public static void fetchSortedPage(int pageNumber, int pageSize, String keyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is myPlayType, into, mPlayerMode, userRole, myPlaySrc, token. Two values read
     * at call time follow: AppConfig's playerType and the string preference under
     * StringTable.valueA0.
     */
    public static void submitAuthorized(int myPlayType, String into, int myPlaySrc, String token, String mPlayerMode, String userRole, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myPlayType);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), into);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), mPlayerMode);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), userRole);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myPlaySrc);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), token);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().playerType);
        // PrefsUtil.getString falls back to "" when the preference is unset, so the parameter is
        // still present with an empty value.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), PrefsUtil.getString(App.getContext(), StringTable.valueA0, ""));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parameter list as fetchFiltered: pageNumber, pageSize, keyword, type.
     */
    public static void fetchPagedOrder(int pageNumber, int pageSize, String keyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The int overload of submitWithConfig. It sends myPlayType, malId, animeName and animeImg,
     * then the same playerType and valueA0 preference pair as submitAuthorized. The String
     * overload further down sends only uid and purchasesJson.
     */
    public static void submitWithConfig(int myPlayType, String malId, String animeName, String animeImg, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), myPlayType);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), malId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), animeName);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), animeImg);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().playerType);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), PrefsUtil.getString(App.getContext(), StringTable.valueA0, ""));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parameter list as fetchFiltered: pageNumber, pageSize, keyword, type.
     */
    public static void fetchPagedItems(int pageNumber, int pageSize, String keyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), keyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base, so repeated calls send identical requests.
     */
    public static void fetchHeartbeat(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same parameter layout as fetchFiltered, with the keyword argument named searchKeyword.
     */
    public static void fetchPagedList(int pageNumber, int pageSize, String searchKeyword, int type, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), searchKeyword);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The session uid is prepended, then type, content and source in argument order.
     */
    public static void submitHistory(int type, String content, String source, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), content);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the session uid and the caller's value, plus a third parameter whose value also comes
     * from xorDecode, so callers cannot vary it.
     */
    public static void fetchUserScoped(String value, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), value);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is second, third, first, fifth, text, fourth. Every value is a string, so a
     * swapped argument at a call site compiles without complaint.
     */
    public static void submitReport(String first, String second, String third, String fourth, String fifth, String text, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fifth);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fourth);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The session uid is prepended to the two caller strings.
     */
    public static void fetchUserPair(String first, String second, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUid());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    public static void emptyCallB(String first, String second, BaseDownloadListener apiDataLisener) {
    }

    /**
     * Sends a single parameter whose value is always the empty string.
     */
    public static void fetchUserDefault(BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), "");
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Downloads url straight to downloadPath with no base prefix and no added parameters, so url
     * must already be a complete address. Progress and completion go to a DownloadListener rather
     * than the BaseDownloadListener used elsewhere.
     */
    public static void requestRaw(String url, String downloadPath, DownloadListener listener) {
        HttpHelper.download(new RequestParams(url), downloadPath, listener);
    }

    /**
     * Both key and value are sent as parameter values under fixed names, not used as a parameter
     * name and value.
     */
    public static void fetchForKey(String key, String value, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), key);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), value);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requires a signed-in user: currentUser().fid is read directly, so calling with no current
     * user throws NullPointerException before any request is built.
     */
    public static void fetchUserFavorites(String segId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), segId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser().fid);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Requires a current user, since its app_id is read directly. The sent order is name, user,
     * the home tab saved in AppConfig, cid, id, then app_id.
     */
    public static void submitUserInfo(String name, String user, String cid, String id, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), user);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), AppConfig.getInstance().getSavedHomeTab());
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cid);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), id);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                TextUtils.isEmpty(UserSession.currentUser().app_id) ? "" : UserSession.currentUser().app_id);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape and precondition as fetchUserFavorites: segId plus the current user's fid.
     */
    public static void fetchUserHistory(String segId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), segId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser().fid);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the three strings in argument order. The uid here comes from the caller, not from
     * UserSession.
     */
    public static void submitPair(String uid, String media_k, String fav_k, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), uid);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), media_k);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fav_k);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the current user's uid and fid, both read directly from currentUser(), so a session
     * must exist before calling.
     */
    public static void fetchUserProfile(BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser().uid);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser().fid);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends type, first, second, number and third in argument order. submitFeedback builds the
     * identical list.
     */
    public static void submitRemark(int type, String first, String second, int number, String third, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), number);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the text followed by the current user's fid, so a session must exist before calling.
     */
    public static void fetchUserByName(String text, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), text);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), UserSession.currentUser().fid);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The sent order is name (an int), pwd, user, host, port, fid, allow, tab. The user and pwd
     * arguments swap places relative to the signature, and two stored flags are sent at the end as
     * the ints 1 or 0.
     */
    public static void submitPlaybackSettings(int name, String user, String pwd, String host, int port, String fid, String allow, String tab, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), name);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pwd);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), user);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), host);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), port);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), fid);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), allow);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), tab);
        // SharedPrefs.getPref returns an Object that is cast to Boolean, with Boolean.FALSE as the
        // default, so an unset flag sends 0.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ((Boolean) SharedPrefs.getPref(App.getContext(), StringTable.flagN, Boolean.FALSE)).booleanValue() ? 1 : 0);
        // This flag is read through PrefsUtil rather than SharedPrefs; its default is also false,
        // which sends 0.
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), PrefsUtil.getBoolean(App.getContext(), StringTable.flagU, false) ? 1 : 0);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Parameterless request on the stored-token base.
     */
    public static void fetchSettings(BaseDownloadListener apiDataLisener) {
        HttpHelper.requestPost(new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})), apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds the same five-parameter list as submitRemark: type, first, second, number, third.
     */
    public static void submitFeedback(int type, String first, String second, int number, String third, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), number);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends ConfigKeys.lowKeyS, as fetchByCategory does, plus a second parameter whose value comes
     * from xorDecode, so no caller input reaches this request.
     */
    public static void fetchCredits(BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ConfigKeys.lowKeyS);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends only the ref string.
     */
    public static void fetchByRef(String ref, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), ref);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    public static void emptyCallC(String keyword, BaseDownloadListener apiDataLisener) {
    }

    /**
     * Builds the request in a local but adds no parameters, so it behaves like the other
     * parameterless calls.
     */
    public static void fetchTrending(BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends firstKey, secondKey, pageNumber and pageSize in argument order.
     */
    public static void requestHomeData(String firstKey, String secondKey, int pageNumber, int pageSize, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), firstKey);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), secondKey);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the two keys in argument order, with no paging.
     */
    public static void requestHomeTabs(String firstKey, String secondKey, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), firstKey);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), secondKey);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends first, second and third, then pageNumber and pageSize as ints, then sixth.
     */
    public static void requestSearchList(String first, String second, String third, int pageNumber, int pageSize, String sixth, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), first);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), second);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), third);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), sixth);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Bypasses HttpHelper: episodeId and timestamp go to RequestHelper.sendReport, which answers
     * through a SafeCallback typed to MovieShareBean rather than a BaseDownloadListener.
     */
    public static void requestPlayLinks(String episodeId, String timestamp, SafeCallback<MovieShareBean> callback) {
        RequestHelper.sendReport(episodeId, timestamp, callback);
    }

    /**
     * Sends only movieId. No user id is added here, so any association with the user rests on what
     * the base carries.
     */
    public static void addWatchHistory(String movieId, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieId);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends pageNumber, pageSize, listId and filterNo in argument order.
     */
    public static void requestMoreData(int pageNumber, int pageSize, String listId, int filterNo, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageNumber);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), pageSize);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listId);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), filterNo);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the caller's input string as the only parameter.
     */
    public static void submitInput(String input, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), input);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * The String overload of submitWithConfig. It sends uid and purchasesJson as plain string
     * parameters, so the JSON must already be serialized by the caller.
     */
    public static void submitWithConfig(String uid, String purchasesJson, BaseDownloadListener apiDataLisener) {
        RequestParams p = new RequestParams(HttpHelper.getStoredToken() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), uid);
        p.addParameter(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), purchasesJson);
        HttpHelper.requestPost(p, apiDataLisener, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }
}
