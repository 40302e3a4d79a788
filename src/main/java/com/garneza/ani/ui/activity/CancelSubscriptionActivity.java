/*
 * Collects a reason for ending a subscription and then sends the user down the cancellation path
 * that fits their account and purchase state. Eight option images act as a single-choice group
 * handled by onClick, which records the choice in cancelPos. Choices 4–7 also build a confirmation
 * popup, and choice 8 reveals a free-text box. checkBtnSelect keeps the submit button disabled
 * only while choice 8 is picked with blank text. Submitting calls cancelSub, which checks login
 * and subscription flags and then opens a screen, shows ConsentDialog or restores purchases. Each
 * of those three paths calls reportServerFB to send the reason to the server and then closes the
 * activity.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.billingclient.api.Purchase;
import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.ResultCallback;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.ui.dialogs.ConsentDialog;
import com.garneza.ani.ui.popwindow.CenterPopup;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.ToastUtil;

import java.util.List;

public class CancelSubscriptionActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.dgEM)
    ImageView closeButton;
    @BindView(R.id.ddUm)
    TextView headerText;
    @BindView(R.id.dhhq)
    TextView subtitleText;
    @BindView(R.id.dCXv)
    MyImageView reasonOption1;
    @BindView(R.id.ddgb)
    TextView reasonLabel1;
    @BindView(R.id.dCxs)
    MyImageView reasonOption2;
    @BindView(R.id.dCXp)
    MyImageView reasonOption3;
    @BindView(R.id.ddgS)
    TextView reasonLabel3;
    @BindView(R.id.dCWo)
    MyImageView reasonOption4;
    @BindView(R.id.ddgZ)
    TextView reasonLabel4;
    @BindView(R.id.dCxj)
    MyImageView reasonOption5;
    @BindView(R.id.ddfg)
    TextView reasonLabel5;
    @BindView(R.id.dCwb)
    MyImageView reasonOption6;
    @BindView(R.id.ddEt)
    TextView reasonLabel6;
    @BindView(R.id.dCwQ)
    MyImageView reasonOption7;
    @BindView(R.id.ddfr)
    TextView reasonLabel7;
    @BindView(R.id.dCVH)
    MyImageView reasonOption8;
    @BindView(R.id.ddFg)
    TextView reasonLabel8;
    @BindView(R.id.dHQG)
    LinearLayout otherReasonLayout;
    @BindView(R.id.dFVd)
    EditText reasonInput;
    @BindView(R.id.dhmi)
    TextView charCountText;
    @BindView(R.id.ddeS)
    TextView hintText;
    @BindView(R.id.dbjw)
    ScrollView scrollView;
    @BindView(R.id.dcTn)
    TextView submitButton;
    /**
     * Launch source passed through startActivity, read in onCreate, with 1 used when the extra is
     * absent.
     */
    private int mSource;
    /**
     * Selected reason as a string: "0" until an option is tapped, then "1" to "8" matching
     * reasonOption1..8. "8" is the free-text reason, and it is the only value for which the typed
     * text is reported.
     */
    private String cancelPos = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.j7cheeks_horizon;
    }

    @Override
    protected void setViewText() {
        // Puts every option back to the unselected image before the labels are filled, so the
        // screen starts with no option highlighted.
        resetUI();
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1035));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1055));
        reasonLabel1.setText(RemoteStringProvider.getInstance().getStringByIndex(1038));
        reasonLabel3.setText(RemoteStringProvider.getInstance().getStringByIndex(1037));
        reasonLabel4.setText(RemoteStringProvider.getInstance().getStringByIndex(1036));
        reasonLabel6.setText(RemoteStringProvider.getInstance().getStringByIndex(1081));
        reasonLabel5.setText(RemoteStringProvider.getInstance().getStringByIndex(1042));
        reasonLabel7.setText(RemoteStringProvider.getInstance().getStringByIndex(1041));
        reasonLabel8.setText(RemoteStringProvider.getInstance().getStringByIndex(1040));
        hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(1046));
        submitButton.setText(RemoteStringProvider.getInstance().getStringByIndex(774));
    }

    @Override
    protected String pageName() {
        return null;
    }

    private void initView() {
        // Initial state: empty counter and a disabled, greyed submit button. It stays that way
        // until onClick or a text change runs checkBtnSelect.
        charCountText.setText("0/300");
        submitButton.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.o2refreshes_commuted);
        submitButton.setTextColor(getResources().getColor(R.color.aJS));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSub();
            }
        });
        reasonOption1.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption2.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption3.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption4.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption5.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption6.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption7.setOnClickListener(CancelSubscriptionActivity.this);
        reasonOption8.setOnClickListener(CancelSubscriptionActivity.this);
        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // The counter shows the current length against 300, for example "42/300" after 42
                // characters. After each edit checkBtnSelect re-evaluates the button, because
                // blank text matters only when choice 8 is selected.
                charCountText.setText(content.length() + "/300");
                checkBtnSelect();
            }
        });
        // Runs on every layout pass of the window and detects the soft keyboard from the gap
        // between the root view height and the bottom of the visible frame.
        reasonInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                reasonInput.getWindowVisibleDisplayFrame(r);
                int screenHeight = reasonInput.getRootView().getHeight();
                // Example: a 2000 px root view with the visible frame ending at 1200 gives 800,
                // which counts as open. A gap of 200 or less, such as the navigation bar alone,
                // does not.
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight > 200) { // 键盘打开状态
                    // The scroll is posted rather than run directly so it happens after the
                    // current layout pass, which keeps the input box visible above the keyboard.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN); // 滚动到最底部
                        }
                    });
                }
            }
        });
    }

    /**
     * Decides whether the button is enabled. It is disabled only when choice 8 is selected and the
     * trimmed text is empty, so "   " still counts as empty. Every other state, including
     * cancelPos "0" after any edit, enables it.
     */
    private void checkBtnSelect() {
        if (TextUtils.equals(cancelPos, "8") && TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.o2refreshes_commuted);
            submitButton.setTextColor(getResources().getColor(R.color.aJS));
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.c19corrals_cross);
            submitButton.setTextColor(getResources().getColor(R.color.ahK));
        }
    }

    /**
     * Gives all eight options the same unselected image value. onClick calls it first so that
     * exactly one option shows the selected value afterwards.
     */
    private void resetUI() {
        reasonOption1.setMyImageDrawable(267);
        reasonOption2.setMyImageDrawable(267);
        reasonOption3.setMyImageDrawable(267);
        reasonOption4.setMyImageDrawable(267);
        reasonOption5.setMyImageDrawable(267);
        reasonOption6.setMyImageDrawable(267);
        reasonOption7.setMyImageDrawable(267);
        reasonOption8.setMyImageDrawable(267);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the launch source, defaulting to 1. initView runs after super.onCreate, which is
        // where the bound views are expected to be ready.
        mSource = getIntent().getIntExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), 1);
        initView();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Builds the confirmation popup for reasons 4–7. The type picks the message and the
     * confirm-button text, and any other type leaves both as the layout defines them. Tapping the
     * shadow only dismisses the popup.
     */
    private void showDialog1(int type) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.s8service_payload, null);
        CenterPopup popup = new CenterPopup(contentView, null);
        PopupWindow popupWindow = popup.getPopupWindow();
        RelativeLayout shadowLayout = contentView.findViewById(R.id.deju);
        shadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        TextView reasonTitleText = contentView.findViewById(R.id.ddzh);
        TextView doubtButton = contentView.findViewById(R.id.ddtD);
        TextView reasonMessageText = contentView.findViewById(R.id.dhSZ);
        TextView confirmButton = contentView.findViewById(R.id.dGSd);
        reasonTitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1053));
        doubtButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1086));
        if (type == 4) {
            reasonMessageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1039));
            confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1030));
        } else if (type == 5) {
            reasonMessageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1042));
            confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1028));
        } else if (type == 6) {
            reasonMessageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1062));
            confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1029));
        } else if (type == 7) {
            reasonMessageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1078));
            confirmButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1056));
        }
        // Tapping the title view dismisses the popup and goes straight to cancelSub with the
        // reason already stored in cancelPos.
        reasonTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cancelSub();
            }
        });
        // Tapping this button dismisses the popup and closes the whole activity without cancelling
        // or reporting.
        doubtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
    }

    /**
     * Single-choice handler for the eight options. It clears every highlight and hides the
     * free-text area first, then highlights the tapped option and stores its number. Tapping
     * option 8 and then option 3 hides the text box again and sets cancelPos to "3".
     */
    @Override
    public void onClick(View v) {
        resetUI();
        otherReasonLayout.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.dCXv:
                reasonOption1.setMyImageDrawable(254);
                cancelPos = "1";
                break;
            case R.id.dCxs:
                reasonOption2.setMyImageDrawable(254);
                cancelPos = "2";
                break;
            case R.id.dCXp:
                reasonOption3.setMyImageDrawable(254);
                cancelPos = "3";
                break;
            case R.id.dCWo:
                reasonOption4.setMyImageDrawable(254);
                cancelPos = "4";
                // Options 4 to 7 keep the selection and also open the matching confirmation popup.
                showDialog1(4);
                break;
            case R.id.dCxj:
                reasonOption5.setMyImageDrawable(254);
                cancelPos = "5";
                showDialog1(5);
                break;
            case R.id.dCwb:
                reasonOption6.setMyImageDrawable(254);
                cancelPos = "6";
                showDialog1(6);
                break;
            case R.id.dCwQ:
                reasonOption7.setMyImageDrawable(254);
                cancelPos = "7";
                showDialog1(7);
                break;
            case R.id.dCVH:
                reasonOption8.setMyImageDrawable(254);
                cancelPos = "8";
                // Only option 8 shows the free-text area. Because checkBtnSelect then runs with
                // empty text, the button stays disabled until something is typed.
                otherReasonLayout.setVisibility(View.VISIBLE);
                break;
        }
        // Runs for every click so the button reflects the new choice, for example becoming enabled
        // after option 1 is chosen.
        checkBtnSelect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen this activity started that returns RESULT_OK also closes this activity.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    //取消订阅
    private void cancelSub() {
        // Accounts of the VIP type get extra checks first. Without a login they are sent to the
        // login/player page with "9" and nothing else happens. With a login but no VIP flag, or a
        // user sub of "0", they see a not-subscribed toast.
        if (AppConfig.getInstance().isTypeVip()) {
            if (!UserSession.isLoggedIn()) {
                NavigationHelper.openPlayerPage(this, "9");
                return;
            } else {
                if (!AppConfig.getInstance().isVipFlagAny() || TextUtils.equals(UserSession.currentUser().sub, "0")) {
                    ToastUtil.showToast(this, ResourceUtil.getString(R.string.Not_subscribed));
                    return;
                }
            }
        }
        // This check applies to every account type, so a user without any VIP flag never reaches
        // the billing paths.
        if (!AppConfig.getInstance().isVipFlagAny()) {
            ToastUtil.showToast(this, ResourceUtil.getString(R.string.Not_subscribed));
            return;
        }
        // Purchases currently held by BillingManager. An empty list rules out both of the next
        // branches and leads to the restore path.
        List<Purchase> list = BillingManager.getInstance().getPurchases();
        // A logged-in secondary master who holds a purchase gets the screen opened directly. The
        // report is sent and the activity closes without a dialog.
        if (list.size() > 0 && UserSession.isLoggedIn() && UserSession.isSecondaryMaster()) {
            ScreenUtil.open(this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            //上报取消订阅
            reportServerFB();
            finish();
            return;
        }
        // The consent dialog is used only for a logged-in user whose bb flag is false, whose
        // app_os is "1" and who holds at least one purchase. Everyone else falls through to
        // restorePurchase.
        if (UserSession.isLoggedIn() && !UserSession.currentUser().bb && TextUtils.equals(UserSession.currentUser().app_os, "1")
                && list.size() > 0) {
            // Only the first purchase and its first SKU are used. The SKU and the user's pid are
            // both mapped through getGoogleSubName, which may return "" when nothing matches.
            Purchase purchase = list.get(0);
            String subName = (String) purchase.getSkus().get(0);
            subName = getGoogleSubName(subName);
            String masterSub = getGoogleSubName(UserSession.currentUser().pid);
            // The dialog receives the purchase name, its auto-renew state, the account's plan name
            // and whether the user's sub is "1". Both actions report the reason, open the same
            // screen and close this activity.
            new ConsentDialog(this, subName, purchase.isAutoRenewing(), masterSub, TextUtils.equals(UserSession.currentUser().sub, "1"), new ConsentDialog.Listener() {
                @Override
                public void onFirstAction() {
                    //上报取消订阅
                    reportServerFB();
                    ScreenUtil.open(CancelSubscriptionActivity.this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    finish();
                }

                @Override
                public void onSecondAction() {
                    //上报取消订阅
                    reportServerFB();
                    ScreenUtil.open(CancelSubscriptionActivity.this, RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
                    finish();
                }

                // Closing the dialog does nothing, so the user stays on this screen with their
                // selection intact.
                @Override
                public void onClose() {

                }
            }).show();
        } else {
            // The restore path closes the activity and reports the reason only on success. A
            // failure leaves the screen open and shows nothing.
            SubscriptionManager.getInstance().restorePurchase(this, "", new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    //上报取消订阅
                    reportServerFB();
                    finish();
                }

                @Override
                public void onFailure(Object msg) {

                }
            });
        }
    }

    /**
     * Maps a product id to a display name with case-insensitive substring checks. The outer check
     * picks one of two groups, and within the group the first of three matches wins. An empty or
     * null id, or an id that matches nothing, returns "".
     */
    private String getGoogleSubName(String pid) {
        String subName = "";
        if (!TextUtils.isEmpty(pid)) {
            // Lowercasing once per check means ids differing only in case map to the same name.
            if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                } else if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                } else if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                }
            } else {
                if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                } else if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                } else if (pid.toLowerCase().contains(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}))) {
                    subName = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                }
            }
        }
        return subName;
    }

    //上报取消订阅
    private void reportServerFB() {
        // The typed text is sent only for reason 8. For every other reason an empty string is
        // sent, even if text was typed before switching options.
        String cText = reasonInput.getText().toString();
        if (!TextUtils.equals(cancelPos, "8")) {
            cText = "";
        }
        final String finalCText = cText;
        // Sends the reason number, the optional text and the current user's email. Both callbacks
        // are empty, so the caller closes the activity whether or not the request succeeds.
        ApiRequests.submitAuthorized(18, cancelPos, 0, "", finalCText, UserSession.currentUser().email, new BaseDownloadListener() {
            @Override
            public void onError(int method, String info) {

            }

            @Override
            public void onResult(int method, String resultInfo) {
            }
        });
    }

    /**
     * Starts the screen with the launch source stored under the same key onCreate reads.
     */
    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, CancelSubscriptionActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
        context.startActivity(intent);
    }
}
