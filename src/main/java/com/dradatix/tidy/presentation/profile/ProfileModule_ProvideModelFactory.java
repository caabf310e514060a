/*
 * Supplies a ProfileContract.Model by calling ProfileModule.provideModel. The constructor only
 * stores the module and four providers, and nothing is resolved until get. get pulls one value
 * from each provider in the order the module method takes them and passes them on. create is a
 * static shorthand for the constructor.
 */
package com.dradatix.tidy.presentation.profile;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileModule_ProvideModelFactory implements Factory<ProfileContract.Model> {
  private final ProfileModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;
  private final Provider<TidyActivity> activityProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<PhotoUploader> photoUploaderProvider;

  public ProfileModule_ProvideModelFactory(
      ProfileModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<TidyActivity> activityProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<PhotoUploader> photoUploaderProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert module != null;
    this.module = module;  
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;  
    assert activityProvider != null;
    this.activityProvider = activityProvider;  
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;  
    assert photoUploaderProvider != null;
    this.photoUploaderProvider = photoUploaderProvider;
  }

  /**
   * Each call asks the module again; any reuse of the result is left to the providers and the
   * scoping outside this class.
   */
  @Override
  public ProfileContract.Model get() {  
    ProfileContract.Model provided = module.provideModel(tidyApiClientProvider.get(), activityProvider.get(), userFeedbackServiceProvider.get(), photoUploaderProvider.get());
    // A null from provideModel is rejected, since the binding is not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ProfileContract.Model> create(
      ProfileModule module,
      Provider<TidyApiClient> tidyApiClientProvider,
      Provider<TidyActivity> activityProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<PhotoUploader> photoUploaderProvider) {    
    return new ProfileModule_ProvideModelFactory(module, tidyApiClientProvider, activityProvider, userFeedbackServiceProvider, photoUploaderProvider);
  }
}
