/*
 * Shows the given tab entries as a three-column grid of text cells and passes the tapped cell's
 * position to an OnTabSelectListener. The constructor copies the tab list, and
 * TabSelectDialog_ViewBinding fills closeIcon and tabList. initViews connects the grid to the
 * inner TabAdapter, and show() stretches the window across the screen and pins it to the top. The
 * adapter reads the dialog's tabs and listener fields directly.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.TabConfig;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All tabs of the home page in a grid, dropped from the top; a tap reports the tab's position to
 * the OnTabSelectListener, which closes the dialog and switches the pager.
 */
public class TabSelectDialog extends BaseDialog {

    @BindView(R.id.tab_select_close)
    MyImageView closeIcon;
    @BindView(R.id.tab_select_list)
    RecyclerView tabList;

    /**
     * A private copy of the caller's list, so later changes to that list do not change the grid.
     * It stays empty when null is passed.
     */
    private final List<TabConfig.DataBean.FlexBean> tabs = new ArrayList<>();
    private final OnTabSelectListener listener;

    public TabSelectDialog(Context context, List<TabConfig.DataBean.FlexBean> tabs, OnTabSelectListener listener) {
        super(context, R.style.NoBackGroundDialog);
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        this.listener = listener;
    }

    @OnClick(R.id.tab_select_close)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void initViews() {
        closeIcon.setMyImageDrawable(247);
        tabList.setLayoutManager(new GridLayoutManager(context, 3));
        tabList.setAdapter(new TabAdapter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The context is cast to Activity, so the dialog must be built with an Activity context.
        // While that Activity is finishing, the dialog is not shown at all.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Once shown, the window takes the full screen width, its height wraps the grid, and its
        // gravity places it at the top edge.
        params.width = ScreenUtil.getScreenWidth(context);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tab_select;
    }

    /**
     * Receives the adapter position of the tapped cell, which indexes the list given to the
     * constructor.
     */
    public interface OnTabSelectListener {
        void onTabSelected(int pos);
    }

    private class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are built in code rather than from a layout: full width within their column,
            // centered text, and 10dp of padding on every side, converted to pixels for the
            // current display.
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding);
            return new TabHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabHolder holder, int position) {
            holder.title.setText(tabs.get(position).getTitle());
            // The position is read when the tap happens, not when the cell is bound, so a recycled
            // holder reports the position it currently shows.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabSelected(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        class TabHolder extends RecyclerView.ViewHolder {
            final TextView title;

            TabHolder(TextView itemView) {
                super(itemView);
                title = itemView;
            }
        }
    }
}
