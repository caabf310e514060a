/*
 * Carries out the payment operations by sending queries and mutations through the API client, with
 * check-in requests scoped to the location id held in preferences, and by handing screen changes
 * to the navigator. Anonymous callbacks either forward a response or reshape it. An error object
 * embedded in a check-in response becomes a TidyApiException, and a successful check-in also
 * updates the stored active-check-in flag and the active-transaction notification. Transport
 * failures reach the caller unchanged.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;

import java.util.List;

public class AstonPaymentModelImpl implements AstonPaymentModel {

  private TidyApiClient mTidyApiClient;
  private Preferences mPreferences;
  private NotificationService mNotificationService;
  private Navigator mNavigator;

  public AstonPaymentModelImpl(TidyApiClient tidyApiClient,
          Preferences preferences,
          NotificationService notificationService,
          Navigator navigator) {

    mTidyApiClient = tidyApiClient;
    mPreferences = preferences;
    mNotificationService = notificationService;
    mNavigator = navigator;
  }

  /**
   * Builds the payment query for the stored location and relays the response or error unchanged.
   */
  @Override
  public void checkWallet(final AsyncResultCallback<CheckInQueryResponse> callback) {
    mTidyApiClient.executeQuery(CheckInQueryResponse.createPaymentQuery(mPreferences.getLocationId()),
        CheckInQueryResponse.class,
        new AsyncResultCallback<CheckInQueryResponse>() {
          @Override
          public void onSuccess(CheckInQueryResponse result) {
            callback.onSuccess(result);
          }

          @Override
          public void onFail(Exception ex) {
            callback.onFail(ex);
          }
        });
  }

  /**
   * Verification happens on the update-payment screen; the listener gets whatever Boolean that
   * screen reports.
   */
  @Override
  public void doSmsVerification(AsyncResultCallback<Boolean> listener) {
    mNavigator.goToUpdatePayment(false, listener);
  }

  @Override
  public void doAddCreditCard(AsyncResultCallback<Boolean> listener) {
    mNavigator.goToAddCard(listener);
  }

  /**
   * Sends the check-in mutation for the stored location with the given card id and limit, then
   * syncs local state with the outcome.
   */
  @Override
  public void doCheckIn(String creditCardId, int limit, final AsyncCallback listener) {
    mTidyApiClient.executeQuery(CheckInQueryResponse
        .createDoCheckInMutation(mPreferences.getLocationId(), limit, creditCardId),
        CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
      @Override
      public void onSuccess(CheckInQueryResponse result) {
        // An error object inside an otherwise successful response is turned into a failure, and
        // the active-check-in flag is cleared so no stale check-in is assumed.
        if (result.checkInToV2.error != null) {
          mPreferences.setHasActiveCheckIn(false);
          listener.onFail(new TidyApiException(result.checkInToV2.error.message));
          return;
        }
        CheckInQueryResponse.CheckIn checkIn = result.checkInToV2.checkIn;
        // A response without a check-in still reports success, but clears the active flag and
        // removes any active-transaction notification.
        if (checkIn == null) {
          mPreferences.setHasActiveCheckIn(false);
          mNotificationService.clearNotification(NotificationService.NOTIFICATION_ACTIVE_TRANSACTION);
        } else {
          // With a check-in, the notification shows its number, location name and charge total.
          mPreferences.setHasActiveCheckIn(true);
          mNotificationService.sendActiveTransactionNotification(checkIn.number, checkIn.locationName, checkIn.chargeTotal);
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
  public void goToActiveTransaction() {
    mNavigator.goToTransaction(false);
  }

  @Override
  public void updateCheckIn(String paymentMethodId, final AsyncCallback callback) {
    mTidyApiClient.executeQuery(CheckInQueryResponse
        .createUpdateCheckInMutation(mPreferences.getLocationId(), paymentMethodId),
        CheckInQueryResponse.class,
        new AsyncResultCallback<CheckInQueryResponse>() {
      @Override
      public void onSuccess(CheckInQueryResponse result) {
        // As with check-in, an embedded error becomes a TidyApiException; no preference or
        // notification changes are made here.
        if (result.updateCheckInV2.error != null) {
          callback.onFail(new TidyApiException(result.updateCheckInV2.error.message));
          return;
        }
        callback.onSuccess();
      }

      @Override
      public void onFail(Exception ex) {
        callback.onFail(ex);
      }
    });
  }

  @Override
  public void getPaymentMethods(final AsyncResultCallback<List<UserQueryResponse.PaymentMethod>> callback) {
    mTidyApiClient.executeQuery(UserQueryResponse.createPaymentMethodsQuery(), UserQueryResponse.class,
        new AsyncResultCallback<UserQueryResponse>() {
      @Override
      public void onSuccess(UserQueryResponse result) {
        // Only the caller's payment-method list is handed on; the rest of the user response is
        // dropped.
        callback.onSuccess(result.me.paymentMethods);
      }

      @Override
      public void onFail(Exception ex) {
        callback.onFail(ex);
      }
    });
  }

}
