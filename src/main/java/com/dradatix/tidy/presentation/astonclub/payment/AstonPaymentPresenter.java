/*
 * Adds the flow-starting payment-info check to base and set-limit presenter operations.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonPaymentPresenter
    extends BasePresenter<AstonPaymentView, AstonPaymentModel, AstonPaymentPresenter>,
    AstonPaymentSetLimitPresenter {

  void checkPaymentInfo();

}
