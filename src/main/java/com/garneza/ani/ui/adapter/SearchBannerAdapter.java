/*
 * Builds each banner page on demand in instantiateItem. The inflated view is added to the pager's
 * container and returned as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. The entries are copied once in the constructor and nothing replaces them
 * later, so the page count stays fixed for the adapter's life. A tap passes a fast-click check;
 * openBanner then reports an event with the names stored at construction and dispatches on
 * new_conf_type.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.UpdatesCenterActivity;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner carousel (HomeFeedAdapter.BannerHolder). Each page shows one banner
 * entry; a tap opens what the entry's new_conf_type names, the same targets as the cover flow.
 */
public class SearchBannerAdapter extends PagerAdapter {

    private final Activity context;
    /**
     * Filled only by the constructor; a null argument leaves the carousel empty with a count of
     * zero.
     */
    private final List<MovieListResponse2.DataBeanX.DataBean> datas = new ArrayList<>();
    private final String dataType;
    private final String secName;
    private final String secDisplayName;
    /**
     * Read only in openBanner, where 0 picks one fromType value and every other value picks the
     * other.
     */
    private final int mAdapterType;
    private final String tabName;
    private LayoutInflater inflater;

    public SearchBannerAdapter(Activity context, List<MovieListResponse2.DataBeanX.DataBean> datas, String dataType,
                               String secName, String secDisplayName, int adapterType, String tabName) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.dataType = dataType;
        this.secName = secName;
        this.secDisplayName = secDisplayName;
        this.mAdapterType = adapterType;
        this.tabName = tabName;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so identity is enough to match a view to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // attachToRoot is false because the pager expects instantiateItem to add the page itself,
        // which is done below.
        View page = inflater.inflate(R.layout.adapter_search_banner, container, false);
        ImageView coverImage = page.findViewById(R.id.item_cover);
        TextView titleText = page.findViewById(R.id.item_title);
        final MovieListResponse2.DataBeanX.DataBean item = datas.get(position);
        GlideImageUtils.loadImageSafe(context, coverImage, item.getCover(), R.drawable.c22maneuvers_animated);
        titleText.setText(item.getNew_conf_name());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                openBanner(item);
            }
        });
        // Adding the page here is required; the returned view is the same key the pager later
        // passes to destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view itself, so it is cast and removed directly.
        container.removeView((View) object);
    }

    private void openBanner(MovieListResponse2.DataBeanX.DataBean dataBean) {
        int type = dataBean.getNew_conf_type();
        // For example, adapterType 0 gives fromType 3, and adapterType 1 or any other value gives
        // 4. The result is used only for types 6 and 7.
        int fromType = mAdapterType == 0 ? 3 : 4;
        // Sent before dispatch, so the event is recorded for every type, including types that no
        // branch below handles.
        EventReporter.reportOctetEvent(tabName, "4", dataBean.getNew_conf_value(), dataBean.getNew_conf_name(),
                "", secName, dataBean.getNew_conf_value(), secDisplayName);
        // Types 6 and 7 differ only in the int after 9 (1 versus 2). Types 8, 9 and 12 all open
        // the video list, each with a different list kind. Any type not named here does nothing
        // after the event.
        if (type == 3) {
            UpdatesCenterActivity.startActivity(context, dataBean.getNew_conf_value(), "", 1, "7");
        } else if (type == 4) {
            AppShareUtils.openAppStore(context);
        } else if (type == 6) {
            NavigationHelper.playOrFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 1, dataBean.getNew_conf_name(), fromType, "", "", false);
        } else if (type == 7) {
            NavigationHelper.playOrFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 2, dataBean.getNew_conf_name(), fromType, "", "", false);
        } else if (type == 8) {
            VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.VIDEO_MOVIE, dataType, "3", tabName);
        } else if (type == 9) {
            VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.VIDEO_TV, dataType, "3", tabName);
        } else if (type == 10) {
            // Type 10 treats new_conf_value as a URI in a VIEW intent with no explicit target, so
            // the system chooses an app from the URI.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(dataBean.getNew_conf_value())));
        } else if (type == 11) {
            // Type 11 uses openPlayerAndFinish instead of playOrFinish, and passes 5 where types 6
            // and 7 pass fromType.
            NavigationHelper.openPlayerAndFinish(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 1, dataBean.getNew_conf_name(), 5, "", "", false);
        } else if (type == 12) {
            VideoListActivity.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), VideoListActivity.Z_MOVIE, dataType, "3", tabName);
        }
    }
}
