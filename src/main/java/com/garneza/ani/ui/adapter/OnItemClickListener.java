/*
 * Callback for a row tap, given position, item and view.
 */
package com.garneza.ani.ui.adapter;

import android.view.View;

/**
 * RecyclerView item 点击回调接口。
 */
public interface OnItemClickListener<T> {

    void onItemClick(int position, T item, View view);
}
