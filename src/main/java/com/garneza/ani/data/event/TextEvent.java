/*
 * Extends CommentRefreshEvent with one public text string set at construction.
 */
package com.garneza.ani.data.event;

public class TextEvent extends CommentRefreshEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
