/*
 * Runs a family subscription plan screen: it checks the subscription, loads the member list and
 * shows either the list or an empty state, and lets a master account add or remove members while a
 * non-master member can leave. onCreate calls initView, which wires the RecyclerView and
 * pull-to-refresh to loadData. loadData chains a BillingManager check into a member fetch and
 * always ends in notifyUserData, the one place that sets the action button and decides which
 * layout shows. listUserData and mRemain are the shared state; loadData fills them from the server
 * and removing a member adjusts them locally.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.billing.BillingManager;
import com.garneza.ani.billing.SubscriptionManager;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.data.event.ReloadEvent;
import com.garneza.ani.mvc.model.FamilyMemberList;
import com.garneza.ani.ui.adapter.MemberListAdapter;
import com.garneza.ani.ui.dialogs.AgreementDialog;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Member-row clicks from MemberListAdapter arrive through itemOnClickListener, which removes that
 * member.
 */
public class FamilyPlanActivity extends BaseActivity implements MemberListAdapter.ItemClickListener{
    @BindView(R.id.dddU)
    LinearLayout memberListLayout;
    @BindView(R.id.dGMn)
    LinearLayout emptyLayout;
    @BindView(R.id.dgdK)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dcKT)
    LinearLayout loadingLayout;
    @BindView(R.id.dAUu)
    RecyclerView memberRecyclerView;
    @BindView(R.id.ddqq)
    MyImageView helpIconView;
    @BindView(R.id.ddUm)
    TextView tipText;
    @BindView(R.id.dbMp)
    TextView descriptionText;
    @BindView(R.id.dFav)
    TextView memberCountLabel;
    @BindView(R.id.dFaD)
    TextView titleText;
    @BindView(R.id.dEGE)
    TextView leftLinkText;
    @BindView(R.id.dasi)
    TextView rightLinkText;
    @BindView(R.id.dhPX)
    TextView actionButton;
    /**
     * Built once in initView; notifyUserData tells it to redraw after every change to the list.
     */
    private MemberListAdapter accountAdapter;
    /**
     * Created in initView and handed to the adapter, then only changed in place (clear, addAll,
     * remove) and never replaced.
     */
    private List<FamilyMemberList.Data> listUserData;
    /**
     * Remaining member slots, read from the server reply in loadData and shown in the action
     * button label. It starts at 0, so until a load sets it, notifyUserData hides the button for a
     * VIP master.
     */
    private int mRemain;
    @Override
    protected String pageName() {
        return null;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.p5change_guide;
    }
    @OnClick({R.id.dgEM, R.id.dEGE, R.id.dasi, R.id.dhPX, R.id.ddqq, R.id.dbMp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dgEM:
                finish();
                break;
            case R.id.dEGE:
                NavigationHelper.openFamilyFaq(this,"0");
                break;
            case R.id.dasi:
                NavigationHelper.openFamilyFaq(this,"1");
                break;
            case R.id.ddqq:
                showClearFamilyDialog();
                break;
            case R.id.dhPX:
                // Only a VIP master opens the add screen; a master without VIP gets no action. The
                // add screen reports back under request code 1011, which onActivityResult uses to
                // reload.
                if (UserSession.isMaster()){
                    if (UserSession.isVip()){
                         AddMemberActivity.startActivityForResult(this, 1011);
                    }
                } else {
                    // A non-master member leaves the family plan
                    quitMember(UserSession.currentUser().email, 1);
                    // The leave request is asynchronous; the toast and finish run at once without
                    // waiting for its callback.
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(817));
                    finish();
                }
                break;
        }
    }

    /**
     * Sends a profile request and reloads the member list only from its onError callback; onResult
     * does nothing.
     */
    private void familyDismiss(){
        ApiRequests.fetchUserProfile(new BaseDownloadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                loadData();
            }

            @Override
            public void onResult(int errorCode, String errorMsg) {

            }
        });
    }
    /**
     * Built for the help icon. onCancel runs familyDismiss and onConfirm does nothing. The
     * background and extra text are applied after show().
     */
    private void showClearFamilyDialog() {
        AgreementDialog dialogFragment = new AgreementDialog(this, "", 
               RemoteStringProvider.getInstance().getStringByIndex(583), RemoteStringProvider.getInstance().getStringByIndex(589), new AgreementDialog.AgreementCallback() {
            @Override
            public void onCancel() {
                familyDismiss();
            }
            @Override
            public void onConfirm() {}
        });
        dialogFragment.show();
        dialogFragment.setContentBackground(getResources().getDrawable(R.drawable.q3placement_keys));
        dialogFragment.showText(RemoteStringProvider.getInstance().getStringByIndex(974));
    }
    /**
     * Uses the bound view fields directly, so it must run after binding; it ends by starting the
     * first load.
     */
    private void initView() {
        listUserData = new ArrayList<>();
        // setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
        // back on right after each underline.
        leftLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
        leftLinkText.getPaint().setAntiAlias(true);
        rightLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
        rightLinkText.getPaint().setAntiAlias(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        memberRecyclerView.setLayoutManager(layoutManager);
        accountAdapter = new MemberListAdapter(this, listUserData);
        accountAdapter.setItemOnClickListener(this);
        memberRecyclerView.setAdapter(accountAdapter);
        loadData();
        // A pull-to-refresh reruns the same load; each callback path in loadData calls
        // finishRefresh to stop the spinner.
        refreshLayout.setOnRefreshListener(layout -> loadData());
    }

    /**
     * Shows the loading layout, then checks the subscription before fetching members; every
     * outcome ends in notifyUserData, which hides the loading layout again.
     */
    private void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        // If verification fails, no member fetch is made and the existing list and mRemain are
        // redrawn unchanged.
        BillingManager.getInstance().verifySubscription("0", new BillingManager.VerifyCallback() {
            @Override
            public void onFail() {
                // unbind() sets refreshLayout to null, so a callback that arrives after that skips
                // finishRefresh instead of throwing.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                notifyUserData();
            }

            @Override
            public void onSuccess() {
                // This path only stops the refresh and redraws; listUserData keeps its earlier
                // contents.
                ApiRequests.fetchUserByName(UserSession.currentUser().uid, new BaseDownloadListener() {

                    @Override
                    public void onResult(int errorCode, String errorMsg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        notifyUserData();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // The list is cleared before parsing, so an unparsable reply leaves it
                        // empty while mRemain keeps its old value. A reply with remain 2 and three
                        // members gives mRemain 2 and a three-row list.
                        listUserData.clear();
                        FamilyMemberList userList = JsonParser.fromJson(errorMsg, FamilyMemberList.class);
                        if (userList != null) {
                            mRemain = userList.getRemain();
                            if (userList.getData() != null) {
                                List<FamilyMemberList.Data> list = userList.getData();
                                listUserData.addAll(list);
                            }
                        }
                        notifyUserData();
                    }
                });
            }
        });
    }

    /**
     * Recomputes the button, help icon and layout visibility from UserSession, mRemain and
     * listUserData, so it is safe to call after any change.
     */
    private void notifyUserData() {
        // Shown first so that only the VIP master with no slots left hides it again below.
        actionButton.setVisibility(View.VISIBLE);
        if (UserSession.isMaster()){
            if (UserSession.isVip()){
                helpIconView.setVisibility(View.INVISIBLE);
                // With mRemain 3 the label becomes string 828 followed by "(3)".
                actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(828) 
                        + "(" + mRemain + ")");
                // With no slots left, the button is disabled and removed from the layout; any
                // other count re-enables it.
                if (mRemain == 0){
                    actionButton.setBackground(getResources().getDrawable(R.drawable.d10origin_count));
                    actionButton.setEnabled(false);
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setBackground(getResources().getDrawable(R.drawable.b24subscribe_maximum));
                    actionButton.setEnabled(true);
                }
            }else{
                helpIconView.setVisibility(View.VISIBLE);
                actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(826));
            }
        }else{
            helpIconView.setVisibility(View.INVISIBLE);
            actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(854));
        }
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
        if (listUserData.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            memberListLayout.setVisibility(View.VISIBLE);
            // A non-master whose list holds one entry sees the empty state; two or more entries
            // show the list. A master sees the list whenever it is non-empty.
            if (listUserData.size() == 1 && !UserSession.isMaster()) {
                emptyLayout.setVisibility(View.VISIBLE);
                memberListLayout.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            memberListLayout.setVisibility(View.GONE);
        }
        if (accountAdapter != null) {
            accountAdapter.notifyDataSetChanged();
        }
    }
    /**
     * On the onError callback it reloads products and posts a ReloadEvent for other listeners.
     * Type 1, used when a member leaves, also switches to the empty state; type 0, used when the
     * master removes someone, leaves the views as notifyUserData set them.
     */
    private void quitMember(String account, int type) {
        ApiRequests.fetchUserHistory(account, new BaseDownloadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                switch (type) {
                    case 1:
                        emptyLayout.setVisibility(View.VISIBLE);
                        memberListLayout.setVisibility(View.GONE);
                        break;
                }
                SubscriptionManager.getInstance().loadProducts(null);
                EventBus.getInstance().post(new ReloadEvent());
            }
            @Override
            public void onResult(int errorCode, String errorMsg) {}
        });
    }

    /**
     * Logged-out users are sent to NavigationHelper.openPlayerPageAgain with code; when logged in,
     * code is not used.
     */
    public static void startActivity(Activity activity, String code) {
        if (!UserSession.isLoggedIn()) {
            NavigationHelper.openPlayerPageAgain(activity, code);
        } else {
            activity.startActivity(new Intent(activity, FamilyPlanActivity.class));
        }
    }
    @Override
    public void itemOnClickListener(FamilyMemberList.Data item, int position) {
        mRemain += 1;
        actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(828) + "(" + mRemain + ")");
        quitMember(item.getMail(), 0);
        listUserData.remove(item);
        notifyUserData();
        ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(855));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1011){
            loadData();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The family-page flag is cleared each time this screen is created, before the first load
        // starts.
        PrefsUtil.putBoolean(this, StringTable.KEY_FAMILY_PAGE_FLAG, false);
        initView();
    }
    @Override
    protected void setViewText() {
        helpIconView.setMyImageDrawable(168);
        descriptionText.setText(RemoteStringProvider.getInstance().getStringByIndex(826));
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(815));
        leftLinkText.setText(RemoteStringProvider.getInstance().getStringByIndex(816));
        rightLinkText.setText(RemoteStringProvider.getInstance().getStringByIndex(846));
        memberCountLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(829));
        tipText.setText(RemoteStringProvider.getInstance().getStringByIndex(832));
        if(UserSession.isMaster()){
            if (UserSession.isVip()){
                actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(828));
            }else{
                actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(826));
            }
        }else{
            actionButton.setText(RemoteStringProvider.getInstance().getStringByIndex(854));
        }
    }
}
