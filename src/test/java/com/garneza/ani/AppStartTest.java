package com.garneza.ani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garneza.ani.base.App;
import com.garneza.ani.ui.activity.AppLaunchActivity;
import com.garneza.ani.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashHandsOverToHomeWhenNoServerIsGiven() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        try {
            List<Activity> screens = Screens.startApp(2);
            assertEquals(AppLaunchActivity.class, screens.get(0).getClass());
            assertEquals(HomeActivity.class, screens.get(1).getClass());
            assertTrue(Screens.visible(screens.get(1)).size() > 10);
        } finally {
            Screens.closeAll();
        }
    }
}
