/*
 * Dagger module that builds the profile Model from the injected API client, activity, feedback
 * service and uploader, and builds a ProfilePresenter around that Model; both bindings carry the
 * @PerActivity scope.
 */
package com.dradatix.tidy.presentation.profile;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.ioc.annotations.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class ProfileModule {

  /**
   * The presenter receives its Model through this parameter, so it is wired to the Model this
   * module provides.
   */
  @Provides
  @PerActivity
  protected ProfileContract.Presenter providePresenter(ProfileContract.Model model) {
    return new ProfilePresenter(model);
  }

  @Provides
  @PerActivity
  protected ProfileContract.Model provideModel(
      TidyApiClient tidyApiClient,
      TidyActivity tidyActivity,
      UserFeedbackService userFeedbackService,
      PhotoUploader photoUploader) {
    return new ProfileModel(tidyApiClient, tidyActivity, userFeedbackService, photoUploader);
  }
}
