/*
 * Declares the data operations behind the check-in transaction screen: fetching the current
 * check-in, checking out, changing its payment card, reading profile fields for the avatar and
 * registering for check-in change notices. Every result comes back asynchronously through a
 * callback rather than a return value.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonTransactionModel
        extends BaseModel<AstonTransactionPresenter, AstonTransactionModel> {
    void getCheckIn(AsyncResultCallback<CheckInQueryResponse> callback);

    /**
     * On success the callback receives the points earned by the check-out.
     */
    void doCheckOut(AsyncResultCallback<Integer> callback);

    void subscribeChanges(NotificationReceiver.OnCheckInChangedListener listener);

    void unSubscribeChanges(NotificationReceiver.OnCheckInChangedListener listener);

    void getUserAvatarUrl(AsyncResultCallback<ProfileFieldsResponse> callback);

    void updateCheckIn(String creditCardId, AsyncCallback callback);
}
