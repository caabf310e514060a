/*
 * Shows ContactFragment for one location, with back navigation, a fixed "Contact Us" title and
 * screen tracking turned off. start puts the location id into the intent, and onCreate reads it
 * back.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.profile.ContactFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class ContactActivity extends TidyFragmentActivity {

    private static final String TAG = ContactActivity.class.getSimpleName();

    public static final String EXTRA_LOCATION_ID = "ContactActivity.LOCATION_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields null, which is passed to ContactFragment.create as it is.
        String locationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);
        loadFragment(ContactFragment.create(locationId), false);
        setNavigationMode(NavigationMode.BACK);
        setTitleText("Contact Us");
    }


    @Override
    public String getScreenName() {
        // No screen name is reported, and trackScreen returns false, so this screen is left out of
        // tracking.
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    public static void start(Context context, String locationId) {
        Intent intent = new Intent(context,ContactActivity.class);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        context.startActivity(intent);
    }

}
