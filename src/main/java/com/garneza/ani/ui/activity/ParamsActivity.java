/*
 * Only launches itself with three string extras; it has layout id 0, sets no view text, and has an
 * onCreate that only calls super, so it reads none of those extras.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garneza.ani.base.BaseActivity;
import com.garneza.ani.util.RemoteStringProvider;

public class ParamsActivity extends BaseActivity {

    /**
     * Puts str2, then str, then str3 as extras, each under a key built by
     * RemoteStringProvider.xorDecode, and starts the activity from the given context.
     */
    public static void startMyActivity(Context context, String str, String str2,String str3) {
        Intent intent = new Intent(context, ParamsActivity.class);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), str2);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),str);
        intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}),str3);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
