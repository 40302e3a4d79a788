/*
 * Shows a screen-wide popup with a three-column movie grid, a title, a back button and a confirm
 * button. Construction inflates and binds the layout through the base class hooks. initViews then
 * wires the adapter and buttons and shows a progress bar, which stays until setMovies hides it and
 * pushes the list into the adapter. The dimming overlay is used only in portrait. Listeners may be
 * set after construction: the title listener is forwarded to the existing adapter, and the confirm
 * listener is read at tap time.
 */
package com.garneza.ani.ui.popwindow;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.adapter.MovieGridAdapter;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieListPopupWindow extends BasePopupWindow {

    MovieGridAdapter adapter;
    private OnTitleClickListener titleClickListener;
    private OnConfirmListener confirmListener;
    /**
     * These bound fields have no initializers, so the values set during the super constructor are
     * not cleared when this class's own field initializers run.
     */
    @BindView(R.id.dEdw)
    RecyclerView recyclerView;
    @BindView(R.id.dCMw)
    ProgressBar progressBar;
    @BindView(R.id.dcpX)
    ImageView backButton;
    @BindView(R.id.dHbX)
    ImageView confirmButton;
    @BindView(R.id.dgbL)
    TextView titleText;
    private String title;
    private List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

    public MovieListPopupWindow(FragmentActivity activity,String title) {
        super(activity);
        this.title = title;
        initViews(activity);
    }

    /**
     * On a null activity the adapter stays null, which turns refreshAdapter and the adapter step
     * of setTitleClickListener into no-ops.
     */
    private void initViews(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        titleText.setText(title);
        progressBar.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MovieGridAdapter(activity);
        // This is still null during construction; setTitleClickListener passes the real listener
        // to the adapter later.
        adapter.setOnTitleClickListener(titleClickListener);
        backButton.setOnClickListener(v -> dismiss());
        // Confirm runs the listener, if any, and then closes the popup; back only closes it.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick();
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean needsOverlay() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected int getContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getContentWidth() {
        // Width is the full screen width; height wraps the content.
        return ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.s17crosses_bottom, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void refreshAdapter() {
        // If the list is null, the adapter keeps the data it already had.
        if (adapter != null && movies != null) {
            adapter.setDatas(movies);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMovies(List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies) {
        this.movies = movies;
        // The null check covers a call made before the views were bound.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        refreshAdapter();
    }

    public void setConfirmListener(OnConfirmListener onConfirmListener) {
        this.confirmListener = onConfirmListener;
    }

    public void setTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.titleClickListener = onTitleClickListener;
        if (adapter != null) {
            adapter.setOnTitleClickListener(onTitleClickListener);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
