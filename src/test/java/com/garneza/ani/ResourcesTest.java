package com.garneza.ani;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesComeFromAapt() {
        assertEquals("Ani", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
