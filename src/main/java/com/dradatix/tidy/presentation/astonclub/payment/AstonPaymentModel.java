/*
 * Declares the data and navigation operations behind the Aston payment flow: querying the wallet
 * and payment methods, starting or updating a check-in, and opening the card, verification and
 * transaction screens. Every result returns through a callback.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface AstonPaymentModel extends BaseModel<AstonPaymentPresenter, AstonPaymentModel> {

  void checkWallet(AsyncResultCallback<CheckInQueryResponse> callback);

  void doAddCreditCard(AsyncResultCallback<Boolean> listener);

  void doSmsVerification(AsyncResultCallback<Boolean> listener);

  /**
   * The limit is passed through as given into the check-in mutation.
   */
  void doCheckIn(String creditCardId, int limit, AsyncCallback listener);

  void goToActiveTransaction();

  void updateCheckIn(String paymentMethodId, AsyncCallback callback);

  void getPaymentMethods(AsyncResultCallback<List<UserQueryResponse.PaymentMethod>> callback);

}
