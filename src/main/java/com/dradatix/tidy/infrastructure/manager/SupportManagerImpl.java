/*
 * Wraps two support calls to the API client. sendSupportRequest runs the blocking sendFeedback on
 * an AsyncTask background thread, keeps any exception, and reports the outcome on the UI thread in
 * onPostExecute. getUserInfo hands a prebuilt user-info query to the client's asynchronous
 * executeQuery and passes the response or failure on unchanged.
 */
package com.dradatix.tidy.infrastructure.manager;

import android.os.AsyncTask;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;

public class SupportManagerImpl implements SupportManager {

    private TidyApiClient mTidyApiClient;

    public SupportManagerImpl(TidyApiClient tidyApiClient) {
        mTidyApiClient = tidyApiClient;
    }

    @Override
    public void sendSupportRequest(final String title, final String text, final AsyncCallback callback) {
        new AsyncTask<Void, Void, Void>(){

            // Set in doInBackground and read in onPostExecute, which AsyncTask runs after it; null
            // means the send succeeded.
            Exception mErr;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mTidyApiClient.sendFeedback(title, text);
                } catch(Exception e) {
                    mErr = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(mErr != null)  {
                    callback.onFail(mErr);
                } else {
                    callback.onSuccess();
                }
            }
        }.execute();
    }

    @Override
    public void getUserInfo(final AsyncResultCallback<UserQueryResponse> callback) {

        // The response class is passed with the query so the client can parse the result into a
        // UserQueryResponse.
        mTidyApiClient.executeQuery(UserQueryResponse.createUserInfoQuery(),
                UserQueryResponse.class,
                new AsyncResultCallback<UserQueryResponse>() {
                    @Override
                    public void onSuccess(UserQueryResponse userQueryResponse) {
                        callback.onSuccess(userQueryResponse);
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(e);
                    }
                });
    }
}
