/*
 * Operations the payment presenter uses to show the cards with the selected one marked, to show
 * and hide a loading indicator, to give a check-out notice and to end a card selection.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface PaymentMethodManageView extends BaseView<PaymentMethodManagePresenter, PaymentMethodManageView> {
    void renderCreditCards(List<UserQueryResponse.PaymentMethod> paymentMethods, String selectedPaymentMethodId);

    void completeSelectCard();

    void showLoading(CharSequence message);

    void hideLoading();

    void showCheckOutMessage();
}
