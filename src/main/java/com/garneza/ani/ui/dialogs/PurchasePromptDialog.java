/*
 * Shows a centered purchase prompt that loads one price through BillingManager2 and starts a
 * purchase when the buy control is tapped. onCreate triggers the first price query, and its
 * callback stores the PriceData and splits cntNew into newTitle and newSubtitle. Tapping buy
 * before a price has arrived queries again and shows a toast instead of buying. Once priceData is
 * set, the purchase runs against the owning Activity and dismisses on success. show() records the
 * show time in preferences and reports an event; the skip link reports, may post an event, and
 * then dismisses.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.billing.BillingManager2;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;

public class PurchasePromptDialog extends BaseDialog {
    @BindView(R.id.dhQB)
    TextView linkText;
    @BindView(R.id.deDn)
    MyImageView myImage;
    @BindView(R.id.dBEy)
    TextView descriptionText;
    /**
     * requestKey is what querySinglePrice is asked for; sourceType picks the reported event id and
     * whether skipping posts to the EventBus.
     */
    private String requestKey;
    private String sourceType;
    private PriceInfo.PriceData priceData;
    String newTitle;
    String newSubtitle;

    public PurchasePromptDialog(Context context, String requestKey, String sourceType) {
        super(context, R.style.NoBackGroundDialog);
        this.requestKey = requestKey;
        this.sourceType = sourceType;
    }

    private void  fetchPrice() {
        BillingManager2.getInstance().querySinglePrice(requestKey, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // A null response leaves priceData unchanged, so a later buy tap queries again.
                if (response != null) {
                    priceData = (PriceInfo.PriceData) response;
                    // cntNew holds title and subtitle separated by "##"
                    if (!TextUtils.isEmpty(priceData.getCntNew())) {
                        // For "A##B", split gives ["A", "B"], so newTitle is A and newSubtitle is
                        // B.
                        newTitle = priceData.getCntNew().split("##")[0];
                        newSubtitle = priceData.getCntNew().split("##")[1];
                    }
                }
            }

            @Override
            public void onFailure(Object response) {

            }
        });
    }

    @OnClick(R.id.dhQB)
    public void onSkipClick() {
        // Only a sourceType of exactly "1" posts the skip event; the report below runs on every
        // skip.
        if (TextUtils.equals(sourceType, "1")) {
            EventBus.getInstance().post(StringTable.EVENT_PURCHASE_PROMPT_SKIP);
        }
        // A null or empty sourceType reports 29, and any other value reports 28.
        EventReporter.reportIdsAndText(2, TextUtils.isEmpty(sourceType) ? 29 : 28, 2, "1");
        dismiss();
    }

    @OnClick(2131362717)
    public void onBuyClick() {
        // Until a query succeeds, each buy tap starts another query instead of purchasing.
        if (priceData == null) {
            fetchPrice();
            ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(1018));
        } else {
            EventReporter.reportIdsAndText(5, TextUtils.isEmpty(sourceType) ? 29 : 28, 2, "1");
            BillingManager2.getInstance().purchase((Activity) context,
                    AppConfig.getInstance().typeNormal,
                    priceData,  new ResultCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The dialog closes only on a successful purchase; on failure it stays
                            // open for another try.
                            dismiss();
                        }

                        @Override
                        public void onFailure(Object response) {

                        }
                    });
        }
    }

    @Override
    public void initViews() {
        // setFlags replaces every paint flag with the underline flag, which is why antialiasing is
        // turned back on in the next line.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setAntiAlias(true);
        linkText.setText(RemoteStringProvider.getInstance().getStringByIndex(1426));
        descriptionText.setText(RemoteStringProvider.getInstance().getStringByIndex(1428));
        myImage.setMyImageDrawable(271);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchPrice();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();

        final Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        // In landscape the width comes from the screen height: with a height of 1080 it is
        // 1080/5*4 = 864 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = ScreenUtil.getScreenHeight(context) / 5 * 4;
        } else {
            attributes.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        }
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // The timestamp is written each time the dialog actually shows, not when it is created.
        PrefsUtil.putLong(App.getAppContext(), StringTable.KEY_PURCHASE_PROMPT_SHOW_TIME, System.currentTimeMillis());
        EventReporter.reportFlagValue(TextUtils.isEmpty(sourceType) ? 29 : 28);
    }

    @Override
    public int getLayoutId() {
        return R.layout.n23cheeks_underline;
    }
}
