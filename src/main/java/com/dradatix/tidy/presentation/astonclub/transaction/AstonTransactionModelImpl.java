/*
 * Implements the check-in model by building queries from the stored location id, sending them
 * through the API client and turning the responses into success or failure callbacks. Each
 * check-in request wraps the caller's callback, so error blocks and missing response sections
 * become onFail calls instead of reaching the caller as data. Check-out also clears the stored
 * active-check-in flag, and a fetched check-in posts an ongoing-transaction notification.
 * Subscription calls pass straight through to the notification receiver, which the presenter uses
 * to trigger re-fetches.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

public class AstonTransactionModelImpl implements AstonTransactionModel {
    private TidyApiClient mTidyApiClient;
    private Preferences mPreferences;
    private NotificationReceiver mNotificationReceiver;
    private NotificationService mNotificationService;

    public AstonTransactionModelImpl(TidyApiClient tidyApiClient,
                                     Preferences preferences,
                                     NotificationReceiver notificationReceiver,
                                     NotificationService notificationService) {
        mTidyApiClient = tidyApiClient;
        mPreferences = preferences;
        mNotificationReceiver = notificationReceiver;
        mNotificationService = notificationService;
    }

    public void getCheckIn(final AsyncResultCallback<CheckInQueryResponse> listener) {
        // The query is built from the location id read from preferences at the moment of the call.
        mTidyApiClient.executeQuery(
                CheckInQueryResponse.createCheckInQuery(mPreferences.getLocationId()),
                CheckInQueryResponse.class,
                new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        // The caller is notified first; the notification is posted afterwards and
                        // only when the response holds an active check-in, carrying its number,
                        // location name and charge total.
                        listener.onSuccess(result);

                        if (result.checkIn != null)
                            mNotificationService.sendActiveTransactionNotification(
                                    result.checkIn.number,
                                    result.checkIn.locationName,
                                    result.checkIn.chargeTotal);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
    }

    public void doCheckOut(final AsyncResultCallback<Integer> listener) {
        mTidyApiClient.executeQuery(CheckInQueryResponse.createDoCheckOutMutation(mPreferences.getLocationId()),
                CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        // Three outcomes: no checkOutOfV2 section fails with a fixed message, an
                        // error inside it fails with the server's message, and otherwise the
                        // check-out succeeded.
                        if (result.checkOutOfV2 != null) {
                            if (result.checkOutOfV2.error != null) {
                                listener.onFail(new Exception(result.checkOutOfV2.error.message));
                            } else {
                                // The flag is cleared before the listener runs, so code reacting
                                // to success already sees no active check-in.
                                mPreferences.setHasActiveCheckIn(false);
                                // The Integer passed on is the points earned, which the presenter
                                // forwards to the completion screen.
                                listener.onSuccess(result.checkOutOfV2.pointsEarned);
                            }
                        } else {
                            listener.onFail(new Exception("Sorry, you cannot check out now."));
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
    }

    @Override
    public void unSubscribeChanges(NotificationReceiver.OnCheckInChangedListener listener) {
        mNotificationReceiver.removeCheckInListener(listener);
    }

    @Override
    public void subscribeChanges(NotificationReceiver.OnCheckInChangedListener listener) {
        mNotificationReceiver.addCheckInListener(listener);
    }

    @Override
    public void getUserAvatarUrl(AsyncResultCallback<ProfileFieldsResponse> callback) {
        // No wrapping here: the caller's callback receives the profile response or the client's
        // exception unchanged.
        mTidyApiClient.executeQuery(ProfileFieldsResponse.createQueryScopeRead(), ProfileFieldsResponse.class, callback);
    }

    @Override
    public void updateCheckIn(final String creditCardId, final AsyncCallback callback) {
        // The chosen card id is sent together with the stored location id; success carries no data
        // back, so it is reported through the plain AsyncCallback.
        mTidyApiClient.executeQuery(CheckInQueryResponse.createUpdateCheckInMutation(mPreferences.getLocationId(), creditCardId),
                CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        // A missing updateCheckInV2 block is reported as a failure, as for
                        // check-out.
                        if (result.updateCheckInV2 == null) {
                            // Failures here use TidyApiException rather than the plain Exception
                            // used by check-out; the presenter only reads getMessage() either way.
                            callback.onFail(new TidyApiException("Sorry, you cannot change the card now."));
                        } else if (result.updateCheckInV2.error != null) {
                            callback.onFail(new TidyApiException(result.updateCheckInV2.error.message));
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
}
