/*
 * Loads the same active-transaction fragment as AstonClubCurrentTransactionActivity, using
 * mPreferences and mNavigator inherited from TidyFragmentActivity. On first creation it then
 * presses the fragment's leave button from code. onComplete closes the screen, payment-method
 * changes go to the navigator, and activity results are passed on to the fragment.
 */
package com.dradatix.tidy.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.payment.OnPaymentMethodManageListener;

/**
 * The Leave action of the active-transaction notification: shows the open check-in and asks to
 * check out at once. After check-out the completed screen opens; with no check-in it just closes.
 */
public class AstonClubLeaveActivity extends TidyFragmentActivity implements OnPaymentMethodManageListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFragment(ActiveTransactionFragment.create(this, mPreferences.hasMerchantLimit()), false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // savedInstanceState is non-null when the activity is recreated, for example after a
        // rotation, so the leave request is sent only once.
        if (savedInstanceState == null) {
            // The fragment's view holding btnLeave must be attached by now. Otherwise findViewById
            // returns null and performClick throws.
            findViewById(R.id.btnLeave).performClick();
        }
    }

    @Override
    public void onComplete(Bundle result) {
        finish();
    }

    @Override
    public void onChangePaymentMethod() {
        mNavigator.goToManagePayment(false, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the fragment, the same way AstonClubCurrentTransactionActivity
        // does, because the fragment does not receive activity results otherwise.
        super.onActivityResult(requestCode, resultCode, data);
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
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
