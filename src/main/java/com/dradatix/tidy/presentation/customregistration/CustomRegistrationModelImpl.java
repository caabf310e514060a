/*
 * Implements the registration model as a thin pass-through to the API client. Field definitions
 * come from a scope-create profile query, and signup values go straight to the client's signup
 * call. No state is kept besides the client reference.
 */
package com.dradatix.tidy.presentation.customregistration;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.Map;

public class CustomRegistrationModelImpl implements CustomRegistrationModel {
    private static final String TAG = CustomRegistrationModelImpl.class.getSimpleName();
    private TidyApiClient mTidyApiClient;

    public CustomRegistrationModelImpl(TidyApiClient tidyApiClient) {
        mTidyApiClient = tidyApiClient;
    }

    @Override
    public void fetchData(AsyncResultCallback<ProfileFieldsResponse> callback) {
        // The response is parsed as ProfileFieldsResponse and the caller's callback is handed over
        // unwrapped, so success and failure arrive exactly as the client reports them.
        mTidyApiClient.executeQuery(ProfileFieldsResponse.createQueryScopeCreate(), ProfileFieldsResponse.class, callback);
    }

    @Override
    public void sendSignupDetails(Map<String, Object> detailMap, AsyncCallback callback) {
        mTidyApiClient.signup(detailMap, callback);
    }
}
