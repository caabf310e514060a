/*
 * Adds a card in two asynchronous stages. requestBrainTreeNonce fetches a client token through the
 * API client and starts the Braintree drop-in activity with VZERO_REQUEST_CODE. When that activity
 * returns, handleVzeroResult extracts the nonce and savePaymentMethod sends it in a mutation; on
 * success it stores the returned payment method id as the default card. Failures from either query
 * reach the caller's callback unchanged.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.app.Activity;
import android.content.Intent;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.PaymentMethodMutation;

public class AstonAddCardModelImpl implements AstonAddCardModel {

    private TidyApiClient mApiClient;
    private final TidyActivity mActivity;
    private Preferences mPreferences;

    public AstonAddCardModelImpl(TidyActivity activity,
                                 TidyApiClient apiClient,
                                 Preferences preferences) {
        mActivity = activity;
        mApiClient = apiClient;
        mPreferences = preferences;
    }

    @Override
    public boolean isVzeroResult(int requestCode) {
        return requestCode == VZERO_REQUEST_CODE;
    }

    @Override
    public void requestBrainTreeNonce(boolean hasCard, AsyncCallback asyncCallback) {
        getBrainTreeClientToken(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String clientToken) {
                DropInRequest dropInRequest = new DropInRequest()
                        .clientToken(clientToken);

                mActivity.startActivityForResult(dropInRequest.getIntent(mActivity), VZERO_REQUEST_CODE);
                asyncCallback.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                asyncCallback.onFail(ex);
            }
        });
    }

    @Override
    public void savePaymentMethod(String nonce, AsyncCallback asyncCallback) {
        mApiClient.executeQuery(PaymentMethodMutation.createAddPaymentMethodMutation(nonce), PaymentMethodMutation.class, new AsyncResultCallback<PaymentMethodMutation>() {
            @Override
            public void onSuccess(PaymentMethodMutation result) {
                // A query that succeeds can still carry an error object. Its message becomes the
                // failure, and the default card id is stored only when there is no error.
                if (result.addPaymentMethodV2.error != null) {
                    asyncCallback.onFail(new Exception(result.addPaymentMethodV2.error.message));
                } else {
                    mPreferences.setDefaultCardId(result.addPaymentMethodV2.paymentMethod.id);
                    asyncCallback.onSuccess();
                }
            }

            @Override
            public void onFail(Exception ex) {
                asyncCallback.onFail(ex);
            }
        });
    }

    @Override
    public void handleVzeroResult(int resultCode, Intent data, AsyncCallback asyncCallback) {
        final String nonce = getNonceFromResult(resultCode, data);
        // A missing nonce, such as after a cancel, is reported as onFail(null), which the
        // presenter treats as a silent close rather than an alert.
        if (nonce == null) {
            asyncCallback.onFail(null);
        } else {
            savePaymentMethod(nonce, asyncCallback);
        }
    }

    @Override
    public String getNonceFromResult(int resultCode, Intent data) {
        // Only RESULT_OK reads the drop-in extra; any other result code returns null. With
        // RESULT_OK, the intent is expected to carry a drop-in result.
        if (resultCode == Activity.RESULT_OK) {
            DropInResult result = data.getParcelableExtra(DropInResult.EXTRA_DROP_IN_RESULT);
            if (result.getPaymentMethodNonce() != null) {
                return result.getPaymentMethodNonce().getNonce();
            }
        }
        return null;
    }

    /**
     * Unwraps merchant.paymentsToken from the merchant query, so the callback receives just the
     * token string.
     */
    private void getBrainTreeClientToken(final AsyncResultCallback<String> callback) {
        mApiClient.executeQuery(MerchantQueryResponse.createPaymentsTokenQuery(),
                MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
                    @Override
                    public void onSuccess(MerchantQueryResponse result) {
                        callback.onSuccess(result.merchant.paymentsToken);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });
    }
}
