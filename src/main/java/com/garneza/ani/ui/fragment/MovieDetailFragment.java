/*
 * Shows one movie's details as a vertical list: an inflated header row holding the poster, rating,
 * facts, genre labels and a favorite button, followed by the cast rows. newInstance stores a
 * MovieDetailBean in the arguments bundle. onViewCreated reads it back into listMovieTabBean and
 * calls initPopView, which fills the header, shows the current favorite state, attaches a
 * CastListAdapter and then calls initData to wire the clicks. saveFav and initPopView build the
 * same composite favorite id, so their formats must stay in step. Clicks report a number to the
 * host through sendPoint, which does nothing unless the host is VideoPlayerActivity.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.bean.FavoriteMovie;
import com.garneza.ani.data.bean.MovieDetailBean;
import com.garneza.ani.data.event.TitlePairEvent;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.activity.VideoPlayerActivity;
import com.garneza.ani.ui.adapter.CastListAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.view.ExpandableTextView2;
import com.garneza.ani.view.LabelView;

import java.util.ArrayList;
import java.util.List;

public class MovieDetailFragment extends BaseFragment{
    @BindView(R.id.dEdw)
    RecyclerView castList;
    /**
     * Created in initPopView; it holds headerView as its header plus the cast entries.
     */
    CastListAdapter mAdapter;
    /**
     * Inflated with a null parent, so it appears on screen only after the adapter places it as the
     * list header.
     */
    private View headerView;

    @BindView(R.id.dCkn)
    TextView titleText;

    @BindView(R.id.dHbX)
    MyImageView backButton;
    /**
     * These three views live inside headerView, not in the fragment layout, so they stay null
     * until initPopView has run; initData and saveFav depend on that order.
     */
    private MyImageView iv_fav;
    private TextView tv_fav_desc;
    private RelativeLayout ly_favorite;
    /**
     * Set only from the arguments in onViewCreated; every method here reads its data without a
     * null check, so the fragment has to be created through newInstance with a non-null bean.
     */
    private MovieDetailBean listMovieTabBean;

    /**
     * Must run after initPopView has assigned ly_favorite, which is why it is the last call there.
     * A favorite tap first reports 164 to the host and then toggles the saved state.
     */
    private void initData() {
        backButton.setOnClickListener(v -> getActivity().onBackPressed());

        ly_favorite.setOnClickListener(view -> {
            sendPoint(164);
            saveFav(164);
        });

    }

    /**
     * Order inside: look up the header views, fill them from listMovieTabBean.data, show the
     * favorite state, build and attach the adapter, then wire the clicks.
     */
    private void initPopView() {

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.z25foresee_ratio, null);

        MyImageView img_movie_poster = (MyImageView) headerView.findViewById(R.id.dAkL);
        TextView tv_movie_name = (TextView) headerView.findViewById(R.id.dhlq);
        TextView tv_pop_detail = (TextView) headerView.findViewById(R.id.dGnc);

        ExpandableTextView2 desc_text = (ExpandableTextView2) headerView.findViewById(R.id.desd);

        RatingBar rating_bar = (RatingBar) headerView
                .findViewById(R.id.dhmC);
        TextView ly_tv_score = (TextView) headerView.findViewById(R.id.dhIh);
        ly_favorite = (RelativeLayout) headerView.findViewById(R.id.dCQs);
        iv_fav = (MyImageView) headerView.findViewById(R.id.dBuu);
        tv_fav_desc = (TextView) headerView.findViewById(R.id.dESX);

        TextView age_tag_num = (TextView) headerView.findViewById(R.id.dhxZ);
        TextView c_num = (TextView) headerView.findViewById(R.id.daVn);
        TextView d_num = (TextView) headerView.findViewById(R.id.dHhb);
        MyImageView c_icon = (MyImageView) headerView.findViewById(R.id.deHg);
        MyImageView d_icon = (MyImageView) headerView.findViewById(R.id.dbhF);
        TextView z_type_text_num = (TextView) headerView.findViewById(R.id.dExj);
        TextView duration_text_num = (TextView) headerView.findViewById(R.id.dbSf);
        LinearLayout ll_age = (LinearLayout) headerView.findViewById(R.id.dFus);
        LinearLayout ll_c = (LinearLayout) headerView.findViewById(R.id.dazT);
        LinearLayout ll_d = (LinearLayout) headerView.findViewById(R.id.dcaa);

        TextView my_director = (TextView) headerView.findViewById(R.id.dDHv);
        TextView my_writer = (TextView) headerView.findViewById(R.id.dDiA);
        TextView my_cast = (TextView) headerView.findViewById(R.id.dDHz);
        TextView my_music = (TextView) headerView.findViewById(R.id.dgSA);
        TextView my_character_designer = (TextView) headerView.findViewById(R.id.dgsC);
        TextView my_executive_producer = (TextView) headerView.findViewById(R.id.dDis);
        TextView my_producers_text = (TextView) headerView.findViewById(R.id.dadw);
        TextView my_subtitles = (TextView) headerView.findViewById(R.id.dFWR);
        TextView my_release_date = (TextView) headerView.findViewById(R.id.dFxl);
        TextView my_premiere_date = (TextView) headerView.findViewById(R.id.dDzA);
        TextView my_duration = (TextView) headerView.findViewById(R.id.dFYO);
        TextView my_animation_company = (TextView) headerView.findViewById(R.id.dFyF);
        TextView my_demographic_desc = (TextView) headerView.findViewById(R.id.dDiR);

        LabelView filterMovieTv = (LabelView) headerView.findViewById(R.id.dcwW);

        TextView my_source_desc = (TextView) headerView.findViewById(R.id.dCUu);
        TextView my_comment_desc = (TextView) headerView.findViewById(R.id.ddKR);

        TextView my_animation_production_desc = (TextView) headerView.findViewById(R.id.dCyQ);
        TextView my_animation_director_desc = (TextView) headerView.findViewById(R.id.dhXG);

        TextView save57_cast = headerView.findViewById(R.id.dHns);

        GlideImageUtils.loadUrlWithSize(img_movie_poster, listMovieTabBean.data.cover, R.drawable.c22maneuvers_animated);
        tv_movie_name.setText(listMovieTabBean.data.title);

        // The raw rate is halved for the five-star bar while the text keeps it as given. For
        // example, "8.4" shows 4.2 stars next to "8.4". A null or empty rate leaves both the bar
        // and the text untouched.
        if (!TextUtils.isEmpty(listMovieTabBean.data.rate)) {
            float lyScoreFloat = Float.parseFloat(listMovieTabBean.data.rate);
            rating_bar.setRating(lyScoreFloat / (float) 2);
            ly_tv_score.setText(listMovieTabBean.data.rate);
        }

        // A row is hidden only when its value is exactly "0". TextUtils.equals treats null as
        // unequal, so a null value keeps the row visible and only the text below is set.
        if (TextUtils.equals(listMovieTabBean.data.age_tag, "0"))
            ll_age.setVisibility(View.GONE);
        if (TextUtils.equals(listMovieTabBean.data.c, "0"))
            ll_c.setVisibility(View.GONE);
        if (TextUtils.equals(listMovieTabBean.data.d, "0"))
            ll_d.setVisibility(View.GONE);

        age_tag_num.setText(listMovieTabBean.data.age_tag);
        c_num.setText(listMovieTabBean.data.c);
        d_num.setText(listMovieTabBean.data.d);
        desc_text.setText(listMovieTabBean.data.description);
        c_icon.setMyImageDrawable(386);
        d_icon.setMyImageDrawable(385);

        z_type_text_num.setText(listMovieTabBean.data.z_type);
        duration_text_num.setText(listMovieTabBean.data.duration);

        my_producers_text.setText(listMovieTabBean.data.title_3);
        my_subtitles.setText(listMovieTabBean.data.title_2);
        my_release_date.setText(listMovieTabBean.data.pub_date1);
        my_premiere_date.setText(listMovieTabBean.data.premier);
        // The same duration value fills both duration_text_num above and this field.
        my_duration.setText(listMovieTabBean.data.duration);
        my_animation_company.setText(listMovieTabBean.data.crtla);

        // Fixed captions come from RemoteStringProvider by numeric index, not from Android string
        // resources.
        my_demographic_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(1953));

        // If gs1 is null, the loop throws and the catch leaves the label view with no labels and
        // no click listener. Labels are added in gs1 order, so the click position indexes straight
        // back into gs1. After reporting 165, a click posts a TitlePairEvent carrying that
        // section's id and title.
        try {
            List<MovieDetailBean.SectionBean> section = listMovieTabBean.data.gs1;
            ArrayList<String> str = new ArrayList<>();
            for (MovieDetailBean.SectionBean s : section) {
                str.add(s.title);
            }
            filterMovieTv.setLabels(str);
            filterMovieTv.setOnLabelClickListener((label, data, position) -> {
                sendPoint(165);
                MovieDetailBean.SectionBean section1 = listMovieTabBean.data.gs1.get(position);
                EventBus.getInstance().post(new TitlePairEvent(section1.id, section1.title));
            });
        } catch (Exception e) {

        }

        my_source_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(1968));
        my_comment_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(1963));
        my_animation_production_desc.setText(listMovieTabBean.data.studios);
        my_animation_director_desc.setText(listMovieTabBean.data.producers);
        save57_cast.setText(RemoteStringProvider.getInstance().getStringByIndex(1964));
        tv_pop_detail.setText(RemoteStringProvider.getInstance().getStringByIndex(1959));

        my_director.setText(RemoteStringProvider.getInstance().getStringByIndex(1967));
        my_writer.setText(RemoteStringProvider.getInstance().getStringByIndex(1956));
        my_cast.setText(RemoteStringProvider.getInstance().getStringByIndex(1952));
        my_music.setText(RemoteStringProvider.getInstance().getStringByIndex(1961));
        my_character_designer.setText(RemoteStringProvider.getInstance().getStringByIndex(1962));
        my_executive_producer.setText(RemoteStringProvider.getInstance().getStringByIndex(1966));

        // The id checked here is data.id, then the xorDecode result, then "3". saveFav builds the
        // same value with videofrom = 3, so any change to one must be made in the other.
        if (UserDataManager.getInstance().isInSavedList(listMovieTabBean.data.id + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                + "3")) {
            iv_fav.setMyImageDrawable(249);
            tv_fav_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));
        } else {
            iv_fav.setMyImageDrawable(248);
            tv_fav_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(805));
        }

        // The cast caption shows only when ac is non-null and non-empty.
        List<MovieDetailBean.CastBean> ac = listMovieTabBean.data.ac;
        if (ac != null && ac.size() > 0) {
            save57_cast.setVisibility(View.VISIBLE);
        } else {
            save57_cast.setVisibility(View.GONE);
        }

        // 加头部
        mAdapter = new CastListAdapter(getContext());
        mAdapter.setHeader(headerView);
        mAdapter.setDatas(listMovieTabBean.data.ac);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        castList.setLayoutManager(linearLayoutManager);
        // The adapter's reported position is sent as the point id itself, so cast clicks share the
        // same number range as the fixed values 164 and 165.
        mAdapter.setOnCastClickListener(new CastListAdapter.CastClickListener() {
            @Override
            public void onCastClick(int postion) {
                sendPoint(postion);
            }
        });
        castList.setAdapter(mAdapter);
        notifyDataSetChanged();
        initData();
    }

    public void notifyDataSetChanged() {
    }

    /**
     * The bean is stored as a Serializable under the key that xorDecode returns. onViewCreated
     * reads it back with the identical call, so the two keys must stay the same.
     */
    public static MovieDetailFragment newInstance(MovieDetailBean listMovieTabBean) {
        Bundle args = new Bundle();
        MovieDetailFragment fragment = new MovieDetailFragment();
        args.putSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), listMovieTabBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles the movie's saved state through UserDataManager, then asks isInSavedList for the
     * result instead of assuming which way the toggle went. Only when the movie is now saved does
     * it set the two preference flags and post FAV_CHANGED_EVENT. Any exception is swallowed,
     * leaving the icon and text as they were.
     */
    private void saveFav(int pageFlagMovieHistory) {
        try {
            FavoriteMovie favoriteBean = new FavoriteMovie();
            favoriteBean.videofrom = 3;
            // For example, an id "123" becomes "123", then the xorDecode result, then "3", because
            // the int videofrom is appended by string concatenation.
            favoriteBean.movieId = listMovieTabBean.data.id
                    + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{})
                    + favoriteBean.videofrom;
            favoriteBean.postUrl = listMovieTabBean.data.cover;
            favoriteBean.title = listMovieTabBean.data.title;
            favoriteBean.dub = listMovieTabBean.data.dub;
            UserDataManager.getInstance().toggleFavorite(favoriteBean, true, false);
            boolean isFav = UserDataManager.getInstance().isInSavedList(favoriteBean.movieId);

            // 保存收藏数据
            if(isFav){
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.FAV_KEY_PRIMARY, true);
                PrefsUtil.putBoolean(ResourceUtil.getAppContext(), StringTable.FAV_KEY_SECONDARY, true);
                EventBus.getInstance().post(StringTable.FAV_CHANGED_EVENT);
            }


            // Applies the same two icon/text states that initPopView chooses at startup. The toast
            // appears only on the not-saved branch.
            if(isFav){
                iv_fav.setMyImageDrawable(249);
                tv_fav_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(1949));
            }else{
                iv_fav.setMyImageDrawable(248);
                tv_fav_desc.setText(RemoteStringProvider.getInstance().getStringByIndex(805));
                ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1403), isFav);
            }

        } catch (Exception pp) {

        }
    }

    @Override
    protected void setViewText() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1960));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.m17play_called;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            listMovieTabBean = (MovieDetailBean) getArguments().getSerializable(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        initPopView();
    }

    /**
     * When getActivity() returns null, the instanceof check also fails, so nothing is sent.
     */
    public void sendPoint(int pointId){
        if(getActivity() instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity)getActivity()).sendPoint(pointId);
        }
    }

    public interface PointCallback{
        void onPointClick(int index);
    }

    public interface ClickCallback {
        void onClick();
    }
}
