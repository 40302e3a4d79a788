/*
 * Shows a full-width promotion sheet at the bottom of the screen. It is built from a promo record,
 * an optional episode and an optional list of further episodes. Every tap is reported and opens a
 * link that AppShareUtils.buildPathUrl builds from the promo's glink. The constructor only stores
 * data; onCreate fills the episode row and the horizontal list. Then a launch counter kept in
 * PrefsUtil decides between auto-scrolling that list and a countdown that opens the promo link on
 * its own. Both timers are RxJava intervals observed on the main thread, held in fields and
 * disposed in dismiss, and show sizes the window and reports the impression.
 */
package com.garneza.ani.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.garneza.ani.data.bean.ItemData;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.ui.adapter.GridItemAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.GlideImageUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("NonConstantResourceId")
public class ConcludeDialog extends BaseDialog {
    /**
     * Created in onCreate only when items is non-empty, so it stays null when there is no list;
     * startAutoScroll needs it to find the last fully visible position.
     */
    private LinearLayoutManager layoutManager;
    private ItemData promo;
    private Episode item;
    /**
     * Once-a-second countdown subscription; stays null when the auto-scroll branch runs instead.
     */
    private Disposable autoCloseTask;
    /**
     * Sent with every EventReporter call and every buildPathUrl call made by this dialog.
     */
    private String referer;
    /**
     * Seconds still to show after the initial "3": each tick shows it and counts it down, and the
     * tick that finds it at 0 opens the link.
     */
    private int countdown;
    /**
     * Three-second scroll subscription; it disposes itself once the list has reached its last
     * item.
     */
    private Disposable scrollTask;
    private List<Episode> items;
    @BindView(R.id.ddkM)
    RecyclerView recyclerView;
    @BindView(R.id.dGpA)
    MyImageView badgeView;
    @BindView(R.id.dAvS)
    TextView titleText;
    @BindView(R.id.dHIb)
    TextView cancelText;
    @BindView(R.id.dHld)
    RelativeLayout promoLayout;
    @BindView(R.id.dBvm)
    RelativeLayout itemLayout;
    @BindView(R.id.dGVI)
    Button actionButton;
    @BindView(R.id.dEDS)
    ImageView logoImage;
    @BindView(R.id.damB)
    TextView countdownText;
    @BindView(R.id.dfHV)
    MyImageView badgeViewAlt;
    @BindView(R.id.dBGg)
    ImageView coverImage;
    @BindView(R.id.dfHw)
    TextView descText;
    @BindView(R.id.dAIw)
    TextView nameText;
    @BindView(R.id.dbZQ)
    ImageView coverImageAlt;
    @BindView(R.id.deXE)
    TextView emptyText;

    public ConcludeDialog(Context context,String referer,Episode item,ItemData promo, List<Episode> items) {
        super(context, R.style.NoBackGroundDialog);
        this.referer="";
        this.countdown = 2;
        this.referer=referer;
        this.promo = promo;
        this.item = item;
        this.items = items;
    }

    /**
     * Reports a tap as referer, type code, id and title; this dialog uses the type codes "1", "6",
     * "9", "12" and "13".
     */
    private void logEvent(String type, String id, String title) {
        EventReporter.reportQuadReport(referer, type, id, title);
    }
    private void logShown() {
        EventReporter.reportSingleA(referer);
    }

    /**
     * Description：开启横向滚动列表的自动滚动任务
     */
    private void startAutoScroll() {
        // layoutManager exists only when items is non-empty, so when called from onCreate this
        // scrolls only with four or more items.
        if (items != null && layoutManager != null&&(items.isEmpty()||items.size()>=4)) {
            // The item count is fixed when the subscription is made and is not re-read on later
            // ticks.
            final int total = items.size();
            scrollTask = io.reactivex.Observable.interval(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        // RecyclerView returns NO_POSITION (-1) when no item is fully visible,
                        // which makes the target position 2.
                        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Moves three items ahead per tick. With 8 items and item 2 last fully
                        // visible it scrolls to 5; on the next tick 5 + 3 = 8 is not below 8, so
                        // it scrolls to 7 and stops.
                        int position = lastVisible + 3;
                        if (position < total) {
                            recyclerView.smoothScrollToPosition(position);
                        } else {
                            if (lastVisible != total - 1) {
                                recyclerView.smoothScrollToPosition(total - 1);
                            }
                            // The subscription disposes itself from inside its own callback, so no
                            // further ticks arrive once the end is reached.
                            if (scrollTask != null) {
                                scrollTask.dispose();
                            }
                        }
                    });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing both timers stops a pending tick from opening the link, scrolling or
        // dismissing again after the dialog is gone.
        if (autoCloseTask != null) {
            autoCloseTask.dispose();
        }
        if (scrollTask != null) {
            scrollTask.dispose();
        }
    }

    @Override
    public void initViews() {
        // Without a promo, the logo, the texts and the cancel link keep what the layout gives
        // them.
        if (promo != null) {
            GlideImageUtils.loadUrlDefault(context, logoImage, promo.getLogo());
            // Each "&" in the promo text is replaced with the app name.
            descText.setText(promo.getText7().replace("&", ResourceUtil.getString(R.string.app_name)));
            nameText.setText(promo.getName());
            actionButton.setText(promo.getIbtn1());
            cancelText.setText(promo.getCbtn());
            // ORs the underline flag in, so the paint's other flags stay set.
            cancelText.setPaintFlags(cancelText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            cancelText.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dBvm, R.id.dGVI, R.id.dHIb, R.id.dHld})
    public void onClick(View v) {
        // glink is read before the switch, so every click handled here needs promo to be set.
        String glink = promo.getGlink();
        switch (v.getId()) {
            // promoLayout is made visible in onCreate only when item is non-null, so this branch
            // reads item without checks.
            case R.id.dHld:
                logEvent("6", item.getId(), item.getTitle());
                ScreenUtil.openLink(context, AppShareUtils.buildPathUrl(promo.getGlink(), item.getId(), item.getTitle(), referer, item.getVtype()));
                dismiss();
                break;
            // The action button and the item layout open the same link; they differ only in the
            // reported type code, "1" here and "12" below.
            case R.id.dGVI:
                logEvent("1", "", "");
                ScreenUtil.openLink(
                        context,
                        AppShareUtils.buildPathUrl(
                                glink,
                                item != null ? item.getId() : "",
                                item != null ? item.getTitle() : "",
                                referer,
                                item != null ? item.getVtype() : ""
                        )
                );
                dismiss();
                break;
            case R.id.dBvm:
                logEvent("12", "", "");
                ScreenUtil.openLink(
                        context,
                        AppShareUtils.buildPathUrl(
                                glink,
                                item != null ? item.getId() : "",
                                item != null ? item.getTitle() : "",
                                referer,
                                item != null ? item.getVtype() : ""
                        )
                );
                dismiss();
                break;
            // Cancel only reports and dismisses; no link is opened.
            case R.id.dHIb:
                if(item!=null){
                    logEvent("9", item.getId(), item.getTitle());
                }else{
                    logEvent("9", "", "");
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and the emptyText label are shown together, and only when there is at least one
        // further episode.
        if (items != null && items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridItemAdapter adapter = new GridItemAdapter(true);
            // A tap on a list entry opens the promo link for that entry instead of for item, and
            // is reported with type "6" like the promo layout.
            adapter.setDatas(items, episode -> {
                logEvent("6", episode.getId(), episode.getTitle());
                String glink = promo.getGlink();
                ScreenUtil.openLink(
                        context,
                        AppShareUtils.buildPathUrl(
                                glink,
                                episode.getId(),
                                episode.getTitle(),
                                referer,
                                episode.getVtype()
                        )
                );
                dismiss();
            });
            recyclerView.setAdapter(adapter);
            // The auto-scroll's position arithmetic runs along this horizontal list.
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            emptyText.setText(RemoteStringProvider.getInstance().getStringByIndex(2236));
            emptyText.setVisibility(View.VISIBLE);
        }
        if (item != null) {
            // Both badge views and both cover images are filled from the same item.
            badgeViewAlt.setMyImageDrawable(421);
            badgeView.setMyImageDrawable(423);
            promoLayout.setVisibility(View.VISIBLE);
            titleText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            GlideImageUtils.loadUrlDefault(context, coverImage, item.getCover());
            GlideImageUtils.loadUrlDefault(context, coverImageAlt, item.getCover());
        }
        // 自动滚动
        int num = PrefsUtil.getInt(App.getAppContext(), StringTable.keyLaunchCount, 0);
        // Stored values 0, 1 and 2 are incremented here and start the auto-scroll. From 3 on, this
        // method no longer raises the counter and the countdown runs instead.
        if (num < 3) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.keyLaunchCount, ++num);
            startAutoScroll();
        } else {
            // 自动关闭
            countdownText.setVisibility(View.VISIBLE);
            // The text starts at "3". With countdown at 2 the next ticks show "2" and "1". The
            // third tick, about three seconds in, reports type "13", opens the link and dismisses.
            countdownText.setText(promo.getText5().replace("&", "3"));
            autoCloseTask = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (countdown == 0) {
                            logEvent("13", "", "");
                            ScreenUtil.openLink(
                                    context,
                                    AppShareUtils.buildPathUrl(
                                            promo.getGlink(),
                                            item != null ? item.getId() : "",
                                            item != null ? item.getTitle() : "",
                                            referer,
                                            item != null ? item.getVtype() : ""
                                    )
                            );
                            if (autoCloseTask != null) {
                                autoCloseTask.dispose();
                            }
                            dismiss();
                        } else {
                            countdownText.setText(promo.getText5().replace("&", countdown + ""));
                            countdown--;
                        }
                    });
        }
    }

    @Override
    public void show() {
        // context must be an Activity; a finishing one gets no dialog and no impression report.
        if (((Activity) context).isFinishing()) return;
        super.show();
        Window window = getWindow();
        // The window fills the screen width, takes its content's height and is anchored to the
        // bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // Reached only when the dialog was actually shown, so each impression matches a display.
        logShown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c20queue_conclude;
    }

}
