package com.dradatix.tidy;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void astonClientAppNameIdIsTheAppsAppName() {
        assertEquals(R.string.app_name, com.dradatix.aston.client.R.string.app_name);
        assertEquals("Tidy", RuntimeEnvironment.getApplication().getString(com.dradatix.aston.client.R.string.app_name));
    }
}
