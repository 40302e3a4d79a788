/*
 * Supplies one cover image view per banner entry to a carousel that uses the classic BaseAdapter
 * interface. The entries are copied at construction and nothing here replaces them, so the list
 * stays the same for the adapter's life. getView reuses any view the carousel returns and keeps
 * its holder in the view's tag. getItem hands the entry back to callers that show the title or
 * handle clicks.
 */
package com.garneza.ani.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.util.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers of a banner section for the cover flow carousel. The carousel asks for one view per
 * position; the title and click handling stay with the caller, which reads the same list.
 */
public class CoverFlowAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * Protected so subclasses such as BannerAdapter can read the same entries. A null list at
     * construction leaves it empty.
     */
    protected final List<MovieListResponse2.DataBeanX.DataBean> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public CoverFlowAdapter(Context context, List<MovieListResponse2.DataBeanX.DataBean> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public MovieListResponse2.DataBeanX.DataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since entries carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverHolder holder;
        // A new view gets a CoverHolder stored in its tag; a reused view takes the holder back
        // from the tag, so findViewById runs once per view.
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.adapter_cover_flow, parent, false);
            holder = new CoverHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CoverHolder) convertView.getTag();
        }
        MovieListResponse2.DataBeanX.DataBean item = datas.get(position);
        // The cover is loaded on every call, so a reused view switches to the entry at its new
        // position.
        GlideImageUtils.loadImageSafe(context, holder.coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        return convertView;
    }

    private static class CoverHolder {
        final ImageView coverImage;

        CoverHolder(View itemView) {
            coverImage = itemView.findViewById(R.id.item_cover);
        }
    }
}
