package com.garneza.ani.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.App;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.data.bean.NoSubResponse;
import com.garneza.ani.network.ApiRequests;
import com.garneza.ani.network.BaseDownloadListener;
import com.garneza.ani.network.json.JsonParser;
import com.garneza.ani.util.NavigationHelper;
import com.garneza.ani.util.PrefsUtil;
import com.garneza.ani.util.SharedPrefs;
import com.garneza.ani.util.StringTable;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

/**
 * The launcher: a splash screen that asks the server for its startup answer, keeps what HomeActivity and
 * the requests read from it (normal or review mode, the stored id string, the startup check), and hands
 * over to HomeActivity with the extras and deep link it was started with; or, when the answer carries
 * an update notice, to ForceUpdateActivity.
 * <p>
 * The server's base address is the preference {@link StringTable#KEY_TOKEN}; the system property
 * {@link #SERVER_PROPERTY}, when it is given, is written into that preference first. With no address,
 * or when the request fails, nothing is written and HomeActivity starts in the mode stored before
 * (review mode when none was).
 */
public class AppLaunchActivity extends BaseActivity2 {

    /** System property naming the server's base address, e.g. a server on this machine. */
    public static final String SERVER_PROPERTY = "ani.server";

    /** When the launcher was created; HomePageFragment measures the time to its first page from it. */
    public static long startAPTime;

    private boolean handedOver;

    /** The startup answer: {"status":200,"data":{...}}. */
    static class StartupResponse {
        int status;
        Data data;

        static class Data {
            /** 1: normal mode; anything else: review mode. */
            int mode;
            /** The id string the requests and reports send along. */
            String stored_string;
            /** 1: App runs its startup check when the app comes to the front. */
            int startup_check;
            /** 1: App verifies the subscription when the app comes to the front. */
            int remote_config;
            /** An update notice; a status other than 0 shows ForceUpdateActivity. */
            NoSubResponse.DataBean.NoticeItem upgrade;
        }
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_launch;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        startAPTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        // The splash is the start itself: App's check on coming to the front is not for it.
        App.isPendingAd = true;

        String server = System.getProperty(SERVER_PROPERTY);
        if (!TextUtils.isEmpty(server)) {
            PrefsUtil.putString(this, StringTable.KEY_TOKEN, server);
        }
        if (TextUtils.isEmpty(PrefsUtil.getString(this, StringTable.KEY_TOKEN, ""))) {
            openMain();
            return;
        }
        ApiRequests.fetchStartup(new BaseDownloadListener() {
            @Override
            public void onResult(int code, String reason) {
                // The request failed or the server answered another status.
                openMain();
            }

            @Override
            public void onError(int code, String result) {
                // Status 200: result is the answer.
                applyStartup(result);
            }
        });
    }

    private void applyStartup(String result) {
        StartupResponse response = JsonParser.fromJson(result, StartupResponse.class);
        StartupResponse.Data data = response == null ? null : response.data;
        if (data != null) {
            PrefsUtil.putBoolean(this, StringTable.KEY_SETTING_ENABLED, data.mode == 1);
            if (!TextUtils.isEmpty(data.stored_string)) {
                SharedPrefs.putPref(this, StringTable.KEY_STORED_STRING, data.stored_string);
            }
            PrefsUtil.putBoolean(this, StringTable.STARTUP_CHECK, data.startup_check == 1);
            App.useRemoteConfig = data.remote_config == 1;
            if (data.upgrade != null && data.upgrade.getStatus() != 0) {
                if (!handedOver) {
                    handedOver = true;
                    ForceUpdateActivity.startActivity(this, data.upgrade, getIntent().getExtras(), getIntent().getData());
                    finish();
                }
                return;
            }
        }
        openMain();
    }

    private void openMain() {
        if (handedOver) {
            return;
        }
        handedOver = true;
        NavigationHelper.openMainWithData(this, getIntent().getExtras(), getIntent().getData());
        finish();
    }
}
