/*
 * Hosts ActiveTransactionFragment, created with this activity as its payment-method listener and
 * with the merchant-limit flag read from preferences. Back presses go one of two ways. With the
 * flag set, they take the default back handling. Otherwise the fragment is asked first, and the
 * activity finishes only when it agrees. Activity results are passed on to the current fragment.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.payment.OnPaymentMethodManageListener;

import javax.inject.Inject;

/**
 * Shows the open check-in. With promoListOnBack, back leads to the promo list (the screen below
 * may be gone, as after login); otherwise back returns to the screen that opened it.
 */
public class AstonClubCurrentTransactionActivity extends TidyFragmentActivity implements OnPaymentMethodManageListener {
    /**
     * Extra key read in onBackPressed. When it is absent it reads as false.
     */
    private static final String EXTRA_PROMO_LIST_ON_BACK = "AstonClubCurrentTransactionActivity.PROMO_LIST_ON_BACK";

    /**
     * Filled by AstonClubCurrentTransactionActivity_MembersInjector, which assigns these fields
     * directly, so they cannot be private.
     */
    @Inject Navigator mNavigator;
    @Inject Preferences mPreferences;

    public static void start(Context context, boolean promoListOnBack) {
        Intent intent = new Intent(context, AstonClubCurrentTransactionActivity.class);
        intent.putExtra(EXTRA_PROMO_LIST_ON_BACK, promoListOnBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads mPreferences, so injection must have happened before this line, or it throws
        // NullPointerException.
        loadFragment(ActiveTransactionFragment.create(this, mPreferences.hasMerchantLimit()), false);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(EXTRA_PROMO_LIST_ON_BACK, false)) {
            super.onBackPressed();
        } else if (onFragmentBackPressed()) {
            finish();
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
        // Results from screens opened through this activity arrive here, and the fragment sees
        // them only when they are passed on. The null check covers the case where no fragment is
        // loaded.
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
