/*
 * Operations the landing screen needs from outside the presenter: stored preferences, session and
 * login providers, merchant settings, user and check-in lookup, push token refresh and UI-thread
 * dispatch. Methods that take a callback report their outcome through it rather than returning a
 * value.
 */
package com.dradatix.tidy.presentation.landing;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.presentation.BaseModel;

public interface LandingModel extends BaseModel<LandingPresenter, LandingModel>{
    void runOnUiThread(Runnable runnable);

    boolean hasRunTutorial();

    void logout();

    void getUserAndCheckInInfo(AsyncResultCallback<CheckInQueryResponse> callback);

    void fetchSettings(AsyncResultCallback<MerchantQueryResponse.Settings> callback);

    void refreshGcmToken(String customerId);

    void login(String email, String password, AsyncCallback listener);

    void loginFacebook(AsyncCallback listener);

    void loginAston(AsyncCallback listener);

    void reset(String email, AsyncCallback listener);

    boolean isSessionAuthenticated();

    void refreshSession(AsyncCallback listener);
}
