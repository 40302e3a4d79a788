/*
 * Shows a full-width bottom sheet for sharing text stored in preferences under SHARE_CONTENT_KEY.
 * initViews splits that stored value on "##" and shows its first field. The third field picks the
 * header text and a source type, 17 or 18, which is reported once and sent with every later event.
 * setupClickListeners, called from onCreate, wires copy, share, long-press copy and close, and
 * each reports an event code with the source type before acting. show refuses to open when the
 * host Activity is finishing or the stored value is empty.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.Utility;

public class ShareDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {

    public ShareDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
    }

    // region 初始化参数

    @BindView(R.id.dHAG)
    TextView subtitleText;
    @BindView(R.id.dhVo)
    TextView infoText;
    @BindView(R.id.dGIW)
    LinearLayout rootLayout;
    @BindView(R.id.dGPl)
    MyImageView copyButton;
    @BindView(R.id.dcAz)
    MyImageView shareButton;
    @BindView(R.id.daUl)
    TextView contentText;
    @BindView(R.id.dHPI)
    TextView labelText;
    @BindView(R.id.dhSZ)
    TextView headerText;
    @BindView(R.id.dFUW)
    TextView hintText;
    @BindView(R.id.ddPM)
    TextView closeButton;
    @BindView(R.id.dETM)
    TextView noteText;
    @BindView(R.id.deUv)
    MyImageView iconTop;

    /**
     * This is 0 until initViews sets it to 17 or 18. Every click handler reads it when reporting.
     */
    private int sourceType;

    // endregion

    // region 设置点击事件
    private void setupClickListeners() {
        copyButton.setOnClickListener(v -> {
            EventReporter.reportPairOther(10, this.sourceType);
            // This copies whatever contentText shows now, which is the first "##" field of the
            // stored value.
            Utility.copyToClipboard(context, contentText.getText().toString());
        });

        shareButton.setOnClickListener(v -> {
            EventReporter.reportPairOther(11, this.sourceType);
            dismiss();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The shared text is a decoded prefix followed by the displayed content. The MIME type
            // on the next line is decoded the same way.
            String content = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}) + contentText.getText().toString();
            shareIntent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);
            // The chooser is titled with the app name and started from the dialog's context.
            context.startActivity(Intent.createChooser(shareIntent, ResourceUtil.getString(R.string.app_name)));
        });

        contentText.setOnLongClickListener(v -> {
            EventReporter.reportPairOther(9, this.sourceType);
            Utility.copyToClipboard(context, contentText.getText().toString());
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling can still run after the copy.
            return false;
        });

        closeButton.setOnClickListener(v -> {
            EventReporter.reportPairOther(2, this.sourceType);
            dismiss();
        });
    }
    // endregion

    // region 初始化
    @Override
    public void initViews() {
        iconTop.setMyImageDrawable(270);
        shareButton.setMyImageDrawable(268);
        copyButton.setMyImageDrawable(264);
        String message = PrefsUtil.getString(App.getAppContext(), StringTable.SHARE_CONTENT_KEY, "");
        // For example, "hello##a##7" splits into "hello", "a" and "7", giving content "hello" and
        // sourceType 17; any other third field gives 18. String.split drops trailing empty fields,
        // so the stored value needs a non-empty third field, or parts[2] throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = message.split("##");
        contentText.setText(parts[0]);
        if(TextUtils.equals(parts[2], "7")){
            sourceType=17;
            headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1067));
        }else{
            sourceType=18;
            headerText.setText(RemoteStringProvider.getInstance().getStringByIndex(1043));
        }
        noteText.setText(RemoteStringProvider.getInstance().getStringByIndex(1087));

        subtitleText.setText(RemoteStringProvider.getInstance().getStringByIndex(1031));
        infoText.setText(RemoteStringProvider.getInstance().getStringByIndex(1064));
        labelText.setText(RemoteStringProvider.getInstance().getStringByIndex(1061));
        hintText.setText(RemoteStringProvider.getInstance().getStringByIndex(1032));
        EventReporter.reportFlagValue(sourceType);
    }
    // endregion

    // region 创建
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate, so the bound views must exist by then.
        setupClickListeners();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        // rootLayout must already be bound. Its declared layout height becomes the window height,
        // while the width spans the whole screen.
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = layoutParams.height;
        // The sheet sits at the bottom and animates with the buttom_to_up style. The final
        // setAttributes applies the width and height set above.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.buttom_to_up);
        window.setAttributes(lp);
    }
    // endregion

    // region 显示
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        String message = PrefsUtil.getString(App.getAppContext(), StringTable.SHARE_CONTENT_KEY, "");
        // An empty stored value leaves nothing to share, so the sheet stays closed.
        if(TextUtils.isEmpty(message)){
            return;
        }
        super.show();
    }
    // endregion

    // region 获取Id，继承
    @Override
    public int getLayoutId() {
        return R.layout.f7sportive_conclude;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // If installed as the key listener, consuming every key stops the back key from closing
        // the sheet, leaving the close and share buttons as the ways out.
        return true;
    }
    // endregion
}
