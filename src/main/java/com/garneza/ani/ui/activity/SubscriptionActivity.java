/*
 * Shows the user's subscription and account status and handles the related actions. On creation,
 * loadData fills the views from one of two sources. When the type extra is 0, it uses the billing
 * client's purchases. For any other type it uses the subscription fields stored on the logged-in
 * user. An event subscription listens for purchase, account and user refresh events; it reloads
 * products and then runs loadData again without reporting. Clicks are sent to onOptionClick, which
 * reports the action with the current mSource and then navigates, opens a dialog or closes the
 * screen. The bind-account dialog asks BillingManager to check the subscription, and on success it
 * shows the user's name and contact.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.network.ConfigKeys;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.ui.dialogs.AgreementDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ThemeUtil;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SubscriptionActivity extends BaseActivity2 {

    @BindView(R.id.dGEN)
    TextView rateAppText;
    @BindView(R.id.dFdR)
    TextView manageSubText;
    @BindView(R.id.ddUm)
    TextView titleText;
    @BindView(R.id.dbXk)
    MyImageView headerImageView;
    @BindView(R.id.dEsa)
    ImageView avatarImage;
    @BindView(R.id.dHcd)
    LinearLayout bindAccountLayout;
    @BindView(R.id.dhUQ)
    RelativeLayout userInfoLayout;
    @BindView(R.id.dfaM)
    TextView userNameText;
    @BindView(R.id.dFsr)
    TextView contactText;
    @BindView(R.id.ddLW)
    TextView loginPromptText;
    @BindView(R.id.dhol)
    TextView expiryDateText;
    @BindView(R.id.dfoz)
    TextView expiryLabelText;
    @BindView(R.id.dBTa)
    RelativeLayout expiryLayout;
    @BindView(R.id.dgbx)
    TextView subNameText;
    /**
     * Read from the launch intent in onCreate and defaults to 0. A value of 0 selects the
     * billing-client path in loadData; any other value uses the server-side user fields, and only
     * when the user is logged in.
     */
    private int mType;
    /**
     * Sent with every reported event. loadData switches it to "2" when a product id contains a
     * decoded marker and never sets it back, so once it is "2" it stays "2" for the life of this
     * activity.
     */
    private String mSource = "1";

    // Maps a product id to the subscription name shown to the user.
    private String getGoogleSubName(String googleSubCode) {
        // A null or empty code returns "" at once, and callers treat "" as "leave subNameText
        // unchanged".
        if (TextUtils.isEmpty(googleSubCode)) {
            return "";
        }
        String subName = "";
        // If the outer substring matches, only the three nested tests are tried and the later
        // branches are skipped. If nothing matches at all, subName stays "".
        if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            } else if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            } else if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
            }
        } else if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        } else if (googleSubCode.contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
            subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
        }
        return subName;
    }

    /**
     * Sets visibility and text on the views in a fixed order, and later steps may override earlier
     * ones. For example, the auto-renew check below overrides the first choice for manageSubText.
     * isUpdateUI controls only whether an analytics event is sent at the end.
     */
    private void loadData(boolean isUpdateUI) {
        // Worked cases: a VIP who is master shows manageSubText, a VIP who is not master and has
        // no first purchase hides it, and every non-VIP shows it.
        if (UserSession.isVip()) {
            if (UserSession.isMaster()) {
                this.manageSubText.setVisibility(View.VISIBLE);
            } else if (BillingManager.getInstance().getFirstPurchase() == null) {
                this.manageSubText.setVisibility(View.GONE);
            } else {
                this.manageSubText.setVisibility(View.VISIBLE);
            }
        } else {
            this.manageSubText.setVisibility(View.VISIBLE);
        }
        if (UserSession.isLoggedIn()) {
            this.userInfoLayout.setVisibility(View.VISIBLE);
            this.loginPromptText.setVisibility(View.GONE);
            // When bb is set, name and contact are shown. When neither ubt nor tbu is set, the
            // bind prompt replaces them. If ubt or tbu is set without bb, these three views keep
            // their current visibility.
            if (UserSession.currentUser().bb) {
                this.userNameText.setVisibility(View.VISIBLE);
                this.contactText.setVisibility(View.VISIBLE);
                this.bindAccountLayout.setVisibility(View.GONE);
            } else if (!UserSession.currentUser().ubt && !UserSession.currentUser().tbu) {
                this.userNameText.setVisibility(View.GONE);
                this.contactText.setVisibility(View.GONE);
                this.bindAccountLayout.setVisibility(View.VISIBLE);
            }

            GlideImageUtils.loadImageBlurred(this, this.avatarImage, UserSession.currentUser().user_face, R.drawable.w20solemnly_rendered);
            this.userNameText.setText(UserSession.currentUser().user_name);
            // Email takes priority over phone; if both are empty, contactText keeps its previous
            // text.
            if (!TextUtils.isEmpty(UserSession.currentUser().email)) {
                this.contactText.setText(UserSession.currentUser().email);
            } else if (!TextUtils.isEmpty(UserSession.currentUser().phone)) {
                this.contactText.setText(UserSession.currentUser().phone);
            }
        } else {
            this.userInfoLayout.setVisibility(View.GONE);
            this.loginPromptText.setVisibility(View.VISIBLE);
        }
        // The expiry views start hidden on this path and are shown again only when there are no
        // purchases and the user's sub equals "0".
        if (this.mType == 0) {
            this.expiryLabelText.setVisibility(View.GONE);
            this.expiryLayout.setVisibility(View.GONE);
            List<Purchase> purchases = BillingManager.getInstance().getPurchases();
            if (purchases.size() > 0) {
                // Only the first purchase and its first product id are used; any others are
                // ignored.
                Purchase purchase = purchases.get(0);
                String pid = (String) purchase.getProducts().get(0);
                if (!TextUtils.isEmpty(pid) && pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    mSource = "2";
                }
                String googleSubName = getGoogleSubName(pid);

                if (!TextUtils.isEmpty(googleSubName)) {
                    this.subNameText.setText(googleSubName);
                }

                // An auto-renewing purchase shows the manage link and hides the rate link; a
                // purchase that is not auto-renewing does the reverse.
                if (purchase.isAutoRenewing()) {
                    this.manageSubText.setVisibility(View.VISIBLE);
                    this.rateAppText.setVisibility(View.GONE);
                } else {
                    this.manageSubText.setVisibility(View.GONE);
                    this.rateAppText.setVisibility(View.VISIBLE);
                }
            } else {
                // With no purchases, name and contact are shown and the bind prompt is hidden,
                // which also undoes the bind-prompt state set above.
                this.userNameText.setVisibility(View.VISIBLE);
                this.contactText.setVisibility(View.VISIBLE);
                this.bindAccountLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(UserSession.currentUser().pid)) {
                    String googleSubName = getGoogleSubName(UserSession.currentUser().pid);

                    if (!TextUtils.isEmpty(googleSubName)) {
                        this.subNameText.setText(googleSubName);
                    }
                    if (UserSession.currentUser().pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                        mSource = "2";
                    }
                }
                if (TextUtils.equals(UserSession.currentUser().sub, "0")) {
                    // An empty value or "0" shows remote string 1148. Otherwise the value is
                    // parsed as a long, for example "1500" becomes 1500L, formatted by
                    // formatMonthDayYear, and placed into template string 877.
                    if (TextUtils.isEmpty(UserSession.currentUser().expires_date_ms) || TextUtils.equals("0", UserSession.currentUser().expires_date_ms)) {
                        this.expiryDateText.setText(RemoteStringProvider.getInstance().getStringByIndex(1148));
                    } else {
                        this.expiryDateText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserSession.currentUser().expires_date_ms) ? UserSession.currentUser().expires_date_ms : "0"))));
                    }
                    this.expiryLabelText.setVisibility(View.VISIBLE);
                    this.expiryLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if (UserSession.isLoggedIn()) {
            if (!TextUtils.isEmpty(UserSession.currentUser().pid)) {
                if (UserSession.currentUser().pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    mSource = "2";
                }
                String googleSubName = getGoogleSubName(UserSession.currentUser().pid);

                if (!TextUtils.isEmpty(googleSubName)) {
                    this.subNameText.setText(googleSubName);
                }
            }

            this.expiryLabelText.setVisibility(View.GONE);
            this.expiryLayout.setVisibility(View.GONE);
            if (TextUtils.equals(UserSession.currentUser().sub, "0")) {
                this.expiryLabelText.setVisibility(View.VISIBLE);
                this.expiryLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(UserSession.currentUser().expires_date_ms) || TextUtils.equals("0", UserSession.currentUser().expires_date_ms)) {
                    this.expiryDateText.setText(RemoteStringProvider.getInstance().getStringByIndex(1148));
                } else {
                    this.expiryDateText.setText(StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(877), DateTimeUtils.formatMonthDayYear(Long.parseLong(!TextUtils.isEmpty(UserSession.currentUser().expires_date_ms) ? UserSession.currentUser().expires_date_ms : "0"))));
                }
            }
        }
        // Only onCreate passes true, so the view event is reported once per launch and not again
        // on each refresh reload. The third value is "1" or "2" from bb when logged in, and empty
        // when logged out.
        if (isUpdateUI) {
            if (UserSession.isLoggedIn()) {
                EventReporter.reportMessageEvent(mSource, "1", UserSession.currentUser().bb ? "1" : "2");
            } else {
                EventReporter.reportMessageEvent(mSource, "2", "");
            }
        }
    }

    /**
     * The value argument is passed straight to AgreementDialog: "1" comes from the bind-account
     * click and "2" from a refresh that finds a purchase while the account is unbound. The content
     * text is shown inside the dialog.
     */
    private void showBindAccountDialog(String content, String value) {
        AgreementDialog agreementDialog = new AgreementDialog(this, value, RemoteStringProvider.getInstance().getStringByIndex(948), RemoteStringProvider.getInstance().getStringByIndex(941), RemoteStringProvider.getInstance().getStringByIndex(589), new AgreementDialog.AgreementCallback() {
            @Override
            public void onCancel() {
                // On cancel, BillingManager.checkActive verifies the subscription. Failure shows
                // toast 970. Success swaps the bind prompt for the name and contact views and
                // shows toast 972.
                BillingManager.getInstance().checkActive(new BillingManager.VerifyCallback() {
                    @Override
                    public void onFail() {
                        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(970));
                    }

                    @Override
                    public void onSuccess() {
                        userNameText.setVisibility(View.VISIBLE);
                        contactText.setVisibility(View.VISIBLE);
                        bindAccountLayout.setVisibility(View.GONE);
                        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(972));
                    }
                });
            }

            // Confirm takes no action in this callback.
            @Override
            public void onConfirm() {
            }
        });
        agreementDialog.show();
        agreementDialog.showText(content);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen; it must contain every id bound by the view binding.
        return R.layout.w17solemnly_animated;
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme able) {
        // Applies the shared theme and then enables theming for support menu items.
        ThemeUtil.applyTheme(able);
        able.setSupportMenuItemThemeEnable(true);
    }

    /**
     * No extra work when the theme type changes.
     */
    @Override
    protected void onThemeChangeType() {
    }

    @Override
    protected String pageName() {
        // Returns null, so this screen supplies no page name.
        return null;
    }

    /**
     * Each id matches a view wired in the view binding. Every case except close first reports the
     * action with mSource; the codes are "1" for login, "2" for bind, "3" for rate and "4" for
     * manage.
     */
    @OnClick({R.id.dgEM, R.id.dFdR, R.id.dGEN, R.id.dHcd, R.id.ddLW})
    public void onOptionClick(View view) {
        switch (view.getId()) {
            case R.id.ddLW:
                EventReporter.reportReversedPair(mSource, "1");
                NavigationHelper.openPlayerPage(this, "21");
                return;
            case R.id.dFdR:
                EventReporter.reportReversedPair(mSource, "4");
                NavigationHelper.startMovieActivity(SubscriptionActivity.this, 0);
                return;
            case R.id.dGEN:
                EventReporter.reportReversedPair(mSource, "3");
                // Without a first purchase, the rate click only reports the event and does nothing
                // else.
                Purchase firstPurchase = BillingManager.getInstance().getFirstPurchase();
                if (firstPurchase != null) {
                    String productId = (String) firstPurchase.getSkus().get(0);
                    // The address is built from a decoded prefix, the purchase's first SKU, a
                    // decoded separator and this app's package name.
                    ScreenUtil.open(this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + productId + RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + getPackageName());
                    return;
                }
                return;
            case R.id.dHcd:
                EventReporter.reportReversedPair(mSource, "2");
                showBindAccountDialog(RemoteStringProvider.getInstance().getStringByIndex(958), "1");
                return;
            case R.id.dgEM:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read before loadData, because loadData branches on mType.
        this.mType = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 0);
        loadData(true);
    }

    @Override
    protected void setViewText() {
        this.headerImageView.setMyImageDrawable(261);
        this.titleText.setText(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
        this.manageSubText.setText(RemoteStringProvider.getInstance().getStringByIndex(930));
        this.rateAppText.setText(RemoteStringProvider.getInstance().getStringByIndex(890));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread because the handler ends in loadData, which
        // changes views.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                // Null objects and all other events are ignored; only the three refresh keys
                // trigger a product reload.
                if (obj != null && (obj.equals(ConfigKeys.PURCHASE_REFRESH_EVENT) || obj.equals(ConfigKeys.ACCOUNT_REFRESH_EVENT) || obj.equals(ConfigKeys.USER_REFRESH_EVENT))) {
                    BillingManager.getInstance().loadProducts(new ResultCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            // After a reload, if a first purchase exists and the logged-in user
                            // has neither tbu nor ubt set, the bind dialog is shown with value "2"
                            // before the views are refreshed.
                            if (BillingManager.getInstance().getFirstPurchase() != null && UserSession.isLoggedIn() && !UserSession.currentUser().tbu && !UserSession.currentUser().ubt) {
                                showBindAccountDialog(RemoteStringProvider.getInstance().getStringByIndex(969), "2");
                            }
                            // Passes false so a refresh does not report the view event again.
                            SubscriptionActivity.this.loadData(false);
                        }

                        @Override
                        public void onFailure(Object obj) {
                        }
                    });
                }

            }
        }).subscribe(EventBus.defaultObserver());
    }

    public static void startActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        // The extra key is produced by the same decode call that onCreate uses, so both sides must
        // keep the same bytes for the type to arrive.
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
        activity.startActivity(intent);
    }
}
