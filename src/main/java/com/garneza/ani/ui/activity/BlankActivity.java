/*
 * Shows a screen that sets a layout, asks for sensor-driven landscape orientation and then
 * finishes within the same onCreate, so the activity never stays on screen.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garneza.ani.R;

public class BlankActivity extends Activity {
    public static void start(Context context){
        context.startActivity(new Intent(context,BlankActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e0border_status);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }catch(Exception e){}
        // This still runs when the orientation request throws, because the catch above swallows
        // that exception.
        finish();
    }
}
