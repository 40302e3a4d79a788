package com.garneza.ani.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.util.ThreadUtil;
import com.garneza.ani.core.util.ToastUtil;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.ui.dialogs.TelegramJoinDialog;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ToastHelper;

public class FeedbackFragment extends BaseFragment {

    public static final String subtitleTips = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    @BindView(R.id.dhDr)
    EditText adviceInput;
    @BindView(R.id.ddxz)
    EditText emailInput;

    public static final String FB_TYPE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_TEXT = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_MID = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_SOURCE = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String FB_SUBTITLE_CC_LANG = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    private int feedbackType;
    private String mid = "";
    private int subtitleSource;
    private String subtitleCCLang = "";
    String lastSubmitAdvice,lastSubmitEmail;
    private void handleDialog() {
        if (isExamine() || AppConfig.getInstance().selectedNames == null || AppConfig.getInstance().selectedNames.size() < 2) {
            getActivity().finish();
                return;
        }
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                showJoinTelegramDialog();
            }
        }, 1000);
    }

    private boolean isExamine() {
        return !RequestHelper.isSettingEnabled();
    }




    public static void jumpTelegram(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (AppConfig.getInstance().isVipFlagAny()) {
                if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 0 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(0))) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(0))));
                }
            } else {
                if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 1 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(1))) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(1))));
                }
            }
        }
    }

    public static void jumpWhatsapp(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            if (AppConfig.getInstance().isVipFlagAny()) {
                if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 2 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(2))) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(2))));
                }
            } else {
                if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 3 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(3))) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(3))));
                }
            }
        }
    }

    private void showJoinTelegramDialog() {
        if (getActivity() == null) {
            return;
        }
        TelegramJoinDialog telegramJoinDialog = new TelegramJoinDialog(getActivity(), new TelegramJoinDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (AppConfig.getInstance().isVipFlagAny()) {
                    if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 0 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(0))) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(0))));
                    }
                } else {
                    if (AppConfig.getInstance().selectedNames != null && AppConfig.getInstance().selectedNames.size() > 1 && !TextUtils.isEmpty(AppConfig.getInstance().selectedNames.get(1))) {
                        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().selectedNames.get(1))));
                    }
                }
            }

            @Override
            public void onClose() {
                getActivity().finish();
            }
        });
        telegramJoinDialog.show();
    }

    @OnClick({R.id.ddos})
    public void onSubmitClick() {
        String advice = adviceInput.getText().toString();
        String email = emailInput.getText().toString();

        if (TextUtils.isEmpty(advice)) {
            ToastHelper.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastHelper.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }
        if (TextUtils.equals(advice,lastSubmitAdvice)&&TextUtils.equals(email,lastSubmitEmail)){
            ToastUtil.show(ResourceUtil.getStringRes(R.string.submit_feedback));
            return;
        }

        ResourceUtil.hideKeyboard(getActivity(), emailInput);

        if (feedbackType == 5) {
            String finalAdvice = advice;
            if (!advice.contains(subtitleTips)) {
                finalAdvice = subtitleTips;
            }
            ApiRequests.submitAuthorized(feedbackType, mid, subtitleSource, subtitleCCLang, finalAdvice, email, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String msg) {
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(508));
                    handleDialog();
                }
            });
        } else {
            ApiRequests.submitWithConfig(feedbackType, mid, email, advice, new BaseDownloadListener() {
                @Override
                public void onResult(int code, String msg) {
                    ToastUtil.show(ResourceUtil.getStringRes(R.string.submit_feedback_failed));
                }

                @Override
                public void onError(int code, String msg) {
                    lastSubmitAdvice=adviceInput.getText().toString();
                    lastSubmitEmail=email;
                    ToastUtil.show(ResourceUtil.getStringRes(R.string.submit_feedback));
                    handleDialog();
                }
            });
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String advice = intent.getStringExtra(FB_TEXT);
            feedbackType = intent.getIntExtra(FB_TYPE, 0);
            mid = intent.getStringExtra(FB_MID);
            if (!TextUtils.isEmpty(advice)) {
                adviceInput.setText(advice);
            }
            if (feedbackType == 5) {
                subtitleSource = intent.getIntExtra(FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FB_SUBTITLE_CC_LANG);
            }
        }

        initView();
    }

    private void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.d10barrier_moments;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setViewText() {

    }
}
