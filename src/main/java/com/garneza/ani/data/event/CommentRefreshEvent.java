package com.garneza.ani.data.event;

public class CommentRefreshEvent {
    public CommentRefreshEvent() {
    }
}
