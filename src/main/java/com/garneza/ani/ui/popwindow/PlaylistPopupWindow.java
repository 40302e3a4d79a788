/*
 * Builds an episode picker shown in a centered popup, with a five-column episode grid, a title, an
 * optional playlist switcher and a banner ad area. The constructor inflates the layout and starts
 * the ad request. show then picks the starting playlist from play history, wires the grid and the
 * click handlers, and gets the popup from CenterPopup. Tapping the switcher opens a drop-down list
 * of playlist names, and choosing one reloads the grid from the episodes map given to show.
 * Episode taps and menu choices go out through PlaylistCallback, and closing the popup pauses the
 * ad refresh.
 */
package com.garneza.ani.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.data.bean.EpisodeBean;
import com.garneza.ani.data.bean.PlayHistory;
import com.garneza.ani.dservice.mservice.MovieDataManager;
import com.garneza.ani.ui.adapter.EpisodeAdapter2;
import com.garneza.ani.ui.adapter.PlaylistAdapter;
import com.garneza.ani.util.ListViewUtils;
import com.garneza.ani.util.NativeAdHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import java.util.List;
import java.util.Map;

public class PlaylistPopupWindow {
    private RecyclerView episodeList;
    private LinearLayout expandContainer;
    private TextView titleText;
    private View rootView;
    private EpisodeAdapter2 episodeAdapter;
    private Context context;
    /**
     * Name of the playlist now shown; it is the key into episodesMap and is passed back in
     * onEpisodeSelected.
     */
    private String selectedEpisodeName;
    private final String animeId;
    /**
     * Only show sets this map, so the playlist menu depends on show having run first.
     */
    private Map<String, List<EpisodeBean>> episodesMap;
    private RelativeLayout adContainer;
    private ImageView adCloseButton;

    public PlaylistPopupWindow(Context context, String animeId) {
        this.context = context;
        this.animeId = animeId;

        rootView = LayoutInflater.from(context).inflate(R.layout.c14ignored_interface, null);
        episodeList = rootView.findViewById(R.id.dEdw);
        expandContainer = rootView.findViewById(R.id.dgDk);
        titleText = rootView.findViewById(R.id.daqZ);
        adContainer = rootView.findViewById(R.id.dfnA);
        adCloseButton = rootView.findViewById(R.id.dfuH);

        adCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is given the container's current size; hiding the ad and pausing
                // refresh happen only in the click callback passed to it.
                NativeAdHelper.showCloseAdPrompt(context, adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adCloseButton.setVisibility(View.GONE);
                        adContainer.setVisibility(View.GONE);
                        BannerAdManager.getInstance().pauseSecondMrecRefresh();
                    }
                });
            }
        });

        // context is cast to Activity here, so this class must be built with an Activity context
        // or it throws ClassCastException.
        BannerAdManager.getInstance().showSecondMrecAd(adContainer, (Activity) context, new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // Both views become visible only when an ad has loaded; the other listener events
                // do nothing.
                if (adCloseButton != null) {
                    if(adContainer!=null){
                        adCloseButton.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }
        });

        // Covers a container that is already visible when the request is made, so its close button
        // is shown too.
        if (adContainer.getVisibility() == View.VISIBLE){
            adCloseButton.setVisibility(View.VISIBLE);
        }

    }

    private void refreshEpisodes(String key2, String playlistName) {
        titleText.setText(playlistName);
        // Episodes of the chosen playlist are looked up by name; at the only call site, key2 and
        // playlistName hold the same value.
        List<EpisodeBean> episodes = episodesMap.get(key2);

        PlayHistory history = MovieDataManager.getInstance().findHistoryByMovieId(animeId);
        // Marks only the first episode whose id, as text, equals the history's listId, for example
        // id 12 against listId "12"; flags on the other episodes are left unchanged.
        if (history != null) {
            for (EpisodeBean data : episodes) {
                if (TextUtils.equals(data.id + "", history.listId)) {
                    data.isPlaying = true;
                    break;
                }
            }
        }
        episodeAdapter.setDatas(episodes);
        episodeAdapter.notifyDataSetChanged();
    }

    private void showPlaylistMenu(int xOffset, View anchorView, List<String> playlistNames, PlaylistCallback callback) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.q7tempers_expounded, null);
        // An offset of 0 makes DropDownHelper call plain showAsDropDown, so the menu appears right
        // under the switcher before its list is filled.
        PopupWindow popupWindow = new DropDownHelper(xOffset, menuView, anchorView).getPopupWindow();

        ListView menuListView = menuView.findViewById(R.id.dfpN);
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(context);
        menuListView.setAdapter(playlistAdapter);
        playlistAdapter.setItems(playlistNames);
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback is told first, then the grid switches to the chosen playlist, then
                // the menu closes.
                callback.onMenuDismissed();
                selectedEpisodeName = playlistNames.get(position);
                refreshEpisodes(selectedEpisodeName, selectedEpisodeName);
                popupWindow.dismiss();
            }
        });
        ListViewUtils.measureListView(menuListView);
    }

    public void show(String title, List<String> pNames, Map<String, List<EpisodeBean>> epMap, List<EpisodeBean> episodes, PlaylistCallback callback) {
        this.episodesMap = epMap;

        PlayHistory history = MovieDataManager.getInstance().findHistoryByMovieId(animeId);
        // With no history or an empty eps_cnts, the last name is chosen, e.g. ["A","B","C"] picks
        // "C". Otherwise the name equal to eps_cnts is taken, and if none matches, the earlier
        // selection stays.
        if (history == null || TextUtils.isEmpty(history.eps_cnts)) {
            this.selectedEpisodeName = pNames.get(pNames.size() - 1);
        } else {
            for (String playlistName : pNames) {
                if (TextUtils.equals(playlistName, history.eps_cnts)) {
                    selectedEpisodeName = playlistName;
                    break;
                }
            }
        }

        // The switcher is hidden when there are fewer than two playlists to move between.
        if (pNames == null || pNames.size() < 2) {
            expandContainer.setVisibility(View.GONE);
        }

        CenterPopup popupWindow = new CenterPopup(rootView, null);
        PopupWindow window = popupWindow.getPopupWindow();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        episodeList.setLayoutManager(gridLayoutManager);
        titleText.setText(title);

        episodeAdapter = new EpisodeAdapter2(context, animeId);
        episodeAdapter.setOnItemClick(new EpisodeAdapter2.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick(EpisodeBean data, int position) {
                // The adapter's current list is read, so after a playlist switch the callback gets
                // the new list rather than the episodes argument.
                List<EpisodeBean> datas = episodeAdapter.getDatas();
                callback.onEpisodeSelected(selectedEpisodeName, datas, data, position);
            }
        });
        // The starting grid comes from the episodes argument, not from episodesMap, and gets no
        // history marking; refreshEpisodes marks only after a switch.
        episodeAdapter.setDatas(episodes);
        episodeList.setAdapter(episodeAdapter);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        expandContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaylistMenu(0, expandContainer, pNames, callback);
            }
        });

        // This listener runs however the popup is closed, including the root tap above, so the ad
        // refresh is always paused on close.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BannerAdManager.getInstance().pauseSecondMrecRefresh();
            }
        });
    }

    public interface PlaylistCallback {
        void onEpisodeSelected(String selectedPlaylist, List<EpisodeBean> episodeData, EpisodeBean selectedEpisode, int position);
        void onMenuDismissed();
    }
}
