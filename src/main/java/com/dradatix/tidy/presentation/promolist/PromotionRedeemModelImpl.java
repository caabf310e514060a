/*
 * Implements promotion redemption by combining Facebook login and publish permission, the API
 * client, navigation screens, stored preferences and a location provider. Each async operation
 * wraps a lower-level callback and forwards success or failure to the caller's callback, often
 * reshaping the result, such as a single flag or the user record taken from a query response. The
 * start, finish and abandon calls all send the location id currently saved in preferences, so that
 * choice has to be stored before redemption. Location tracking keeps one open request in
 * mLocationProviderRequest, which stopTrackingLocation closes.
 */
package com.dradatix.tidy.presentation.promolist;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.location.LocationListener;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.CustomerPromotion;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.domain.models.tidyapi.CheckinActionRequest;
import com.dradatix.tidy.infrastructure.util.LocationProviderRequest;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

public class PromotionRedeemModelImpl implements PromotionRedeemModel {

    private final Context mContext;
    private final Facebook mFacebook;
    private final Navigator mNavigator;
    private final LocationProvider mLocationProvider;
    private final UserFeedbackService mUserFeedbackService;
    private final TidyApiClient mApiClient;
    private Preferences mPreferences;
    private UserConnectServiceProvider mConnectProvider;
    /**
     * Holds the latest tracking request; each startTrackingLocation overwrites it, so
     * stopTrackingLocation closes only the most recent one.
     */
    private LocationProviderRequest mLocationProviderRequest;

    public PromotionRedeemModelImpl(Context context, Facebook facebook, Navigator navigator,
                                    LocationProvider locationProvider, UserFeedbackService userFeedbackService,
                                    TidyApiClient apiClient, Preferences preferences,
                                    UserConnectServiceProvider connectProvider) {
        this.mContext = context;
        this.mFacebook = facebook;
        this.mNavigator = navigator;
        this.mLocationProvider = locationProvider;
        this.mUserFeedbackService = userFeedbackService;
        this.mApiClient = apiClient;
        this.mPreferences = preferences;
        this.mConnectProvider = connectProvider;
    }

    @Override
    public void checkFacebookPermission(final AsyncResultCallback<Boolean> callback) {
        // A logged-in Facebook user goes straight to the permission request; otherwise the user is
        // asked first, and declining reports false as a success, not as a failure.
        if (this.mFacebook.isLoggedIn()) {
            requestFacebookPermission(callback);
        } else {
            this.mUserFeedbackService.showPositiveNegativeDialog(
                    "Connect Facebook?", "Connect", "Cancel", new UserFeedbackService.OnDialogCompleteListener() {
                @Override
                public void onPositive() {
                    requestFacebookPermission(callback);
                }

                @Override
                public void onNegative() {
                    callback.onSuccess(false);
                }
            });
        }
    }

    private void requestFacebookPermission(final AsyncResultCallback<Boolean> callback) {
        this.mFacebook.requestFacebookPublishActionPermission(new AsyncResultCallback<Facebook.FacebookResult>() {
            @Override
            public void onSuccess(Facebook.FacebookResult result) {
                // A null result reports false; otherwise the result's id and token are passed to
                // connectFacebook, and only that call succeeding reports true.
                if (result == null) {
                    callback.onSuccess(false);
                } else {
                    mConnectProvider.connectFacebook(result.id, result.token, new AsyncCallback() {
                        @Override
                        public void onSuccess() {
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            callback.onFail(ex);
                        }
                    });
                }
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    @Override
    public void checkAstonConnected(final AsyncResultCallback<UserQueryResponse.Me> callback) {
        // Runs the payment-methods query and hands back just its me record.
        this.mApiClient.executeQuery(UserQueryResponse.createPaymentMethodsQuery(), UserQueryResponse.class,
                                     new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse result) {
                callback.onSuccess(result.me);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    @Override
    public void checkPaymentMethodAvailable(final AsyncResultCallback<Boolean> callback) {
        this.mApiClient.executeQuery(UserQueryResponse.createPaymentMethodsQuery(), UserQueryResponse.class,
                                     new AsyncResultCallback<UserQueryResponse>() {
            @Override
            public void onSuccess(UserQueryResponse result) {
                // Same query as checkAstonConnected, reduced to the hasPaymentMethod flag.
                callback.onSuccess(result.me.hasPaymentMethod);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    @Override
    public void startConnectAstonFlow() {
        // This and verifyPhoneNumber open the same payment update screen, with no callback.
        this.mNavigator.goToUpdatePayment(false, null);
    }

    @Override
    public void verifyPhoneNumber() {
        this.mNavigator.goToUpdatePayment(false, null);
    }

    @Override
    public void stopTrackingLocation() {
        // Does nothing when tracking was never started.
        if (mLocationProviderRequest != null) {
            this.mLocationProviderRequest.close();
        }
    }

    @Override
    public boolean hasGpsPermission() {
        // True only when both fine and coarse permissions are granted, a stricter test than the
        // presenter's askLocationPermissionIfNotGranted, which accepts either one.
        return ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestGpsPermission(final AsyncResultCallback<Boolean> callback) {
        // The outcome of the permission screen comes back through the callback handed to the
        // navigator.
        this.mNavigator.goToGrantLocationPermission("You will need to grant location permissions to continue",
                                                    "Location permissions", callback);
    }

    @Override
    public void startRedemption(String promoId, AsyncResultCallback<CustomerPromotion> callback) {
        // Start, finish and abandon each read the location id from preferences at the moment of
        // the call.
        this.mApiClient.startPromotion(promoId, mPreferences.getLocationId(), callback);
    }

    @Override
    public void doFacebookCheckinAction(String customerPromoId, Location location, AsyncCallback callback) {
        // The device location is wrapped in a check-in request and sent as an action on the
        // customer promotion.
        this.mApiClient.performPromotionAction(customerPromoId, new CheckinActionRequest(location), callback);
    }

    @Override
    public void finishRedemption(String customerPromoId, AsyncResultCallback<CustomerPromotion> callback) {
        this.mApiClient.finishPromotion(customerPromoId, mPreferences.getLocationId(), callback);
    }

    @Override
    public void abandonRedemption(String customerPromoId) {
        // With a null id no call is made; a failure is only logged, and the caller is never told
        // the outcome.
        if (customerPromoId != null) {
            this.mApiClient.abandonPromotion(customerPromoId, mPreferences.getLocationId(), new AsyncCallback() {
                @Override
                public void onSuccess() { }

                @Override
                public void onFail(Exception ex) {
                    Log.e("Rollbar", ex.getMessage());
                }
            });
        }
    }

    @Override
    public void startTrackingLocation(double lat, double lng, final LocationUpdateListener listener) {
        // The store point is built once from the given coordinates; the provider string is only a
        // label on the Location object.
        final Location store = new Location("store");
        store.setLatitude(lat);
        store.setLongitude(lng);

        mLocationProviderRequest = mLocationProvider.requestLocationUpdate(mContext, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Null updates are skipped. distanceTo gives meters, so a fix one degree of
                // latitude north of the store would report roughly 111000.
                if (location != null) {
                    float distance = location.distanceTo(store);
                    Log.d("Rollbar", "distance: " + distance);
                    listener.onLocationUpdate(distance, location);
                }
            }
        });
    }
}
