/*
 * Serializable episode entry that references a DownloadItemBean, so serializing it succeeds only
 * if itemBean is serializable too or null.
 */
package com.garneza.ani.data.bean;

import com.garneza.ani.mvc.model.DownloadItemBean;

import java.io.Serializable;

public class EpisodeBean implements Serializable {
    public int id;
    public String title;
    public int eps_num;
    public long free;
    public int lock;
    public String dub;
    public boolean isPlaying;
    public int viewType;
    public DownloadItemBean itemBean;
}
