/*
 * Shows a sheet pinned to the right edge with two horizontal card lists. The lists are filled from
 * a SidebarBean's als and mls, with titles atitle and mtitle. For type "3" the sheet opens at two
 * fifths of the screen width, with an expand area that widens it to full width; other types open
 * at full width. Expanding and dismissing both notify the DialogListener, which both card adapters
 * also receive, and show and dismiss each report an event tagged with the type. The context must
 * be an Activity, because show and onCreate cast it.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.baselib.util.DisplayUtil;
import com.garneza.ani.R;
import com.garneza.ani.data.bean.SidebarBean;
import com.garneza.ani.ui.adapter.DismissibleCardAdapter;
import com.garneza.ani.ui.adapter.DialogListener;
import com.garneza.ani.util.EventReporter;

public class RightSheetDialog extends BaseDialog {

    private DialogListener listener;
    @BindView(R.id.dhEu)
    RecyclerView leftList;
    @BindView(R.id.dheO)
    RecyclerView rightList;
    @BindView(R.id.dFbV)
    TextView leftTitle;
    @BindView(R.id.dFBR)
    TextView rightTitle;
    @BindView(R.id.dFMm)
    RelativeLayout expandArea;
    @BindView(R.id.dFGF)
    RelativeLayout closeArea;
    private SidebarBean data;
    private String type,sourceId;
    private DismissibleCardAdapter leftAdapter,rightAdapter;

    @OnClick(R.id.dFGF)
    public void onCloseClick() {
        dismiss();
    }

    /**
     * onCloseClick closes through here, so each dismiss call reports the close event and then
     * calls the listener's onDismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // type + "" turns a null type into the string "null" rather than passing null.
        EventReporter.reportQuadReport(type + "", "4", "", "");
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public RightSheetDialog(String type,Activity activity, SidebarBean data, String sourceId, DialogListener listener) {
        super(activity,R.style.right_to_left2);
        this.listener = listener;
        this.data = data;
        this.type = type;
        this.sourceId=sourceId;
    }

    /**
     * Widens the window to full width, hides the expand area so it can't be tapped again, and
     * sends action 2 with no payload.
     */
    @OnClick(R.id.dFMm)
    public void onExpandClick() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        expandArea.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAction(2,null);
        }
    }


    /**
     * Does the same steps as onExpandClick, for callers outside the click handler.
     */
    public void expandToFullWidth(){
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        expandArea.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAction(2,null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each list gets its own LayoutManager, because a RecyclerView can't use a LayoutManager
        // already attached to another one.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        leftList.setLayoutManager(linearLayoutManager);
        rightList.setLayoutManager(linearLayoutManager2);

        // Adapter index 0 takes the als list and index 1 the mls list. data and the bound list
        // views must already be non-null here.
        leftAdapter = new DismissibleCardAdapter((Activity) context, 0, listener);
        leftAdapter.setDatas(data.als);
        leftList.setAdapter(leftAdapter);
        rightAdapter = new DismissibleCardAdapter((Activity) context, 1, listener);
        rightAdapter.setDatas(data.mls);
        rightList.setAdapter(rightAdapter);

        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        float sp16 = context.getResources().getDimension(R.dimen.sp_16);
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp16);
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp16);
        leftTitle.setText(data.atitle);
        rightTitle.setText(data.mtitle);
    }


    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.m23updated_bawled;
    }


    @Override
    public void show() {
        // Skips showing for a finishing Activity; a context that isn't an Activity throws
        // ClassCastException here.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // TextUtils.equals treats a null type as unequal, so null takes the full-width branch. For
        // "3" on a 1080 px screen, 1080 / 5 = 216 and 216 * 2 = 432 px.
        if (TextUtils.equals(type,"3")) {
            attributes.width = DisplayUtil.getScreenWidth(context) / 5 * 2;
            expandArea.setVisibility(View.VISIBLE);
        }else{
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            expandArea.setVisibility(View.GONE);
        }
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Gravity END pins the sheet to the right edge in left-to-right layouts.
        window.setGravity(Gravity.END);
        setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);

        // Reports the same type tag that dismiss later reports with "4".
        EventReporter.reportSingleA(type + "");
    }

}
