/*
 * Drives the check-in transaction screen: on resume it shows a loading state, fetches the current
 * check-in and subscribes to change notices, and each notice or card change triggers the same
 * fetch again. A fetched check-in is pushed field by field into the view, and its location name
 * and the user's first name are cached for the check-out completion screen. Check-out asks for
 * confirmation first, then on success vibrates, navigates to the completion screen and tells the
 * view it is done. View access is guarded against a detached view because callbacks may arrive
 * after it is gone.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import android.content.Intent;

import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class AstonTransactionPresenterImpl
        extends BasePresenterImpl<AstonTransactionView, AstonTransactionModel, AstonTransactionPresenter>
        implements NotificationReceiver.OnCheckInChangedListener, AstonTransactionPresenter {

    private final UserFeedbackService mUserFeedbackService;
    private final Navigator mNavigator;
    private Preferences mPreferences;
    private String mLocationName;
    private String mFirstName;

    public AstonTransactionPresenterImpl(AstonTransactionModel model, UserFeedbackService userFeedbackService, Navigator navigator, Preferences preferences) {
        super(model);
        mUserFeedbackService = userFeedbackService;
        mNavigator = navigator;
        mPreferences = preferences;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading("Loading...");
        getCheckInInfo();
        // Subscribing right after the fetch starts; onPause removes the same listener, so notices
        // only cause re-fetches while the screen is resumed.
        getModel().subscribeChanges(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getModel().unSubscribeChanges(this);
    }

    /**
     * Failure path for check-in fetches; it still ends the screen through onDone after alerting
     * and vibrating.
     */
    private void handleFail(Exception ex) {
        mUserFeedbackService.showAlert(ex.getMessage());
        mUserFeedbackService.vibrateNegative();

        if (getView() != null) {
            getView().onDone();
        }
    }

    private void getCheckInInfo() {
        getModel().getCheckIn(new AsyncResultCallback<CheckInQueryResponse>() {
            @Override
            public void onSuccess(CheckInQueryResponse result) {
                onGetMerchantCheckIn(result);
            }

            @Override
            public void onFail(Exception ex) {
                handleFail(ex);
            }
        });
    }

    private void onGetMerchantCheckIn(CheckInQueryResponse result) {
        // No active check-in means nothing to show, so the view is told it is done.
        if (result.checkIn == null) {
            if (getView() != null) {
                getView().onDone();
            }
        } else {
            // Cached for doCheckOut, which passes it to the completion screen.
            mFirstName = result.me.firstName;
            if (getView() != null) {
                // The display name joins first and last names with one space, e.g. first "A" and
                // last "B" give "A B".
                updateCheckIn(getView(), result.checkIn, result.me.firstName + " " + result.me.lastName);
                hideLoading();
                // Must follow updateCheckIn, which is what sets mLocationName from this response.
                getView().updateMerchantName(mLocationName);
            }
        }
    }

    private void updateCheckIn(AstonTransactionView v, CheckInQueryResponse.CheckIn checkIn, String name) {
        if (checkIn != null) {
            mLocationName = checkIn.locationName;

            if (v != null) {
                v.updateNumber(checkIn.number);
                v.updateName(name);
                v.updateTotal(checkIn.chargeTotal);
                v.updateLimit(checkIn.limitRemaining);
                v.updateCanChangeCard(checkIn.canUpdatePaymentMethod);
                v.updateTransactions(checkIn.transactions);
            }

            // Card details are rendered only when the check-in has a payment method attached.
            if (checkIn.paymentMethod != null)
                renderCreditCards(checkIn.paymentMethod.id, checkIn.paymentMethod.name, checkIn.paymentMethod.type);
        }
    }

    private void renderCreditCards(String id, String name, String type) {
        if (getView() != null) {
            getView().renderCreditCards(id, name, type);
        }
    }

    @Override
    public void checkOut() {
        mUserFeedbackService.showYesNoDialog("Are you sure?", new UserFeedbackService.OnDialogCompleteListener() {
            @Override
            public void onPositive() {
                doCheckOut();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void getAvatarUrl(final AsyncResultCallback<String> callback) {
        getModel().getUserAvatarUrl(new AsyncResultCallback<ProfileFieldsResponse>() {
            @Override
            public void onSuccess(ProfileFieldsResponse result) {
                // A null profile produces no callback at all, and a failure only shows an alert,
                // so the caller hears nothing in either case.
                if (result != null)
                    callback.onSuccess(result.me.avatar);
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    private void doCheckOut() {
        showLoading("Leaving...");

        getModel().doCheckOut(new AsyncResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer point) {
                mUserFeedbackService.vibratePositive();
                // Location name and first name come from the last successful check-in fetch;
                // without one they are still null here.
                mNavigator.goToTransactionComplete(mPreferences.getLocationId(), mLocationName, point, mFirstName);
                if (getView() != null)
                    getView().onDone();
            }

            @Override
            public void onFail(Exception ex) {
                // Unlike success, the view is not told onDone; only loading is hidden and the
                // error shown.
                hideLoading();
                mUserFeedbackService.vibrateNegative();
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void onCheckInChanged() {
        // Each change notice reloads the whole check-in rather than applying the change.
        getCheckInInfo();
    }

    private void showLoading(String message) {
        if (getView() != null)
            getView().showLoading(message);
    }

    private void hideLoading() {
        if (getView() != null)
            getView().hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the card selection screen
        if (requestCode == PaymentMethodListActivity.CARD_SELECT_REQUEST && data != null) {
            // The selected card id is read from the SELECTED_CARD_ID extra of the returned intent.
            String selectedCardId = data.getStringExtra("SELECTED_CARD_ID");
            showLoading("Updating...");

            getModel().updateCheckIn(selectedCardId, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    // Re-fetching redraws the view with the new card; loading is not shown again
                    // for this fetch.
                    getCheckInInfo();
                }

                @Override
                public void onFail(Exception ex) {
                    hideLoading();
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }
}
