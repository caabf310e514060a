/*
 * Groups the three contracts of the phone verification screen. The view shows state and ends the
 * flow, the presenter takes user actions, and the model calls the server. The presenter calls the
 * model and reports outcomes back through the view. The payment-method status that getUserInfo
 * returns later decides whether completeVerification leads on to adding a card.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;
import com.dradatix.tidy.presentation.BasePresenter;
import com.dradatix.tidy.presentation.BaseView;

public interface PhoneVerify {
    interface View extends BaseView<Presenter, View> {
        void showLoading();

        void hideLoading();

        void showPhoneNumber(String phoneNumber);

        void showVerificationCodeInputLayout();

        void completeVerification(boolean hasPaymentMethod);
    }

    interface Presenter extends BasePresenter<View, Model, Presenter> {
        void getCurrentPhoneNumber();

        void sendPhoneNumber(String phoneNumber);

        void sendSMSCode(String code);

        void goToAddCard();
    }

    interface Model extends BaseModel<Presenter, Model> {
        void getUserInfo(AsyncResultCallback<UserQueryResponse.Me> callback);
        void verifyPhoneNumber(String code, AsyncCallback callback);

        void requestPhoneNumberVerification(String phoneNumber, AsyncCallback callback);
    }
}
