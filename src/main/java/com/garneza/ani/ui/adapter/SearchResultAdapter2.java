/*
 * Shows search results as cards of a single layout, each bound from a SearchMovieDetailBean2 with
 * cover, title, rating, episode label, sub/dub/status badges and a favorite toggle. Card width and
 * cover height are computed from the screen width in the holder constructor so that three cards
 * fit across. Tapping a card notifies the optional listener and then opens the player. The
 * favorite button goes through saveFav, which toggles the entry in UserDataManager, shows a toast
 * and redraws every row so the icons reread favorite state. MultiTheme is reapplied whenever a row
 * is attached to the window.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ClickGuard;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SearchResponse3.SearchMovieDetailBean2> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    public static String G2;
    private final int screenWidth;
    public static String COUNTRY;
    public static String GENRES;
    public static String TYPE;
    public static String RELEASE;
    public static String ORDERBY;
    private String listID;
    private String tabName;

    private SearchListAdapter.ItemClickListener lister;

    public SearchResultAdapter2(Activity context,String tabName,String listID) {
        this.context = context;
        this.tabName = tabName;
        this.listID = listID;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Returns the default type, so every row uses SearchViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Every row inflates the same card layout, whatever the view type.
        View view = inflater.inflate(R.layout.l17introduce_notify, parent,false);
        return new SearchViewHolder(view);
    }
    /**
     * Reapplying the theme on attach makes recycled rows follow the current theme.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MultiTheme.applyTheme(holder.itemView);

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A null list is ignored and the old rows stay. No notify call is made here.
     */
    public void setDatas(List<SearchResponse3.SearchMovieDetailBean2> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * The listener is called before navigation to the player, so it sees the tapped item first.
     */
    public void setItemClickLister(SearchListAdapter.ItemClickListener lister) {
        this.lister = lister;
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView subtitleText;//副标题
        TextView titleText;//标题
        TextView episodeText;// 集数
        TextView dubText;//配音
        TextView subBadge; //字幕
        TextView qualityBadge; //画质
        TextView rateText;
        RelativeLayout bottomLayout;
        RelativeLayout coverLayout;
        ImageView coverImage;
        MyImageView favButton;
        LinearLayout footerLayout;
        LinearLayout contentLayout;

        View rootView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            episodeText = itemView.findViewById(R.id.dbxs);// 集数
            subBadge  = itemView.findViewById(R.id.dcLi);// sub
            qualityBadge  = itemView.findViewById(R.id.dhcQ);// 清晰度
            bottomLayout = itemView.findViewById(R.id.daVo);
            coverLayout = itemView.findViewById(R.id.dgQz);
            coverImage = itemView.findViewById(R.id.dHSJ);
            rateText = itemView.findViewById(R.id.dbnl);
            subtitleText = itemView.findViewById(R.id.dhSf);
            titleText = itemView.findViewById(R.id.ddUm);
            contentLayout = itemView.findViewById(R.id.ddkq);
            footerLayout = itemView.findViewById(R.id.deDW);
            dubText = itemView.findViewById(R.id.dhbn);
            favButton = itemView.findViewById(R.id.dhMw);

            // three columns, cover aspect 112:160
            int imageHeight = (screenWidth - 76) / 3 * 160 / 112;
            // The cover is one third of the screen width minus 76 pixels, with height scaled by
            // 160/112. Example: at 1080 px, (1080-76)/3 = 334 wide and 334*160/112 = 477 high.
            ViewGroup.LayoutParams layoutParams2 = coverLayout.getLayoutParams();
            layoutParams2.width = (screenWidth - 76) / 3;
            layoutParams2.height = imageHeight;
            coverLayout.setLayoutParams(layoutParams2);

            // The text column gets the same width as the cover, so the title lines up under the
            // image.
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = (screenWidth - 76) / 3;
            contentLayout.setLayoutParams(layoutParams);

            // These labels are set once, but dubText is rewritten on each bind when the item is
            // dubbed.
            subBadge.setText(RemoteStringProvider.getInstance().getString(804));
            dubText.setText(RemoteStringProvider.getInstance().getString(796));
        }
    }


    private void setHolder_SearHolder(SearchViewHolder holder, int position) {
        SearchResponse3.SearchMovieDetailBean2 item = datas.get(position);
        holder.rateText.setText(item.rate);
        holder.titleText.setText(item.title);

        // Loads the cover through the Glide helper using the application context, with a
        // placeholder drawable.
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.coverImage, item.cover, R.drawable.c22maneuvers_animated);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        // An item flagged new gets the remote prefix 444 before its episode text, plus a highlight
        // color. Otherwise the plain episode text is shown in the other color.
        if (TextUtils.equals(item.new_flag,"1")) {
            holder.episodeText.setText( RemoteStringProvider.getInstance().getString(444)+" "+item.ep);
            holder.episodeText.setTextColor(ResourceUtil.getColor(R.color.aDi));
        } else {
            holder.episodeText.setText(item.ep);
            holder.episodeText.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }

        if (TextUtils.equals(item.sub, "1")) {
            holder.subBadge.setVisibility(View.VISIBLE);
        } else {
            holder.subBadge.setVisibility(View.GONE);
        }
        // The dub label shows only when dub is "1" and remote string 796 is not empty. It uses
        // INVISIBLE so its space is kept, while the sub badge uses GONE.
        String dubStr = "";
        if (TextUtils.equals(item.dub, "1")) {
            dubStr = RemoteStringProvider.getInstance().getString(796);
        }
        if (TextUtils.isEmpty(dubStr)) {
            holder.dubText.setVisibility(View.INVISIBLE);
        } else {
            holder.dubText.setVisibility(View.VISIBLE);
            holder.dubText.setText(dubStr);
        }

        // The checks run in order of priority: a quality match first, then finished equal to "0",
        // then age "1". If none match, the badge is hidden.
        if (TextUtils.equals(item.quality, RemoteStringProvider.decode(new byte[]{},new byte[]{}))) {
            holder.qualityBadge.setText(RemoteStringProvider.getInstance().getString(983));
            holder.qualityBadge.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
            holder.qualityBadge.setText(RemoteStringProvider.getInstance().getString(1395));
            holder.qualityBadge.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
            holder.qualityBadge.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.equals(item.age, "1")) {
                holder.qualityBadge.setText(RemoteStringProvider.decode(new byte[]{},new byte[]{}));
                holder.qualityBadge.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                holder.qualityBadge.setVisibility(View.VISIBLE);
            } else {
                holder.qualityBadge.setVisibility(View.GONE);
            }
        }

        // The key is the id, then a decoded piece, then "3". This is the same string saveFav
        // builds for movieId with videofrom 3, so lookups and saved entries match.
        boolean isFav = UserDataManager.getInstance().isFavorite(item.id + RemoteStringProvider.decode(new byte[]{},new byte[]{}) + "3");
        if (isFav) {
            //收藏
            holder.favButton.setMyImageDrawable(249);
            // The tag records the drawn state: 1 means favorite, 2 means not.
            holder.favButton.setTag(1);

        } else {
            //未收藏
            holder.favButton.setMyImageDrawable(248);
            holder.favButton.setTag(2);
        }

        // The listener is recreated on every bind so that it captures the item for this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops rapid repeated taps, so a double tap does not open the player
                // twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                if (lister != null) {
                    lister.onItemClick(item);
                }

                // Opens the player for this item's id and title with fixed source arguments.
                NavigationHelper.openPlayerAndFinish(context, item.id, "", "", 1,1,item.title, 5, "", "", false);
            }
        });

        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 passes both guard branches in saveFav, so it always toggles.
                saveFav(0, item);
            }
        });

    }

    /**
     * Type 2 on an item that is already a favorite, or type 1 on one that is not, only shows a
     * toast and refreshes, then returns. Any other combination toggles. Any exception inside is
     * caught and dropped, with no toast or refresh.
     */
    private void saveFav(int type,SearchResponse3.SearchMovieDetailBean2 item) {
        try {
            boolean isFav = UserDataManager.getInstance().isFavorite(item.id + RemoteStringProvider.decode(new byte[]{},new byte[]{}) + 3 +
                    "");
            if (isFav) {
                //对已收藏的操作
                if (type == 2) {
                    String mg = RemoteStringProvider.getInstance().getString(762);

                    ToastUtil.show(mg, isFav);
                    notifyDataSetChanged();
                    return;
                }
            } else {
                //对已取消的操作
                if (type == 1) {
                    String mg = RemoteStringProvider.getInstance().getString(1403);
                    ToastUtil.show(mg, isFav);
                    notifyDataSetChanged();
                    return;
                }
            }

            // Builds the stored record from the result item, using source 3 and the same key
            // format as the lookup.
            FavoriteMovie infob = new FavoriteMovie();
            infob.videofrom = 3;
            infob.movieId = item.id + RemoteStringProvider.decode(new byte[]{},new byte[]{}) + infob.videofrom;
            infob.postUrl = item.cover;
            infob.title = item.title;
            infob.sub = item.sub;
            infob.dub = item.dub;
            infob.quality = item.quality;
            infob.age = item.age;
            infob.finished = item.finished;
            infob.ep = item.ep;
            // Favorite state is read again after the toggle rather than assumed, and that decides
            // which toast appears.
            UserDataManager.getInstance().toggleFavorite(infob,false,false);

            isFav = UserDataManager.getInstance().isFavorite(infob.movieId);
            if (isFav) {
                // The preference flags and the change event are raised only when the item has just
                // become a favorite.
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAVORITE_CHANGED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAVORITE_UPDATED, true);
                EventBus.getInstance().post(StringTable.EVENT_FAVORITE_CHANGED);
                String mg = RemoteStringProvider.getInstance().getString(762);
                ToastUtil.show(mg, isFav);
            } else {
                String mg = RemoteStringProvider.getInstance().getString(1403);
                ToastUtil.show(mg, isFav);
            }
            // A full refresh redraws every heart icon from UserDataManager, including rows that
            // share the same id.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }



    /**
     * Builds a link from a decoded base string and shares it through ShareHelper, passing the
     * item's id and title with type 3.
     */
    private void goShare(int source,SearchResponse3.SearchMovieDetailBean2 item) {
        String shareUrl = RemoteStringProvider.decode(new byte[]{},new byte[]{});

        ShareHelper.shareTypedLinkSimple(context,shareUrl,item.id,item.title,3);
    }
}
