/*
 * Feeds a home-screen RecyclerView in which each row is a section described by a HomeItem. Each
 * row type maps to a layout and a ViewHolder that holds its own nested adapter (three-column grid,
 * vertical list or horizontal strip) or an ad container. An optional header view takes position 0,
 * so getItemViewType, onBindViewHolder and getItemCount all shift indexes by one once it is set.
 * Both setDatas methods replace the list without notifying, so the caller must trigger the
 * refresh. Clicks in search grid rows go to the registered OnItemClickListener, and the ad row's
 * remove control deletes its own entry and posts a ModeEvent carrying the removed data index.
 */
package com.garneza.ani.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.data.bean.HomeItem;
import com.garneza.ani.data.bean.SearchResponse3;
import com.garneza.ani.data.event.ModeEvent;
import com.garneza.ani.ui.activity.CategoryListActivity;
import com.garneza.ani.ui.activity.HistoryActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Kept apart from the row types handled in onCreateViewHolder (0, 1, 2, 3, 6, 7, 15), so the
     * header never shares a type with a data row.
     */
    public static final int TYPE_HEADER = 101;//顶部

    /**
     * Owned by the adapter: setDatas copies elements into it rather than keeping the caller's
     * list, so later changes to that list do not reach the rows.
     */
    private List<HomeItem> datas = new ArrayList<>();

    private LayoutInflater inflater;
    private Activity context;
    /**
     * These three stay null until the four-argument setDatas runs, and are only read when binding
     * topic rows.
     */
    private String movielistID;
    private String videoType;
    private String itemType;
    private String pageType;
    private String tabName;

    private OnItemClickListener lister;
    private final int screenWidth;

    public HomeListAdapter(Activity context,String pageType,String tabName) {
        this.context = context;
        this.pageType = pageType;
        this.tabName = tabName;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }
    /**
     * When non-null, adapter position 0 is this view and every data row sits one position later
     * than its datas index.
     */
    private View mHeaderView;


    /**
     * Requests an MREC banner into the row's container. Only after the load callback fires is the
     * remove control added, with type 1 so that removal refreshes the whole list.
     */
    public void showAD(RelativeLayout mrecAdView,RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(mrecAdView, new BannerAdManager.BannerAdCallback() {
            @Override
            public void onLoaded() {
                showNativeAdRemoveView(context,mrecAdView,1,holder);
            }
        },context);
    }
    @Override
    public int getItemViewType(int position) {

        // Example with a header and three items: position 0 gives 101, and position 2 reads
        // datas.get(1).type.
        if (position == 0&&mHeaderView != null) return TYPE_HEADER;
        if (datas.size() > 0 && mHeaderView != null) return datas.get(position - 1).type;
        // Without a header, adapter positions match datas indexes directly.
        if (datas.size() > 0) return datas.get(position).type;
        // Reached only when datas is empty, which returns the default type 0.
        return super.getItemViewType(position);//数据类型
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Turns the adapter position into a datas index. The header holder matches none of the
        // branches below, so its index of -1 is never used.
        if (mHeaderView != null) {
            position = position - 1;
        }

        // Dispatch goes by holder class, which follows from the type chosen in onCreateViewHolder.
        if (holder instanceof ListViewHolder) {
            setHolder_SearHolder((ListViewHolder) holder, position);
        } else if (holder instanceof TopicViewHolder) {
            setHolder_SearHolder_Topic((TopicViewHolder) holder, position);
        } else if (holder instanceof HistoryViewHolder) {
            setHolder_HistoryHolder((HistoryViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            setHolder_SearTitleHolder((TitleViewHolder) holder, position);
        } else if (holder instanceof AdViewHolder) {
            setHolder_SearAdHolder((AdViewHolder) holder, position);
        } else if (holder instanceof SearchGridViewHolder) {
            setHolder_SearHolder_Search((SearchGridViewHolder) holder, position);
        } else if (holder instanceof InterestStacksViewHolder) {
            setHolder_InterestStacksHolder((InterestStacksViewHolder) holder, position);
        }
    }
    @Override
    public int getItemCount() {
        // The header counts as one extra row on top of the data items.
        if (mHeaderView == null)
            return datas.size();
        return datas.size()+1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily on the first call and then reused for every later inflation.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = null;
        switch (viewType) {

            // Types 0, 6, 7 and 15 inflate the same layout. They differ only in the layout manager
            // and the nested adapter that each holder attaches.
            case 0:
                view = inflater.inflate(R.layout.v0crosses_background, parent,false);
                return new ListViewHolder(view);
            case 6:
                view = inflater.inflate(R.layout.v0crosses_background, parent,false);
                return new TopicViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.e21admirer_constrain, parent,false);
                return new HistoryViewHolder(view);
            case 3:
                view = inflater.inflate(R.layout.p20list_file, parent,false);
                return new TitleViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.s11figures_alignment, parent,false);
                return new AdViewHolder(view);
            case 7:
                view = inflater.inflate(R.layout.v0crosses_background, parent,false);
                return new SearchGridViewHolder(view);
            case TYPE_HEADER:
                // Wraps the same mHeaderView instance instead of inflating a layout.
                return new HeaderViewHolder(mHeaderView);
            case 15:
                view = inflater.inflate(R.layout.v0crosses_background, parent,false);
                return new InterestStacksViewHolder(view);
            default:return null;
        }
    }

    /**
     * Replaces the contents without any notify call, and unlike the four-argument version it does
     * not check for null.
     */
    public void setDatas(List<HomeItem> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * After this call, every data row shifts down by one adapter position.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyItemInserted(0);
    }


    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The nested adapter is created once per holder and then refilled on each bind, so recycled
     * holders keep their adapter.
     */
    private class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ListAdapter2 adapter;

        public ListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dEdw);
            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            adapter = new ListAdapter2(context);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows a vertical list through TopicAdapter, built with this adapter's tabName.
     */
    private class InterestStacksViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TopicAdapter adapter;

        public InterestStacksViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dEdw);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new TopicAdapter(context,tabName);
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Its clicks are sent on to this adapter's listener in setHolder_SearHolder_Search.
     */
    private class SearchGridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchMovieAdapter adapter;

        public SearchGridViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dEdw);
            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            adapter = new SearchMovieAdapter(context,tabName);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows a horizontal strip of history entries, with the "more" label turned on and filled from
     * remote string 443.
     */
    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        LinearLayout container;
        RecyclerView recyclerView;
        TextView moreText;
        HistoryAdapter3 adapter;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ddUm);
            container = itemView.findViewById(R.id.dgCt);

            moreText = itemView.findViewById(R.id.daWD);
            // Set once in the constructor because the label is the same for every bind.
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(RemoteStringProvider.getInstance().getString(443));

            recyclerView = itemView.findViewById(R.id.dEdw);
            LinearLayoutManager lm = new LinearLayoutManager(context);
            lm.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(lm);
            adapter = new HistoryAdapter3(context);
            recyclerView.setAdapter(adapter);
        }
    }



    /**
     * Passes the fixed value "1" as the third argument of TopicAdapter2, alongside tabName.
     */
    private class TopicViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TopicAdapter2 adapter;
        public TopicViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.dEdw);
            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            adapter = new TopicAdapter2(context,tabName,"1");
            recyclerView.setAdapter(adapter);
        }
    }
    /**
     * A heading row whose "more" label text is set once from remote string 238.
     */
    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RelativeLayout container;
        TextView moreText;
        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ddUm);
            container = itemView.findViewById(R.id.dgCt);
            moreText = itemView.findViewById(R.id.daWD);
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(RemoteStringProvider.getInstance().getString(238));
        }
    }

    /**
     * The ad is requested once when the holder is created, not on each bind, so a recycled holder
     * keeps whatever ad it already loaded.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dfnA);
            // Passes this holder so that the remove handler can later read its current layout
            // position.
            showAD(adContainer,this);
        }
    }

    /**
     * Binding only makes the container visible, because the ad content comes from showAD.
     */
    private void setHolder_SearAdHolder(AdViewHolder holder, int position) {
        holder.adContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The title text and the click target do not depend on position, so every title row looks and
     * acts the same.
     */
    private void setHolder_SearTitleHolder(TitleViewHolder holder, int position) {
        holder.titleText.setText(RemoteStringProvider.getInstance().getString(31));



        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CategoryListActivity.startMyActivity(context,1);
            }
        });
    }

    /**
     * Fills the strip from item.historyData. Tapping "more" reports an event first and then opens
     * HistoryActivity.
     */
    private void setHolder_HistoryHolder(HistoryViewHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.titleText.setText(RemoteStringProvider.getInstance().getString(101));
        holder.adapter.setDatas(item.historyData);
        holder.adapter.notifyDataSetChanged();

        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportLoggedEvent(5, "", "", "", "", 1);
                HistoryActivity.startActivity(context);
            }
        });

    }

    /**
     * Hands the section's dataList to the nested grid and then asks it to redraw.
     */
    private void setHolder_SearHolder(ListViewHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.adapter.setDatas(item.dataList);
        holder.adapter.notifyDataSetChanged();
    }
    private void setHolder_SearHolder_Topic(TopicViewHolder holder, int position) {
        HomeItem item = datas.get(position);
        // The mode argument is "1" only when pageType equals "1". TextUtils.equals treats a null
        // pageType as unequal, so that case gives "2".
        holder.adapter.setDatas(item.featureData,videoType,itemType,movielistID,TextUtils.equals("1",pageType)?"1":"2","");
        holder.adapter.notifyDataSetChanged();
    }
    private void setHolder_InterestStacksHolder(InterestStacksViewHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.adapter.setDatas(item.InterestStacksData,item.videoType,item.data_type);
        // Sets a listener that does nothing, so taps in this row reach no outer handler.
        holder.adapter.setItemClickLister(bean -> {
        });
        holder.adapter.notifyDataSetChanged();
    }

    private void setHolder_SearHolder_Search(SearchGridViewHolder holder, int position) {
        HomeItem item = datas.get(position);
        holder.adapter.setDatas(item.SearchData);
        // The null check lets the adapter work with no listener registered.
        holder.adapter.setItemClickLister(bean -> {
            if (lister != null) lister.onItemClick(bean);
        });
        holder.adapter.notifyDataSetChanged();
    }


    /**
     * The listener receives clicks from search grid rows only.
     */
    public void setItemClickLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    public interface OnItemClickListener {
        public void onItemClick(SearchResponse3.SearchMovieDetailBean2 item);
    }




    /**
     * The remove control clears the ad container, turns the holder's layout position into a datas
     * index and drops that entry. Type 1 refreshes everything, while type 2 sends a targeted
     * remove plus a range change. Example: with a header, a holder at layout position 4 removes
     * datas index 3.
     */
    private void showNativeAdRemoveView(Context mContext, RelativeLayout actionNativeFullContainer, int type, RecyclerView.ViewHolder holder) {
        NativeAdHelper.showRemoveView(mContext, actionNativeFullContainer, type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionNativeFullContainer.removeAllViews();
                // The position is read at click time, so it reflects any shifts since the holder
                // was bound.
                int index = mHeaderView == null ? holder.getLayoutPosition() : holder.getLayoutPosition() - 1;
                datas.remove(index);
                if (type == 1) {
                    notifyDataSetChanged();
                } else if (type == 2) {
                    notifyItemRemoved(holder.getLayoutPosition()); //刷新被删除的地方
                    // The count is taken after the removal, so it covers the rows from the removed
                    // slot to the end.
                    notifyItemRangeChanged(holder.getLayoutPosition(), datas.size() - holder.getLayoutPosition()); //刷新被删除数据，以及其后面的数据
                }
                // Posts the data index, not the adapter position, so listeners see an index into
                // the section list.
                EventBus.getInstance().post(new ModeEvent(index));
                EventReporter.reportPairOther(2,7);

            }
        });
    }

    /**
     * A null list changes nothing, leaving both the old rows and the old topic parameters in
     * place. Otherwise it stores the parameters used by topic rows and then replaces the rows.
     */
    public void setDatas(List<HomeItem> data_list,String videoType,String item_type,String movielistID) {
        if (data_list != null) {
            this.videoType = videoType;
            this.itemType = item_type;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(data_list);
        }
    }


}
