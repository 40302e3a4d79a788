package com.garneza.ani;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app under Robolectric and prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        try {
            for (Activity screen : Screens.startApp(3)) {
                System.out.println("== " + screen.getClass().getName());
                for (String line : Screens.visible(screen)) {
                    System.out.println(line);
                }
            }
        } finally {
            Screens.closeAll();
        }
    }
}
