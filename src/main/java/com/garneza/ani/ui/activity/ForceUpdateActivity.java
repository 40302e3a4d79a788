package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

/**
 * The update prompt of the start: shows the update notice of the server's startup answer (title, text,
 * update and cancel labels, store link). The update button opens the link. A notice of status 2 may be
 * put off: its cancel button goes on to HomeActivity with what the launcher was given; any other status
 * is a forced update, whose cancel button opens the link as well. While this page is resumed App keeps
 * AppConfig.forceUpdate set.
 */
public class ForceUpdateActivity extends BaseActivity2 implements View.OnClickListener {

    private static final String EXTRA_NOTICE = "force_update_notice";
    private static final String EXTRA_LAUNCH_EXTRAS = "force_update_launch_extras";

    private NoSubResponse.DataBean.NoticeItem notice;

    /**
     * @param launchExtras the extras the launcher was started with, handed on to HomeActivity
     * @param launchData   the deep link the launcher was started with, handed on to HomeActivity
     */
    public static void startActivity(Context context, NoSubResponse.DataBean.NoticeItem notice, Bundle launchExtras, Uri launchData) {
        Intent intent = new Intent(context, ForceUpdateActivity.class);
        intent.putExtra(EXTRA_NOTICE, notice);
        if (launchExtras != null) {
            intent.putExtra(EXTRA_LAUNCH_EXTRAS, launchExtras);
        }
        if (launchData != null) {
            intent.setData(launchData);
        }
        context.startActivity(intent);
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_force_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notice = (NoSubResponse.DataBean.NoticeItem) getIntent().getSerializableExtra(EXTRA_NOTICE);
        if (notice == null) {
            notice = new NoSubResponse.DataBean.NoticeItem();
        }
        TextView titleText = findViewById(R.id.ddUm);
        TextView bodyText = findViewById(R.id.dhLL);
        TextView updateButton = findViewById(R.id.dcuu);
        TextView cancelButton = findViewById(R.id.dhQB);

        titleText.setText(TextUtils.isEmpty(notice.getTitle())
                ? RemoteStringProvider.getInstance().getStringByIndex(883) : notice.getTitle());
        bodyText.setText(notice.getText());
        updateButton.setText(TextUtils.isEmpty(notice.getUpdate())
                ? RemoteStringProvider.getInstance().getStringByIndex(679) : notice.getUpdate());
        cancelButton.setText(TextUtils.isEmpty(notice.getCancel())
                ? RemoteStringProvider.getInstance().getStringByIndex(589) : notice.getCancel());
        updateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dhQB && notice.getStatus() == 2) {
            NavigationHelper.openMainWithData(this, getIntent().getBundleExtra(EXTRA_LAUNCH_EXTRAS), getIntent().getData());
            finish();
        } else {
            PathUtils.openUrlInBrowser(this, notice.getLink());
        }
    }
}
