/*
 * Backs the landing presenter by delegating to the API client, the authenticator, the notification
 * receiver, stored preferences and the activity. Query methods wrap the client's callback so they
 * can inspect or reshape the result before passing it on. User and check-in info may fill in a
 * default card, settings are unwrapped from the merchant response, and a session refresh turns a
 * missing user into a failure. Social logins drop the provider's result and report only success or
 * failure, while push token refresh compares against the stored token and registers a new one on a
 * background task.
 */
package com.dradatix.tidy.presentation.landing;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

public class LandingModelImpl implements LandingModel {
    public static final String TAG = LandingModelImpl.class.getName();
    private Preferences mPreferences;
    /**
     * Held as an Activity so that runOnUiThread can post work to its UI thread.
     */
    private Activity mContext;
    private TidyApiClient mTidyApiClient;
    private final Authenticator mAuthenticator;
    private final NotificationReceiver mNotificationReceiver;
    private UserConnectServiceProvider mConnectServiceProvider;

    public LandingModelImpl(Preferences preferences,
                            Activity context,
                            TidyApiClient tidyApiClient,
                            Authenticator authenticator,
                            NotificationReceiver notificationReceiver,
                            UserConnectServiceProvider userConnectServiceProvider){
        mPreferences = preferences;
        mContext = context;
        mTidyApiClient = tidyApiClient;
        mAuthenticator = authenticator;
        mNotificationReceiver = notificationReceiver;
        mConnectServiceProvider = userConnectServiceProvider;
    }

    /**
     * Used by the background token task and by reset; returns the client given to the constructor.
     */
    public TidyApiClient getTidyApiClient() {
        return mTidyApiClient;
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        mContext.runOnUiThread(runnable);
    }

    @Override
    public boolean hasRunTutorial() {
        return mPreferences.hasRunTutorial();
    }

    @Override
    public void logout() {
        mConnectServiceProvider.logOut();
    }

    @Override
    public void getUserAndCheckInInfo(final AsyncResultCallback<CheckInQueryResponse> callback) {
        String query;
        // An empty stored location id means no location is selected, so only user info is queried;
        // otherwise the check-in query for that location is used. Both queries are parsed as
        // CheckInQueryResponse.
        if (mPreferences.getLocationId().equals("")) {
            query = UserQueryResponse.createUserInfoQuery();
        } else {
            query = CheckInQueryResponse.createCheckInQuery(mPreferences.getLocationId());
        }
        mTidyApiClient.executeQuery(query, CheckInQueryResponse.class,
                new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        // A card is set only when the user has at least one payment method and no
                        // default card is stored. With methods [A, B] and an empty default, A
                        // becomes the default, while an existing default is left as it is. The
                        // caller's callback runs after this, so it already sees the updated
                        // preference.
                        if (result.me != null
                                && result.me.paymentMethods != null
                                && result.me.paymentMethods.size() > 0
                                && mPreferences.getDefaultCardId().equals("")) {
                            //auto set card if user did not set it
                            mPreferences.setDefaultCardId(result.me.paymentMethods.get(0).id);
                        }
                        callback.onSuccess(result);
                    }
                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });
    }

    @Override
    public void fetchSettings(final AsyncResultCallback<MerchantQueryResponse.Settings> callback) {
        // The merchant response is narrowed to its settings before the caller sees it; failures
        // pass through unchanged.
        mTidyApiClient.executeQuery(MerchantQueryResponse.createSettingsQuery(),
                MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
                    @Override
                    public void onSuccess(MerchantQueryResponse result) {
                        callback.onSuccess(result.merchant.settings);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });

    }

    @Override
    public void refreshGcmToken(final String customerId) {
        // Asks the receiver for the current push token; nothing is sent when it matches the stored
        // one, so an unchanged token is not registered again on each login.
        mNotificationReceiver.getToken(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                Log.d(TAG, "GCM Token received");
                String currentToken = mPreferences.getGcmToken();
                if (!currentToken.equals(result)) {
                    // The synchronous addGcmToken call runs in doInBackground, off the main
                    // thread; the token and the customer id are passed as params[0] and params[1],
                    // in that order.
                    new AsyncTask<String, Void, Void>() {
                        private Exception mException;
                        private String mToken;
                        private String mCustomerId;

                        @Override
                        protected Void doInBackground(String... params) {
                            try {
                                mToken = params[0];
                                mCustomerId = params[1];
                                boolean ok = getTidyApiClient().addGcmToken(mToken, mCustomerId);
                                // A false return and a thrown exception are both recorded in
                                // mException, so onPostExecute needs a single check for either
                                // failure.
                                if (!ok) {
                                    mException = new Exception("Failed to add Gcm Token");
                                }
                            } catch (Exception ex) {
                                mException = ex;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            // The new token is stored only after a successful registration, so a
                            // failed attempt keeps the old value and the next refresh tries again;
                            // failures are only logged.
                            if (mException == null) {
                                mPreferences.setGcmToken(mToken);
                            } else {
                                Log.e(TAG, mException.getMessage());
                            }
                        }
                    }.execute(result, customerId);
                }
            }

            @Override
            public void onFail(Exception ex) {
                Log.e(LandingModelImpl.TAG, ex.getMessage());
            }
        });
    }

    @Override
    public void login(String email, String password, AsyncCallback listener) {
        mAuthenticator.login(email, password, listener);
    }

    @Override
    public void loginFacebook(final AsyncCallback listener) {
        // Wraps the Facebook attempt so the listener learns only of success or failure; the
        // Facebook result itself is discarded.
        mAuthenticator.attemptFacebookAuth(new AsyncResultCallback<Facebook.FacebookResult>() {
            @Override
            public void onSuccess(Facebook.FacebookResult result) {
                listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    @Override
    public void loginAston(final AsyncCallback listener) {
        // Same shape as loginFacebook: the string result of the Aston attempt is ignored.
        mAuthenticator.attemptAstonAuth(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });

    }

    @Override
    public void reset(String email, AsyncCallback listener) {
        getTidyApiClient().resetPassword(email, listener);
    }

    @Override
    public boolean isSessionAuthenticated() {
        // Answers from the authenticator without any query; refreshSession is the call that
        // confirms the session with a user-info query.
        return mAuthenticator.isAuthenticationPresent();
    }

    @Override
    public void refreshSession(final AsyncCallback listener) {
        mTidyApiClient.executeQuery(UserQueryResponse.createUserInfoQuery(),
                UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
                    @Override
                    public void onSuccess(UserQueryResponse result) {
                        // A successful query that holds no user is treated as a lost session and
                        // reported as a failure, which the presenter shows as an error dialog.
                        if (result.me != null) {
                            listener.onSuccess();
                        } else {
                            listener.onFail(new Exception("Cannot find your account, please try to login again"));
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
    }
}
