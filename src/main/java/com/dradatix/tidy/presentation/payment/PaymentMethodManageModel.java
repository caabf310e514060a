/*
 * Model contract for the payment methods screen: reading the user's payment data and deleting a
 * card. When the user is checked in, a deletion may also need a check-out, whose result goes to a
 * second callback.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;

public interface PaymentMethodManageModel extends BaseModel<PaymentMethodManagePresenter, PaymentMethodManageModel>{
    void getPaymentMethods(AsyncResultCallback<UserQueryResponse.Me> callback);

    void deleteCard(String cardId, boolean hasActiveCheckIn, boolean refresh, AsyncCallback delete, AsyncCallback checkout);
}
