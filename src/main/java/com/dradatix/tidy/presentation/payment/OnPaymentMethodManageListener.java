package com.dradatix.tidy.presentation.payment;

import android.os.Bundle;

/**
 * Host of a screen that shows the payment card of an open check-in.
 */
public interface OnPaymentMethodManageListener {
    void onComplete(Bundle result);

    void onChangePaymentMethod();
}
