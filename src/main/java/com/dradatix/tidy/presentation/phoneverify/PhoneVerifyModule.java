/*
 * Dagger module that builds the model and presenter once per activity scope. The model gets the
 * API client, and the presenter gets that model plus the feedback service and navigator from the
 * graph.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class PhoneVerifyModule {
    @PerActivity
    @Provides
    protected PhoneVerify.Model provideModel(TidyApiClient apiClient) {
        return new PhoneVerifyModel(apiClient);
    }

    @PerActivity
    @Provides
    protected PhoneVerify.Presenter providePresenter(PhoneVerify.Model model, UserFeedbackService service, Navigator navigator) {
        return new PhoneVerifyPresenter(model, service, navigator);
    }
}
