/*
 * Collects user feedback: four selectable categories, a free text field and an email, sent to the
 * server through ApiRequests. onViewCreated reads the feedback type, a movie id, optional
 * prefilled text and, for type 5, the subtitle source and language from the host activity's
 * intent, then builds the option grid. Type 5 goes through onSubmitClick and its own request,
 * while every other type is sent by submitFeedback. After a submit, handleDialog either finishes
 * the activity or offers a join dialog. Static helpers open configured links, choosing the list
 * index by the VIP flag.
 */
package com.garneza.ani.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.thread.ThreadUtil;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.data.bean.FeedbackOption;
import com.garneza.ani.review.ReviewState;
import com.garneza.ani.ui.adapter.FeedbackOptionAdapter;
import com.garneza.ani.ui.dialogs.CloseConfirmDialog;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.ToastUtil;

import java.util.ArrayList;

public class FeedbackFragment extends BaseFragment {

    /**
     * Prefix added to type 5 advice unless the advice already contains it.
     */
    public static final String subtitleTips = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * Intent extra keys read in onViewCreated.
     */
    public static final String FB_TYPE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_TEXT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_MID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_SOURCE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_CC_LANG = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    @BindView(R.id.dDTq)
    TextView headerText;
    @BindView(R.id.dhDr)
    EditText adviceInput;
    @BindView(R.id.ddxz)
    EditText emailInput;
    @BindView(R.id.deLT)
    RecyclerView optionList;
    @BindView(R.id.deyZ)
    TextView userNameText;
    @BindView(R.id.dESi)
    TextView tipText;
    private FeedbackOptionAdapter mAdapter;
    private ArrayList<FeedbackOption> dataList;
    /**
     * Movie id from the intent; getStringExtra replaces the "" default, and it returns null when
     * the extra is absent.
     */
    private String mid = "";
    /**
     * Advice and email of the last successful submitFeedback request; sending the same pair again
     * only shows the submitted toast.
     */
    String lastSubmitAdvice;
    String lastSubmitEmail;
    /**
     * Read from the intent and 0 when the extra is absent; the value 5 selects the subtitle
     * request path.
     */
    private int feedbackType;
    private int subtitleSource;
    private String subtitleCCLang = "";

    /**
     * Finishes the activity while the app is under review, or when fewer than two link names are
     * configured. Otherwise it shows the join dialog after 1000 ms, leaving the activity open
     * until the dialog is closed.
     */
    private void handleDialog() {
        if (isExamine() || AppConfig.getInstance().selectedNames == null || AppConfig.getInstance().selectedNames.size() < 2) {
            getActivity().finish();
        } else {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showJoinTelegramDialog();
                }
            }, 1000);
        }
    }

    /**
     * Adds the four categories in a fixed order, all unselected, to a two-column grid; the adapter
     * toggles isSelect, which submitFeedback reads.
     */
    private void initView() {
        dataList = new ArrayList<>();
        FeedbackOption problemFeed = new FeedbackOption();
        problemFeed.desc = RemoteStringProvider.getInstance().getStringByIndex(1809);
        problemFeed.isSelect = false;
        dataList.add(problemFeed);

        FeedbackOption advice = new FeedbackOption();
        advice.desc = RemoteStringProvider.getInstance().getStringByIndex(1810);
        advice.isSelect = false;
        dataList.add(advice);

        FeedbackOption mIncome = new FeedbackOption();
        mIncome.desc = RemoteStringProvider.getInstance().getStringByIndex(1811);
        mIncome.isSelect = false;
        dataList.add(mIncome);

        FeedbackOption other = new FeedbackOption();
        other.desc = RemoteStringProvider.getInstance().getStringByIndex(1794);
        other.isSelect = false;
        dataList.add(other);


        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        optionList.setLayoutManager(mLayoutManager);

        mAdapter = new FeedbackOptionAdapter(getActivity());
        mAdapter.setDatas(dataList);
        optionList.setAdapter(mAdapter);
    }

    /**
     * True while ReviewState has not passed.
     */
    private boolean isExamine() {
        return !ReviewState.isPassed();
    }

    /**
     * VIP users open selectedNames entry 0 and other users entry 1. Nothing opens when the list is
     * too short or the entry is empty. Example: two entries and a non-VIP user → entry 1 is opened
     * as an ACTION_VIEW URI.
     */
    public static void jumpTelegram(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 0 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(0))) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.getInstance().selectedNames.get(0))));
            }
        } else {
            if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 1 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(1))) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.getInstance().selectedNames.get(1))));
            }
        }
    }

    /**
     * Same as jumpTelegram but uses entries 2 for VIP users and 3 for other users.
     */
    public static void jumpWhatsapp(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (AppConfig.getInstance().isVipFlagAny()) {
            if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 2 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(2))) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.getInstance().selectedNames.get(2))));
            }
        } else {
            if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 3 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(3))) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(AppConfig.getInstance().selectedNames.get(3))));
            }
        }

    }

    /**
     * Confirming opens the same entry jumpTelegram would, through mActivity; closing the dialog
     * finishes the activity.
     */
    private void showJoinTelegramDialog() {
        if (getActivity() == null) {
            return;
        }
        CloseConfirmDialog joinDialog = new CloseConfirmDialog(getActivity(), new CloseConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                if (AppConfig.getInstance().isVipFlagAny()) {
                    if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 0 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(0))) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppConfig.getInstance().selectedNames.get(0)))
                        );
                    }
                } else {
                    if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 1 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(1))) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppConfig.getInstance().selectedNames.get(1))));
                    }
                }
            }

            @Override
            public void onClose() {
                getActivity().finish();
            }
        });

        joinDialog.show();
    }

    @OnClick(R.id.dXhl)
    public void submitFeedback() {
        // Type 5 is sent by onSubmitClick instead.
        if (feedbackType == 5) {
            // Subtitle feedback (FB_TYPE 5) has its own request
            onSubmitClick();
            return;
        }
        String advice = adviceInput.getText().toString();
        String email = emailInput.getText().toString();
        String feedback = "";
        // Each selected option adds its description followed by "-", so the text keeps a trailing
        // dash.
        for (FeedbackOption option : mAdapter.getDatas()) {
            if (option.isSelect) {
                feedback += option.desc + "-";
            }
        }

         // The decoded prefix is added only when at least one option was selected.
         if(!TextUtils.isEmpty(feedback)){
             feedback = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + feedback;
         }

        // Either advice or a selected option is enough; an email is always required.
        if (TextUtils.isEmpty(advice) && TextUtils.isEmpty(feedback)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }

        // Only the advice and the email are compared, so a repeat that changes only the selected
        // options is also stopped here.
        if (TextUtils.equals(advice, lastSubmitAdvice) && TextUtils.equals(email, lastSubmitEmail)) {
            com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback));
            return;
        }

        ResourceUtil.hideKeyboard(getActivity(), emailInput);
        // The sent text is feedback + "-" + advice. Example: options A and C with advice "slow" →
        // prefix + "A-C-" + "-" + "slow".
        ApiRequests.submitWithConfig(feedbackType, mid, email, feedback + "-" + advice, new BaseDownloadListener() {

            @Override
            public void onFailure(int code, String errInfo) {
                com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback_failed));
            }

            @Override
            public void onSuccess(int state, String result) {
                lastSubmitAdvice = adviceInput.getText().toString();
                lastSubmitEmail = email;
                com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getString(R.string.submit_feedback));
                handleDialog();
            }
        });
    }

    /**
     * Bound to its own button and also called by submitFeedback for type 5. It checks for advice,
     * an email and a repeat, then hides the keyboard; only type 5 sends a request from here.
     */
    @OnClick({R.id.ddos})
    public void onSubmitClick() {
        String advice = adviceInput.getText().toString();
        String email = emailInput.getText().toString();

        if (TextUtils.isEmpty(advice)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        if (TextUtils.equals(advice,lastSubmitAdvice)&&TextUtils.equals(email,lastSubmitEmail)){
            com.garneza.ani.core.toast.ToastUtil.show(ResourceUtil.getStringRes(R.string.submit_feedback));
            return;
        }

        ResourceUtil.hideKeyboard(getActivity(), emailInput);

        if (feedbackType == 5) {
            String finalAdvice = advice;
            // Example: advice "x" becomes subtitleTips + "x", while advice that already contains
            // subtitleTips is sent unchanged.
            if (!advice.contains(subtitleTips)) {
                finalAdvice = subtitleTips + advice;
            }
            // Sends the subtitle source and language with the text. The failure callback shows
            // indexed string 508 and runs handleDialog; the result callback does nothing.
            ApiRequests.submitAuthorized(feedbackType, mid, subtitleSource, subtitleCCLang, finalAdvice, email, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String msg) {
                }

                @Override
                public void onError(int code, String msg) {
                    com.garneza.ani.core.toast.ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(508));
                    handleDialog();
                }
            });
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.t0public_pages;
    }

    /**
     * Shows the user's name through indexed format string 1807 when app status info exists, and
     * hides that line otherwise.
     */
    @Override
    protected void setViewText() {

        SearchConfig appStatusInfo = AppConfig.getInstance().getAppStatusInfo();
        if (appStatusInfo != null) {
            userNameText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1807), appStatusInfo.name));
        } else {
            userNameText.setVisibility(View.GONE);
        }

        tipText.setText(RemoteStringProvider.getInstance().getStringByIndex(1808));
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1813));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Extras come from the host activity's intent rather than from fragment arguments.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String advice = intent.getStringExtra(FB_TEXT);
            feedbackType = intent.getIntExtra(FB_TYPE, 0);
            mid = intent.getStringExtra(FB_MID);
            if (!TextUtils.isEmpty(advice)) {
                adviceInput.setText(advice);
            }
            // Subtitle source and language are read only for type 5, the only path that sends
            // them.
            if (feedbackType == 5) {
                subtitleSource = intent.getIntExtra(FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FB_SUBTITLE_CC_LANG);
            }
        }
        initView();
    }

    @Override
    protected void lazyLoad() {

    }

}
