/*
 * Shows a bottom-anchored confirmation sheet with a delete choice, a secondary row, a cancel
 * choice and an optional content text. Results go back through DeleteConfirmListener. It must be
 * set with setListener before the delete choice or the secondary row is tapped, because those
 * cases call it without a null check. Each handled tap dismisses the sheet.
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

public class DeleteConfirmDialog extends BaseDialog {
    @BindView(R.id.dgeA)
    TextView titleText;
    @BindView(R.id.dgaK)
    TextView messageText;

    @BindView(R.id.dBsf)
    TextView cancelText;
    @BindView(R.id.daQi)
    LinearLayout extraContainer;
    @BindView(R.id.dGVM)
    TextView contentText;
    @BindView(R.id.dhjk)
    LinearLayout secondaryActionRow;

    private String title;
    private final int typeCode;
    private final int subtypeCode;
    private final String content;
    /**
     * When true, hides secondaryActionRow, the row whose tap calls onPrimaryAction.
     */
    private final boolean hideDelete;
    DeleteConfirmListener listener;


    public DeleteConfirmDialog(Context context, String title, String body, int typeFlag, int subtypeFlag, boolean hideDelete) {
        super(context, R.style.NoBackGroundDialog);
        this.title = title;
        this.typeCode = typeFlag;
        this.subtypeCode = subtypeFlag;
        this.content = body;
        this.hideDelete = hideDelete;
        // The no-title feature is requested in the constructor because a window feature must be
        // requested before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    /**
     * dBWf also reaches this method but matches no case, so it neither notifies nor dismisses.
     * dBsf only dismisses.
     */
    @OnClick({R.id.dfRk, R.id.dhjk, R.id.dBWf, R.id.dBsf})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.dfRk:
                listener.onDelete();
                dismiss();
                break;
            case R.id.dhjk:
                listener.onPrimaryAction();
                dismiss();
                break;
            case R.id.dBsf:
                dismiss();
                break;
        }
    }

    @Override
    public void initViews() {
        // These three texts come from remote strings; the content text is set separately in
        // onCreate.
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(535));
        cancelText.setText(RemoteStringProvider.getInstance().getStringByIndex(661));
        titleText.setText(RemoteStringProvider.getInstance().getStringByIndex(751));
    }

    public void setListener(DeleteConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extraContainer.setVisibility(View.GONE);
        if (hideDelete) {
            secondaryActionRow.setVisibility(View.GONE);
        } else {
            secondaryActionRow.setVisibility(View.VISIBLE);
        }
        // Null or empty content leaves contentText as the layout sets it. Otherwise every
        // occurrence of a fixed decoded string is removed from the content, and the rest is shown
        // unchanged.
        if (!TextUtils.isEmpty(content)) {
            String toRemove = RemoteStringProvider.xorDecode(new byte[]{55, 62, 42, 38, 33}, new byte[]{25, 83});
            String cleaned = content.replace(toRemove, "");
            contentText.setText(cleaned);
        }
    }


    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();

        // Sized after super.show: full screen width, bottom gravity and a pop-window animation.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams mParams = window.getAttributes();
        mParams.width = ScreenUtil.getScreenWidth(context);
        window.setAttributes(mParams);
        window.setGravity(Gravity.BOTTOM);
    }


    @Override
    public int getLayoutId() {
        return R.layout.y25supported_weakens;
    }

    /**
     * onPrimaryAction comes from the secondary row and onDelete from the delete choice; the cancel
     * choice reaches no callback.
     */
    public interface DeleteConfirmListener {
        void onPrimaryAction();

        void onItemSelected(ActionResult entry);

        void onDelete();
    }
}
