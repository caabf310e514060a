/*
 * Presents the add-card screen. On its first start it shows "Loading..." and asks the model to
 * open the payment drop-in. When the matching activity result arrives, it shows "Saving..." and
 * hands the result to the model, with itself as the callback. Both paths end in onResponse, which
 * hides loading and gives the view a bundle with the success flag on success, or null on failure
 * or cancel.
 */
package com.dradatix.tidy.presentation.astonclub.addcard;

import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class AstonAddCardPresenterImpl extends BasePresenterImpl<AstonAddCardView, AstonAddCardModel, AstonAddCardPresenter> implements AsyncCallback, AstonAddCardPresenter {

    private static final String TAG = AstonAddCardPresenterImpl.class.getSimpleName();
    private final UserFeedbackService mUserFeedbackService;
    /**
     * Set after the first start so that later starts, such as when the drop-in activity closes, do
     * not open the drop-in again.
     */
    private boolean mIsAddedCard;

    public AstonAddCardPresenterImpl(AstonAddCardModel addCardModel, UserFeedbackService userFeedbackService) {
        super(addCardModel);
        mUserFeedbackService = userFeedbackService;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mIsAddedCard) {
            doAddCard();
            mIsAddedCard = true;
        }
    }

    private void doAddCard() {
        showLoading("Loading...");
        // getView() is dereferenced directly here, so onStart expects a view to be attached.
        getModel().requestBrainTreeNonce(getView().hasCard(), new AsyncCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
            }

            @Override
            public void onFail(Exception ex) {
                doExceptionResponse(ex);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with another request code, or arriving with no view attached, are ignored.
        if (getModel().isVzeroResult(requestCode) && getView() != null) {
            showLoading("Saving...");
            getModel().handleVzeroResult(resultCode, data, this);
        }
    }

    private Bundle getSuccessBundle() {
        return getBundle(true);
    }

    private Bundle getBundle(boolean success) {
        Bundle result = new Bundle();
        // The view reads the success flag under this key. Only true is ever stored, because
        // failures pass a null bundle instead.
        result.putBoolean("AstonAddCardPresenter.SUCCESS", success);
        return result;
    }

    @Override
    public void onSuccess() {
        onResponse(getSuccessBundle());
    }

    @Override
    public void onFail(Exception ex) {
        doExceptionResponse(ex);
    }

    private void doExceptionResponse(Exception ex) {
        // The screen is completed with a null bundle first; an alert follows only when there is a
        // real exception.
        onResponse(null);
        if (ex != null) // Null ex is when the drop-in is pressed back (cancelled)
            mUserFeedbackService.showAlert(ex.getMessage());
    }

    private void onResponse(Bundle bundle) {
        if (getView() != null) {
            hideLoading();
            getView().onComplete(bundle);
        }
    }

    private void showLoading(String message) {
        if (getView() != null) {
            getView().showLoading(message);
        }
    }

    private void hideLoading() {
        if (getView() != null) {
            getView().hideLoading();
        }
    }
}
