/*
 * Displays a fixed information page with a tip line and a body text, and a back control that
 * closes it.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.util.RemoteStringProvider;

public class SimpleInfoActivity extends BaseActivity {
    @BindView(R.id.ddUm)
    TextView tipText;

    @BindView(R.id.dAzZ)
    TextView contentText;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f17controls_resource;
    }

    @Override
    protected void setViewText() {
        // The tip text is built at runtime by RemoteStringProvider.xorDecode from a byte array and
        // a two-byte key.
        tipText.setText(RemoteStringProvider.xorDecode(new byte[]{80, 123, 97, 125, 96,
                124, 106, 126, 119, 103, 108, 96, 35, 90, 102, 124, 110, 125},
                new byte[]{3,14}));
        // The body comes from the remote string table at index 1025.
        contentText.setText(RemoteStringProvider.getInstance().getStringByIndex(1025));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the screen with no extras and, unlike FamilyPlanActivity.startActivity, without a
     * login check.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SimpleInfoActivity.class));
    }

    @OnClick({R.id.dgEM})
    public void onViewClicked(View view) {
        // Only the back control is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.dgEM:
                finish();
                break;
        }
    }
}
