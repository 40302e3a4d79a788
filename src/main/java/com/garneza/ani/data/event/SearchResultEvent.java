package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.SearchResultItem;

import java.util.List;

public class SearchResultEvent {
    public boolean flag;
    public List<SearchResultItem> items;
    public String query;
    // Read by the player pages, which take the event as a season's episode list; nothing in the tree sets them.
    public List<EpisodeBean> episodes;
    public String seasonName;

    public SearchResultEvent(List<SearchResultItem> items, String query, boolean flag) {
        this.items = items;
        this.query = query;
        this.flag = flag;
    }
}
