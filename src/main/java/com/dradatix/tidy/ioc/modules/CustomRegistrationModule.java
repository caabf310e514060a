/*
 * Tells Dagger how to build the custom-registration model and presenter. The model is built from
 * the API client, and the presenter is built from the model, so a component resolves the model
 * first. Both are activity-scoped.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationModel;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationModelImpl;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenter;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class CustomRegistrationModule {

    @Provides
    @PerActivity
    protected CustomRegistrationPresenter providePresenter(CustomRegistrationModel model) {
        return new CustomRegistrationPresenterImpl(model);
    }

    @Provides
    @PerActivity
    protected CustomRegistrationModel provideModel(TidyApiClient tidyApiClient) {
        return new CustomRegistrationModelImpl(tidyApiClient);
    }
}
