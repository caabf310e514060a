/*
 * Runs the landing flow. onStart loads merchant settings, turns the provider names into auth
 * types, configures the zone monitor and then shows either a splash with a session refresh or the
 * intro cards. Each login path, whether email, Facebook, Aston, a restored session or credentials
 * returned from registration, ends in onLoginComplete. That method loads user and check-in info,
 * refreshes the push token and navigates to the current transaction or the promo list before
 * closing the screen. Errors go through onError, which hides the loading state and shows a dialog
 * that may lead back to the first screen.
 */
package com.dradatix.tidy.presentation.landing;

import android.content.Intent;
import android.util.Log;

import com.dradatix.tidy.activity.CustomRegistrationActivity;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.OnCompleteListener;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class LandingPresenterImpl extends BasePresenterImpl<LandingView, LandingModel, LandingPresenter> implements LandingPresenter {
    public static final String TAG = LandingPresenterImpl.class.getName();

    private final UserFeedbackService mUserFeedback;
    private final Navigator mNavigator;
    private final Preferences mPreferences;
    /**
     * Filled from the settings in onStart and passed to the intro cards; null until the settings
     * arrive.
     */
    private LandingPresenter.AuthType[] mAuthTypes;
    private String mTermsUrl;
    /**
     * Guards the one-time clearing in onResume; it has no link to the settings load in onStart.
     */
    private boolean mStarted;
    private ZoneMonitor mZoneMonitor;

    public LandingPresenterImpl(LandingModel model,
                                UserFeedbackService userFeedback,
                                Navigator navigator,
                                Preferences preferences,
                                ZoneMonitor zoneMonitor){
        super(model);
        mUserFeedback = userFeedback;
        mNavigator = navigator;
        mPreferences = preferences;
        mZoneMonitor = zoneMonitor;
    }


    @Override
    public void onStart() {
        super.onStart();
        getModel().fetchSettings(new AsyncResultCallback<MerchantQueryResponse.Settings>() {
            @Override
            public void onSuccess(MerchantQueryResponse.Settings result) {
                mTermsUrl = result.termsAndConditionsURL;
                AuthType[] authTypes = new AuthType[result.loginProviders.length];
                for(int i = 0; i<result.loginProviders.length; i++){
                    // Each provider name maps to one auth type at the same index, and any name
                    // other than FACEBOOK or ASTON becomes EMAIL, so ["ASTON", "OTHER"] gives
                    // [ASTON, EMAIL]. Duplicate names give duplicate types.
                    switch (result.loginProviders[i]){
                        case "FACEBOOK":
                            authTypes[i] = AuthType.FACEBOOK;
                            break;
                        case "ASTON":
                            authTypes[i] = AuthType.ASTON;
                            break;
                        default:
                            authTypes[i] = AuthType.EMAIL;
                            break;
                    }
                }
                mAuthTypes = authTypes;
                // The zone monitor is configured before the first screen is shown, so it has its
                // settings before any login can complete.
                mZoneMonitor.setConfig(result.bluedotPackageName, result.bluedotAPIKey, result.bluedotUsername);
                showFirstScreen();
            }

            @Override
            public void onFail(Exception ex) {
                Log.e(TAG, "error: " + ex.getMessage());
                if (ex instanceof TidyApiException) {
                    TidyApiException tae = (TidyApiException) ex;
                    // A 401 status means the session was rejected, so the model logs out and no
                    // dialog is shown; any other failure shows a dialog that closes the screen
                    // when dismissed.
                    if (tae.getStatusCode() == 401) {
                        //unauthorized, force logout
                        getModel().logout();
                        return;
                    }
                }
                //finish if failed to fetch settings
                mUserFeedback.showOkDialog("Please share this error with support@company.example\n\n" + ex.getMessage(),
                        "Something went wrong!", new OnCompleteListener() {
                            @Override
                            public void complete() {
                                finish();
                            }
                        });

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the LOGIN_ALLOWED request code that carry data are handled; the
        // "emailAddress" and "password" extras, the keys the registration presenter sets, are
        // submitted as an ordinary email login.
        if(requestCode == CustomRegistrationActivity.LOGIN_ALLOWED && data != null){
            if(resultCode == CustomRegistrationActivity.LOGIN_ALLOWED) {
                submitLogin(data.getStringExtra("emailAddress"), data.getStringExtra("password"));
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per presenter instance: the first resume clears the stored hands-free merchant
        // id, and later resumes leave it alone.
        if (!mStarted) {
            mStarted = true;
            Log.d(TAG, "onStart: clean info");
            mPreferences.setLastMerchantIdInHandsFree(null);
        }
    }

    /**
     * Does nothing when no view is attached. With an authenticated session it shows the splash and
     * confirms the session with the server before going on to onLoginComplete; otherwise it shows
     * the intro cards with the auth types and terms URL loaded in onStart.
     */
    private void showFirstScreen() {
        if(getView() != null){
            if(getModel().isSessionAuthenticated()){
                getView().showSplash();
                getModel().refreshSession(new AsyncCallback(){
                    @Override
                    public void onSuccess() {
                        onLoginComplete();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // The one-argument onException is used here, so dismissing the dialog
                        // returns to the first screen.
                        onException(ex);
                    }
                });
            }else {
                getView().showIntroCards(mAuthTypes, mTermsUrl);
            }
        }
    }

    @Override
    public boolean onBackPressed(){
        return super.onBackPressed();
    }

    /**
     * All overloads lead into onError(String, boolean). The one-argument forms return to the first
     * screen after the dialog, while the email login and reset failures pass false so the user
     * stays on the current form.
     */
    private void onException(Exception ex){
        onError(ex.getMessage());
    }
    private void onException(Exception ex, boolean goToFirstScreenOnOk){
        onError(ex.getMessage(), goToFirstScreenOnOk);
    }
    private void onError(String error){
        onError(error, true);
    }
    private void onError(final String error, final boolean goToFirstScreenOnOk){
        // Concatenating with "" turns a null message into the text "null" for the log.
        Log.e(TAG, ""+error);
        if(getView() != null){
            hideLoading();
            // Hiding the loading state and showing the dialog both happen only while a view is
            // attached.
            getView().showOkDialog(error,null, new OnCompleteListener(){
                @Override
                public void complete() {
                    if(goToFirstScreenOnOk) showFirstScreen();
                }
            });

        }
    }

    @Override
    public void authUsing(AuthType authType) {
        // registerUsing shares the FACEBOOK and ASTON branches with this method; only EMAIL
        // differs, opening the login form here and the registration screen there.
        switch (authType) {
            case ASTON:
                astonAuth();
                break;
            case FACEBOOK:
                facebookAuth();
                break;
            case EMAIL:
                getView().showEmailLogin();
                break;
            default:
                mUserFeedback.showAlert("Unknown auth type: " + authType.toString());
                break;
        }
    }

    @Override
    public void registerUsing(AuthType authType){
        switch (authType) {
            case ASTON:
                astonAuth();
                break;
            case FACEBOOK:
                facebookAuth();
                break;
            case EMAIL:
                getView().startEmailRegistration();
                break;
            default:
                mUserFeedback.showAlert("Unknown auth type: " + authType.toString());
                break;
        }
    }

    @Override
    public void submitLogin(String email, String password) {
        // Loading is shown before the request; on failure the dialog keeps the user on the email
        // form instead of going back to the first screen.
        showLoading();
        getModel().login(email, password, new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(Exception ex) {
                onException(ex, false);
            }
        });
    }

    @Override
    public void submitReset(String email) {
        showLoading();
        getModel().reset(email, new AsyncCallback() {
            @Override
            public void onSuccess() {
                onResetComplete();
            }

            @Override
            public void onFail(Exception ex) {
                onException(ex, false);
            }
        });
    }

    @Override
    public void skipLogin() {
        // Skipping goes straight to the promo list with no user or check-in lookup, and the
        // loading indicator stays until the screen closes.
        showLoading();
        showPromoList();
    }

    @Override
    public void doResetPassword() {
        getView().showPasswordReset();
    }

    @Override
    public boolean isUserLoggedIn(){
        return getModel().isSessionAuthenticated();
    }

    private void astonAuth() {
        showLoading();
        getModel().loginAston(new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(Exception ex) {
                onException(ex);
            }
        });
    }

    private void facebookAuth(){
        showLoading();
        getModel().loginFacebook(new AsyncCallback() {
            @Override
            public void onSuccess() {
                onLoginComplete();
            }

            @Override
            public void onFail(Exception ex) {
                onException(ex);
            }
        });
    }

    private void onResetComplete(){
        mUserFeedback.showAlert("Check your email for a reset link");
        getView().showEmailLogin();
    }

    private void onLoginComplete(){
        // The query is started inside runOnUiThread, so it begins on the UI thread whichever
        // thread delivered the login callback.
        getModel().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getModel().getUserAndCheckInInfo(new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        UserQueryResponse.Me user = result.me;
                        // A missing user skips only the token refresh, and navigation still
                        // happens; an active check-in opens the current transaction, otherwise the
                        // promo list.
                        if(user != null){
                            refreshGcmToken(user.id);
                        }
                        if(result.checkIn != null){
                            showCurrentTransaction();
                        }else {
                            showPromoList();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        onException(ex);
                    }
                });
            }
        });

    }

    private void showCurrentTransaction(){
        // Navigation is followed by finish so the landing screen closes behind the new one.
        mNavigator.goToTransaction(true);
        finish();
    }

    private void refreshGcmToken(String customerId){
        getModel().refreshGcmToken(customerId);
    }

    private void showPromoList() {
        // The tutorial variant is chosen when the tutorial has not run yet; both calls pass false,
        // and this screen then closes.
        if (getModel().hasRunTutorial()) {
            mNavigator.goToPromoList(false);
        } else {
            mNavigator.goToPromoListWithTutorial(false);
        }
        finish();
    }

    private void showLoading(){
        if(getView() != null){
            getView().showLoading();
        }
    }

    private void hideLoading(){
        if(getView() != null){
            getView().hideLoading();
        }
    }

    /**
     * Closing goes through the view's onComplete and is skipped when no view is attached.
     */
    private void finish(){
        if(getView() != null){
            getView().onComplete();
        }
    }
}
