/*
 * Gathers the arguments for opening a page into one Serializable object: ids, titles, an image
 * string, an episode list, an ExtrasBean playlist, an ActionResult, a Context and several int
 * selectors. No constructor is declared, so every field starts at its Java default (null, 0, 0L or
 * false) until a setter runs. Readers must use the exact accessor names, since several break the
 * usual pattern, such as getid, gettitle and isIsfolder.
 */
package com.garneza.ani.data.event;

import android.content.Context;

import com.garneza.ani.data.bean.ActionResult;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.bean.ExtrasBean;

import java.io.Serializable;
import java.util.List;

public class PageParams implements Serializable {
    /**
     * Set and returned by reference, so later edits to the caller's list show up here too.
     */
    private List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;
    private Context context;
    private String cover;
    private String id;
    private String imgs;
    /**
     * Defaults to 0, which readers cannot tell apart from a deliberately chosen first position.
     */
    private int index;
    /**
     * Read through isShuffed and written through setShuffed, unlike the isIsfolder and setIsfolder
     * pair below.
     */
    private boolean isShuffed;
    private boolean isfolder;
    private boolean isshowDelete;
    private String mlistId;
    private String movieId;
    private String name;
    /**
     * page_type, showType, source, source1 and type are unchecked ints; 0 is both their default
     * and a possible real value.
     */
    private int page_type;
    private String path;
    private ExtrasBean playList;
    /**
     * Long counterpart of the String playlist_id; the two are set separately and nothing here
     * keeps them in step.
     */
    private long playlistId;
    private String playlist_id;
    private ActionResult radio;
    private String season_id;
    private int showType;
    private int source;
    private int source1;
    /**
     * Reached only through gettitle and settitle; TVtitle is a separate field with its own
     * getTVtitle and setTVtitle.
     */
    private String title;
    private String TVtitle;
    private String ttsource;
    private int type;
    private String watch_id;



    public List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> getBeanlist() {
        return this.beanlist;
    }

    public Context getContext() {
        return this.context;
    }

    public String getCover() {
        return this.cover;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isIsfolder() {
        return this.isfolder;
    }

    public boolean isIsshowDelete() {
        return this.isshowDelete;
    }

    public String getMlistId() {
        return this.mlistId;
    }

    public String getMovieId() {
        return this.movieId;
    }

    public String getName() {
        return this.name;
    }

    public int getPage_type() {
        return this.page_type;
    }

    public String getPath() {
        return this.path;
    }

    public ExtrasBean getPlayList() {
        return this.playList;
    }

    public long getPlaylistId() {
        return this.playlistId;
    }

    public String getPlaylist_id() {
        return this.playlist_id;
    }

    public ActionResult getRadio() {
        return this.radio;
    }

    public String getSeason_id() {
        return this.season_id;
    }

    public int getShowType() {
        return this.showType;
    }

    public boolean isShuffed() {
        return this.isShuffed;
    }

    public int getSource() {
        return this.source;
    }

    public int getSource1() {
        return this.source1;
    }

    public String getTVtitle() {
        return this.TVtitle;
    }

    public String getTtsource() {
        return this.ttsource;
    }

    public int getType() {
        return this.type;
    }

    public String getWatch_id() {
        return this.watch_id;
    }

    /**
     * Lower-case accessor for id, paired with setid; no getId exists, so code looking for
     * bean-style names will not find one.
     */
    public String getid() {
        return this.id;
    }

    /**
     * Lower-case accessor for imgs, paired with setimgs.
     */
    public String getimgs() {
        return this.imgs;
    }

    public String gettitle() {
        return this.title;
    }

    /**
     * Stores the list reference as given, with no copy or null check.
     */
    public void setBeanlist(List<MovieDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }

    /**
     * Keeps a strong reference to the Context for as long as this object lives.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }

    public void setIsshowDelete(boolean isshowDelete) {
        this.isshowDelete = isshowDelete;
    }

    public void setMlistId(String mlistId) {
        this.mlistId = mlistId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stored by reference like beanlist; no copy is made.
     */
    public void setPlayList(ExtrasBean playList) {
        this.playList = playList;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setRadio(ActionResult radio) {
        this.radio = radio;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setShuffed(boolean isShuffed) {
        this.isShuffed = isShuffed;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource1(int source1) {
        this.source1 = source1;
    }

    public void setTVtitle(String tvTitle) {
        this.TVtitle = tvTitle;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setimgs(String imgs) {
        this.imgs = imgs;
    }

    public void settitle(String title) {
        this.title = title;
    }
}
