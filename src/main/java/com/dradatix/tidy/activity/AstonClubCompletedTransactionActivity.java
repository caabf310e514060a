/*
 * Shows the result of a finished check-in. start packs the location id, location name, earned
 * points and first name into extras. onCreate titles the screen with the name, then builds and
 * loads the fragment with the points and first name. onPostCreate then hands the location id to
 * the same fragment. The fragment is kept in a field so the second step can reach it.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

/**
 * Thank-you screen after check-out, titled with the location; the fragment takes the rating.
 */
public class AstonClubCompletedTransactionActivity extends TidyFragmentActivity {
    /**
     * Extra keys shared by start and the reads in onCreate and onPostCreate. A key that is missing
     * reads as null, or as 0 for the points.
     */
    private static final String EXTRA_LOCATION_ID = "AstonClubCompletedTransactionActivity.LOCATION_ID";
    private static final String EXTRA_LOCATION_NAME = "AstonClubCompletedTransactionActivity.LOCATION_NAME";
    private static final String EXTRA_EARNED_POINTS = "AstonClubCompletedTransactionActivity.EARNED_POINTS";
    private static final String EXTRA_FIRST_NAME = "AstonClubCompletedTransactionActivity.FIRST_NAME";

    /**
     * Created in onCreate and needed again in onPostCreate, which runs later in the same creation.
     */
    private CompletedTransactionFragment mFragment;

    public static void start(Context context, String locationId, String locationName, int earnedPoints, String firstName) {
        Intent intent = new Intent(context, AstonClubCompletedTransactionActivity.class);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        intent.putExtra(EXTRA_LOCATION_NAME, locationName);
        intent.putExtra(EXTRA_EARNED_POINTS, earnedPoints);
        intent.putExtra(EXTRA_FIRST_NAME, firstName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra(EXTRA_LOCATION_NAME));
        // A missing points extra becomes 0, and a missing first name becomes null. Both are passed
        // to the fragment as they are.
        mFragment = CompletedTransactionFragment.newInstance(intent.getIntExtra(EXTRA_EARNED_POINTS, 0), intent.getStringExtra(EXTRA_FIRST_NAME));
        loadFragment(mFragment, false);
    }

    /**
     * The fragment's presenter exists only once its view is created, which is done by now.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Gives null to the fragment when start was called without a location id.
        mFragment.setLocation(getIntent().getStringExtra(EXTRA_LOCATION_ID));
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
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }
}
