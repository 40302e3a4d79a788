package com.garneza.ani.data.bean;

public class BookmarkItem {
    public String movieId;
}
