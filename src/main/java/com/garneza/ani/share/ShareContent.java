/*
 * Mutable holder for what a share sends; the handlers read only getTitle and getText and join them
 * with a newline.
 */
package com.garneza.ani.share;

public class ShareContent {
    /**
     * All fields start as null or 0 until set, and a null title or text is concatenated by the
     * handlers as the word null.
     */
    private String title;

    private int count;

    private String detail;

    private String subject;

    public int getType() {
        return type;
    }

    private int type;

    public String getText() {
        return text;
    }

    private String text;

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Stores the number as its decimal string, for example 42 becomes "42", and leaves count
     * unchanged.
     */
    public void setDetailFromInt(int count) {
        this.detail = count + "";
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
