/*
 * Links and unlinks external accounts on the user's Tidy profile. Each link or unlink first runs
 * the user-info query to learn the current user's id, then calls the API's add or remove service
 * endpoint with that id, so every operation is two chained asynchronous calls, and a failure at
 * either step reaches the caller's listener. The Facebook path starts by asking the Facebook
 * helper for the account id and token, and logs out of Facebook when linking fails or after
 * Facebook is removed. The Aston Club path stores the token in preferences before linking, whether
 * or not the link later succeeds.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;

public class UserConnectServiceProvider {

    private TidyApiClient mTidyApiClient;
    private Facebook mFacebook;
    private Preferences mPreferences;
    private Navigator mNavigator;

    public UserConnectServiceProvider(TidyApiClient tidyApiClient, Facebook facebook, Preferences preferences, Navigator navigator) {
        mTidyApiClient = tidyApiClient;
        mFacebook = facebook;
        mPreferences = preferences;
        mNavigator = navigator;
    }

    /**
     * The listener hears of success only after both the user-info query and the add call succeed;
     * an exception from either step is passed on unchanged. The query result is expected to carry
     * a non-null me, whose id becomes the customer id for the add call.
     */
    public void connectService(final AddServiceRequest service, final AsyncCallback listener) {
        mTidyApiClient.executeQuery(UserQueryResponse.createUserInfoQuery(), UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse result) {
                mTidyApiClient.addService(result.me.id, service, new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
            }
            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    public void connectAstonClub(final String token, final AsyncCallback listener) {
        // The token is saved before any server call, so it stays stored even when the link fails.
        mPreferences.setAstonToken(token);
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.ASTONCLUB.getVal());
        request.setAuthToken(token);
        connectService(request, listener);
    }

    public void connectFacebook(final String userId, final String authToken, final AsyncCallback listener) {
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.FACEBOOK.getVal());
        request.setExternalID(userId);
        request.setAuthToken(authToken);
        connectService(request, new AsyncCallback() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFail(Exception ex) {
                // Ending the local Facebook session on failure keeps it from outliving a link the
                // server rejected; the caller's listener is told only after the logout call.
                mFacebook.logOutFacebook();
                listener.onFail(ex);
            }
        });
    }

    public void removeLoginService(final ExternalService service, final AsyncCallback listener) {
        mTidyApiClient.executeQuery(UserQueryResponse.createUserInfoQuery(), UserQueryResponse.class, new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse result) {
                mTidyApiClient.removeService(result.me.id, service.getVal(), new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        // Only Facebook is also logged out locally; any other service is removed
                        // on the server alone.
                        if (service == ExternalService.FACEBOOK) {
                            mFacebook.logOutFacebook();
                        }
                        listener.onSuccess();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
            }
            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    /**
     * Asks the Facebook helper for the account id and token, then hands them to connectFacebook
     * with the same callback. If the details can't be fetched, no server call is made.
     */
    public void addFacebookService(final AsyncCallback callback) {
        mFacebook.requestFacebookDetails(new AsyncResultCallback<Facebook.FacebookResult>() {
            @Override
            public void onSuccess(Facebook.FacebookResult result) {
                connectFacebook(result.id, result.token, callback);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    /**
     * Reports only the local Facebook login state, not whether the server has the service linked.
     */
    public boolean isFacebookConnected() {
        return mFacebook.isLoggedIn();
    }

    /**
     * The method does nothing besides this navigation call to the landing screen with history
     * cleared.
     */
    public void logOut() {
        mNavigator.goToLandingAndResetHistory();
    }

}
