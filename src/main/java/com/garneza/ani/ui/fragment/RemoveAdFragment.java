/*
 * Shows a subscription price offer and starts the purchase flow. onViewCreated reads mSource from
 * the arguments, reports a view event, underlines the link and requests prices through
 * SubscriptionManager.checkStatus. setPriceShow then fills the price views and stores the offer to
 * buy in selectedPrice. A buy tap goes through buyProduct: it retries the price lookup while
 * nothing is selected, or else runs loadProducts via verifySp and then openPurchase.
 */
package com.garneza.ani.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.R;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.ui.activity.SearchContainerActivity;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringFormatter;

public class RemoveAdFragment extends BaseFragment {


    @BindView(R.id.dGmL)
    TextView trialPriceView;

    @BindView(R.id.dHHc)
    TextView priceView;

    @BindView(R.id.dckp)
    TextView linkView;

    @BindView(R.id.deGb)
    TextView titleView;

    @BindView(R.id.degm)
    TextView subtitleView;

    @BindView(R.id.degr)
    TextView benefitThree;

    @BindView(R.id.defW)
    TextView benefitTwo;

    @BindView(R.id.deFr)
    TextView benefitOne;

    @BindView(R.id.deES)
    TextView priceNote;

    @BindView(R.id.dHrC)
    TextView footerNoteOne;

    @BindView(R.id.dHQq)
    TextView footerNoteTwo;

    @BindView(R.id.deDv)
    MyImageView posterView;

    /**
     * Null until setPriceShow runs; after that it holds the trial entry when its show flag is "1",
     * or the monthly entry otherwise.
     */
    private PriceInfo.PriceData selectedPrice;

    /**
     * With no selection yet (prices not loaded, or the status check failed), a tap only repeats
     * the price lookup and buys nothing, so the user must tap again.
     */
    private void buyProduct(PriceInfo.PriceData priceData) {
        if (priceData == null) {
            getPriceData();
        } else {
            getProductUrl(priceData);
        }
    }
    /**
     * Source code, default 1; it is sent with the reported events and passed to
     * SearchContainerActivity.
     */
    private int mSource = 1;

    /**
     * Failures and results that are not PriceInfo.Data are dropped, so the price views keep their
     * current text.
     */
    private void getPriceData() {
        SubscriptionManager.getInstance().checkStatus(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof PriceInfo.Data) {
                    setPriceShow((PriceInfo.Data) result);
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        });
    }

        /**
         * The purchase starts only inside the loadProducts success callback, so it waits for that
         * load. The Boolean handed to onToggle is not checked here, and both results of
         * openPurchase are ignored.
         */
        private void getProductUrl(Object product) {

        verifySp(new SubscriptionManager.OptionCallback() {
            @Override
            public void onText(String text) {
            }

            @Override
            public void onToggle(boolean value) {
                SubscriptionManager.getInstance().openPurchase(RemoveAdFragment.this.getActivity(), AppConfig.getInstance().typeNormal, product, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                    }

                    @Override
                    public void onFailure(Object result) {
                    }
                });
            }
        });


    }

    private void initView() {
        linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        linkView.setText(RemoteStringProvider.getInstance().getStringByIndex(924));
    }


    /**
     * onViewCreated reads the source back from these arguments.
     */
    public static RemoveAdFragment newInstance(boolean movieDetail, int source) {
        Bundle args = new Bundle();
        args.putBoolean(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), movieDetail);
        args.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        RemoveAdFragment fragment = new RemoveAdFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Example: with show flag "1" and cntNew "A##B", priceView gets intr_price filled with "A" and
     * "B". With cntNew "A", split[1] throws, so the catch shows "A" as it is. An empty cntNew
     * leaves priceView unchanged.
     */
    private void setPriceShow(PriceInfo.Data data) {

        PriceInfo.PriceData month = data.getMonth();
        PriceInfo.PriceData priceData = data.getTrail();
        String show = priceData.getShow();

        if (TextUtils.equals("1", show)) {
            trialPriceView.setVisibility(View.VISIBLE);

            try {
                if (!TextUtils.isEmpty(priceData.getCntNew())) {
                    String[] split = priceData.getCntNew().split("##");
                    priceView.setText(String.format(ResourceUtil.getString(R.string.intr_price), split[0], split[1]));

                }
            } catch (Exception e) {
                priceView.setText(priceData.getCntNew());
            }
            // Price "9.99" and name "month" give "9.99/month", which is put into remote template
            // 1170.
            trialPriceView.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1170), priceData.getPrice() + "/" + priceData.getName()));
            selectedPrice = priceData;
        } else {
            priceView.setText(month.getPrice() + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            trialPriceView.setVisibility(View.GONE);

            selectedPrice = month;
        }
    }



    /**
     * On success the result must be a Boolean, because it is cast before onToggle. A failure calls
     * nothing, so callers get no reply.
     */
    private void verifySp(final SubscriptionManager.OptionCallback callback) {

        SubscriptionManager.getInstance().loadProducts(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onToggle((Boolean) result);
                }
            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f17barrier_expounded;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Handles the three clicks wired in the view binding. The buy tap reports event 9 with mSource
     * before buying. The activity null checks cover a tap that arrives after detach.
     */
    @OnClick({2131362819, 2131362860, 2131363194})
    public  void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dckp:
                SearchContainerActivity.startActivity(getActivity(), mSource);
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.dGzA:
                EventReporter.reportIdsAndText(9, mSource, 1, "1");
                buyProduct(selectedPrice);
                break;
            case R.id.dHbX:
                if (getActivity() != null) getActivity().finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // With no callback, this only reloads the products each time the screen resumes.
        verifySp(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, mSource stays at 1. Source 7 skips the view event below.
        if (getArguments() != null) {
            mSource = getArguments().getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }

        if (mSource != 7)
            EventReporter.reportIdPair(mSource, 1);

         initView();
        getPriceData();
    }

    @Override
    public void setViewText() {
        posterView.setMyImageDrawable(321);
        titleView.setText(RemoteStringProvider.getInstance().getStringByIndex(923));
        subtitleView.setText(RemoteStringProvider.getInstance().getStringByIndex(933));
        benefitTwo.setText(RemoteStringProvider.getInstance().getStringByIndex(925));
        benefitOne.setText(RemoteStringProvider.getInstance().getStringByIndex(915));
        benefitThree.setText(RemoteStringProvider.getInstance().getStringByIndex(1780));
        priceNote.setText(RemoteStringProvider.getInstance().getStringByIndex(1282));
        footerNoteOne.setText(RemoteStringProvider.getInstance().getStringByIndex(1193));
        footerNoteTwo.setText(RemoteStringProvider.getInstance().getStringByIndex(1460));
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
