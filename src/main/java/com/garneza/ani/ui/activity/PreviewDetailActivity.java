/*
 * Shows one image address, passed in as an intent extra, full size through Glide, with a back
 * button that finishes the page. startMyActivity stores the address under EXTRA_SKIN, and onCreate
 * reads it back after the layout is set.
 */
package com.garneza.ani.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.GlideImageUtils;
import com.garneza.ani.util.ThemeUtil;

import io.github.leonhover.theme.ActivityTheme;

/**
 * Shows the skin of a home banner entry of type 10 (its {@code skin} address) full size, with a back button.
 */
public class PreviewDetailActivity extends BaseActivity2 {

    private static final String EXTRA_SKIN = "preview_skin";

    /**
     * Only skin is put in the intent, and the address string is passed along unchecked.
     */
    public static void startMyActivity(Context context, String skin, String source) {
        Intent intent = new Intent(context, PreviewDetailActivity.class);
        intent.putExtra(EXTRA_SKIN, skin);
        context.startActivity(intent);
    }

    @Override
    protected void configTheme(ActivityTheme theme) {
        ThemeUtil.applyTheme(theme);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dcpX is the same back-button id that FilterListActivity finishes on.
        MyImageView backButton = findViewById(R.id.dcpX);
        ImageView skinImage = findViewById(R.id.preview_skin_image);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The address is read from the intent each time onCreate runs, so a page recreated after
        // rotation reloads the same image.
        GlideImageUtils.loadUrlDefault(this, skinImage, getIntent().getStringExtra(EXTRA_SKIN));
    }
}
