/*
 * Builds the intents for the current transaction's screens: open it, leave it, or set its limit.
 * Each intent is explicit, built on the application context held here.
 */
package com.dradatix.tidy.provider;

import android.content.Intent;

import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.IntentProvider;

/**
 * Opens the current transaction, leaves it, or sets its limit from a notification.
 */
public class IntentProviderImpl implements IntentProvider {
    /**
     * The application context keeps these intents usable outside any activity.
     */
    private final TidyApplication mApplication;

    public IntentProviderImpl(TidyApplication application) {
        mApplication = application;
    }

    @Override
    public Intent getActiveTransactionIntent() {
        // Each call returns a new intent with no extras or flags; callers add what they need.
        return new Intent(mApplication, AstonClubCurrentTransactionActivity.class);
    }

    @Override
    public Intent getLeaveTransactionIntent() {
        return new Intent(mApplication, AstonClubLeaveActivity.class);
    }

    /**
     * Opens the payment screen; which step it starts on is decided there.
     */
    @Override
    public Intent createSetLimitTransactionIntent() {
        return new Intent(mApplication, AstonClubPaymentActivity.class);
    }
}
