/*
 * Declares the data operations the registration screen needs: loading the profile field
 * definitions and submitting the filled-in signup values, both reporting back through callbacks.
 */
package com.dradatix.tidy.presentation.customregistration;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.Map;

public interface CustomRegistrationModel extends BaseModel<CustomRegistrationPresenter, CustomRegistrationModel>{
    void fetchData(AsyncResultCallback<ProfileFieldsResponse> callback);

    /**
     * Keys of the map are the field names; after success the presenter reads "EmailAddress" and
     * "Password" from this same map.
     */
    void sendSignupDetails(Map<String, Object> details, AsyncCallback callback);
}
