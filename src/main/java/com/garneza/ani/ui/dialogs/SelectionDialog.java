/*
 * Shows a bottom sheet that sends the user to a link built from a configured glink plus an
 * optional episode, either on click or automatically after a countdown. Three constructors choose
 * the data source: an episode list with ItemData, the AppConfig user info with a callback, or a
 * single episode with ItemData. The onClick handler, the list item callback and the timer all
 * build the URL with AppShareUtils.buildPathUrl and sourceTag, and all of them except the extra
 * button then dismiss. The countdown runs only for dialogs that do not use the session data, and
 * only after a stored show counter reaches three. dismiss disposes the timer.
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
public class SelectionDialog extends BaseDialog {
    @BindView(R.id.dBvm)
    RelativeLayout watchLayout;
    @BindView(R.id.dEDS)
    ImageView logoImage;
    @BindView(R.id.dfHw)
    TextView nameText;
    @BindView(R.id.dFGk)
    TextView descriptionText;
    @BindView(R.id.ddkM)
    RecyclerView itemList;
    @BindView(R.id.dHld)
    RelativeLayout playLayout;
    @BindView(R.id.dbZQ)
    ImageView posterImage;
    @BindView(R.id.dBGg)
    ImageView backgroundImage;
    @BindView(R.id.dGpA)
    MyImageView rightBadge;
    @BindView(R.id.dAvS)
    TextView hintText;
    @BindView(R.id.dGVI)
    Button actionButton;
    @BindView(R.id.damB)
    TextView countdownText;
    @BindView(R.id.dHIb)
    TextView cancelText;
    @BindView(R.id.dcrn)
    TextView extraButton;
    @BindView(R.id.dfHV)
    MyImageView leftBadge;


    /**
     * Sent with every event and passed as a URL parameter.
     */
    private String sourceTag = "";
    private ItemData itemData;
    private Disposable timer;
    /**
     * Counts down from 2 once per second. The text reads 3, then 2 after one second and 1 after
     * two; at three seconds the value is 0 and the link opens.
     */
    private int countdownSeconds = 2;
    private EigInfoBean userInfo;
    private ActionCallback callback;
    /**
     * Set only by the callback constructor. When true, userInfo supplies the texts and link, and
     * the countdown is skipped.
     */
    private boolean useSessionData = false;
    /**
     * Episodes for the horizontal list. They are null with the single-episode constructor, so the
     * list stays hidden.
     */
    private List<Episode> items;
    /**
     * Set only by the single-episode constructor; it drives the play block and the episode
     * parameters of every built URL.
     */
    private Episode sessionItem;

    /**
     * Leaves userInfo and sessionItem null, so URLs carry empty episode fields unless a list item
     * is clicked.
     */
    public SelectionDialog(Context context, String source, List<Episode> vodList, ItemData itemData) {
        super(context, R.style.NoBackGroundDialog);
        this.sourceTag = source;
        this.itemData = itemData;
        this.items = vodList;
    }

    /**
     * Action codes used in this class: 1 action button, 12 watch layout, 9 cancel, 6 play block or
     * list item, 10 extra button, 13 countdown auto-open.
     */
    private void logEvent(String action, String id, String title) {
        EventReporter.reportQuadReport(sourceTag, action, id, title);
    }

    private void logExposure() {
        EventReporter.reportSingleA(sourceTag);
    }

    /**
     * Disposing here stops a pending tick from opening the link after the dialog closed; timer is
     * null when the countdown never started.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public void initViews() {
        if (itemData != null) {
            GlideImageUtils.loadUrlDefault(context, logoImage, itemData.getLogo());
            nameText.setText(itemData.getName() + itemData.getText4());
            descriptionText.setText(itemData.getText());
            actionButton.setText(itemData.getIbtn1());
            cancelText.setText(itemData.getCbtn());
            // OR-ing the underline flag keeps the paint flags already set on the view.
            cancelText.setPaintFlags(cancelText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            cancelText.setVisibility(View.VISIBLE);
        }
        // Reads userInfo from AppConfig again at this point. With the callback constructor
        // itemData is null, so only this block fills the views, and it also reveals the extra
        // button.
        if (useSessionData) {
            EigInfoBean eigInfo = AppConfig.getInstance().userInfo;
            GlideImageUtils.loadUrlDefault(context, logoImage, eigInfo.getLogo());
            nameText.setText(eigInfo.getName() + eigInfo.getText4());
            descriptionText.setText(eigInfo.getText());
            actionButton.setText(eigInfo.getIbtn1());
            extraButton.setText(eigInfo.getEbtn());
            extraButton.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.dGVI, R.id.dBvm, R.id.dHIb, R.id.dHld, R.id.dcrn})
    public void onClick(View v) {
        String path;
        if (useSessionData) {
            path = userInfo.getGlink();
        } else {
            path = itemData.getGlink();
        }
        switch (v.getId()) {
            case R.id.dGVI:
                logEvent("1", "", "");
                // When sessionItem is null, the id, title and vtype parameters are empty strings.
                ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(path, sessionItem != null ? sessionItem.getId() : "", sessionItem != null ? sessionItem.getTitle() : "", sourceTag, sessionItem != null ? sessionItem.getVtype() : ""));
                dismiss();
                break;
            case R.id.dBvm:
                logEvent("12", "", "");
                ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(path, sessionItem != null ? sessionItem.getId() : "", sessionItem != null ? sessionItem.getTitle() : "", sourceTag, sessionItem != null ? sessionItem.getVtype() : ""));
                dismiss();
                break;
            case R.id.dHIb:
                if (sessionItem != null) {
                    logEvent("9", sessionItem.getId(), sessionItem.getTitle());
                } else {
                    logEvent("9", "", "");
                }
                dismiss();
                break;
            // The play block is made visible only when sessionItem is set (see onCreate), and this
            // case reads sessionItem and itemData's glink directly.
            case R.id.dHld:
                logEvent("6", sessionItem.getId(), sessionItem.getTitle());
                ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(itemData.getGlink(), sessionItem.getId(), sessionItem.getTitle(), sourceTag, sessionItem.getVtype()));
                dismiss();
                break;

            // Does not dismiss; the callback decides what happens next.
            case R.id.dcrn:
                logEvent("10", "", "");
                if (callback != null) {
                    callback.onAction();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logExposure();
        // The list is shown only when it has episodes. Each item click logs code 6 with that
        // episode and opens a link for it, using the same glink source as onClick.
        if (items != null && items.size() > 0) {
            itemList.setVisibility(View.VISIBLE);
            GridItemAdapter adapter = new GridItemAdapter();
            adapter.setDatas(items, dataBean -> {
                logEvent("6", dataBean.getId(), dataBean.getTitle());
                String path;
                if (useSessionData) {
                    path = userInfo.getGlink();
                } else {
                    path = itemData.getGlink();
                }
                ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(path, dataBean.getId(), dataBean.getTitle(), sourceTag, dataBean.getVtype()));
                dismiss();
            });
            itemList.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            itemList.setLayoutManager(layoutManager);
        }
        if (sessionItem != null) {
            leftBadge.setMyImageDrawable(421);
            rightBadge.setMyImageDrawable(423);
            playLayout.setVisibility(View.VISIBLE);
            hintText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            GlideImageUtils.loadUrlDefault(context, backgroundImage, sessionItem.getCover());
            GlideImageUtils.loadUrlDefault(context, posterImage, sessionItem.getCover());
        }

        // Session-data dialogs neither count shows nor start the countdown.
        if (useSessionData) return;
        // The countdown only starts once the dialog has been shown three times
        int showCount = PrefsUtil.getInt(App.getAppContext(), StringTable.SHOW_COUNT_KEY, 0);
        // The counter grows only while below 3. Stored values 0, 1 and 2 become 1, 2 and 3 on the
        // first three creations; from the fourth creation on, the countdown starts and the counter
        // stays at 3.
        if (showCount < 3) {
            PrefsUtil.putInt(App.getAppContext(), StringTable.SHOW_COUNT_KEY, showCount + 1);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            // getText5 holds an "&" placeholder for the seconds value; the first frame shows 3
            // before any tick.
            countdownText.setText(itemData.getText5().replace("&", "3"));

            // interval emits off the main thread, so observeOn moves each tick to the main thread
            // before views are touched.
            timer = io.reactivex.Observable.interval(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (countdownSeconds == 0) {
                    logEvent("13", "", "");
                    ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(itemData.getGlink(), sessionItem != null ? sessionItem.getId() : "", sessionItem != null ? sessionItem.getTitle() : "", sourceTag, sessionItem != null ? sessionItem.getVtype() : ""));
                    // Disposing before dismiss ends the interval at once; dismiss disposes it
                    // again, which has no further effect.
                    if (timer != null) {
                        timer.dispose();
                    }
                    dismiss();
                } else {
                    countdownText.setText(itemData.getText5().replace("&", "" + countdownSeconds));
                    countdownSeconds--;
                }
            });
        }
    }

    @Override
    public void show() {
        // Requires an Activity context; a finishing Activity means the dialog is neither shown nor
        // reported.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window width fills the parent, and the sheet is anchored to the bottom after
        // super.show() has created the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        // The plan event is sent only when AppConfig holds eigInfo, and always with source code
        // "1".
        if (AppConfig.getInstance().eigInfo != null) {
            EventReporter.reportPlanEvent(sourceTag, "1", AppConfig.getInstance().eigInfo.getCid(), AppConfig.getInstance().eigInfo.getTitle());
        }
    }

    /**
     * Reads userInfo from AppConfig and uses its mtv list as the items, so userInfo must already
     * be set. itemData stays null.
     */
    public SelectionDialog(Context context, String source, boolean useSessionData, ActionCallback callback) {
        super(context, R.style.NoBackGroundDialog);
        this.userInfo = AppConfig.getInstance().userInfo;
        this.items = userInfo.getMtv();
        this.sourceTag = source;
        this.useSessionData = useSessionData;
        this.callback = callback;
    }


    /**
     * items stays null, so the list is hidden and the sheet centres on this single episode's play
     * block.
     */
    public SelectionDialog(Context context, String source, Episode vod, ItemData itemData) {
        super(context, R.style.NoBackGroundDialog);
        sourceTag = source;
        this.itemData = itemData;
        this.sessionItem = vod;
    }

    @Override
    public int getLayoutId() {
        return R.layout.o19blocking_selection;
    }

    /**
     * Invoked by the extra button; the dialog stays open afterwards.
     */
    public interface ActionCallback {
        void onAction();
    }

}
