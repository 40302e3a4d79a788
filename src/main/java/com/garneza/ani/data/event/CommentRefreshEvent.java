package com.garneza.ani.data.event;

/** A comment was deleted (DetailCommentAdapter posts it as TextEvent); the player reloads its comments and their count on it. */
public class CommentRefreshEvent {
    public CommentRefreshEvent() {
    }
}
