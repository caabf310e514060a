/*
 * Talks to the API for the payment methods screen. A deletion runs in two stages. When told that a
 * check-in is active, the public deleteCard first queries the current check-in to learn which
 * payment method it uses. The private overload then checks out if that is the card being removed,
 * and it sends the removal mutation in every case. Results go to two callbacks: delete for the
 * removal and checkout for the check-out.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.PaymentMethodMutation;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;

public class PaymentMethodManageModelImpl implements PaymentMethodManageModel {

    private TidyApiClient mApiClient;
    private Preferences mPreferences;

    public PaymentMethodManageModelImpl(TidyApiClient apiClient, Preferences preferences){
        mApiClient = apiClient;
        mPreferences = preferences;
    }

    /**
     * Without an active check-in, no lookup is made. If the lookup fails, the failure goes to
     * delete and no removal is sent.
     */
    public void deleteCard(final String cardId, boolean hasActiveCheckIn, final boolean refresh, final AsyncCallback delete, final AsyncCallback checkout) {
        if (hasActiveCheckIn){
            mApiClient.executeQuery(CheckInQueryResponse.createCheckInQuery(mPreferences.getLocationId()), CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
                @Override
                public void onSuccess(CheckInQueryResponse response) {
                    deleteCard(cardId, response.checkIn.paymentMethod.id, refresh, delete, checkout);
                }

                @Override
                public void onFail(Exception exception) {
                    delete.onFail(exception);
                }
            });
        } else deleteCard(cardId, "", refresh, delete, checkout);
    }

    private void deleteCard(final String cardId, String activeCardId, final boolean refresh, final AsyncCallback delete, final AsyncCallback checkout){
        // The card pays for the current check-in, so a check-out mutation is sent. On success the
        // active check-in flag in Preferences is cleared, while an error object in the response
        // goes to checkout.onFail.
        if (cardId.equals(activeCardId)) {
            mApiClient.executeQuery(CheckInQueryResponse.createDoCheckOutMutation(mPreferences.getLocationId()), CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
                @Override
                public void onSuccess(CheckInQueryResponse checkInQueryResponse) {
                    if (checkInQueryResponse.checkOutOfV2.error != null)
                        checkout.onFail(new Exception(checkInQueryResponse.checkOutOfV2.error.message));
                    else {
                        mPreferences.setHasActiveCheckIn(false);
                        checkout.onSuccess();
                    }
                }

                @Override
                public void onFail(Exception exception) {
                    checkout.onFail(exception);
                }
            });
        }
        // The removal is sent without waiting for the check-out's answer. An error in the response
        // goes to delete.onFail. A successful removal calls delete.onSuccess only when refresh is
        // true, so with refresh false it reports nothing.
        mApiClient.executeQuery(PaymentMethodMutation.createRemovePaymentMethodMutation(cardId), PaymentMethodMutation.class, new AsyncResultCallback<PaymentMethodMutation>() {
            @Override
            public void onSuccess(PaymentMethodMutation result) {
                if (result.removePaymentMethodV2 != null && result.removePaymentMethodV2.error != null)
                    delete.onFail(new Exception(result.removePaymentMethodV2.error.message));
                else if (refresh) delete.onSuccess();
            }

            @Override
            public void onFail(Exception exception) {
                delete.onFail(exception);
            }
        });
    }



    /**
     * Passes only the me part of the user query to the caller, and failures pass through
     * unchanged.
     */
    public void getPaymentMethods(final AsyncResultCallback<UserQueryResponse.Me> callback) {
        mApiClient.executeQuery(UserQueryResponse.createPaymentMethodsQuery(), UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse userQueryResponse) {
                callback.onSuccess(userQueryResponse.me);
            }

            @Override
            public void onFail(Exception exception) {
                callback.onFail(exception);
            }
        });
    }
}
