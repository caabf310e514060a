/*
 * Screen operations the landing presenter calls: splash, intro cards with providers and a terms
 * link, email login, registration and password-reset forms, loading state, dialogs, and closing
 * the screen.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.presentation.BaseView;

public interface LandingView extends BaseView<LandingPresenter, LandingView>{
    void showSplash();
    void showEmailLogin();
    void startEmailRegistration();
    void showPasswordReset();
    void hideLoading();
    void onComplete();
    void showLoading();
    void showOkDialog(String msg, String title, OnCompleteListener onCompleteListener);

    void showIntroCards(LandingPresenter.AuthType[] authTypes, String termsUrl);
}
