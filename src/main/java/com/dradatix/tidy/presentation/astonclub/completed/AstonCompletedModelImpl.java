/*
 * Sends a rating as an update-check-in mutation through the API client. The response is turned
 * into a plain success or failure on the given listener.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;

public class AstonCompletedModelImpl implements AstonCompletedModel {
    private TidyApiClient mApiClient;

    public AstonCompletedModelImpl(TidyApiClient apiClient) {
        mApiClient = apiClient;
    }

    @Override
    public void setRating(String locationId, int rating, final AsyncCallback listener) {
        mApiClient.executeQuery(CheckInQueryResponse.createUpdateCheckInMutation(locationId, rating),
                CheckInQueryResponse.class, new AsyncResultCallback<CheckInQueryResponse>() {
                    @Override
                    public void onSuccess(CheckInQueryResponse result) {
                        // Counts as success when rateLocationV2 is missing or has no error; only a
                        // present error object fails, carrying its message.
                        if ((result.rateLocationV2 != null && result.rateLocationV2.error != null)) {
                            listener.onFail(new Exception(result.rateLocationV2.error.message));
                        } else {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        // Transport or query failures are forwarded to the listener unchanged.
                        listener.onFail(ex);
                    }
                });
    }
}
