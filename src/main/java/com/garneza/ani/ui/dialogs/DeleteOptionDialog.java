/*
 * Shows a full-width bottom sheet that offers a delete action or a confirm row, chosen by a
 * constructor flag, and reports the choice to a Listener. The constructor stores the label, the
 * content and the two type codes. onCreate then hides the extra layout, picks which row is visible
 * and fills contentText, while initViews sets three fixed labels from RemoteStringProvider. Taps
 * on the four bound ids all reach onButtonClick, which acts on the confirm row and the delete
 * button. setListener must be called before either of those is tapped, since the handler calls the
 * listener without a null check.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.data.bean.ActionResult;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class DeleteOptionDialog extends BaseDialog {
    @BindView(R.id.dgeA)
    TextView detailText;
    @BindView(R.id.dgaK)
    TextView titleText;
    @BindView(R.id.dBsf)
    TextView messageText;
    @BindView(R.id.daQi)
    LinearLayout deleteLayout;
    @BindView(R.id.dGVM)
    TextView contentText;
    @BindView(R.id.dhjk)
    LinearLayout confirmLayout;

    Listener listener;
    private final int typeCode;
    private final int subType;
    private String label;
    private final String content;

    private final boolean showDeleteOption;
    public DeleteOptionDialog(Context context, String label, String content,
                              int typeCode, int subType, boolean showDeleteOption) {
        super(context, R.style.NoBackGroundDialog);
        this.label = label;

        this.typeCode = typeCode;
        this.subType = subType;
        this.content = content;
        this.showDeleteOption = showDeleteOption;
        // requestWindowFeature must run before any content is set, which is why it is called in
        // the constructor and not in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void initViews() {
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(535));
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));
        detailText.setText(RemoteStringProvider.getInstance().getStringByIndex(751));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // deleteLayout is hidden whatever the flag says; only confirmLayout's visibility depends
        // on showDeleteOption.
        deleteLayout.setVisibility(View.GONE);
        if (showDeleteOption) {
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
        }
        // Null or empty content leaves contentText with whatever the layout supplies.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content.replace(RemoteStringProvider
                    .xorDecode(new byte[]{}, new byte[]{}), ""));
        }
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) return;
        super.show();

        final Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Uses the full screen width and bottom gravity, unlike the centered four-fifths width of
        // the other dialogs here.
        attributes.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m1upload_encoding;
    }

    public interface Listener {

        void onItemChosen(ActionResult item);
        void onDelete();
        void onConfirm();
    }

    @OnClick({R.id.dfRk, R.id.dAVh, R.id.daQi, R.id.dhjk})
    public void onButtonClick(View view) {
        int id = view.getId();
        // The confirm row fires onConfirm and the delete button fires onDelete; in both branches
        // the listener runs before dismiss().
        if (id == R.id.dhjk) {
            listener.onConfirm();
            dismiss();
        } else if (id == R.id.dfRk) {
            listener.onDelete();
            dismiss();
        }
    }
}
