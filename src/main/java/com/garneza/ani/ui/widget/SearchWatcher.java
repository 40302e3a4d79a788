package com.garneza.ani.ui.widget;

import android.text.TextWatcher;

/** A page that follows what is typed into the search box. */
public interface SearchWatcher extends TextWatcher {
}
