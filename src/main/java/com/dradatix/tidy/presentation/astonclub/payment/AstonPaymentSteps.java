package com.dradatix.tidy.presentation.astonclub.payment;

/**
 * Step ids of the payment flow.
 */
public interface AstonPaymentSteps {
    int STEP_SET_LIMIT = 1;
}
