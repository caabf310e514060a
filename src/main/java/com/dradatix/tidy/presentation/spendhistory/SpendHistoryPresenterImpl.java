/*
 * Loads spend history each time the screen resumes and drives the view's loading, empty and list
 * states from the result. The presenter is itself the model's callback, so the fetched list or
 * error arrives in onSuccess or onFail. Both callbacks check for an attached view before calling
 * it.
 */
package com.dradatix.tidy.presentation.spendhistory;

import android.util.Log;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.List;

public class SpendHistoryPresenterImpl extends BasePresenterImpl<SpendHistoryView, SpendHistoryModel, SpendHistoryPresenter>
        implements AsyncResultCallback<List<SpendHistoryResponse.SpendHistory>>,SpendHistoryPresenter {

    private static final String TAG = SpendHistoryPresenterImpl.class.getSimpleName();
    private UserFeedbackService mUserFeedbackService;

    public SpendHistoryPresenterImpl(SpendHistoryModel model, UserFeedbackService userFeedbackService) {
        super(model);
        mUserFeedbackService = userFeedbackService;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getView() != null){
            // Passing this as the callback routes the reply to onSuccess or onFail below. The
            // loading indicator is started after the request has been issued.
            getModel().renderSpendHistoryList(this);
            getView().startLoading();
        }
    }

    @Override
    public void onSuccess(List<SpendHistoryResponse.SpendHistory> result) {
        if (getView() != null) {
            getView().stopLoading();

            // Both a null and an empty list count as no activity. For example, a reply with zero
            // entries shows the empty view instead of a list.
            if (result == null || result.size() == 0) {
                getView().showNoActivityView();
            } else {
                getView().hideNoActivityView();
                Log.d(TAG, "onSuccess: " + result.get(0).location);
                getView().renderSpendHistory(result);

            }
        }
    }

    @Override
    public void onFail(Exception ex) {
        // The alert goes through the feedback service, so it is shown even when no view is
        // attached.
        mUserFeedbackService.showAlert(ex.getMessage());
        if (getView() != null) {
            getView().stopLoading();
        }
    }


}
