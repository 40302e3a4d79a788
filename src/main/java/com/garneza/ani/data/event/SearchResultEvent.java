package com.garneza.ani.data.event;

import com.garneza.ani.data.bean.SearchResultItem;

import java.util.List;

public class SearchResultEvent {
    public boolean flag;
    public List<SearchResultItem> items;
    public String query;

    public SearchResultEvent(List<SearchResultItem> items, String query, boolean flag) {
        this.items = items;
        this.query = query;
        this.flag = flag;
    }
}
