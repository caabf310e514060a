package com.dradatix.tidy.activity;

import android.content.Intent;
import android.provider.Settings;

import com.dradatix.tidy.ioc.components.ActivityComponent;

/**
 * Opens the system location settings and finishes once the user returns.
 */
public class LocationServicesActivity extends TidyActivity {

    private boolean mSettingsOpened;

    @Override
    public void onStart() {
        super.onStart();

        // Only the first start opens the settings: the start on return from them comes before
        // onActivityResult, which finishes this activity.
        if (mSettingsOpened) {
            return;
        }
        mSettingsOpened = true;
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // The request code is never checked.
        startActivityForResult(i, 1);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code and data are ignored, so any return from the settings screen ends this
        // activity.
        super.onActivityResult(requestCode, resultCode, data);

        finish();
    }
}
