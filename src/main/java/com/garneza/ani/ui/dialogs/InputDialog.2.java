package com.garneza.ani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garneza.ani.R;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.core.view.ToastUtil;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ResourceUtil;
import com.garneza.ani.util.ScreenUtil;

public class InputDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private TextView submitView;
    private TextView cancelView;
    private EditText inputView;

    public InputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        initContentView();
    }


    private void dismissLoading(LoadingDialog dialog){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    private void initViews(View contentView) {
        submitView = contentView.findViewById(R.id.dflO);
        inputView = contentView.findViewById(R.id.ddqI);
        cancelView = contentView.findViewById(R.id.dCDy);
        TextView title=contentView.findViewById(R.id.deay);
        title.setText(RemoteStringProvider.getInstance().getStringByIndex(399));
        submitView.setText(RemoteStringProvider.getInstance().getStringByIndex(518));
        cancelView.setText(RemoteStringProvider.getInstance().getStringByIndex(637));
        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void initContentView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(context).inflate(R.layout.c12inviolate_animated, null, false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        initViews(contentView);
    }

    private void submit() {
        String input=inputView.getText().toString().trim();
        if (TextUtils.isEmpty(input)){
            ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(521));
            return;
        }
        LoadingDialog loadingDialog=new LoadingDialog(context);
        loadingDialog.setMessageText(ResourceUtil.getString(R.string.text_loading));
        loadingDialog.show();
        ApiRequests.submitInput(input,new BaseDownloadListener(){
            @Override
            public void onFailure(int value, String msg) {
                dismissLoading(loadingDialog);
                if(value==-2){
                    ToastUtil.show(RemoteStringProvider.getInstance().getStringByIndex(334));
                }
            }

            @Override
            public void onSuccess(int code, String msg) {
                dismissLoading(loadingDialog);
                InputDialog.this.dismiss();
                MessageDialog2 messageDialog2=new MessageDialog2(context);
                messageDialog2.setMessage(input);
                messageDialog2.show();
            }
        });
    }

    public void setInput(String dmailCode){
        if (TextUtils.isEmpty(dmailCode)){
            return;
        }

        if (inputView!=null){
            inputView.setText(dmailCode);
            inputView.setSelection(dmailCode.length());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dflO:
                submit();
                break;
            case R.id.dCDy:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window=this.getWindow();
        WindowManager.LayoutParams lp=window.getAttributes();
        int width=ScreenUtil.getScreenWidth(context);
        lp.width=width/4*3;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
