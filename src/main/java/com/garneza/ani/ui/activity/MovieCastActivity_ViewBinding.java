package com.garneza.ani.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * The binding ButterKnife looks up for {@link MovieCastActivity} (by the name {@code MovieCastActivity_ViewBinding}); the views and
 * clicks are bound by {@link CastActivity_ViewBinding}, which was written for this activity under another name.
 */
public class MovieCastActivity_ViewBinding extends CastActivity_ViewBinding {

    @UiThread
    public MovieCastActivity_ViewBinding(MovieCastActivity target) {
        super(target);
    }

    @UiThread
    public MovieCastActivity_ViewBinding(MovieCastActivity target, View source) {
        super(target, source);
    }
}
