/*
 * Shows a bottom-anchored promotional dialog filled from one of three sources, each matching one
 * constructor: an ItemData with an episode list, an ItemData with one episode, or the user info
 * held by AppConfig. Each tap on a play control, a list item or the watch area reports an event,
 * opens a link from AppShareUtils.buildPathUrl, and then dismisses the dialog. The link is built
 * from a glink plus episode id, title and vtype. Outside config mode, a creation counter is kept
 * in preferences. From the fourth creation on, a one-second timer counts down and opens the link
 * by itself. dismiss disposes that timer, and show returns early when the host Activity is
 * finishing.
 */
package com.garneza.ani.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.EigInfoBean;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.ItemData;
import com.garneza.ani.ui.adapter.GridItemAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class PopupDialog extends BaseDialog {

    /**
     * Callback for the "more" button. Only the config constructor supplies one, and the dialog
     * does not dismiss itself when it fires.
     */
    public interface ActionListener {
        void onAction();
    }

    @BindView(R.id.dBvm)
    RelativeLayout playLayout;
    @BindView(R.id.dEDS)
    ImageView logoImage;
    @BindView(R.id.dfHw)
    TextView titleText;
    @BindView(R.id.dFGk)
    TextView subtitleText;
    @BindView(R.id.ddkM)
    RecyclerView episodeList;
    @BindView(R.id.dHld)
    RelativeLayout watchLayout;
    @BindView(R.id.dbZQ)
    ImageView thumbImage;
    @BindView(R.id.dBGg)
    ImageView coverImage;
    @BindView(R.id.dGpA)
    MyImageView leftCover;
    @BindView(R.id.dAvS)
    TextView introText;
    @BindView(R.id.dGVI)
    Button primaryButton;
    @BindView(R.id.damB)
    TextView countdownText;
    @BindView(R.id.dHIb)
    TextView actionLabel;
    @BindView(R.id.dcrn)
    TextView moreButton;
    @BindView(R.id.dfHV)
    MyImageView rightCover;
    @BindView(R.id.dguG)
    MyImageView ratingStar1;
    @BindView(R.id.dgum)
    MyImageView ratingStar2;
    @BindView(R.id.dguM)
    MyImageView ratingStar3;
    @BindView(R.id.dgUd)
    MyImageView ratingStar4;
    @BindView(R.id.dgUW)
    MyImageView ratingStar5;
    @BindView(R.id.dAIw)
    TextView nameText;
    @BindView(R.id.deLf)
    TextView rateText;
    @BindView(R.id.dEST)
    RelativeLayout ratingLayout;

    /**
     * Passed into every report and every built link, so events and opened pages carry where the
     * dialog was raised.
     */
    private String source = "";
    /**
     * Set by the two ItemData constructors and left null by the config constructor.
     */
    private ItemData popupInfo;
    /**
     * Set only by the config constructor. onClick reads its glink instead of popupInfo's when
     * useHomeConfig is true.
     */
    private EigInfoBean homeConfig;
    private ActionListener listener;
    /**
     * Non-null only with the single-episode constructor. It turns on the watch layout, and each
     * link falls back to empty id, title and vtype when it is null.
     */
    private Episode episode;
    /**
     * Drives the horizontal episode list. With the config constructor it comes from
     * userInfo.getMtv().
     */
    private List<Episode> episodes;
    /**
     * Stays null unless the countdown was started, which is why dismiss checks it.
     */
    private Disposable timerDisposable;
    /**
     * Counts 2, 1, 0 after an initial label of "3". The link opens on the tick that finds 0, about
     * three seconds after onCreate.
     */
    private int countdown = 2;
    /**
     * True only when the config constructor is passed true. It switches the texts, the glink
     * source and skips the countdown.
     */
    private boolean useHomeConfig = false;

    public PopupDialog(Context context, String source, List<Episode> episodes, ItemData data) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.popupInfo = data;
        this.episodes = episodes;
    }

    public PopupDialog(Context context, String source, Episode episode, ItemData data) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.popupInfo = data;
        this.episode = episode;
    }

    /**
     * Reads AppConfig's userInfo once, at construction. If useConfig is false, popupInfo stays
     * null, so onClick and the countdown would still read popupInfo.
     */
    public PopupDialog(Context context, String source, boolean useConfig, ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.homeConfig = AppConfig.getInstance().userInfo;
        this.episodes = this.homeConfig.getMtv();
        this.source = source;
        this.useHomeConfig = useConfig;
        this.listener = listener;
    }

    /**
     * The id code tells which control produced the report, for example "12" for the play layout
     * and "1" for the primary button.
     */
    private void trackEvent(String id, String detail, String extra) {
        EventReporter.reportQuadReport(source, id, detail, extra);
    }

    private void trackExposure() {
        EventReporter.reportSingleA(source);
    }

    /**
     * Disposing after super.dismiss stops further ticks, so a dismissed dialog can no longer open
     * the countdown link.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @SuppressLint("")
    @Override
    public void initViews() {
        // When both sources are present, the config block below runs second and overwrites the
        // shared logo, title, subtitle and button texts.
        if (popupInfo != null) {
            GlideImageUtils.loadUrlDefault(context, logoImage, popupInfo.getLogo());
            titleText.setText(popupInfo.getName() + popupInfo.getText4());
            subtitleText.setText(popupInfo.getText());
            primaryButton.setText(popupInfo.getIbtn1());
            actionLabel.setText(popupInfo.getCbtn());
            // OR-ing keeps the view's existing paint flags and adds the underline.
            actionLabel.setPaintFlags(actionLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            actionLabel.setVisibility(View.VISIBLE);
        }
        if (useHomeConfig) {
            EigInfoBean cfg = AppConfig.getInstance().userInfo;
            GlideImageUtils.loadUrlDefault(context, logoImage, cfg.getLogo());
            titleText.setText(cfg.getText());
            subtitleText.setText(cfg.getRtitle());
            primaryButton.setText(cfg.getSbtn());
            nameText.setText(cfg.getName());
            rateText.setText(cfg.getRate());
            moreButton.setText(cfg.getEbtn());
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dBvm, R.id.dHld, R.id.dGVI, R.id.dcrn, R.id.dHIb})
    public void onClick(View view) {
        // Computed once before the switch. Every case except the watch layout builds its link from
        // this value.
        String glink = useHomeConfig ? homeConfig.getGlink() : popupInfo.getGlink();
        switch (view.getId()) {
            case R.id.dBvm:
                trackEvent("12", "", "");
                ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(glink,
                        episode != null ? episode.getId() : "", episode != null ? episode.getTitle() : "",
                        source, episode != null ? episode.getVtype() : ""));
                dismiss();
                break;
            // The watch layout is made visible only when episode is non-null, so this case reads
            // episode fields directly. It always takes popupInfo's glink.
            case R.id.dHld:
                trackEvent("6", episode.getId(), episode.getTitle());
                ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(popupInfo.getGlink(),
                        episode.getId(), episode.getTitle(), source, episode.getVtype()));
                dismiss();
                break;
            case R.id.dGVI:
                trackEvent("1", "", "");
                ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(glink,
                        episode != null ? episode.getId() : "", episode != null ? episode.getTitle() : "",
                        source, episode != null ? episode.getVtype() : ""));
                dismiss();
                break;
            // The more button is made visible only in config mode. The listener decides what
            // happens next, and the dialog stays open.
            case R.id.dcrn:
                trackEvent("10", "", "");
                if (listener != null) {
                    listener.onAction();
                }
                break;
            // Closes the dialog without opening any link. It reports the episode id and title when
            // there is one, and empty strings otherwise.
            case R.id.dHIb:
                if (episode != null) {
                    trackEvent("9", episode.getId(), episode.getTitle());
                } else {
                    trackEvent("9", "", "");
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reported once for each creation of the dialog, before any views are filled.
        trackExposure();

        // Setup episode list
        if (episodes != null && episodes.size() > 0) {
            episodeList.setVisibility(View.VISIBLE);
            GridItemAdapter adapter = new GridItemAdapter();
            // Tapping a list item reports code "6" with that item's id and title. It then opens a
            // link built from the item instead of the dialog's episode and dismisses.
            adapter.setDatas(episodes, item -> {
                trackEvent("6", item.getId(), item.getTitle());
                String glink = useHomeConfig ? homeConfig.getGlink() : popupInfo.getGlink();
                ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(glink,
                        item.getId(), item.getTitle(), source, item.getVtype()));
                dismiss();
            });
            episodeList.setAdapter(adapter);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            episodeList.setLayoutManager(llm);
        }

        // Setup watch layout
        if (episode != null) {
            // The numeric arguments are drawable selectors interpreted by MyImageView.
            rightCover.setMyImageDrawable(421);
            leftCover.setMyImageDrawable(423);
            watchLayout.setVisibility(View.VISIBLE);
            String bg = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            introText.setText(bg);
            GlideImageUtils.loadUrlDefault(context, coverImage, episode.getCover());
            GlideImageUtils.loadUrlDefault(context, thumbImage, episode.getCover());
        }

        // Rating stars
        ratingStar1.setMyImageDrawable(427);
        ratingStar2.setMyImageDrawable(427);
        ratingStar3.setMyImageDrawable(427);
        ratingStar4.setMyImageDrawable(427);
        ratingStar5.setMyImageDrawable(427);

        // Config mode never touches the counter or starts the countdown.
        if (useHomeConfig) return;

        // Countdown logic
        int times = PrefsUtil.getInt(App.getAppContext(), StringTable.playCountKey, 0);
        if (times < 3) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.playCountKey, ++times);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            // The text5 template uses '&' as the number slot. The first label shows 3 before any
            // tick arrives.
            countdownText.setText(popupInfo.getText5().replace("&", "3"));
            // Observable.interval emits on a background scheduler. observeOn moves each tick to
            // the main thread because the handler updates views and opens links.
            timerDisposable = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        // Trace: tick 1 shows "2" and sets countdown to 1, tick 2 shows "1" and
                        // sets it to 0, and tick 3 reports "13", opens the link and dismisses.
                        if (countdown == 0) {
                            trackEvent("13", "", "");
                            ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(popupInfo.getGlink(),
                                    episode != null ? episode.getId() : "", episode != null ? episode.getTitle() : "",
                                    source, episode != null ? episode.getVtype() : ""));
                            // Disposing here ends the interval before dismiss, which disposes it
                            // again. A second dispose call has no effect.
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            dismiss();
                        } else {
                            countdownText.setText(popupInfo.getText5().replace("&", countdown + ""));
                            countdown--;
                        }
                    });
        }
    }

    @Override
    public void show() {
        // Casts context to Activity, so the dialog must be created with an Activity context.
        // Showing on a finishing Activity is skipped.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Window attributes are set after super.show, giving a full-width, content-height window
        // pinned to the bottom.
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        win.setGravity(Gravity.BOTTOM);
        // The plan event is reported only when AppConfig has eigInfo, using its cid and title.
        if (AppConfig.getInstance().eigInfo != null) {
            EventReporter.reportPlanEvent(source, "1", AppConfig.getInstance().eigInfo.getCid(),
                    AppConfig.getInstance().eigInfo.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e21attributed_backward;
    }
}
