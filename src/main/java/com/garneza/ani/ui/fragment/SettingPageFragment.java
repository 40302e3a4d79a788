/*
 * Builds the settings screen. ButterKnife binds the views and sends every bound click to
 * onItemClick, which opens other pages through PageHostActivity, clears the video cache after a
 * confirmation, logs the user out or sets RequestHelper.enabled, and reports most taps through
 * EventReporter. Once the view exists, initView decides whether the VIP entry stays. Each onResume
 * calls setLoginStateUI, which shows either the login row or the user's avatar, name and logout
 * button. Row titles come from RemoteStringProvider by index, and a bus subscription keeps the
 * bitmap of the last BitmapEvent.
 */
package com.garneza.ani.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.cache.RequestHelper;
import com.garneza.ani.base.App;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.account.UserSession;
import com.garneza.ani.base.BaseFragment;
import com.garneza.ani.data.event.BitmapEvent;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;
import com.garneza.ani.ui.dialogs.ConfirmDialog;
import com.garneza.ani.ui.dialogs.DeleteDialog;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.EventBus;
import com.garneza.ani.util.VideoCacheManager;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ToastUtil;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.view.AvatarImageView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The settings page (PageType.SETTING); SettingsFragment is the about page.
 */
public class SettingPageFragment extends BaseFragment {
    @BindView(R.id.dEhc)
    SwitchCompat toggleSwitch;
    @BindView(R.id.dGCT)
    View vipEntryView;
    @BindView(R.id.daBy)
    RelativeLayout profileLayout;
    @BindView(R.id.dfaM)
    TextView userNameText;
    @BindView(R.id.dBMc)
    TextView titleText;
    @BindView(R.id.dAiQ)
    TextView feedbackText;
    @BindView(R.id.ddLW)
    TextView helpText;
    @BindView(R.id.dBcY)
    TextView logoutText;
    @BindView(R.id.dFyt)
    LinearLayout loginLayout;
    @BindView(R.id.dHeP)
    TextView versionText;
    @BindView(R.id.dCDk)
    AvatarImageView avatarView;
    @BindView(R.id.dCjm)
    RelativeLayout userInfoLayout;
    Dialog dialog;
    /**
     * The host activity, stored in onViewCreated. The profile click starts its activity through
     * this field, so it relies on clicks only arriving after the view has been created.
     */
    private FragmentActivity context;

    /**
     * Set by subscribeEvents from the last BitmapEvent received on the bus.
     */
    private Bitmap chooseHeader;
    private boolean isOnResume;

    /**
     * Starts PageHostActivity with the page type's value as the BUNDLE_KEY_PAGE extra. The
     * feedback and about rows use it.
     */
    private void gotoDetail(PageType pageType) {
        Intent intent = new Intent(getActivity(), PageHostActivity.class);
        intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, pageType.getValue());
        getActivity().startActivity(intent);
    }

    /**
     * Fires an ACTION_VIEW intent on a URI made of the prefix returned by
     * RemoteStringProvider.xorDecode, followed by this app's package name.
     */
    private void gotoGP() {
        String package_name = getContext().getPackageName() ;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + package_name)));
    }


    @Override
    protected int getLayoutId() {
        // Every id the binding looks up must exist in this layout, because the binding requires
        // each of them.
        return R.layout.z7feller_overcoats;
    }



    /**
     * Finds three views again that the binding has already set, then decides the VIP entry's
     * visibility from two stored flags and the app config.
     */
    private void initView(View view) {
        loginLayout = view.findViewById(R.id.dFyt);
        helpText = view.findViewById(R.id.ddLW);
        logoutText = view.findViewById(R.id.dBcY);


        // The two flags come from separate stores: the switch from PrefsUtil, and the flag from
        // SharedPrefs, cast from the returned object with FALSE as the default.
        boolean entrySwitch = PrefsUtil.getBoolean(App.getAppContext(), StringTable.KEY_VIP_SWITCH, false);
        boolean entryFlag = (Boolean) SharedPrefs.getPref(App.getAppContext(), StringTable.KEY_VIP_FLAG, Boolean.FALSE);
        boolean loading = AppConfig.getInstance().isLoading();
        // The entry stays visible only if one of the flags is set and the config allows it
        if(!entrySwitch && !entryFlag){
            vipEntryView.setVisibility(View.GONE);
            return;
        }
        // Worked cases: switch true, flag false and loading false hide the entry here. Switch true
        // with loading true leaves it as the layout set it. Both flags false already returned
        // above.
        if(!loading){
            vipEntryView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Asks before acting. Only onConfirm clears VideoCacheManager's cache and shows the success
     * toast; cancel changes nothing.
     */
    private void showClearCacheDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());

        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                VideoCacheManager.clearCache();
                ToastUtil.showToast(getContext(), ResourceUtil.getString(R.string.setting_delete_success));
            }

            @Override
            public void onCancel() {

            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * One handler for all eleven ids the binding wires up. An id with no case below leaves the
     * switch without any action.
     */
    @OnClick({R.id.dEhc, R.id.daBy, R.id.ddLW, R.id.dBcY, R.id.dgMf, R.id.dblt, R.id.dDbJ, R.id.detP, R.id.dGGx, R.id.dhQY, R.id.dAqR})
    public void onItemClick(View view) {
        switch (view.getId()){
            case R.id.dEhc:
                // The switch toggles itself before its click listener runs, so isChecked already
                // holds the new state that RequestHelper.enabled takes.
                RequestHelper.enabled = toggleSwitch.isChecked();
                break;
            case R.id.daBy:
                // Does the same as gotoDetail(PageType.PROFILE), but starts the activity through
                // the stored host activity.
                Intent intent = new Intent(getActivity(), PageHostActivity.class);
                intent.putExtra(PageHostActivity.BUNDLE_KEY_PAGE, PageType.PROFILE.getValue());
                context.startActivity(intent);

                if (UserSession.isLoggedIn()) {
                    EventReporter.reportTextNoop("20");
                } else {
                    EventReporter.reportTextNoop("20");
                }

                break;

            case R.id.ddLW:
                NavigationHelper.openPlayerPage(getActivity(), "2");
                EventReporter.reportTextNoop("10");
                break;
            case R.id.dgMf:
                gotoGP();
                EventReporter.reportTextNoop("2");
                break;
            case R.id.dhQY:
                showClearCacheDialog();
                EventReporter.reportTextNoop("19");
                break;
            case R.id.detP:
                EventReporter.reportTextNoop("6");
                gotoDetail(PageType.FEEDBACK);
                break;
            case R.id.dBcY:
                EventReporter.reportTextNoop("7");
                // The result callback ignores its position and message. Any result logs the user
                // out and redraws the account rows at once, without waiting for the next onResume.
                DeleteDialog deleteDialog = new DeleteDialog(getActivity());
                deleteDialog.setCallback(new DeleteDialog.ResultCallback(){

                    @Override
                    public void onResult(int position, Object msg) {
                        UserSession.logout(true);
                        setLoginStateUI();
                    }
                } );
                deleteDialog.show();

                break;

            case R.id.dblt:
                EventReporter.reportTextNoop("4");
                gotoDetail(PageType.ABOUT);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs on every return to the page, so a login or logout done elsewhere shows up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        setLoginStateUI();
    }

    @Override
    public void onViewCreated(View view,  @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        initView(view);
    }


    /**
     * Public, so it may run outside onResume, for example from the logout dialog. That is why it
     * checks isAdded and guards the two views that initView also assigns.
     */
    public void setLoginStateUI() {
        if (!isAdded()) return;
        if (loginLayout != null && logoutText != null) {
            // When RequestHelper reports settings as disabled, all account rows are hidden
            // whatever the login state.
            if (RequestHelper.isSettingEnabled()) {
                userInfoLayout.setVisibility(View.VISIBLE);
                if (UserSession.isLoggedIn()) {
                    UserInfo userInfom = UserSession.currentUser();
                    // Loads the avatar blurred from user_face, with the given drawable shown until
                    // the image arrives.
                    GlideImageUtils.loadImageBlurred(mActivity, avatarView, userInfom.user_face, R.drawable.w20solemnly_rendered);
                    loginLayout.setVisibility(View.GONE);
                    logoutText.setVisibility(View.VISIBLE);
                    profileLayout.setVisibility(View.VISIBLE);
                    userNameText.setText(userInfom.user_name);



                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                    logoutText.setVisibility(View.GONE);
                    profileLayout.setVisibility(View.GONE);
                }
            } else {
                userInfoLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.GONE);
                logoutText.setVisibility(View.GONE);
                profileLayout.setVisibility(View.GONE);
            }
            userInfoLayout.setVisibility(View.GONE);


        }
    }

    @Override
    protected void setViewText() {
        // Texts are fetched by numeric index from RemoteStringProvider, not from resources.
        // Changing a row's text means changing its index here.
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(609));
        logoutText.setText(RemoteStringProvider.getInstance().getStringByIndex(333));
        feedbackText.setText(RemoteStringProvider.getInstance().getStringByIndex(492));
        helpText.setText(RemoteStringProvider.getInstance().getStringByIndex(231));
        versionText.setText(RemoteStringProvider.getInstance().getStringByIndex(274));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events are observed on the main thread. The "islogin" string is passed over, a
        // BitmapEvent's bitmap is stored, and any other object is ignored.
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (!o.equals("islogin")) {
                    if(o instanceof BitmapEvent){
                        chooseHeader = ((BitmapEvent) o).getBitmap();
                    }
                }

            }
        }).subscribe(EventBus.defaultSubscriber());
    }



}
