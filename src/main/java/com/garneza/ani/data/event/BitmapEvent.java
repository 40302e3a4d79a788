/*
 * Carries a title with either a Bitmap or a UserInfo, depending on which constructor is used; the
 * field that constructor skips stays null until its setter runs.
 */
package com.garneza.ani.data.event;

import android.graphics.Bitmap;

import com.garneza.ani.mvc.model.UserInfo;

public class BitmapEvent {
    private Bitmap bitmap;
    private UserInfo model;
    private String title;

    public BitmapEvent(String title, Bitmap bitmap) {
        this.title = title;
        this.bitmap = bitmap;
    }

    public String getTitle() {
        return this.title;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public UserInfo getModel() {
        return this.model;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setModel(UserInfo model) {
        this.model = model;
    }

    /**
     * Leaves bitmap null, so readers should check which payload is present.
     */
    public BitmapEvent(String title, UserInfo model) {
        this.title = title;
        this.model = model;
    }
}
