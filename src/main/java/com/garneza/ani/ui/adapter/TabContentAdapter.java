/*
 * Renders a tab page as rows, each made of a category header and three movie tiles, followed by
 * one trailing "more" tile. setDatas keeps only categories that have at least three movies,
 * records each kept category's input index with setOrder, and appends a synthetic end item whose
 * info_type_2 is "-100". getItemViewType maps that marker to view type -1, and onCreateViewHolder
 * inflates a MoreHolder for it and a MovieHolder for everything else. Binding fills the three
 * tiles from movies 0 to 2. A tile click reports an event tagged with tabName and calls
 * NavigationHelper.openPlayerAndFinish. Header and more-tile clicks report an event and call
 * CategoryTabActivity.startActivity with the item's G1 and G2. Row sizes come from the screen
 * width read in the constructor and a height based on 93 dp.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.MovieListResponse2;
import com.garneza.ani.ui.activity.CategoryTabActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

public class TabContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds only the categories that passed the filter, plus one trailing end item; setDatas
     * rebuilds it.
     */
    private List<MovieListResponse2.DataBeanT> mDatas = new ArrayList<>();
    /**
     * Also used for inflation, theme lookups, dp conversion, and as the launching activity for
     * navigation calls.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Passed as the first argument of every reported event, and checked in setDatas to decide the
     * end item's G1 and G2.
     */
    private String tabName;
    /**
     * Read once in the constructor and used by both holder types to size their views.
     */
    private final int screenWidth;

    public TabContentAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * 设置Holder值
     */
    private void setHolder(MovieHolder holder, final int position) {
        final MovieListResponse2.DataBeanT item = mDatas.get(position);
        // The header is made visible on every bind, so a recycled row always shows it.
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.moreTitle.setText(item.getName());
        // setDatas lets in only categories with three or more movies, which is what allows indices
        // 0, 1 and 2 to be read below.
        final List<MovieListResponse2.DataBeanX.DataBean.Movies20Bean> movies = item.getData();

        GlideImageUtils.loadImageNoTransition(context, holder.cover1, movies.get(0).getCover(), R.drawable.c22maneuvers_animated);
        holder.title1.setText(movies.get(0).getTitle());
        holder.epState1.setText(movies.get(0).getEp_state());
        //sub  dub
        if (TextUtils.equals(movies.get(0).getSub(), "1")) {
            holder.subBadge1.setVisibility(View.VISIBLE);
        } else {
            holder.subBadge1.setVisibility(View.GONE);
        }
        if (TextUtils.equals(movies.get(0).getDub(), "1")) {
            holder.dubBadge1.setVisibility(View.VISIBLE);
        } else {
            holder.dubBadge1.setVisibility(View.GONE);
        }

        // Tiles two and three repeat the episode-state and badge logic of tile one, using movies 1
        // and 2.
        holder.epState2.setText(movies.get(1).getEp_state());
        if (TextUtils.equals(movies.get(1).getSub(), "1")) {
            holder.subBadge2.setVisibility(View.VISIBLE);
        } else {
            holder.subBadge2.setVisibility(View.GONE);
        }
        if (TextUtils.equals(movies.get(1).getDub(), "1")) {
            holder.dubBadge2.setVisibility(View.VISIBLE);
        } else {
            holder.dubBadge2.setVisibility(View.GONE);
        }

        holder.epState3.setText(movies.get(2).getEp_state());
        if (TextUtils.equals(movies.get(2).getSub(), "1")) {
            holder.subBadge3.setVisibility(View.VISIBLE);
        } else {
            holder.subBadge3.setVisibility(View.GONE);
        }
        if (TextUtils.equals(movies.get(2).getDub(), "1")) {
            holder.dubBadge3.setVisibility(View.VISIBLE);
        } else {
            holder.dubBadge3.setVisibility(View.GONE);
        }

        holder.item1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile click first reports an event with that movie's id and title plus the
                // category's name and G2, and then navigates.
                EventReporter.reportOctetEvent(tabName, "6", movies.get(0).getId(), movies.get(0).getTitle(), "8", item.getName(), item.getG2(), item.getName());
                // Concatenating with an empty string turns the id into a String whatever its
                // declared type is.
                NavigationHelper.openPlayerAndFinish(context, "" + movies.get(0).getId(), "", "",
                        15, 2, movies.get(0).getTitle(), 4, "", "",false);
            }
        });
        GlideImageUtils.loadImageNoTransition(context, holder.cover2, movies.get(1).getCover(), R.drawable.c22maneuvers_animated);
        holder.title2.setText(movies.get(1).getTitle());
        // Tiles two and three show a rate; tile one does not.
        holder.rate2.setText(movies.get(1).getRate());
        holder.item2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportOctetEvent(tabName, "6", movies.get(1).getId(), movies.get(1).getTitle(), "8", item.getName(), item.getG2(), item.getName());
                NavigationHelper.openPlayerAndFinish(context, "" + movies.get(1).getId(), "", "",
                        15, 2, movies.get(1).getTitle(), 4, "", "",false);
            }
        });
        GlideImageUtils.loadImageNoTransition(context, holder.cover3, movies.get(2).getCover(), R.drawable.c22maneuvers_animated);
        holder.title3.setText(movies.get(2).getTitle());
        holder.rate3.setText(movies.get(2).getRate());
        holder.item3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportOctetEvent(tabName, "6", movies.get(2).getId(), movies.get(2).getTitle(), "8", item.getName(), item.getG2(), item.getName());
                NavigationHelper.openPlayerAndFinish(context, "" + movies.get(2).getId(), "", "",
                        15, 2, movies.get(2).getTitle(), 4, "", "",false);
            }
        });
        holder.moreTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header click reports with empty movie fields, because it concerns the whole
                // category rather than one movie.
                EventReporter.reportOctetEvent(tabName, "8", "", "", "9", item.getName(), item.getG2(), item.getName());
                CategoryTabActivity.startActivity(context,"1",item.getG1(),item.getG2());
            }
        });
    }

    /**
     * Binds the trailing end item as a fixed drawable; its click passes whatever G1 and G2
     * setDatas gave the end item.
     */
    private void setHolder_SearHolder_More(MoreHolder holder, final int position) {
        final MovieListResponse2.DataBeanT item = mDatas.get(position);
        holder.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        holder.coverImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportOctetEvent(tabName, "13", "", "", "9", "", "", "");
                CategoryTabActivity.startActivity(context,"1",item.getG1(),item.getG2());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the end item carrying "-100" returns -1, while every category row returns the
        // default type 0 from super.
        if(TextUtils.equals(mDatas.get(position).getInfo_type_2(), "-100")){
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder((MovieHolder) holder, position);
        } else if (holder instanceof MoreHolder) {
            setHolder_SearHolder_More((MoreHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike the other adapters, the context always comes from the constructor and is never
        // taken from the parent.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // -1 is only produced for the end item; every other type gets the three-tile row layout.
        if (viewType == -1) {
            //更多按钮
            View view = inflater.inflate(R.layout.o22windings_password, parent, false);
            return new MoreHolder(view);
        } else {
            View view = inflater.inflate(R.layout.f3reacquire_wisest, parent, false);
            return new MovieHolder(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-applying the theme on attach lets recycled rows pick up a theme change.
        MultiTheme.applyTheme(holder.itemView);
    }

    public void setDatas(List<MovieListResponse2.DataBeanT> datas) {
        // A null or empty list is ignored completely, so the previous rows stay; the adapter is
        // never notified here.
        if (datas != null && datas.size() > 0) {
            this.mDatas.clear();
            for (int i = 0; i < datas.size(); i++) {
                // Example: input [A with 5 movies, B with 2, C with 3] keeps A with order 0 and C
                // with order 2, then appends the end item.
                if (datas.get(i).getData() == null || datas.get(i).getData().size() < 3) {
                    continue;
                }
                // This writes into the caller's objects and records the index in the input list,
                // so skipped categories leave gaps in the order values.
                datas.get(i).setOrder(i);
                this.mDatas.add(datas.get(i));
            }
            // The end item is added only when at least one category survived the filter, so an
            // all-filtered input leaves an empty list.
            if (mDatas.size() > 0) {
                //end add
                MovieListResponse2.DataBeanT endItem = new MovieListResponse2.DataBeanT();
                // Only when tabName contains this decoded text does the end item get the G1 "200"
                // and G2 "201"; otherwise they stay at the new object's defaults.
                if (!TextUtils.isEmpty(tabName) && tabName.contains(RemoteStringProvider.xorDecode(new byte[]{10,55}, new byte[]{94, 97}))) {
                    endItem.setG1("200");
                    endItem.setG2("201");
                }
                // This marker is the only thing getItemViewType checks to pick the more-tile
                // layout.
                endItem.setInfo_type_2("-100");
                this.mDatas.add(endItem);
            }
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout;
        RelativeLayout rowLayout;
        RelativeLayout item1Layout;
        RelativeLayout item2Layout;
        RelativeLayout item3Layout;
        TextView moreTitle;
        ImageView cover1;
        TextView title1;
        TextView extra1;
        ImageView cover2;
        TextView title2;
        TextView rate2;
        ImageView cover3;
        TextView title3;
        TextView rate3;
        TextView label1;
        TextView label2;
        TextView label3;
        MyImageView ribbon1;
        MyImageView ribbon2;
        MyImageView ribbon3;
        TextView moreLabel;
        TextView subBadge1;
        TextView dubBadge1;
        TextView epState1;
        TextView subBadge2;
        TextView dubBadge2;
        TextView epState2;
        TextView subBadge3;
        TextView dubBadge3;
        TextView epState3;

        public MovieHolder(View itemView) {
            super(itemView);
            headerLayout = itemView.findViewById(R.id.dfcS);
            rowLayout = itemView.findViewById(R.id.dgQz);
            item1Layout = itemView.findViewById(R.id.dEtD);
            item2Layout = itemView.findViewById(R.id.dDbz);
            item3Layout = itemView.findViewById(R.id.dBio);
            moreTitle = itemView.findViewById(R.id.daKj);
            cover1 = itemView.findViewById(R.id.dfmd);
            title1 = itemView.findViewById(R.id.ddoW);
            extra1 = itemView.findViewById(R.id.dfRd);
            cover2 = itemView.findViewById(R.id.dGRS);
            title2 = itemView.findViewById(R.id.dFBB);
            rate2 = itemView.findViewById(R.id.ddaL);
            cover3 = itemView.findViewById(R.id.dbcd);
            title3 = itemView.findViewById(R.id.daqj);
            rate3 = itemView.findViewById(R.id.dFfj);
            label1 = itemView.findViewById(R.id.ddmt);
            label2 = itemView.findViewById(R.id.ddMZ);
            label3 = itemView.findViewById(R.id.ddMj);
            subBadge1 = itemView.findViewById(R.id.dcLi);
            dubBadge1 = itemView.findViewById(R.id.dhbn);
            epState1 = itemView.findViewById(R.id.dbxs);
            subBadge2 = itemView.findViewById(R.id.dcLS);
            dubBadge2 = itemView.findViewById(R.id.dhAv);
            epState2 = itemView.findViewById(R.id.dBaM);
            subBadge3 = itemView.findViewById(R.id.dcmo);
            dubBadge3 = itemView.findViewById(R.id.dhaX);
            epState3 = itemView.findViewById(R.id.dBAG);
            ribbon1=itemView.findViewById(R.id.dgJg);
            ribbon2=itemView.findViewById(R.id.dgXJ);
            ribbon3=itemView.findViewById(R.id.dDQX);
            // The ribbon drawables are set once per holder rather than on each bind, because they
            // do not vary between rows.
            ribbon2.setMyImageDrawable(134);
            ribbon3.setMyImageDrawable(134);
            ribbon1.setMyImageDrawable(134);

            moreLabel = itemView.findViewById(R.id.dFgV);
            // These labels are fixed for every row, so they are set once when the holder is
            // created.
            moreLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(443));
            dubBadge1.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
            dubBadge2.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
            dubBadge3.setText(RemoteStringProvider.getInstance().getStringByIndex(796));
            subBadge1.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            subBadge2.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
            subBadge3.setText(RemoteStringProvider.getInstance().getStringByIndex(804));

            // Example: a 1080 px screen gives a width of 684 px; at a density where 93 dp is 279
            // px, the height is 279*18/5 = 1004 px using integer arithmetic.
            ViewGroup.LayoutParams params = rowLayout.getLayoutParams();
            params.width = screenWidth * 38 / 60;
            params.height = ResourceUtil.dpToPx(context, 93.0F) * 18 / 5;
            rowLayout.setLayoutParams(params);

            // The header title's background is set once per holder, not on each bind.
            GlideImageUtils.loadBackgroundResource(context, 302, moreTitle);
        }
    }

    private class MoreHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;


        public MoreHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.dbeT);
            ViewGroup.LayoutParams params = coverImage.getLayoutParams();
            // Example: a 1080 px screen gives a 216 px wide tile; the height matches the movie row
            // so the tile lines up with it.
            params.width = screenWidth * 1 / 5;
            params.height = ResourceUtil.dpToPx(context, 93.0F) * 18 / 5;
            coverImage.setLayoutParams(params);
        }
    }
}
