/*
 * Shows a trial-purchase screen whose background image and reporting source arrive as fragment
 * arguments. After the view is created, it reads those arguments and asks the subscription manager
 * for price status asynchronously, keeping the trial price data. It then loads the background. A
 * click on the buy view reports an event and starts a purchase with the stored trial data. If no
 * trial data has arrived yet, the click requests prices again and shows a toast instead. The close
 * view finishes the host activity.
 */
package com.garneza.ani.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;

public class TrialPurchaseFragment extends BaseFragment {

    /**
     * Reporting source; it stays 1 when no arguments were supplied.
     */
    private int mSource = 1;
    private String mBgImg;

    /**
     * Stays null until the status callback delivers a PriceInfo.Data, so a buy click can find
     * nothing to purchase.
     */
    private PriceInfo.PriceData trialData;

    @BindView(R.id.dhCg)
    ImageView ivBuy;

    private void buyTopicProduct(Object priceData) {
        // Retries the price lookup so that a later click may succeed; this click itself never
        // starts a purchase.
        if (priceData == null) {
            getPriceData();
            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        }

        SubscriptionManager.getInstance().openPurchase(getActivity(), AppConfig.getInstance().typeNormal, priceData, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(Object o) {

            }
        });
    }

    private void getPriceData() {

        SubscriptionManager.getInstance().checkStatus(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Results of any other type are ignored, leaving trialData unchanged.
                if (o instanceof PriceInfo.Data) {
                    setPriceShow((PriceInfo.Data) o);
                }
            }

            @Override
            public void onFailure(Object o) {
            }
        });
    }

    private void initView() {
        getPriceData();
        GlideImageUtils.loadImageSafe(getActivity(), ivBuy, mBgImg, 0); // 加载背景图片
    }

    public static TrialPurchaseFragment newInstance(int source,String bgImg) {
        Bundle args = new Bundle();
        args.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), bgImg);
        TrialPurchaseFragment fragment = new TrialPurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setPriceShow(PriceInfo.Data data) {
        trialData = data.getTrail();
    }

    @Override
    public void setViewText() {

    }

    @OnClick({R.id.dHbX, R.id.dhCg, R.id.dckp})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dhCg:
                EventReporter.reportIdsAndText(9, mSource, 2, "1");
                buyTopicProduct(trialData);
                break;
            case R.id.dHbX:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView so that mBgImg is already set when the image load
        // starts.
        if (getArguments() != null) {
            mSource = getArguments().getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            mBgImg = getArguments().getString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        initView();
        // Reports the pair (mSource, 2) once the view exists; setUserVisibleHint reports it again
        // each time the page becomes visible.
        EventReporter.reportIdPair(mSource, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.w23sickened_status;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A call that arrives before onViewCreated reads the arguments reports with the default
        // source 1.
        if (isVisibleToUser) {
            EventReporter.reportIdPair(mSource, 2);
        }
    }
}
