package com.dradatix.tidy.domain.interfaces;

import android.content.Intent;

/**
 * Activity intents for the actions of the Aston Club notifications.
 */
public interface IntentProvider {
    Intent getActiveTransactionIntent();
    Intent getLeaveTransactionIntent();
    Intent createSetLimitTransactionIntent();
}
