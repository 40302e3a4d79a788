/*
 * Binds search-result movie beans into poster cards laid out three per row. Items whose m_type_2
 * is "1" show episode, sub, dub, quality and favorite state; other items show a single
 * date-or-episode line instead. setDatas fills the list, onCreateViewHolder inflates a MovieHolder
 * that sizes itself from the screen width read in the constructor, and setHolder_SearHolder binds
 * each row and attaches its click handlers. Item taps go to the optional ItemClickListener, report
 * an event and may open the player. Favorite taps go through saveFav, which toggles the entry in
 * UserDataManager, shows a toast, reports an event and rebinds all rows.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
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
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.StringTable;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class SearchMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so these filter values are shared by every instance; each reportDozenEvent call in
     * this adapter passes them as its last five arguments, so whatever was last assigned goes with
     * every event.
     */
    public static String ORDERBY;
    public static String GENRES;
    public static String RELEASE;
    public static String COUNTRY;
    public static String TYPE;
    /**
     * Read once in the constructor and used by each MovieHolder to size its poster and info
     * columns.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list: setDatas copies items into it, so later changes to the caller's list do
     * not show up in the rows.
     */
    private List<SearchResponse3.SearchMovieDetailBean2> datas = new ArrayList<>();
    private Activity context;
    private ItemClickListener lister;
    private String word;

    /**
     * Passed as the first argument of every event this adapter reports.
     */
    private String tabName;
    public SearchMovieAdapter(Activity context, String _tabName) {
        this.context = context;
        this.tabName = _tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);

    }

    /**
     * Toggles the favorite for a bean and reports the outcome. high is the state the caller
     * expects: 2 with the item already saved, or 1 with it not saved, returns early with a toast
     * and a report but no toggle. Any other value always toggles, including the 0 that the card's
     * favorite button passes. The saved-list key is the bean id, the decoded string and the
     * videofrom value 3, which is the same key setHolder_SearHolder checks, so the two must be
     * kept in step.
     */
    private void saveFav(int high, SearchResponse3.SearchMovieDetailBean2 bean) {
        try {
            String id = bean.id;
            String source = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            String movieId = bean.id + source + "3";
            // md is the saved state before any toggle and only decides whether an early-return
            // case applies.
            boolean md = UserDataManager.getInstance().isInSavedList(movieId);

            if (md) {
                if (high == 2) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), md);
                    notifyDataSetChanged();
                    // Event code "23" always goes with toast string 762 and "24" with string 1403,
                    // both here and after the toggle below.
                    EventReporter.reportDozenEvent(tabName, "23", id, bean.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    return;
                }
            } else {
                if (high == 1) {
                    ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), md);
                    notifyDataSetChanged();
                    EventReporter.reportDozenEvent(tabName,"24", id, bean.title, "20", "", "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    return;
                }
            }
            // Copies the bean's display fields into a FavoriteMovie for toggleFavorite; videofrom
            // is set first because movieId is built from it.
            FavoriteMovie favorite = new FavoriteMovie();
            favorite.videofrom = 3;
            favorite.movieId = bean.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + favorite.videofrom;
            favorite.postUrl = bean.cover;
            favorite.title = bean.title;
            favorite.sub = bean.sub;
            favorite.dub = bean.dub;
            favorite.quality = bean.quality;
            favorite.age = bean.age;
            favorite.finished = bean.finished;
            favorite.ep = bean.ep;
            UserDataManager.getInstance().toggleFavorite(favorite, false, false);

            // The state is read back after the toggle rather than inverted from md, so the toast
            // and event follow what UserDataManager actually holds.
            boolean isIn = UserDataManager.getInstance().isInSavedList(favorite.movieId);
            if (isIn) {
                // Only the added case sets the two preference flags and posts EVENT_FAV_CHANGED on
                // the EventBus; removal posts neither.
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAV_ADDED, true);
                PrefsUtil.putBoolean(ResourceUtil.getContext(), StringTable.KEY_FAV_SYNC, true);
                EventBus.getInstance().postEvent(StringTable.EVENT_FAV_CHANGED);
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(762), isIn);
                EventReporter.reportDozenEvent(tabName, "23", id, bean.title, "20", "",
                        "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
            } else {
                ToastUtil.showToast(RemoteStringProvider.getInstance().getStringByIndex(1403), isIn);
                EventReporter.reportDozenEvent(tabName, "24", id, bean.title, "20", "",
                        "", "", ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
            }
            // Rebinds every row so the favorite icon and tag match the new state; any exception
            // thrown above ends the method silently and skips this refresh.
            notifyDataSetChanged();
        } catch (Exception e) {

        }

    }

    /**
     * Shares the bean's id and title as a typed link, always with type 3 and the decoded domain
     * string.
     */
    private void goShare(int type, SearchResponse3.SearchMovieDetailBean2 bean) {
        int t = 3;
        String domain = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

        ShareHelper.shareTypedLinkSimple(context, domain, bean.id, bean.title, t);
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
        // onCreateViewHolder only ever creates MovieHolder, so this check passes for every row.
        if (holder instanceof MovieHolder) {
            setHolder_SearHolder((MovieHolder) holder, position);
        }
    }

    /**
     * Binds one row. Rate, title and poster are set for every item. The remaining views depend on
     * m_type_2, where "1" shows the type badge with episode, sub, dub, quality and favorite state,
     * and any other value hides the badge and uses the date-or-episode line.
     */
    private void setHolder_SearHolder(MovieHolder holder, int position) {
        SearchResponse3.SearchMovieDetailBean2 item = datas.get(position);
        holder.rateText.setText(item.rate);
        holder.titleText.setText(item.title);
        GlideImageUtils.loadImageSafe(ResourceUtil.getContext(), holder.poster, item.cover, R.drawable.c22maneuvers_animated);

        if (TextUtils.equals(item.m_type_2, "1")) {
            holder.typeBadge.setVisibility(View.VISIBLE);
            if (TextUtils.equals(item.new_flag, "1")) {
                // New items get string 444 plus a space before the episode and the aDi color; the
                // else branch resets the color so a recycled view does not keep it.
                holder.episodeText.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + item.ep);
                holder.episodeText.setTextColor(ResourceUtil.getColor(R.color.aDi));
            } else {
                holder.episodeText.setText(item.ep);
                holder.episodeText.setTextColor(ResourceUtil.getColor(R.color.ahK));
            }

            if (TextUtils.equals(item.sub, "1")) {
                holder.subText.setVisibility(View.VISIBLE);
            } else {
                holder.subText.setVisibility(View.GONE);
            }

            // A missing dub label is INVISIBLE, so it keeps its space in the layout, while a
            // missing sub label is GONE.
            String dubytext = TextUtils.equals(item.dub, "1") ? RemoteStringProvider.getInstance().getStringByIndex(796) : "";
            if (TextUtils.isEmpty(dubytext)) {
                holder.dubText.setVisibility(View.INVISIBLE);
            } else {
                holder.dubText.setVisibility(View.VISIBLE);
                holder.dubText.setText(dubytext);
            }

            // Only the first matching case shows the quality tag: quality equal to the decoded
            // string, then finished equal to "0", then age equal to "1". For example, an item with
            // finished "0" and age "1" gets string 1395, not the age tag.
            if (TextUtils.equals(item.quality, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                holder.qualityText.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
                holder.qualityText.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
                holder.qualityText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(item.finished) && TextUtils.equals(item.finished, "0")) {
                holder.qualityText.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
                holder.qualityText.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
                holder.qualityText.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(item.age, "1")) {
                holder.qualityText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                holder.qualityText.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
                holder.qualityText.setVisibility(View.VISIBLE);
            } else {
                holder.qualityText.setVisibility(View.GONE);
            }

            // 已收藏
            if (UserDataManager.getInstance().isInSavedList(item.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
                // Tag 1 with icon 249 marks a saved item, and tag 2 with icon 248 an unsaved one.
                holder.favButton.setMyImageDrawable(249);
                holder.favButton.setTag(1);
            } else {
                holder.favButton.setMyImageDrawable(248);
                holder.favButton.setTag(2);
            }
        } else {
            holder.typeBadge.setVisibility(View.GONE);
            // An empty new_flag gets the plain color and typeface. Otherwise string 444 is
            // prefixed with no space and the text is bold.
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.dateOrEpsText.setTextColor(context.getResources().getColor(R.color.afq));
                holder.dateOrEpsText.setText(item.ss_eps);
                holder.dateOrEpsText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.dateOrEpsText.setTextColor(context.getResources().getColor(R.color.aDi));
                holder.dateOrEpsText.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + "" + item.ss_eps);
                holder.dateOrEpsText.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // data_type 1 replaces the text just set with pub_date but keeps the color and
            // typeface chosen above; other types hide the line when ss_eps is empty.
            if (item.data_type == 1) {
                holder.dateOrEpsText.setVisibility(View.VISIBLE);
                holder.dateOrEpsText.setText(item.pub_date);
            } else {
                if (TextUtils.isEmpty(item.ss_eps)) {
                    holder.dateOrEpsText.setVisibility(View.GONE);
                } else {
                    holder.dateOrEpsText.setVisibility(View.VISIBLE);
                }

            }
        }


        // The listener captures this row's item and is replaced on every bind, so a recycled
        // holder acts on its current item.
        holder.itemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops rapid repeat taps before anything is reported or opened.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The host listener is optional and runs before any event or navigation.
                if (lister != null) {
                    lister.onItemClick(item);
                }
                if (TextUtils.equals(item.m_type_2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportDozenEvent(tabName, "6", item.id, item.title,
                            "1", "", "", "",ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                } else if ((TextUtils.equals(item.m_type_2, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})))) {
                    EventReporter.reportDozenEvent(tabName, "6", item.id, item.title,
                            "2", "", "", "",ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    NavigationHelper.playOrFinish(context, item.id, "", "",
                            1, 2, item.title, 3, "", "", false);
                } else if (TextUtils.equals(item.m_type_2, "1")) {
                    EventReporter.reportDozenEvent(tabName, "6", item.id, item.title,
                            "20", "", "", "",ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                    NavigationHelper.openPlayerAndFinish(context, item.id, "", "", 1, 1, item.title, 5, "", "", false);
                }
            }
        });

        holder.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 0 matches neither early-return case in saveFav, so each tap toggles.
                saveFav(0, item);
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.l17introduce_notify, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Applies the current theme each time a row comes on screen, recycled rows included.
        MultiTheme.applyTheme(holder.itemView);
    }

    /**
     * A null list leaves the current items untouched; no change notification is posted here.
     */
    public void setDatas(List<SearchResponse3.SearchMovieDetailBean2> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    public void setWord(String _word) {
        this.word = _word;
    }

    /**
     * Receives the tapped item before the adapter reports and navigates.
     */
    public interface ItemClickListener {
        void onItemClick(SearchResponse3.SearchMovieDetailBean2 item);
    }


    /**
     * Looks up the card's views once and fixes its column sizes and static labels at creation.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        TextView episodeText;
        TextView subText;
        TextView qualityText;
        RelativeLayout typeBadge;
        RelativeLayout posterFrame;
        ImageView poster;
        TextView rateText;
        TextView dateOrEpsText;
        TextView titleText;
        LinearLayout infoFrame;
        LinearLayout actionFrame;
        TextView dubText;
        MyImageView favButton;

        public MovieHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            episodeText = (TextView) itemView.findViewById(R.id.dbxs);
            subText = (TextView) itemView.findViewById(R.id.dcLi);
            qualityText = (TextView) itemView.findViewById(R.id.dhcQ);
            typeBadge = (RelativeLayout) itemView.findViewById(R.id.daVo);
            posterFrame = (RelativeLayout) itemView.findViewById(R.id.dgQz);
            poster = (ImageView) itemView.findViewById(R.id.dHSJ);
            rateText = (TextView) itemView.findViewById(R.id.dbnl);
            dateOrEpsText = (TextView) itemView.findViewById(R.id.dhSf);
            titleText = (TextView) itemView.findViewById(R.id.ddUm);
            infoFrame = (LinearLayout) itemView.findViewById(R.id.ddkq);
            actionFrame = (LinearLayout) itemView.findViewById(R.id.deDW);
            dubText = (TextView) itemView.findViewById(R.id.dhbn);
            favButton = (MyImageView) itemView.findViewById(R.id.dhMw);
            // Three columns share the screen width minus 64 pixels. For a 1080-pixel screen the
            // width is (1080 - 64) / 3 = 338, and the poster height is 338 * 268 / 182 = 497 with
            // integer division, which keeps a 182:268 ratio.
            int width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams postFramePara = posterFrame.getLayoutParams();
            postFramePara.width = width;
            postFramePara.height = width * 268 / 182;
            posterFrame.setLayoutParams(postFramePara);

            // The info column gets the same width as the poster, with its height wrapping its
            // content.
            ViewGroup.LayoutParams para = infoFrame.getLayoutParams();
            para.width = width;
            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoFrame.setLayoutParams(para);
            // The sub and dub labels are set once per holder; binding mostly toggles their
            // visibility.
            subText.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            dubText.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
        }

    }
}
