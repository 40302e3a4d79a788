/*
 * Shows a centered dialog presenting the promotion held in AppConfig's vipInfo. onCreate fills a
 * horizontal list with vipInfo's mtv entries when there are any, and initViews sets the texts,
 * logo and card images. show sizes the window to nine tenths of the screen width and reports that
 * the dialog appeared. Every control reports its action through reportAction before dismissing;
 * actionButton, linkContainer and list items also open vipInfo's glink. If vipInfo is null the
 * views keep their layout defaults, and every button just reports and closes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.callback.DataCallback;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.Episode;
import com.garneza.ani.ui.adapter.GridItemAdapter;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ScreenUtil;

@SuppressLint("NonConstantResourceId")
public class RecommendDialog extends BaseDialog {

    /**
     * Sent as the first argument of every EventReporter call in this class.
     */
    private final String source = "1";
    @BindView(R.id.ddkM)
    RecyclerView recyclerView;
    @BindView(R.id.dHIb)
    TextView linkText;
    @BindView(R.id.dBvm)
    LinearLayout linkContainer;
    @BindView(R.id.dGVI)
    Button actionButton;
    @BindView(R.id.dEDS)
    ImageView logoImage;
    @BindView(R.id.dFGk)
    TextView subtitleText;
    @BindView(R.id.dfHw)
    TextView descriptionText;
    @BindView(R.id.dAIw)
    TextView nameText;
    @BindView(R.id.dHbX)
    MyImageView detailCard;
    @BindView(R.id.deLf)
    TextView rateText;
    @BindView(R.id.dgJE)
    MyImageView heroCard;
    @BindView(R.id.dguM)
    MyImageView iconCardC;
    @BindView(R.id.dgum)
    MyImageView iconCardB;
    @BindView(R.id.dgUd)
    MyImageView iconCardD;
    @BindView(R.id.dgUW)
    MyImageView iconCardE;
    @BindView(R.id.dguG)
    MyImageView iconCardA;

    public RecommendDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);

    }

    /**
     * Button clicks pass an empty id and title; only list items supply an episode's id and title.
     */
    private void reportAction(String episodeId, String title, String action) {
        EventReporter.reportQuadReport(source, action, episodeId, title);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.dBvm, R.id.dGVI, R.id.dHbX, R.id.dHIb})
    public void onButtonClick(View view) {
        // Action codes sent: 9 for detailCard and linkText, which only close; 1 for actionButton
        // and 12 for linkContainer, which both also open glink with the same fixed arguments.
        switch (view.getId()) {
            case R.id.dHbX:
            case R.id.dHIb:
                reportAction("", "", "9");
                dismiss();
                break;
            case R.id.dGVI:
                reportAction("", "", "1");
                if (AppConfig.getInstance().vipInfo != null) {
                    ScreenUtil.openUrl(context,
                            AppShareUtils.buildPathUrl(AppConfig.getInstance().vipInfo.getGlink(), "", "", "1", ""));
                }
                dismiss();
                break;
            case R.id.dBvm:
                reportAction("", "", "12");
                if (AppConfig.getInstance().vipInfo != null) {
                    ScreenUtil.openUrl(context,
                            AppShareUtils.buildPathUrl(AppConfig.getInstance().vipInfo.getGlink(), "", "", "1", ""));
                }
                dismiss();
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        if (AppConfig.getInstance().vipInfo != null) {
            iconCardA.setMyImageDrawable(427);
            iconCardB.setMyImageDrawable(427);
            iconCardC.setMyImageDrawable(427);
            iconCardD.setMyImageDrawable(427);
            iconCardE.setMyImageDrawable(427);
            heroCard.setMyImageDrawable(428);
            GlideImageUtils.loadImageNoTransition(context, logoImage, AppConfig.getInstance().vipInfo.getLogo(), R.drawable.z3corrals_maximum);
            descriptionText.setText(AppConfig.getInstance().vipInfo.getText());
            subtitleText.setText(AppConfig.getInstance().vipInfo.getRtitle());
            rateText.setText(AppConfig.getInstance().vipInfo.getRate());
            nameText.setText(AppConfig.getInstance().vipInfo.getName());
            actionButton.setText(AppConfig.getInstance().vipInfo.getSbtn());
            linkText.setText(AppConfig.getInstance().vipInfo.getCbtn());
            // OR-ing keeps whatever paint flags the view already has and only adds the underline.
            linkText.setPaintFlags(linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            detailCard.setMyImageDrawable(247);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.getInstance().vipInfo != null) {
            // A null list and an empty list both skip the adapter, leaving the RecyclerView's
            // visibility as the layout set it.
            if (AppConfig.getInstance().vipInfo.getMtv() != null && !AppConfig.getInstance().vipInfo.getMtv().isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                GridItemAdapter adapter = new GridItemAdapter();
                // The callback reads vipInfo again at click time and builds the link from glink
                // plus the tapped episode's id, title and vtype. It then reports action 6 with
                // that id and title before closing.
                adapter.setDatas(AppConfig.getInstance().vipInfo.getMtv(), new DataCallback() {
                    @Override
                    public void onBeanReceived(Episode bean) {
                        ScreenUtil.openUrl(context,
                                AppShareUtils.buildPathUrl(AppConfig.getInstance().vipInfo.getGlink(), bean.getId(),
                                        bean.getTitle(), "1", bean.getVtype()));
                        reportAction(bean.getId(), bean.getTitle(), "6");
                        dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
                // Horizontal orientation makes the mtv entries scroll sideways in a single row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void show() {
        // The cast requires an Activity context; any other context makes show throw
        // ClassCastException.
        if (((Activity) context).isFinishing()) {
            return;	//如果当前Activity已经退出那么不展示Diolag
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs before the multiply, so the width is rounded down to a multiple of
        // 9: 1080 px gives 108 * 9 = 972, and 1085 px also gives 972.
        params.width = ScreenUtil.getScreenWidth(context) / 10 * 9;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        // Reported only after the window is shown, so a finishing Activity produces no event.
        EventReporter.reportSingleA(source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c25never_property;
    }


}
