/*
 * Wraps the API client's executeQuery calls and turns each typed response into the simpler
 * callback the presenter expects. getUserInfo passes on only the me part. The two verification
 * mutations turn an error object inside an otherwise successful response into onFail, so callers
 * see a server rejection the same way as a request failure.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.domain.models.data.query.VerificationPhoneNumberMutation;

public class PhoneVerifyModel implements PhoneVerify.Model {
    /**
     * Set once in the constructor and shared by all three methods.
     */
    private TidyApiClient mApiClient;

    public PhoneVerifyModel(TidyApiClient apiClient) {
        mApiClient = apiClient;
    }

    @Override
    public void getUserInfo(final AsyncResultCallback<UserQueryResponse.Me> callback) {
        mApiClient.executeQuery(UserQueryResponse.createPaymentMethodsQuery(),
                UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
                    @Override
                    public void onSuccess(UserQueryResponse result) {
                        // Only the me part is passed on; the presenter checks it for null.
                        callback.onSuccess(result.me);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });
    }

    @Override
    public void verifyPhoneNumber(String code, final AsyncCallback callback) {
        mApiClient.executeQuery(VerificationPhoneNumberMutation.createVerifyPhoneNumberMutation(code),
                VerificationPhoneNumberMutation.class, new AsyncResultCallback<VerificationPhoneNumberMutation>() {
                    @Override
                    public void onSuccess(VerificationPhoneNumberMutation result) {
                        // A missing verifyPhoneNumber section counts as success; only an error
                        // object that is present fails, with its message as the exception text.
                        if (result.verifyPhoneNumber != null && result.verifyPhoneNumber.error != null) {
                            callback.onFail(new Exception(result.verifyPhoneNumber.error.message));
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });
    }

    @Override
    public void requestPhoneNumberVerification(String phoneNumber, final AsyncCallback callback) {
        mApiClient.executeQuery(VerificationPhoneNumberMutation.createRequestPhoneNumberVerificationMutation(phoneNumber),
                VerificationPhoneNumberMutation.class, new AsyncResultCallback<VerificationPhoneNumberMutation>() {
                    @Override
                    public void onSuccess(VerificationPhoneNumberMutation result) {
                        // Same rule as verifyPhoneNumber: an error inside
                        // requestPhoneNumberVerification becomes onFail, and a null section or
                        // null error counts as success.
                        if (result.requestPhoneNumberVerification != null && result.requestPhoneNumberVerification.error != null) {
                            callback.onFail(new Exception(result.requestPhoneNumberVerification.error.message));
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // Failures reported by the client are passed on unchanged.
                        callback.onFail(ex);
                    }
                });
    }
}
