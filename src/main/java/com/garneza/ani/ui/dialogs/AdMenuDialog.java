/*
 * Shows a menu for one item with four action rows and a saved-list toggle, either as a bottom
 * sheet (mode 1) or as a right-side panel that also hosts a second MREC banner ad. The constructor
 * only stores its arguments. onCreate calls setupViews to wire each row to its AdMenuListener
 * callback and to choose the toggle state, then sizes and places the window by mode. Each
 * dismissal goes through dismiss, which pauses the MREC refresh and then calls onCancel, so a row
 * tap reports its own callback first and onCancel right after. The context must be an Activity,
 * because show and the ad request cast it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.ads.BannerAdManager;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.dservice.mservice.UserDataManager;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.NativeAdHelper;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class AdMenuDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dfuH)
    ImageView adCloseButton;
    @BindView(R.id.dajS)
    TextView cancelLabel;
    @BindView(R.id.dGIW)
    LinearLayout menuContainer;
    @BindView(R.id.dCmb)
    TextView subtitleText;
    @BindView(R.id.dbyZ)
    LinearLayout actionItemA;
    @BindView(R.id.dBsT)
    LinearLayout actionItemC;
    @BindView(R.id.dgAv)
    TextView labelA;
    @BindView(R.id.dEol)
    TextView headerText;
    @BindView(R.id.dFkc)
    TextView toggleText;
    @BindView(R.id.dfnA)
    RelativeLayout adContainer;
    @BindView(R.id.dcte)
    MyImageView toggleIcon;
    @BindView(R.id.dBTr)
    MyImageView iconB;
    @BindView(R.id.ddUG)
    MyImageView iconC;
    @BindView(R.id.dduE)
    MyImageView iconD;
    @BindView(R.id.dAkc)
    LinearLayout actionItemD;
    @BindView(R.id.dGZG)
    TextView labelC;
    @BindView(R.id.dCQs)
    LinearLayout actionItemB;
    @BindView(R.id.ddBy)
    TextView labelD;
    private Activity activity;
    private AdMenuListener listener;
    /**
     * Chooses the layout and window placement: 1 gives the bottom sheet, and any other value gives
     * the side panel with the ad request.
     */
    private int mode;
    private int variant;
    private String itemId;

    public AdMenuDialog(Context context, AdMenuListener listener, int mode, int variant, String itemId, boolean fromNav) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.variant = variant;
        this.itemId = itemId;
    }

    /**
     * Each row listener calls its callback before dismiss, so onCancel always follows the action
     * callback. The icon and label setup below also runs only here, once per creation.
     */
    private void setupViews() {
        iconD.setMyImageDrawable(284);
        iconC.setMyImageDrawable(313);
        iconB.setMyImageDrawable(292);
        actionItemC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThirdAction();
                dismiss();
            }
        });
        actionItemD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFourthAction();
                dismiss();
            }
        });
        actionItemA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFirstAction();
                dismiss();
            }
        });
        actionItemB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondAction();
                dismiss();
            }
        });
        // The saved-list state is read once, and this class never updates the toggle icon or text
        // later, so a change made while the menu is open does not show.
        boolean inList = UserDataManager.getInstance().isInSavedList(itemId);
        if(inList) {
            toggleIcon.setMyImageDrawable(300);
            toggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(648));
        }else {
            toggleIcon.setMyImageDrawable(273);
            toggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(615));
        }
        updateLabelVisibility(AppConfig.getInstance().isVipFlagAny());

        // All three labels get the same remote string; updateLabelVisibility decides separately
        // whether each one shows.
        labelC.setText(RemoteStringProvider.getInstance().getStringByIndex(256));
        labelD.setText(RemoteStringProvider.getInstance().getStringByIndex(256));
        labelA.setText(RemoteStringProvider.getInstance().getStringByIndex(256));
    }

    /**
     * For VIP users, labels A, C and D show and row A is removed. Otherwise row A shows, and
     * labels C and D each show only when their stored counter is at least 3. A missing preference
     * defaults to 3, so its label shows. For example, rewardCount 2 hides labelC while openCount 5
     * shows labelD. labelA keeps whatever visibility it already had in the non-VIP branch.
     */
    private void updateLabelVisibility(boolean isVip) {
        actionItemA.setVisibility(View.VISIBLE);
        if(isVip) {
            labelA.setVisibility(View.VISIBLE);
            labelD.setVisibility(View.VISIBLE);
            labelC.setVisibility(View.VISIBLE);
            actionItemA.setVisibility(View.GONE);
        }else {
            actionItemA.setVisibility(View.VISIBLE);
            int openCount = (int) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.OPEN_COUNT_KEY, 3);
            int rewardCount = (int) SharedPrefs.getPref(ResourceUtil.getAppContext(), StringTable.REWARD_COUNT_KEY, 3);
            if(rewardCount < 3) {
                labelC.setVisibility(View.GONE);
            }else {
                labelC.setVisibility(View.VISIBLE);
            }
            if(openCount < 3) {
                labelD.setVisibility(View.GONE);
            }else {
                labelD.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        BannerAdManager.getInstance().pauseSecondMrecRefresh();
        listener.onCancel();
    }

    @Override
    public int getLayoutId() {
        // Mode 1 selects one layout and every other value selects the other. Both must contain
        // every id bound in AdMenuDialog_ViewBinding, since each lookup there is required.
        if(mode == 1) {
            return R.layout.n19crosses_filter;
        }
        return R.layout.t0added_choices;
    }

    @Override
    public void initViews() {
        // Sets the fixed header, subtitle and cancel texts. toggleText gets the same string that
        // setupViews uses for an item not in the saved list.
        headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(137));
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(803));
        cancelLabel.setText(RemoteStringProvider.getInstance().getStringByIndex(671));
        toggleText.setText(RemoteStringProvider.getInstance().getStringByIndex(615));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        Window window = getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        window.setAttributes(mParams);
        // The container's params are read before the window is sized. In mode 1 its height, which
        // is either a pixel size or a MATCH_PARENT/WRAP_CONTENT constant, becomes the window
        // height.
        ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
        // Mode 1 gives a screen-wide window at the bottom with a slide-up animation. Any other
        // mode gives a full-window dialog pinned right with a right-to-left animation.
        if(mode == 1) {
            mParams.width = ScreenUtil.getScreenWidth(context);
            mParams.height = layoutParams.height;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.buttom_to_up);
        }else {
            mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.right_to_left);
        }
        window.setAttributes(mParams);

        // Only the side panel narrows the menu to a third of the screen width and requests the ad;
        // for example, a 1080 px screen gives a 360 px menu.
        if(mode != 1) {
            layoutParams.width = ScreenUtil.getScreenWidth(context) / 3;
            menuContainer.setLayoutParams(layoutParams);
            // The close button does not hide the ad directly. It opens close options sized to the
            // ad container, and only picking an option hides the button and the container and
            // pauses refresh.
            adCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NativeAdHelper.showCloseOptions(context, adContainer, adContainer.getWidth(), adContainer.getHeight(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adCloseButton.setVisibility(View.GONE);
                            adContainer.setVisibility(View.GONE);
                            BannerAdManager.getInstance().pauseSecondMrecRefresh();
                        }
                    });
                }
            });

            // Of all the ad callbacks, only onAdLoaded acts. It reveals the close button and the
            // container, and its null check covers the fields that unbind clears.
            BannerAdManager.getInstance().showSecondMrecAd(adContainer, (Activity) context, new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    if(adCloseButton != null && adContainer != null) {
                        adCloseButton.setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }
            });
            // If the container is already visible when the ad is requested, the close button
            // appears at once instead of waiting for onAdLoaded.
            if(adContainer.getVisibility() == View.VISIBLE) {
                adCloseButton.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void show() {
        // Skips showing while the owning Activity is finishing, since adding a window for a
        // finishing Activity can fail.
        if (((Activity)context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    public interface AdMenuListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

        void onFourthAction();

        void onCancel();
    }
}
