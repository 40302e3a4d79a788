/*
 * Builds a purchase screen whose bound views are filled with remote and resource strings, with two
 * prices drawn struck through and a clickable restore phrase. A source code given to newInstance
 * is stored in the arguments and read back in onViewCreated into mSource. It is then passed to
 * every EventReporter call, so all events from this screen carry it. Taps on bound rows and
 * options go through onOptionClick, which reports an event code and, for the four purchase rows,
 * calls buyTopicProduct with the row's tag. Banner ads are shown on resume and when the fragment
 * becomes visible, and their refresh is paused when it is hidden.
 */
package com.garneza.ani.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.ClickableSpan2;

/**
 * Its view fields are assigned by PurchaseFragment_ViewBinding, so they are null before binding
 * and after unbind; setUserVisibleHint, which can run outside that window, checks them first.
 */
public class PurchaseFragment extends BaseFragment {
    @BindView(R.id.dejd)
    TextView statusLabel;
    @BindView(R.id.dDne)
    TextView titleText1;
    @BindView(R.id.dHMs)
    TextView statusText;
    @BindView(R.id.ddUm)
    TextView adsRemovedText;
    @BindView(R.id.ddyn)
    LinearLayout purchaseRow2;
    @BindView(R.id.dERL)
    LinearLayout purchaseRow1;
    @BindView(R.id.dcZK)
    LinearLayout purchaseRow4;
    @BindView(R.id.dcEA)
    LinearLayout adContainer;
    @BindView(R.id.dFvP)
    TextView subSuccessText3;
    @BindView(R.id.dGuL)
    TextView subSuccessText2;
    @BindView(R.id.dfdv)
    TextView subSuccessText1;
    @BindView(R.id.dacJ)
    TextView cacheSizeText;
    @BindView(R.id.dehf)
    TextView strikePriceText1;
    @BindView(R.id.dGqx)
    TextView strikePriceText2;
    @BindView(R.id.deAe)
    TextView restoreLinkText;
    @BindView(R.id.dCiO)
    TextView titleText2;
    @BindView(R.id.dhZx)
    LinearLayout purchaseRow3;
    @BindView(R.id.dHrk)
    TextView labelText4;
    @BindView(R.id.dBub)
    MyImageView bannerImage1;
    @BindView(R.id.dElT)
    TextView labelText1;
    @BindView(R.id.dHrp)
    TextView labelText2;
    @BindView(R.id.dARD)
    TextView labelText3;
    @BindView(R.id.dAZx)
    MyImageView bannerImage2;

    /**
     * Source code sent with every event; it stays 1 when the fragment has no arguments, and the
     * value 7 suppresses the first page report in onViewCreated.
     */
    private int mSource = 1;


    /**
     * The tag argument is not read, so every purchase row produces the same message.
     */
    private void buyTopicProduct(Object tag) {
        // Only shows a message; no purchase flow is started
        ToastUtil.show(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
    }



    /**
     * Called from onViewCreated once views are bound; setFlags replaces the paint's whole flag set
     * rather than adding one flag to it.
     */
    private void initView() {
        strikePriceText1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        strikePriceText2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
    }

    /**
     * Packs the source code and share text into the arguments bundle, so they survive the system
     * re-creating the fragment.
     */
    public static PurchaseFragment newInstance(int source,String shareText) {
        Bundle args = new Bundle();
        args.putInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        args.putString(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), shareText);
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.o9cobwebs_storage;
    }

    /**
     * Each id maps to a fixed event code reported with mSource and t = 1. For example, a tap on
     * purchaseRow1 (dERL) reports (2, mSource, 1, "1") and then calls buyTopicProduct with that
     * row's tag, while the four ids without a row field only report.
     */
    @OnClick({R.id.dERL, R.id.dcZK, R.id.ddyn, R.id.dhZx, R.id.dhYc,R.id.dHMs,
            R.id.dFQo, R.id.dDSZ, R.id.dCNj})
    public void onOptionClick(View v) {
        int t = 1;
        switch (v.getId()) {
            case R.id.dHMs:
                EventReporter.reportIdsAndText(4, mSource, t, "1");
                break;
            case R.id.dERL:
                EventReporter.reportIdsAndText(2, mSource, t, "1");
                buyTopicProduct(purchaseRow1.getTag());
                break;
            case R.id.dcZK:
                EventReporter.reportIdsAndText(3, mSource, t, "1");
                buyTopicProduct(purchaseRow4.getTag());
                break;
            case R.id.ddyn:
                EventReporter.reportIdsAndText(7,mSource, t, "1");
                buyTopicProduct(purchaseRow2.getTag());

                break;
            case R.id.dhZx:
                EventReporter.reportIdsAndText(9,mSource, t, "1");
                buyTopicProduct(purchaseRow3.getTag());
                break;
            case R.id.dCNj:
                EventReporter.reportIdsAndText(5, mSource, t, "1");
                break;
            case R.id.dDSZ:
                EventReporter.reportIdsAndText(6, mSource, t, "1");
                break;
            case R.id.dhYc:
                EventReporter.reportIdsAndText(12, mSource, t, "1");
                break;

            case R.id.dFQo:
                EventReporter.reportIdsAndText(10, mSource, t, "1");
                break;

        }
    }

    /**
     * The banner is shown only while attached, since getActivity() is null after detach.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            BannerAdManager.getInstance().showBannerAd(adContainer, getActivity());
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments mSource keeps its default of 1.
        if (getArguments() != null) {
            mSource = getArguments().getInt(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        }
        initView();
        // For source 7 the page report is skipped here, but setUserVisibleHint still sends it each
        // time the fragment becomes visible.
        if (mSource != 7)
            EventReporter.reportIdPair(mSource, 1);
    }

    /**
     * Can run before the view exists or after it is destroyed, so the view fields may be null; the
     * hidden branch only pauses refresh when adContainer is bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportIdPair(mSource, 1);
            if (getActivity() != null)
                BannerAdManager.getInstance().showBannerAd(adContainer, getActivity());
        } else {
            if (getActivity() != null && adContainer != null)
                BannerAdManager.getInstance().pauseBannerRefresh();
        }
        // The label switches to string 459 when the fragment becomes visible with tryCount equal
        // to 1, or whenever VIP is unlocked regardless of visibility, and statusText is hidden in
        // the same step. Any exception thrown here is swallowed and the method returns normally.
        try {
            if ((isVisibleToUser && AppConfig.getInstance().tryCount == 1) ||
                    AppConfig.getInstance().isVipUnlocked()) {
                if (statusLabel != null) {
                    statusLabel.setText(RemoteStringProvider.getInstance().getStringByIndex( 459));
                    statusText.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
        }

    }


    /**
     * Dereferences every bound field without null checks, so it must only run while the views are
     * bound.
     */
    @Override
    public void setViewText() {

        bannerImage2.setMyImageDrawable(64);
        bannerImage1.setMyImageDrawable(302);
        titleText1.setText(RemoteStringProvider.getInstance().getStringByIndex( 517));
        statusText.setText(RemoteStringProvider.getInstance().getStringByIndex( 314));
        statusLabel.setText( RemoteStringProvider.getInstance().getStringByIndex(459));
        titleText2.setText(RemoteStringProvider.getInstance().getStringByIndex( 787));
        adsRemovedText.setText(ResourceUtil.getString(R.string.all_ads_removed_on));
        subSuccessText2.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        subSuccessText3.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");
        subSuccessText1.setText(" (" + ResourceUtil.getString(R.string.prodcat_sub_success) + ")");

        // Shows the value returned by AppShareUtils.getAndroidId for the application instance.
        cacheSizeText.setText(AppShareUtils.getAndroidId(App.getInstance()));
        labelText4.setText(RemoteStringProvider.getInstance().getStringByIndex(799));
        labelText1.setText(RemoteStringProvider.getInstance().getStringByIndex( 798));
        labelText2.setText(RemoteStringProvider.getInstance().getStringByIndex( 795));
        labelText3.setText(RemoteStringProvider.getInstance().getStringByIndex( 847));

        String tap_Restore_text = ResourceUtil.getString(R.string.tap_Restore_text);
        String tap_Restore_text2 = ResourceUtil.getString(R.string.tap_Restore_text2);
        SpannableString spannableString =
                new SpannableString(tap_Restore_text);
        // The restore callback reports event 5 with mSource, the same code as the dCNj option, and
        // then only shows a toast.
        ClickableSpan2 clickableSpan = new ClickableSpan2(getContext(), "",
                new ClickableSpan2.onClockRestore() {
                    @Override
                    public void clockRestore() {
                        EventReporter.reportIdsAndText(5, mSource, 1, "1");
                        ToastUtil.show( ResourceUtil.getString(R.string.no_login_google_text));
                    }
                });
        // tap_Restore_text must contain tap_Restore_text2, and lastIndexOf picks its final
        // occurrence. With "Tap to Restore" and "Restore", start is 7 and the span covers 7 to 14;
        // if the phrase is missing, start is -1 and setSpan throws IndexOutOfBoundsException.
        int start = tap_Restore_text.lastIndexOf(tap_Restore_text2);
        spannableString.setSpan(clickableSpan, start, start + tap_Restore_text2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置TextView可点击;
        restoreLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置点击后的高亮颜色;
        restoreLinkText.setHighlightColor(getResources().getColor(R.color.aBB));
        restoreLinkText.setText(spannableString);


    }


    /**
     * Empty, so nothing waits for first visibility; the visibility work happens in
     * setUserVisibleHint.
     */
    @Override
    protected void lazyLoad() {

    }
}
