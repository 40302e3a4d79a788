/*
 * Shows a flat list of movie beans as rows of up to three cards in a RecyclerView. setDatas splits
 * the list into groups of three in mDatas, and may append a see-more placeholder with id "-100";
 * each adapter position is one group. onBindViewHolder passes each slot to dealWithView1, 2 or 3,
 * which fill the card and attach click handlers that open a play list, start playback or toggle a
 * saved entry. The list title, list id, video type, item type and scene name stored by the
 * seven-argument setDatas are read later by those handlers and by event reports. Saved state is
 * looked up in UserDataManager under one key format, which the bind methods and saveFav both
 * build, and saveFav redraws all rows after each tap.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.SavedMovie;
import com.garneza.ani.data.bean.MovieListResponse2.DataBeanX.DataBean;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.VideoListActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.CardSizeHelper;
import com.garneza.ani.util.ClickGuard;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;

import io.github.leonhover.theme.MultiTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single view type, so every position is one GridViewHolder row of three card slots.
 */
public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final int screenWidth;
  /**
   * Held as an Activity: it inflates rows, loads drawables and resources, and is passed to
   * VideoListActivity and NavigationHelper to launch screens.
   */
  private Activity context;
  /**
   * Passed unchanged to every event report and list launch; the one-argument constructor sets it
   * to an empty string.
   */
  private String tabName;

  /**
   * Rows of the grid: each inner list holds one to three beans in display order, and getItemCount
   * counts these inner lists, not movies.
   */
  private List<List<DataBean.Movies20Bean>> mDatas = new ArrayList<>();

  /**
   * tilte, mlistId, videoType, itemType and scename are set only by the seven-argument setDatas;
   * the see-more click and the event reports read them, so they keep the values of the last such
   * call or stay null if it was never made.
   */
  private String tilte;
  private String itemType;
  private String mlistId;
  private String videoType;

  private String scename;
  /**
   * Created on the first onCreateViewHolder call and reused for every later row.
   */
  private LayoutInflater inflater;

  /**
   * Reads the screen width once at construction; card sizes in rows come from CardSizeHelper
   * instead.
   */
  public MovieGridAdapter(Activity context,String tabName) {
    this.context = context;
    this.tabName=tabName;
    screenWidth = ScreenUtil.getScreenWidth(context);
  }

  public MovieGridAdapter(Activity context) {
    this(context, "");
  }

  private com.garneza.ani.ui.popwindow.MovieListPopupWindow.OnTitleClickListener onTitleClickListener;

  public void setOnTitleClickListener(com.garneza.ani.ui.popwindow.MovieListPopupWindow.OnTitleClickListener listener) {
    this.onTitleClickListener = listener;
  }

  /**
   * Replaces the content: clears all rows first, then groups the new list without a see-more tile.
   */
  public void setDatas(List<DataBean.Movies20Bean> originList) {
    mDatas.clear();
    setDatas(originList, false);
  }

  /**
   * Groups originList into rows of three and appends them to mDatas without clearing it, so
   * calling this overload directly adds rows after the existing ones, and an earlier short last
   * row stays short. Null or empty input adds nothing. It does not notify the RecyclerView, so the
   * caller must refresh it after any setDatas call.
   */
  public void setDatas(List<DataBean.Movies20Bean> originList, boolean isSeeMore) {
    if (originList != null && originList.size() > 0) {
      // The see-more tile is added only when requested, when there are more than four movies, and
      // when the list does not already end in one, so repeated calls with the same list add it
      // once. It is inserted into the caller's own list, not into a copy made here.
      if (isSeeMore&&originList.size()>4&&
          !TextUtils.equals(originList.get(originList.size() - 1).getId(), "-100")) {
        DataBean.Movies20Bean moreBean = new DataBean.Movies20Bean();
        moreBean.setId("-100");//id沒有-100，判断是否是see more
        originList.add(moreBean);
      }
        List<DataBean.Movies20Bean> data=null;
      // Example: seven movies with isSeeMore become eight items; i % 3 == 0 at i = 0, 3 and 6
      // starts new rows, giving rows of 3, 3 and 2, with the see-more tile last in the third row.
      // Four movies get no tile and give rows of 3 and 1.
      for (int i = 0; i < originList.size(); i++) {
        if (i % 3 == 0) {//每次大集合个数
          data = new ArrayList<>();
          mDatas.add(data);
        }
        // data is never null here, because i == 0 always satisfies i % 3 == 0 and creates the
        // first row.
        data.add(originList.get(i));
      }


    }
  }
  /**
   * Stores the list metadata used by click handlers and event reports, clears existing rows, then
   * groups originList; the stored values do not affect how rows are built.
   */
  public void setDatas(List<DataBean.Movies20Bean> originList, boolean isSeeMore,String tilte,String mlistId,String videoType,String type,String scename) {
    mDatas.clear();
    this.tilte=tilte;
    this.mlistId=mlistId;
    this.videoType=videoType;
    this.scename=scename;
    this.itemType=type;
    setDatas(originList, isSeeMore);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (inflater == null) {
      inflater = LayoutInflater.from(context);
    }
    // Every row uses the same three-card layout; viewType is not consulted.
    View v = inflater.inflate(R.layout.d2declined_been, parent, false);
    GridViewHolder gridHolder = new GridViewHolder(v);
    return gridHolder;
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    // Re-applies the MultiTheme theme to the row each time it is attached, so a recycled row shown
    // again is styled with the theme current at that moment.
    MultiTheme.applyTheme(holder.itemView);

  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Only GridViewHolder is created by onCreateViewHolder, so this check passes for every holder
    // this adapter made.
    if (holder instanceof GridViewHolder) {
      setHolder_SearHolder((GridViewHolder) holder, position);
    }
  }

  @Override
  public int getItemCount() {
    return mDatas.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Returns the default type, which keeps all rows on the single layout from onCreateViewHolder.
    return super.getItemViewType(position);
  }

  /**
   * Binds one row: all three slots are hidden first, then slot i is shown and filled for each bean
   * present, so a short last row leaves its unused slots GONE instead of showing stale cards from
   * a recycled holder.
   */
  private void setHolder_SearHolder(GridViewHolder holder, int pos) {
    // When mDatas was filled by one call, row pos holds beans 3*pos to 3*pos+2 of the grouped
    // list; position 2, for example, shows beans 6, 7 and 8.
    List<DataBean.Movies20Bean> data = mDatas.get(pos);
    holder.col1Item.setVisibility(View.GONE);
    holder.col2Item.setVisibility(View.GONE);
    holder.col3Item.setVisibility(View.GONE);
    for (int i = 0; i < data.size(); i++) {
      if (i == 0) {
        holder.col1Item.setVisibility(View.VISIBLE);
        dealWithView1(holder, data.get(0));
      } else if (i == 1) {
        holder.col2Item.setVisibility(View.VISIBLE);
        dealWithView2(holder, data.get(1));
      } else if (i == 2) {
        holder.col3Item.setVisibility(View.VISIBLE);
        dealWithView3(holder, data.get(2));
      }
    }

  }

  /**
   * Fills the first slot. A bean with id "-100" becomes the see-more tile; otherwise the card
   * shows cover and title and either opens a play list (open_type "1") or plays the video, with
   * rating, episode, subtitle, dub, badge and saved icon. In this slot every kind of card takes
   * its clicks on the item view col1Item, and each branch replaces the previous listener.
   */
  private void dealWithView1(GridViewHolder holder, DataBean.Movies20Bean bean) {

    if (TextUtils.equals(bean.getId(), "-100")) {
      holder.col1Info.setVisibility(View.GONE);
      holder.col1Title.setText("");
      holder.col1Rate.setVisibility(View.GONE);
      holder.col1RateBox.setVisibility(View.GONE);
      holder.col1Count.setVisibility(View.GONE);
      holder.col1Cover.setVisibility(View.GONE);
      holder.col1More.setVisibility(View.VISIBLE);
      holder.col1Dub.setText("");
      holder.col1Fav.setVisibility(View.GONE);
      holder.col1More.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
      // The see-more click opens the full list from the stored list id, title, video type and item
      // type, with "1" and tabName; ClickGuard drops rapid repeated taps.
      holder.col1Item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickGuard.isFastClick()) return;
          VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1",tabName);
        }
      });
    } else {

      // A recycled holder may last have shown the see-more tile, so the cover and saved icon are
      // shown again and the More image hidden.
      holder.col1Fav.setVisibility(View.VISIBLE);
      holder.col1Cover.setVisibility(View.VISIBLE);
      holder.col1More.setVisibility(View.GONE);
      holder.col1Title.setText(bean.getTitle());
      holder.col1Cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideImageUtils.loadImageSafe(ResourceUtil.getAppContext(), holder.col1Cover, bean.getCover(), R.drawable.c22maneuvers_animated);
      if (TextUtils.equals(bean.getOpen_type(), "1")) {//跳转到play list列表
        holder.col1Rate.setVisibility(View.GONE);
        holder.col1Count.setTextColor(context.getResources().getColor(R.color.afq));
        holder.col1Count.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
        // The count text is the bean's cnts, a space, then remote label 740; a cnts of 12 shows
        // "12 " followed by that label.
        holder.col1Count.setText(bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
        holder.col1Count.setTypeface(Typeface.DEFAULT);

        holder.col1Item.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reports the tap with codes "6" and "5" and the stored list metadata, then opens the
            // list for this bean's own id and title with "7" and false.
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "5", scename, mlistId, tilte);
            VideoListActivity.startMyActivity(context, bean.getId() + "", bean.getTitle(),
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), itemType,"7",false,tabName );
          }
        });
      } else {//直接播放视频
        holder.col1Rate.setVisibility(View.VISIBLE);
        holder.col1RateBox.setVisibility(View.VISIBLE);
        holder.col1Bottom.setVisibility(View.VISIBLE);
        // A missing rating hides its box; a one-character rating is padded with ".0", so "8"
        // becomes "8.0". The padded value is written back into the bean, so later binds see three
        // characters and leave it alone. The rating text is set in both cases, even when its box
        // is hidden.
        if (TextUtils.isEmpty(bean.getRate())) {
          holder.col1RateBox.setVisibility(View.GONE);
        } else {
          if (bean.getRate().length()==1){
            bean.setRate(bean.getRate()+".0");
          }
        } holder.col1Rate.setText(bean.getRate());
        holder.col1Info.setVisibility(View.VISIBLE);

        // New episodes get remote label 444, a space and ep_state in colour aDi; other beans show
        // ep_state alone in ahK.
        if (TextUtils.equals(bean.getNew_flag(), "1")) {
          holder.col1Episode.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + bean.getEp_state());
          holder.col1Episode.setTextColor(ResourceUtil.getColor(R.color.aDi));
        } else {
          holder.col1Episode.setText(bean.getEp_state());
          holder.col1Episode.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }

        // The subtitle label text was set once in the holder constructor; binding only shows it
        // when sub is "1".
        if (TextUtils.equals(bean.getSub(), "1")) {
          holder.col1Sub.setVisibility(View.VISIBLE);
        } else {
          holder.col1Sub.setVisibility(View.GONE);
        }
        // Dub label 796 is shown only when dub is "1" and the label is non-empty; otherwise the
        // view is INVISIBLE, which keeps its layout space, unlike GONE.
        String dubflag = "";
        if (TextUtils.equals(bean.getDub(), "1")) {
          dubflag = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        if (TextUtils.isEmpty(dubflag)) {
          holder.col1Dub.setVisibility(View.INVISIBLE);
        } else {
          holder.col1Dub.setVisibility(View.VISIBLE);
          holder.col1Dub.setText(dubflag);
        }

        // At most one badge, chosen in order: a quality equal to the decoded string shows label
        // 983; else finished "0" shows label 1395; else age_flag "1" shows the decoded text; else
        // the badge is hidden. A bean matching several cases shows only the first.
        if (TextUtils.equals(bean.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
          holder.col1Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
          holder.col1Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
          holder.col1Quality.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.finished) && TextUtils.equals(bean.finished, "0")) {
          holder.col1Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
          holder.col1Quality.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
          holder.col1Quality.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.getAge_flag(), "1")) {
          holder.col1Quality.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
          holder.col1Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
          holder.col1Quality.setVisibility(View.VISIBLE);
        } else {
          holder.col1Quality.setVisibility(View.GONE);
        }
        // The saved key is the id, the decoded string, then "3", the same form saveFav builds with
        // videofrom 3. The tag records what the icon shows, 1 for saved (icon 249) and 2 for not
        // saved (icon 248), and saveFav compares it with the stored state.
        if (UserDataManager.getInstance().isInSavedList(bean.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
          holder.col1Fav.setMyImageDrawable(249);
          holder.col1Fav.setTag(1);
        } else {
          holder.col1Fav.setMyImageDrawable(248);
          holder.col1Fav.setTag(2);
        }
        holder.col1Item.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickGuard.isFastClick()) return;
            // Reports with codes "6" and "20", then opens the player with the bean's id and title;
            // the other arguments are the same fixed values for every card in this grid.
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
            NavigationHelper.openPlayerAndFinish(context, bean.getId() + "", "", "", 9,
                1, bean.getTitle(), 5, "", "", false);
          }
        });
        holder.col1Fav.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The tag is read at tap time, so it reflects the icon as it was last bound, which may
            // differ from the store if the movie was saved or removed elsewhere.
            saveFav((Integer) holder.col1Fav.getTag(), bean);
          }
        });
      }
    }
  }

  /**
   * Same filling rules as the first slot, applied to the second. The item view's listener is
   * cleared first and only the see-more tile sets it again; real cards put both the play-list and
   * the play handlers on the cover image instead.
   */
  private void dealWithView2(GridViewHolder holder, DataBean.Movies20Bean bean) {
    // Clears a listener left by an earlier see-more bind of this recycled holder, so that only the
    // cover of a real card reacts to taps.
    holder.col2Item.setOnClickListener(null);
    if (TextUtils.equals(bean.getId(), "-100")) {
      holder.col2Info.setVisibility(View.GONE);
      holder.col2Title.setText("");
      holder.col2Rate.setVisibility(View.GONE);
      holder.col2RateBox.setVisibility(View.GONE);
      holder.col2Count.setVisibility(View.GONE);
      holder.col2Cover.setVisibility(View.GONE);
      holder.col2More.setVisibility(View.VISIBLE);
      holder.col2Dub.setText("");
      holder.col2Fav.setVisibility(View.GONE);
      holder.col2More.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
      holder.col2Item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickGuard.isFastClick()) return;
          VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1",tabName);
        }
      });

    } else {

      // As in the first slot, restores the views a see-more bind may have hidden.
      holder.col2Fav.setVisibility(View.VISIBLE);
      holder.col2Cover.setVisibility(View.VISIBLE);
      holder.col2More.setVisibility(View.GONE);
      holder.col2Title.setText(bean.getTitle());
      holder.col2Cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideImageUtils.loadImageSafe(ResourceUtil.getAppContext(), holder.col2Cover, bean.getCover(), R.drawable.c22maneuvers_animated);
      if (TextUtils.equals(bean.getOpen_type(), "1")) {
        holder.col2Rate.setVisibility(View.GONE);
        holder.col2Count.setTextColor(context.getResources().getColor(R.color.afq));
        holder.col2Count.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
        holder.col2Count.setText(bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
        holder.col2Count.setTypeface(Typeface.DEFAULT);

        // The play-list click goes on the cover in this slot, whereas the first and third slots
        // use the item view.
        holder.col2Cover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "5", scename, mlistId, tilte);
            VideoListActivity.startMyActivity(context, bean.getId() + "", bean.getTitle(),
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), itemType,"7",false,tabName);
          }
        });
      } else {
        holder.col2Rate.setVisibility(View.VISIBLE);
        holder.col2RateBox.setVisibility(View.VISIBLE);
        holder.col2Bottom.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.getRate())) {
          holder.col2RateBox.setVisibility(View.GONE);
        } else {
          // Same one-character padding and write-back into the bean as in the first slot.
          if (bean.getRate().length()==1){
            bean.setRate(bean.getRate()+".0");
          }
        } holder.col2Rate.setText(bean.getRate());
        holder.col2Info.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getNew_flag(), "1")) {
          holder.col2Episode.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + bean.getEp_state());
          holder.col2Episode.setTextColor(ResourceUtil.getColor(R.color.aDi));
        } else {
          holder.col2Episode.setText(bean.getEp_state());
          holder.col2Episode.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }

        if (TextUtils.equals(bean.getSub(), "1")) {
          holder.col2Sub.setVisibility(View.VISIBLE);
        } else {
          holder.col2Sub.setVisibility(View.GONE);
        }
        String dubflag = "";
        if (TextUtils.equals(bean.getDub(), "1")) {
          dubflag = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        if (TextUtils.isEmpty(dubflag)) {
          holder.col2Dub.setVisibility(View.INVISIBLE);
        } else {
          holder.col2Dub.setVisibility(View.VISIBLE);
          holder.col2Dub.setText(dubflag);
        }

        if (TextUtils.equals(bean.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
          holder.col2Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
          holder.col2Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
          holder.col2Quality.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.finished) && TextUtils.equals(bean.finished, "0")) {
          holder.col2Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
          holder.col2Quality.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
          holder.col2Quality.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.getAge_flag(), "1")) {
          holder.col2Quality.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
          holder.col2Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
          holder.col2Quality.setVisibility(View.VISIBLE);
        } else {
          holder.col2Quality.setVisibility(View.GONE);
        }
        // Same key form and tag values as the first slot, which saveFav depends on.
        if (UserDataManager.getInstance().isInSavedList(bean.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
          holder.col2Fav.setMyImageDrawable(249);
          holder.col2Fav.setTag(1);
        } else {
          holder.col2Fav.setMyImageDrawable(248);
          holder.col2Fav.setTag(2);
        }
        holder.col2Cover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickGuard.isFastClick()) return;
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
            NavigationHelper.openPlayerAndFinish(context, bean.getId() + "", "", "", 9,
                1, bean.getTitle(), 5, "", "", false);
          }
        });
        holder.col2Fav.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            saveFav((Integer) holder.col2Fav.getTag(), bean);
          }
        });
      }
    }
  }

  /**
   * Same filling rules for the third slot. The item and cover listeners are both cleared and the
   * cover made non-clickable before binding; the see-more tile and play-list cards then set the
   * item listener, while directly playable cards set the cover listener.
   */
  private void dealWithView3(GridViewHolder holder, DataBean.Movies20Bean bean) {
    holder.col3Item.setOnClickListener(null);
    holder.col3Cover.setOnClickListener(null);
    // Play-list cards set no cover listener, so a non-clickable cover leaves their taps to the
    // item view.
    holder.col3Cover.setClickable(false);
    if (TextUtils.equals(bean.getId(), "-100")) {
      holder.col3Info.setVisibility(View.GONE);
      holder.col3Title.setText("");
      holder.col3Rate.setVisibility(View.GONE);
      holder.col3RateBox.setVisibility(View.GONE);
      holder.col3Count.setVisibility(View.GONE);
      holder.col3Cover.setVisibility(View.GONE);
      holder.col3Dub.setText("");
      holder.col3Fav.setVisibility(View.GONE);
      holder.col3More.setVisibility(View.VISIBLE);
      holder.col3More.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.c18brittle_radius));
      holder.col3Item.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (ClickGuard.isFastClick()) return;
          VideoListActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1",tabName);
        }
      });
    } else {
      holder.col3Fav.setVisibility(View.VISIBLE);
      holder.col3Cover.setVisibility(View.VISIBLE);
      holder.col3More.setVisibility(View.GONE);
      holder.col3Title.setText(bean.getTitle());
      holder.col3Cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
      GlideImageUtils.loadImageSafe(ResourceUtil.getAppContext(), holder.col3Cover, bean.getCover(), R.drawable.c22maneuvers_animated);
      if (TextUtils.equals(bean.getOpen_type(), "1")) {
        holder.col3Rate.setVisibility(View.GONE);
        holder.col3Count.setTextColor(context.getResources().getColor(R.color.afq));
        holder.col3Count.setBackground(context.getResources().getDrawable(R.drawable.a21feller_vendor));
        holder.col3Count.setText(bean.getCnts() + " " + RemoteStringProvider.getInstance().getStringByIndex(740));
        holder.col3Count.setTypeface(Typeface.DEFAULT);

        // Play-list cards take clicks on the item view in this slot, as in the first.
        holder.col3Item.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "5", scename, mlistId, tilte);
            VideoListActivity.startMyActivity(context, bean.getId() + "", bean.getTitle(),
                RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), itemType,"7",false,tabName);
          }
        });

      } else {
        holder.col3Rate.setVisibility(View.VISIBLE);
        holder.col3RateBox.setVisibility(View.VISIBLE);
        holder.col3Bottom.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(bean.getRate())) {
          holder.col3RateBox.setVisibility(View.GONE);
        } else {
          if (bean.getRate().length()==1){
            bean.setRate(bean.getRate()+".0");
          }
        } holder.col3Rate.setText(bean.getRate());
        holder.col3Info.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bean.getNew_flag(), "1")) {
          holder.col3Episode.setText(RemoteStringProvider.getInstance().getStringByIndex(444) + " " + bean.getEp_state());
          holder.col3Episode.setTextColor(ResourceUtil.getColor(R.color.aDi));
        } else {
          holder.col3Episode.setText(bean.getEp_state());
          holder.col3Episode.setTextColor(ResourceUtil.getColor(R.color.ahK));
        }

        if (TextUtils.equals(bean.getSub(), "1")) {
          holder.col3Sub.setVisibility(View.VISIBLE);
        } else {
          holder.col3Sub.setVisibility(View.GONE);
        }
        String dubflag = "";
        if (TextUtils.equals(bean.getDub(), "1")) {
          dubflag = RemoteStringProvider.getInstance().getStringByIndex(796);
        }
        if (TextUtils.isEmpty(dubflag)) {
          holder.col3Dub.setVisibility(View.INVISIBLE);
        } else {
          holder.col3Dub.setVisibility(View.VISIBLE);
          holder.col3Dub.setText(dubflag);
        }

        if (TextUtils.equals(bean.getQuality(), RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
          holder.col3Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(983));
          holder.col3Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d9visible_evenings));
          holder.col3Quality.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bean.finished) && TextUtils.equals(bean.finished, "0")) {
          holder.col3Quality.setText(RemoteStringProvider.getInstance().getStringByIndex(1395));
          holder.col3Quality.setBackground(ResourceUtil.getDrawable(R.drawable.v2refreshing_indent));
          holder.col3Quality.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(bean.getAge_flag(), "1")) {
          holder.col3Quality.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
          holder.col3Quality.setBackground(ResourceUtil.getDrawable(R.drawable.d8days_keywords));
          holder.col3Quality.setVisibility(View.VISIBLE);
        } else {
          holder.col3Quality.setVisibility(View.GONE);
        }
        if (UserDataManager.getInstance().isInSavedList(bean.getId() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3")) {
          holder.col3Fav.setMyImageDrawable(249);
          holder.col3Fav.setTag(1);
        } else {
          holder.col3Fav.setMyImageDrawable(248);
          holder.col3Fav.setTag(2);
        }
        // Directly playable cards take clicks on the cover only; setting a listener makes the
        // cover clickable again after the reset above.
        holder.col3Cover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (ClickGuard.isFastClick()) return;
            EventReporter.reportOctetEvent(tabName, "6", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
            NavigationHelper.openPlayerAndFinish(context, bean.getId() + "", "", "", 9,
                1, bean.getTitle(), 5, "", "", false);
          }
        });
        holder.col3Fav.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Reads this slot's own tag at tap time, as in the other two slots.
            saveFav((Integer) holder.col3Fav.getTag(), bean);
          }
        });
      }
    }
  }

  private void goShare(int position, DataBean.Movies20Bean bean) {
    ShareHelper.shareTypedLinkSimple(context, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), bean.getId(),
        bean.getTitle(), 3);
  }

  /**
   * Holds the views of all three card slots of a row, looked up once per inflated row. Each card
   * and its item container get the width from CardSizeHelper; cards also get its height, and item
   * containers fill the row's height.
   */
  private class GridViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout col1Card;
    ImageView col1Cover;
    TextView col1Rate;
    TextView col1Count;
    TextView col1Title;
    RelativeLayout col1Item;
    LinearLayout col1RateBox;
    TextView col1Episode;
    TextView col1Sub;
    TextView col1Quality;
    RelativeLayout col1Info;
    RelativeLayout col1Bottom;
    MyImageView col1More;
    TextView col1Dub;
    MyImageView col1Fav;


    RelativeLayout col2Card;
    ImageView col2Cover;
    TextView col2Rate;
    TextView col2Count;
    TextView col2Title;
    RelativeLayout col2Item;
    LinearLayout col2RateBox;
    TextView col2Episode;
    TextView col2Sub;
    TextView col2Quality;
    RelativeLayout col2Info;
    RelativeLayout col2Bottom;
    MyImageView col2More;
    TextView col2Dub;
    MyImageView col2Fav;

    RelativeLayout col3Card;
    ImageView col3Cover;
    TextView col3Rate;
    TextView col3Count;
    TextView col3Title;
    RelativeLayout col3Item;
    LinearLayout col3RateBox;
    TextView col3Episode;
    TextView col3Sub;
    TextView col3Quality;
    RelativeLayout col3Info;
    RelativeLayout col3Bottom;
    MyImageView col3More;
    TextView col3Dub;
    MyImageView col3Fav;

    public GridViewHolder(View itemView) {
      super(itemView);
      col1Card = itemView.findViewById(R.id.dgQz);
      col1Cover = itemView.findViewById(R.id.dHSJ);
      col1Rate = itemView.findViewById(R.id.dbnl);
      col1Count = itemView.findViewById(R.id.dhSf);
      col1Title = itemView.findViewById(R.id.ddUm);
      col1Item = itemView.findViewById(R.id.ddkq);
      col1RateBox = itemView.findViewById(R.id.deDW);
      col1Episode = itemView.findViewById(R.id.dbxs);
      col1Sub = itemView.findViewById(R.id.dcLi);
      col1Quality = itemView.findViewById(R.id.dhcQ);
      col1Info = itemView.findViewById(R.id.daVo);
      col1Bottom = itemView.findViewById(R.id.dakA);
      col1More = itemView.findViewById(R.id.dccs);
      col1Dub = itemView.findViewById(R.id.dhbn);
      col1Fav = itemView.findViewById(R.id.dhMw);
      int i = (screenWidth - 60 * 3) / 3;
      ViewGroup.LayoutParams params1 = col1Card.getLayoutParams();
      // Sizes come from the shared CardSizeHelper instance, so every slot in every row has the
      // same card size.
      params1.width = CardSizeHelper.getInstance().cardWidth;
      params1.height = CardSizeHelper.getInstance().cardHeight;
      col1Card.setLayoutParams(params1);
      ViewGroup.LayoutParams params11 = col1Item.getLayoutParams();
      params11.width = CardSizeHelper.getInstance().cardWidth;
      params11.height = ViewGroup.LayoutParams.MATCH_PARENT;
      col1Item.setLayoutParams(params11);

      col2Card = itemView.findViewById(R.id.dEdF);
      col2Cover = itemView.findViewById(R.id.dbeI);
      col2Rate = itemView.findViewById(R.id.dBIR);
      col2Count = itemView.findViewById(R.id.dhrU);
      col2Title = itemView.findViewById(R.id.dHrC);
      col2Item = itemView.findViewById(R.id.dAeg);
      col2RateBox = itemView.findViewById(R.id.dEHn);
      col2Episode = itemView.findViewById(R.id.dBaM);
      col2Sub = itemView.findViewById(R.id.dcLS);
      col2Quality = itemView.findViewById(R.id.dbGk);
      col2Info = itemView.findViewById(R.id.daVu);
      col2Bottom = itemView.findViewById(R.id.deJq);
      col2More = itemView.findViewById(R.id.dGZz);
      col2Dub = itemView.findViewById(R.id.dhAv);
      col2Fav = itemView.findViewById(R.id.dABB);
      ViewGroup.LayoutParams params2 = col2Card.getLayoutParams();
      params2.width = CardSizeHelper.getInstance().cardWidth;
      params2.height = CardSizeHelper.getInstance().cardHeight;
      col2Card.setLayoutParams(params2);
      ViewGroup.LayoutParams params22 = col2Item.getLayoutParams();
      params22.width = CardSizeHelper.getInstance().cardWidth;
      params22.height = ViewGroup.LayoutParams.MATCH_PARENT;
      col2Item.setLayoutParams(params22);

      col3Card = itemView.findViewById(R.id.dECG);
      col3Cover = itemView.findViewById(R.id.dbed);
      col3Rate = itemView.findViewById(R.id.dBiX);
      col3Count = itemView.findViewById(R.id.dhQf);
      col3Title = itemView.findViewById(R.id.dHQq);
      col3Item = itemView.findViewById(R.id.dAep);
      col3RateBox = itemView.findViewById(R.id.dEhH);
      col3Episode = itemView.findViewById(R.id.dBAG);
      col3Sub = itemView.findViewById(R.id.dcmo);
      col3Quality = itemView.findViewById(R.id.dbGR);
      col3Info = itemView.findViewById(R.id.dawp);
      col3Bottom = itemView.findViewById(R.id.dekI);
      col3More = itemView.findViewById(R.id.dhai);
      col3Dub = itemView.findViewById(R.id.dhaX);
      col3Fav = itemView.findViewById(R.id.dABY);
      ViewGroup.LayoutParams params3 = col3Card.getLayoutParams();
      params3.width = CardSizeHelper.getInstance().cardWidth;
      params3.height = CardSizeHelper.getInstance().cardHeight;
      col3Card.setLayoutParams(params3);
      ViewGroup.LayoutParams params33 = col3Item.getLayoutParams();
      params33.width = CardSizeHelper.getInstance().cardWidth;
      params33.height = ViewGroup.LayoutParams.MATCH_PARENT;
      col3Item.setLayoutParams(params33);
      // Subtitle label 804 is set once per holder because it does not vary by bean; binding only
      // toggles its visibility.
      col1Sub.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
      col2Sub.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
      col3Sub.setText(RemoteStringProvider.getInstance().getStringByIndex(804));
    }
  }

  /**
   * Toggles a bean's saved state, with state being the icon tag (1 shown as saved, 2 shown as not
   * saved). If the store and the icon disagree, nothing is toggled: the toast for the stored state
   * is shown, all rows are redrawn to fix the icon, and the event for that state is reported.
   * Otherwise a saved entry is built and toggled, the store is read again to choose toast and
   * event, and all rows are redrawn.
   */
  private void saveFav(int state, DataBean.Movies20Bean bean) {
    try {
      boolean inFav = UserDataManager.getInstance().isInSavedList(bean.getId()
          + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + "3");
      if (inFav) {
        // Example: the icon was bound as not saved (tag 2) but the movie has since been saved
        // elsewhere; the tap only confirms with label 762 and redraws, instead of removing it.
        if (state == 2) {
          ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), inFav);
          notifyDataSetChanged();
          EventReporter.reportOctetEvent(tabName, "23", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
          return;
        }
      } else {
        if (state == 1) {
          ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), inFav);
          notifyDataSetChanged();
          EventReporter.reportOctetEvent(tabName, "24", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
          return;
        }
      }
      // The entry copies the bean's display fields; movieId must keep the id, decoded string and
      // videofrom form so the lookups here and in the bind methods find it.
      SavedMovie savedMovie = new SavedMovie();
      savedMovie.videofrom = 3;
      savedMovie.movieId = bean.getId()
          + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})+savedMovie.videofrom;
      savedMovie.postUrl = bean.getCover();
      savedMovie.title = bean.getTitle();
      savedMovie.sub=bean.getSub();
      savedMovie.dub=bean.getDub();
      savedMovie.quality=bean.getQuality();
      savedMovie.age=bean.getAge_flag();
      savedMovie.finished=bean.finished;
      savedMovie.ep=bean.getEp_state();
      UserDataManager.getInstance().toggleSavedMovie(savedMovie, false, false);
      // The result is read back from the store rather than inferred from the earlier check, so the
      // toast and event follow what toggleSavedMovie actually did.
      boolean inFav1 = UserDataManager.getInstance().isInSavedList(savedMovie.movieId);
      if (inFav1) {
        // On an add, two preference flags are set and EVENT_SAVED_CHANGED is posted on the shared
        // EventBus; a removal sets and posts nothing.
        PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.PREF_SAVED_CHANGED, true);
        PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.PREF_SAVED_NOTICE, true);
        EventBus.getInstance().post(StringTable.EVENT_SAVED_CHANGED);
        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(762), inFav1);
        EventReporter.reportOctetEvent(tabName, "23", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
      } else {
        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), inFav1);
        EventReporter.reportOctetEvent(tabName, "24", bean.getId(), bean.getTitle(), "20", scename, mlistId, tilte);
      }

      // Redraws every row because saveFav has no row position for the changed bean.
      notifyDataSetChanged();
    }
    catch (Exception e){

    }
  }
}
