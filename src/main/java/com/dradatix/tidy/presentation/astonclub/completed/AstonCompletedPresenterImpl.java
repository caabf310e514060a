/*
 * Stores the rating and location that the view sets. On done it closes the screen through the
 * view, then sends the rating, so the outcome is only logged. A rating of zero or below is never
 * sent.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import android.util.Log;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class AstonCompletedPresenterImpl extends BasePresenterImpl<AstonCompletedView, AstonCompletedModel, AstonCompletedPresenter> implements AstonCompletedPresenter {

    private static String TAG = AstonCompletedPresenterImpl.class.getSimpleName();
    private final Navigator mNavigator;
    private int mRating;
    private String mLocationId;

    public AstonCompletedPresenterImpl(AstonCompletedModel model, Navigator navigator) {
        super(model);
        mNavigator = navigator;
    }

    @Override
    public void setRating(int rating) {
        mRating = rating;
    }

    @Override
    public void addComments() {
        mNavigator.goToFeedback("Comments", "Comments");
    }

    @Override
    public void done() {
        // The view is completed first; the rating request then runs on without any effect on the
        // screen.
        if (getView() != null) {
            getView().onComplete();
        }
        // mRating starts at 0, so if setRating was never called nothing is sent. mLocationId is
        // still null if setLocation was not called.
        if (mRating > 0) {
            getModel().setRating(mLocationId, mRating, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "Rating successfully set");
                }

                @Override
                public void onFail(Exception ex) {
                    Log.d(TAG, "Rating set failed");
                }
            });
        }
    }

    @Override
    public void setLocation(String locationId) {
        mLocationId = locationId;
    }
}
