/*
 * Actions the landing screen can trigger: logging in or registering with a chosen provider, email
 * login, password reset, skipping login, and checking for an existing session.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.presentation.BasePresenter;

public interface LandingPresenter extends BasePresenter<LandingView, LandingModel, LandingPresenter> {
    void authUsing(AuthType type);
    void registerUsing(AuthType type);
    void submitLogin(String email, String password);
    void submitReset(String email);
    void doResetPassword();
    void skipLogin();

    boolean isUserLoggedIn();

    public enum AuthType{EMAIL, FACEBOOK, ASTON}
}
