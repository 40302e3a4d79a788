/*
 * A type number with two lists, one of DownloadTaskInfo and one of AnimeItem.
 */
package com.garneza.ani.data.bean;

import java.util.List;

public class HomeSectionItem {
    public int type;
    public List<DownloadTaskInfo> dlData;
    public List<AnimeListBean.AnimeItem> MData;
}
