/*
 * Lists movie entries from a MovieListResponse2 and, on a tap, opens an AdGuideDialog built from
 * the tapped entry plus settings that apply to the whole tab. setDatas takes both the entries and
 * the tab's HomeItem. It copies the list, keeps the HomeItem for the click handler, reads its k1
 * value to choose between a two-column and a one-column row, and refreshes the list.
 * onCreateViewHolder uses that choice to pick the layout, and the holder sets the row width from
 * the screen width read in the constructor. onBindViewHolder decides which image, overlay and type
 * block each row shows.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.AdBannerConfig;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.dialogs.AdGuideDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held as a FragmentActivity because the dialog is shown through its support FragmentManager.
     * The constructor casts the Activity it receives, so any other Activity type throws
     * ClassCastException.
     */
    private FragmentActivity context;
    private List<MovieListResponse2.DataBeanX.DataBean> datas = new ArrayList<>();
    private final int screenWidth;
    /**
     * Tab settings that are copied into the dialog config on every tap; only setDatas assigns
     * them.
     */
    private HomeItem movieTabBean;
    private OnItemSelectListener lister;
    private boolean showTwoColumns = false;

    public interface OnItemSelectListener {
        void onItemSelected(MovieListResponse2.DataBeanX.DataBean item);
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        View divider;
        MyImageView logoImage;
        MyImageView coverImage;
        LinearLayout typeContainerA;
        MyImageView animView;
        TextView dateText;
        LinearLayout typeContainerB;
        MyImageView badgeView;
        TextView ratingText;
        TextView ctitleText;
        MyImageView posterImage;
        TextView titleText;
        LinearLayout extraContainer;
        View overlayView;
        MyImageView overlayImage;
        RelativeLayout overlayContainer;

        public MovieViewHolder(View rootView) {
            super(rootView);
            rootLayout    = rootView.findViewById(R.id.ddkq);
            divider       = rootView.findViewById(R.id.dFOT);
            logoImage     = rootView.findViewById(R.id.dEpQ);
            coverImage    = rootView.findViewById(R.id.dGem);
            typeContainerA = rootView.findViewById(R.id.dCfx);
            animView      = rootView.findViewById(R.id.dbPo);
            dateText      = rootView.findViewById(R.id.dDMo);
            typeContainerB = rootView.findViewById(R.id.dhKH);
            badgeView     = rootView.findViewById(R.id.dFrr);
            ratingText    = rootView.findViewById(R.id.dBJm);
            ctitleText    = rootView.findViewById(R.id.dggP);
            posterImage   = rootView.findViewById(R.id.dhZB);
            titleText     = rootView.findViewById(R.id.ddUm);
            extraContainer = rootView.findViewById(R.id.dgZS);
            overlayView   = rootView.findViewById(R.id.dhgi);
            overlayImage  = rootView.findViewById(R.id.dhNS);
            overlayContainer = rootView.findViewById(R.id.dARC);

            // Row width is fixed when the holder is created, from the showTwoColumns value at that
            // moment. In two-column mode it is screenWidth / 2 plus 10 dp, e.g. 540 + 30 = 570 px
            // on a 1080 px screen if dpToPx returns 30. In one-column mode it is screenWidth minus
            // 45 dp, e.g. 1080 - 135 = 945 px.
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            if (showTwoColumns) {
                params.width = (int) (screenWidth / 2 + ScreenUtil.dpToPx(context, 10.0F));
            } else {
                params.width = (int) (screenWidth - ScreenUtil.dpToPx(context, 45.0F));
            }
            rootLayout.setLayoutParams(params);

            // The label texts and the badge drawable do not vary by item, so they are set once per
            // holder from RemoteStringProvider indexes.
            dateText.setText(RemoteStringProvider.getInstance().getStringByIndex(1434));
            ratingText.setText(RemoteStringProvider.getInstance().getStringByIndex(1844));
            badgeView.setMyImageDrawable(652);
        }
    }

    public MovieTabAdapter(Activity context) {
        this.context = (FragmentActivity) context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        MovieListResponse2.DataBeanX.DataBean episode = datas.get(position);
        // The first row hides its divider, so only the gaps between rows show one.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The overlay views are reset to GONE before the branches below because holders are
        // recycled and only one branch turns them back on.
        holder.overlayView.setVisibility(View.GONE);
        holder.overlayContainer.setVisibility(View.GONE);
        holder.ctitleText.setText(episode.getCtitle());
        holder.titleText.setText(episode.getTitle());
        // The poster is loaded from the logo URL for every row, with resource 0 as the fallback
        // argument.
        GlideImageUtils.loadImageSafe(context, holder.posterImage, episode.logo, 0);
        // Image priority is a non-empty gif, then a non-empty cover, then the logo. The first two
        // hide logoImage and show coverImage; the logo case does the reverse.
        if (!TextUtils.isEmpty(episode.gif)) {
            holder.logoImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageOriginalSize(context, holder.coverImage, episode.gif, R.drawable.g22playback_indent);
        } else if (!TextUtils.isEmpty(episode.getCover())) {
            holder.logoImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageSafe(context, holder.coverImage, episode.getCover(), R.drawable.g22playback_indent);

            // mv is compared with two decoded constants. The first keeps the overlay hidden. The
            // second shows it and loads the cover into both coverImage and overlayImage. Any other
            // value leaves the overlay hidden by the reset above.
            if (TextUtils.equals(episode.getMv(), RemoteStringProvider.xorDecode(new byte[]{49}, new byte[]{1, 6}))) {
                holder.overlayView.setVisibility(View.GONE);
                holder.overlayContainer.setVisibility(View.GONE);
            } else if (TextUtils.equals(episode.getMv(), RemoteStringProvider.xorDecode(new byte[]{56}, new byte[]{9, 90}))) {
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.overlayContainer.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageSafe(context, holder.coverImage, episode.getCover(), R.drawable.g22playback_indent);
                GlideImageUtils.loadImageSafe(context, holder.overlayImage, episode.getCover(), R.drawable.g22playback_indent);
            }
        } else {
            holder.logoImage.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.GONE);
            GlideImageUtils.loadImageSafe(context, holder.logoImage, episode.logo, 0);
        }

        // The type picks which of the two type blocks is visible. The first match, which uses the
        // same decoded constant as the overlay case, also starts the loading animation on
        // animView.
        if (TextUtils.equals(episode.getType(), RemoteStringProvider.xorDecode(new byte[]{56}, new byte[]{9, 90}))) {
            UiHelper.showLoadingAnimation(holder.animView);
            holder.typeContainerA.setVisibility(View.VISIBLE);
            holder.typeContainerB.setVisibility(View.GONE);
        } else if (TextUtils.equals(episode.getType(), RemoteStringProvider.xorDecode(new byte[]{127}, new byte[]{}))) {
            holder.typeContainerA.setVisibility(View.GONE);
            holder.typeContainerB.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as too quick are dropped before either the listener
                // or the dialog sees them.
                if (ClickGuard.isFastClick()) return;
                if (lister != null) {
                    lister.onItemSelected(episode);
                }

                // The config combines the fields of movieTabBean with the entry's id, type, ss_id
                // and title, and sets guide_type to 1.
                AdBannerConfig bannerConfig = new AdBannerConfig();
                bannerConfig.bgcovers = movieTabBean.bgcovers;
                bannerConfig.icon1 = movieTabBean.icon1;
                bannerConfig.link1 = movieTabBean.link1;
                bannerConfig.text1 = movieTabBean.text1;
                bannerConfig.text2 = movieTabBean.text2;
                bannerConfig.text3 = movieTabBean.text3;
                bannerConfig.text4 = movieTabBean.text4;
                bannerConfig.app_name = movieTabBean.app_name;
                if (episode != null) {
                    bannerConfig.cId = episode.getId();
                    bannerConfig.type = episode.getType();
                    bannerConfig.tab_id = episode.getSs_id();
                    bannerConfig.repaly_name = episode.getTitle();
                    bannerConfig.guide_type = 1;
                }
                bannerConfig.desc = movieTabBean.desc;
                bannerConfig.text12 = movieTabBean.text12;
                bannerConfig.text6 = movieTabBean.text6;
                bannerConfig.bttext1 = movieTabBean.bttext1;
                bannerConfig.text7 = movieTabBean.text7;
                bannerConfig.text8 = movieTabBean.text8;
                bannerConfig.k5 = movieTabBean.k5;
                bannerConfig.k3 = movieTabBean.k3;
                bannerConfig.text9 = movieTabBean.text9;
                bannerConfig.text10 = movieTabBean.text10;
                bannerConfig.text11 = movieTabBean.text11;
                bannerConfig.bttext2 = movieTabBean.bttext2;
                bannerConfig.k4 = movieTabBean.k4;
                bannerConfig.bttext3 = movieTabBean.bttext3;
                bannerConfig.k6 = movieTabBean.k6;
                bannerConfig.btt4 = movieTabBean.btt4;
                bannerConfig.d1 = movieTabBean.d1;
                bannerConfig.text17 = movieTabBean.text17;
                // A null or empty mv is passed to the dialog as "0".
                String mv = TextUtils.isEmpty(episode.getMv()) ? "0" : episode.getMv();
                // Any exception from building or showing the dialog is swallowed, so the tap then
                // just ends without a dialog.
                try {
                    AdGuideDialog dialog = AdGuideDialog.newInstance(context, episode.getCover(), episode.gif, episode.getTitle(),
                            episode.getType(), episode.logo, mv, episode.getLink(), episode.getPg(), bannerConfig);
                    dialog.show(context.getSupportFragmentManager(), "1");
                } catch (Exception ignored) {}

            }
        });
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it appear after
     * the next refresh.
     */
    public List<MovieListResponse2.DataBeanX.DataBean> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View rootView;
        // The layout follows showTwoColumns, which setDatas sets before it calls
        // notifyDataSetChanged.
        if (showTwoColumns) {
            rootView = inflater.inflate(R.layout.a1epigram_offscreen, parent, false);
        } else {
            rootView = inflater.inflate(R.layout.e12maneuvers_offscreen, parent, false);
        }
        return new MovieViewHolder(rootView);
    }

    /**
     * A null list keeps the current entries, but movieTabBean is always stored and its k1 read, so
     * it must not be null. k1 "0" selects one column, "1" selects two, and any other value keeps
     * the previous choice, which starts as false.
     */
    public void setDatas(List<MovieListResponse2.DataBeanX.DataBean> datas, HomeItem movieTabBean) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        this.movieTabBean = movieTabBean;
        if (TextUtils.equals(movieTabBean.k1, "0")) {
            showTwoColumns = false;
        } else if (TextUtils.equals(movieTabBean.k1, "1")) {
            showTwoColumns = true;
        }
        notifyDataSetChanged();
    }

    public void setLister(OnItemSelectListener listener) {
        this.lister = listener;
    }
}
