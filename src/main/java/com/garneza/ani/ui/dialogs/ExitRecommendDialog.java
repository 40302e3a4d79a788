/*
 * Shows the exit recommendation stored in AppConfig's exitRecommend and turns taps on it into a
 * URL to open, an event report and a dismiss. initViews fills the texts and logo, onCreate builds
 * the horizontal episode list, and onButtonClick handles the three fixed buttons. Each of these
 * reads exitRecommend again rather than keeping a copy. show will not open over a finishing
 * activity, sizes the window to nine tenths of the screen width and reports that the dialog was
 * shown. Every report carries the source given to the constructor.
 */
package com.garneza.ani.ui.dialogs;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.callback.DataCallback;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.data.bean.MigInfoBean;
import com.garneza.ani.ui.adapter.GridItemAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;

/**
 * The app recommended when the user leaves (AppConfig's exitRecommend), built like RecommendDialog.
 * The action button and the list open the recommendation's glink; the exit text closes the dialog
 * and, when exitOnClose is set, runs the ExitListener (the host leaves).
 */
public class ExitRecommendDialog extends BaseDialog {

    @BindView(R.id.exit_recommend_close)
    MyImageView closeIcon;
    @BindView(R.id.exit_recommend_logo)
    ImageView logoImage;
    @BindView(R.id.exit_recommend_name)
    TextView nameText;
    @BindView(R.id.exit_recommend_rate)
    TextView rateText;
    @BindView(R.id.exit_recommend_subtitle)
    TextView subtitleText;
    @BindView(R.id.exit_recommend_text)
    TextView descriptionText;
    @BindView(R.id.exit_recommend_list)
    RecyclerView recyclerView;
    @BindView(R.id.exit_recommend_action)
    Button actionButton;
    @BindView(R.id.exit_recommend_exit)
    TextView exitText;

    /** Sent as the source of every event this dialog reports. */
    private final String source;
    /**
     * Only when this is true does the exit text call the listener after dismissing. When it is
     * false, the exit text just closes the dialog, like the close icon.
     */
    private final boolean exitOnClose;
    /**
     * May be null; the exit text then only dismisses.
     */
    private final ExitListener listener;

    public ExitRecommendDialog(Context context, String source, boolean exitOnClose, ExitListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.exitOnClose = exitOnClose;
        this.listener = listener;
    }

    /**
     * Passes the arguments on in a different order (source, action, id, title). The action codes
     * used here are 9 for close, 1 for the action button, 12 for the exit text and 6 for a list
     * item. The buttons send empty id and title.
     */
    private void reportAction(String episodeId, String title, String action) {
        EventReporter.reportQuadReport(source, action, episodeId, title);
    }

    @OnClick({R.id.exit_recommend_close, R.id.exit_recommend_action, R.id.exit_recommend_exit})
    public void onButtonClick(View view) {
        // Read on each click, so a null entry makes the action button dismiss without opening
        // anything.
        MigInfoBean info = AppConfig.getInstance().exitRecommend;
        switch (view.getId()) {
            case R.id.exit_recommend_close:
                reportAction("", "", "9");
                dismiss();
                break;
            case R.id.exit_recommend_action:
                reportAction("", "", "1");
                if (info != null) {
                    // Uses empty episode id and title, but the same "1" in the third slot that the
                    // list items pass.
                    ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(info.getGlink(), "", "", "1", ""));
                }
                // Dismisses whether or not a URL was opened.
                dismiss();
                break;
            case R.id.exit_recommend_exit:
                reportAction("", "", "12");
                // The dialog is dismissed before onExit runs, so it is already closing when the
                // host reacts.
                dismiss();
                if (exitOnClose && listener != null) {
                    listener.onExit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        MigInfoBean info = AppConfig.getInstance().exitRecommend;
        // With no recommendation, this returns before touching any view, so the layout's own
        // contents stay on screen.
        if (info == null) {
            return;
        }
        closeIcon.setMyImageDrawable(247);
        GlideImageUtils.loadImageNoTransition(context, logoImage, info.getLogo(), R.drawable.z3corrals_maximum);
        nameText.setText(info.getName());
        rateText.setText(info.getRate());
        subtitleText.setText(info.getRtitle());
        descriptionText.setText(info.getText());
        actionButton.setText(info.getSbtn());
        exitText.setText(info.getCbtn());
        // ORing keeps the paint flags the text already has and adds the underline.
        exitText.setPaintFlags(exitText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The list shows only when the recommendation has episodes; tapping one opens glink with that
     * episode's id, title and vtype.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MigInfoBean info = AppConfig.getInstance().exitRecommend;
        // The list is made visible only when mtv is non-null and non-empty; otherwise it keeps the
        // visibility the layout gives it.
        if (info != null && info.getMtv() != null && !info.getMtv().isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            GridItemAdapter adapter = new GridItemAdapter();
            // A tapped episode opens glink with its own id, title and vtype, then reports action 6
            // with that id and title, then dismisses.
            adapter.setDatas(info.getMtv(), new DataCallback() {
                @Override
                public void onBeanReceived(Episode bean) {
                    ScreenUtil.openUrl(context, AppShareUtils.buildPathUrl(info.getGlink(), bean.getId(),
                            bean.getTitle(), "1", bean.getVtype()));
                    reportAction(bean.getId(), bean.getTitle(), "6");
                    dismiss();
                }
            });
            recyclerView.setAdapter(adapter);
            // Lays the episodes out in one horizontal row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    public void show() {
        // The cast requires an Activity context. A finishing activity gets no dialog and no show
        // report.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Divides before multiplying: a 1080 px width gives 1080 / 10 * 9 = 972, and 1085 px gives
        // the same 972.
        params.width = ScreenUtil.getScreenWidth(context) / 10 * 9;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Reported only after super.show(), so a skipped show is not counted.
        EventReporter.reportSingleA(source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_recommend;
    }

    public interface ExitListener {
        void onExit();
    }
}
