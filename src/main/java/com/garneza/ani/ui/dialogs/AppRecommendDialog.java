/*
 * Shows a modal, centered dialog whose texts come from RemoteStringProvider by numeric index and
 * whose two images are loaded with Glide, then reports the user's choice to an AppListener.
 * initViews fills the bound views, and show sizes the window to four fifths of the screen width.
 * Four clickable views share one handler: one opens a web page and closes, one only closes, and
 * two tell the listener first. Every key, Back included, is swallowed and outside touches are
 * ignored, so only those views can close it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.data.bean.SearchConfig;
import com.garneza.ani.ui.activity.WebActivity;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.RoundedTransform;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.StringTable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AppRecommendDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * Only its name is shown, in nameText, so it must be non-null by the time initViews runs.
     */
    private SearchConfig appInfo;
    /**
     * Address handed to WebActivity by openDetailPage.
     */
    private final String targetUrl = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    /**
     * May be null; both listener calls below are guarded.
     */
    private final AppRecommendDialog.AppListener listener;

    public AppRecommendDialog(Context context, SearchConfig appInfo, AppRecommendDialog.AppListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.appInfo = appInfo;
        this.listener = listener;
    }

    @BindView(R.id.dHnY)
    TextView subtitleText;
    @BindView(R.id.ddQA)
    TextView closeText;
    @BindView(R.id.dbhx)
    ImageView iconImage;
    @BindView(R.id.dADn)
    ImageView avatarImage;
    @BindView(R.id.dhhq)
    TextView primaryText;
    @BindView(R.id.dcCE)
    TextView titleText;
    @BindView(R.id.daVK)
    TextView appNameText;
    @BindView(R.id.dCer)
    TextView linkText;
    @BindView(R.id.dhsg)
    ImageView logoImage;
    @BindView(R.id.dCKN)
    TextView nameText;

    /**
     * Each branch ends in dismiss(); where there is a listener call, it runs first. R.id.dHbX
     * closes with no callback, and R.id.dGKx opens the web page without telling the listener.
     */
    @OnClick({R.id.dGKx, R.id.dbxD, R.id.dHbX, R.id.dfKt})
    public void onButtonClick(View view){
        switch (view.getId()){
            case R.id.dGKx:
                // openDetailPage casts context to Activity, so the dialog must be built with an
                // Activity context.
                openDetailPage(context);
                dismiss();
                break;
            case R.id.dHbX:
                dismiss();
                break;
            case R.id.dbxD:
                if (listener != null){
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.dfKt:
                if (listener != null){
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        String tipStr = RemoteStringProvider.getInstance().getStringByIndex(2093);
        primaryText.setText(tipStr);

        String linkStr = RemoteStringProvider.getInstance().getStringByIndex(2095);
        linkText.setText(linkStr);
        // Paint.setFlags replaces all flags with only the underline, which clears anti-aliasing;
        // the next line turns it back on.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setAntiAlias(true);

        String closeStr = RemoteStringProvider.getInstance().getStringByIndex(880);
        closeText.setText(closeStr);

        // The avatar address is read through PrefsUtil under StringTable.AVATAR_URL.
        String logoUrl = PrefsUtil.getString(App.getAppContext(), StringTable.AVATAR_URL, "");
        try {
            // Both images share these options: the same drawable as placeholder and error image, a
            // RoundedTransform, and dontAnimate so the result replaces the placeholder without a
            // fade.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.z3corrals_maximum)
                    .error(R.drawable.z3corrals_maximum)
                    .transform(new RoundedTransform(context, 5,
                            RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),
                            1))
                    .dontAnimate();

            Glide.with(context).load(logoUrl).apply(options).into(avatarImage);
            Glide.with(context).load(R.mipmap.a16forget_enrage).apply(options).into(logoImage);
        } catch (Exception ignored) {}
        nameText.setText(appInfo.name);
        appNameText.setText(ResourceUtil.getString(R.string.app_name));

        String titleStr = RemoteStringProvider.getInstance().getStringByIndex(1698);
        titleText.setText(titleStr);
        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1698));
    }

    /**
     * The cast fails with ClassCastException unless context is an Activity.
     */
    public void openDetailPage(Context context) {
        WebActivity.startActivity((Activity) context, targetUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the key listener this leaves the four clickable views as the only way out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // Returning early avoids adding a window to an Activity that is being torn down.
        if (((Activity) context).isFinishing()){
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division runs first: width 1080 gives 1080 / 5 * 4 = 864, and 1082 also gives
        // 216 * 4 = 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b0state_error;
    }

    // Consume every key so the dialog cannot be closed with Back
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * onConfirm is called for R.id.dfKt and onCancel for R.id.dbxD; neither is called by the other
     * two views.
     */
    public interface AppListener {
        void onConfirm();
        void onCancel();
    }
}
