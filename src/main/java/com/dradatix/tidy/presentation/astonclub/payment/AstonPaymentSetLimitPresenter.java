package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.presentation.BaseStepPresenter;

/**
 * What the set-limit step asks of the payment flow.
 */
public interface AstonPaymentSetLimitPresenter extends BaseStepPresenter {
    boolean checkLimit(int limit);

    void setLimit(int limit);

    void addCreditCard();
}
