/*
 * Shows a dialog whose icon, header, message, action text and price caption depend on a state code
 * passed in. Its texts come from RemoteStringProvider and the app status name. The constructor
 * stores the state, listener and tracking values. initViews picks the texts for that state, and
 * show sizes the window and reports a display event. Taps on the price view, close view, action
 * text and underlined link each pass the same state to onAccept, onClose, onClose and onDetail
 * respectively, then dismiss.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.data.bean.PriceInfo;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringFormatter;
import com.garneza.ani.util.EventReporter;

public class StartedCloudDialog extends BaseDialog {

    private StartedCloudDialogListener listener;
    @BindView(R.id.dbsb)
    TextView priceText;
    @BindView(R.id.dHFb)
    LinearLayout extraInfoLayout;
    @BindView(R.id.dhhq)
    TextView messageText;
    @BindView(R.id.dBZC)
    TextView linkText;

    @BindView(R.id.dhjF)
    TextView rightButton;

    @BindView(R.id.ddnZ)
    TextView leftButton;

    @BindView(R.id.ddny)
    MyImageView iconView;

    @BindView(R.id.dbaN)
    TextView actionText;

    @BindView(R.id.dHvJ)
    TextView noteText;

    @BindView(R.id.dhjw)
    TextView hintText;

    @BindView(R.id.ddUm)
    TextView headerText;


    /**
     * These three tracking values are used only to report to EventReporter when the dialog shows.
     */
    private String eventId;
    private String pageName;
    private String trackSource;
    /**
     * A layoutMode of 2 sizes the window by the shorter screen side; any other value uses the
     * screen width.
     */
    private int layoutMode;
    /**
     * state selects the texts in initViews and is passed back in every listener call.
     */
    private int state;
    /**
     * extraInfo is formatted into the action text for state 2 and for any state other than 0, 1
     * and 2.
     */
    private String extraInfo;

    public StartedCloudDialog(Context context, String id, String pageNm, StartedCloudDialogListener listener, int layoutMode, int state, String extraInfo) {
        super(context, R.style.NoBackGroundDialog);

        this.listener = listener;
        this.eventId = id;
        this.pageName = pageNm;
        // trackSource is fixed to "1" for every instance.
        trackSource = "1";
        this.layoutMode = layoutMode;

        this.state = state;
        this.extraInfo = extraInfo;

    }

    @OnClick(R.id.dHbX)
    public void onCancelClick() {

        // The listener may be null; in that case the tap only dismisses the dialog.
        if (listener != null) {
            listener.onClose(state);
        }
        dismiss();

    }

    /**
     * The price text is itself the accept control, so the price caption also serves as its label.
     */
    @OnClick(R.id.dbsb)
    public void onConfirmClick() {

        if (listener != null) {
            listener.onAccept(state);
        }
        dismiss();

    }
    @OnClick(R.id.dbaN)
    public void onActionClick() {

        // The action text reports onClose, the same way the close control does.
        if (listener != null) {
            listener.onClose(state);
        }
        dismiss();

    }



    @OnClick(R.id.dBZC)
    public void onLinkClick() {

        if (listener != null) {
            // The underlined link reports onDetail.
            listener.onDetail(state);
        }
        dismiss();

    }



    @Override
    public void initViews() {
        // The extra-info block starts hidden. It becomes visible only for state 1 and for states
        // outside 0 to 2.
        extraInfoLayout.setVisibility(View.GONE);

        PriceInfo.PriceData2 priceData = AppConfig.getInstance().getPriceData();
        SearchConfig appStatusInfo = AppConfig.getInstance().getAppStatusInfo();
        // When a monthly price with a non-empty amount is configured, the shared
        // PathUtils.pendingUrl becomes currency followed by amount, so "$" and "4.99" give
        // "$4.99". Otherwise it keeps whatever it already held. That value then leads every price
        // caption built from the status info.
        if (priceData != null && priceData.month != null && !TextUtils.isEmpty(priceData.month.amount)) {
            PathUtils.pendingUrl = priceData.month.currency + priceData.month.amount;

        }

        // These empty defaults are overwritten in every branch below.
        String headerString = "";
        String messageString = "";

        String actionString = "";

        String priceString="";

        if(appStatusInfo!=null){
            // States 0 and 1 share the same action text and price caption. They differ in icon,
            // header, message and whether the extra-info block shows.
            if (state==0){
                iconView.setMyImageDrawable(379);
                headerString = RemoteStringProvider.getInstance().getStringByIndex(1879);

                String tempString = RemoteStringProvider.getInstance().getStringByIndex(1880);
                messageString = StringFormatter.format(tempString,appStatusInfo.name);

                actionString = RemoteStringProvider.getInstance().getStringByIndex(1577);

                priceString = PathUtils.pendingUrl
                        + " "
                        + RemoteStringProvider.getInstance().getStringByIndex(1492);
            }else if (state==1) {
                iconView.setMyImageDrawable(378);
                extraInfoLayout.setVisibility(View.VISIBLE);
                headerString = RemoteStringProvider.getInstance().getStringByIndex(1853);

                String tempString = RemoteStringProvider.getInstance().getStringByIndex(1875);
                messageString = StringFormatter.format(tempString,appStatusInfo.name);

                actionString = RemoteStringProvider.getInstance().getStringByIndex(1577);

                priceString = PathUtils.pendingUrl
                        + " "
                        + RemoteStringProvider.getInstance().getStringByIndex(1492);
            }else if (state==2){
                // State 2 formats extraInfo into its action text instead of using a fixed one.
                iconView.setMyImageDrawable(377);
                headerString = RemoteStringProvider.getInstance().getStringByIndex(1878);

                String tempString = RemoteStringProvider.getInstance().getStringByIndex(1869);
                messageString = StringFormatter.format(tempString,appStatusInfo.name);

                String tempString2 = RemoteStringProvider.getInstance().getStringByIndex(1870);
                actionString = StringFormatter.format(tempString2,extraInfo);

                priceString = PathUtils.pendingUrl
                        + " "
                        + RemoteStringProvider.getInstance().getStringByIndex(1492);

            }else{

                // Any other state reuses state 1's icon, visible block, header and message, but
                // formats extraInfo into a different action text.
                iconView.setMyImageDrawable(378);
                extraInfoLayout.setVisibility(View.VISIBLE);
                headerString = RemoteStringProvider.getInstance().getStringByIndex(1853);

                String tempString = RemoteStringProvider.getInstance().getStringByIndex(1875);
                messageString = StringFormatter.format(tempString,appStatusInfo.name);
                actionString = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1873), extraInfo);
                priceString = PathUtils.pendingUrl
                        + " "
                        + RemoteStringProvider.getInstance().getStringByIndex(1492);


            }
        }else{
            // No status info available: use the built-in encoded texts

            if (state==0){
                // Without status info, states 0 and 1 and the default branch take their header,
                // message and price from xorDecode instead of the index lookup.
                iconView.setMyImageDrawable(379);
                headerString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                messageString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                actionString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                priceString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

            }else if (state==1) {
                iconView.setMyImageDrawable(378);
                extraInfoLayout.setVisibility(View.VISIBLE);
                headerString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                messageString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                actionString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                priceString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

            }else if (state==2){
                iconView.setMyImageDrawable(377);
                // State 2 keeps the indexed header, message and action texts of the status branch;
                // only its price caption comes from xorDecode.
                headerString = RemoteStringProvider.getInstance().getStringByIndex(1878);

                String tempString = RemoteStringProvider.getInstance().getStringByIndex(1869);
                messageString = StringFormatter.format(tempString,appStatusInfo.name);

                String tempString2 = RemoteStringProvider.getInstance().getStringByIndex(1870);
                actionString = StringFormatter.format(tempString2,extraInfo);

                priceString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

            }else{

                iconView.setMyImageDrawable(378);
                extraInfoLayout.setVisibility(View.VISIBLE);

                headerString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

                messageString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
                // The default branch still formats extraInfo into the indexed action text.
                actionString = StringFormatter.format(RemoteStringProvider.getInstance().getStringByIndex(1873), extraInfo);


                priceString = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});



            }

        }

        priceText.setText(priceString);
        headerText.setText(headerString);
        messageText.setText(messageString);
        actionText.setText(actionString);
        // The note, hint and both button captions are the same for every state.
        noteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1874));
        hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(1872));
        leftButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1883));
        rightButton.setText(RemoteStringProvider.getInstance().getStringByIndex(1882));

        // setFlags replaces all of the paint's flags with only the underline flag.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.setText(RemoteStringProvider.getInstance().getStringByIndex(924));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {

        // Nothing is shown or reported if the Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        if(layoutMode == 2) {
            // Using the shorter side keeps the width the same in both orientations. For example, a
            // 1080x2340 screen gives 1080/5*4 = 864 either way.
            lp.width = ScreenUtil.getScreenShortSide(context)/5*4;
        } else {
            lp.width = ScreenUtil.getScreenWidth(context)/5*4;
        }

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // The display event is reported only after the dialog has actually shown and been sized.
        EventReporter.reportTripleText(trackSource, pageName, eventId);

    }

    @Override
    public int getLayoutId() {
        return R.layout.e11started_cloud;
    }

    /**
     * Every callback receives the dialog's state, so a single listener can handle every state.
     */
    public interface StartedCloudDialogListener {
        void onAccept(int state);
        void onClose(int state);
        void onDetail(int state);
    }

}
