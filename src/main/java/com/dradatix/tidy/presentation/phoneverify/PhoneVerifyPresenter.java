/*
 * Drives the verification flow between the view and the model. It loads the user's profile to fill
 * in the number, requests an SMS for a number, and sends the received code. Each request shows the
 * loading overlay first and hides it in both callbacks, and failures reach the feedback service as
 * an alert with the exception message. The payment-method flag saved when the profile loads is
 * passed to completeVerification, so getCurrentPhoneNumber should finish before sendSMSCode
 * succeeds.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class PhoneVerifyPresenter
        extends BasePresenterImpl<PhoneVerify.View, PhoneVerify.Model, PhoneVerify.Presenter>
        implements PhoneVerify.Presenter {
    private UserFeedbackService mService;
    private Navigator mNavigator;
    /**
     * False by default, so if the profile load fails or has not returned yet, a verified user is
     * sent to add a card.
     */
    private boolean mHasPaymentMethod;

    public PhoneVerifyPresenter(PhoneVerify.Model model,
                                UserFeedbackService service,
                                Navigator navigator) {
        super(model);
        mService = service;
        mNavigator = navigator;
    }

    @Override
    public void getCurrentPhoneNumber() {
        showLoading();
        getModel().getUserInfo(new AsyncResultCallback<UserQueryResponse.Me>() {
            @Override
            public void onSuccess(UserQueryResponse.Me result) {
                hideLoading();
                // A null profile leaves both the flag and the view unchanged; a null phone number
                // leaves the input empty but still records the flag.
                if (result != null) {
                    mHasPaymentMethod = result.hasPaymentMethod;
                    if (result.phoneNumber != null && getView() != null) {
                        getView().showPhoneNumber(result.phoneNumber);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                hideLoading();
                // The alert goes through the service and is called whether or not a view is
                // attached.
                mService.showAlert(ex.getMessage());
            }
        });
    }

    /**
     * Request the API to verify a phone number
     *
     * @param phoneNumber, an international phone number to verify
     */
    @Override
    public void sendPhoneNumber(String phoneNumber) {
        showLoading();
        getModel().requestPhoneNumberVerification(phoneNumber, new AsyncCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                if (getView() != null) {
                    getView().showVerificationCodeInputLayout();
                }
            }

            @Override
            public void onFail(Exception ex) {
                hideLoading();
                mService.showAlert(ex.getMessage());
            }
        });
    }

    /**
     * Request the verification API to verify a SMS code
     *
     * @param code, SMS code
     */
    @Override
    public void sendSMSCode(String code) {
        showLoading();
        getModel().verifyPhoneNumber(code, new AsyncCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                if (getView() != null) {
                    getView().completeVerification(mHasPaymentMethod);
                }
            }

            @Override
            public void onFail(Exception ex) {
                hideLoading();
                mService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void goToAddCard() {
        mNavigator.goToAddCard(false);
    }

    private void showLoading() {
        // getView can be null while no view is attached, so each view call is guarded.
        if (getView() != null) getView().showLoading();
    }

    private void hideLoading() {
        if (getView() != null) getView().hideLoading();
    }
}
