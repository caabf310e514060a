/*
 * Produces a PhotoUploader by resolving a TidyApiClient and passing it to
 * ActivityModule.providePhotoUploader, which wraps it in S3PhotoUpload.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidePhotoUploaderFactory implements Factory<PhotoUploader> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public ActivityModule_ProvidePhotoUploaderFactory(
      ActivityModule module, 
      Provider<TidyApiClient> tidyApiClientProvider) {  
    // Asserts run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public PhotoUploader get() {  
    // The API client is fetched from its provider on every get(), so building an uploader may also
    // build the API client's own inputs.
    PhotoUploader result = module.providePhotoUploader(tidyApiClientProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PhotoUploader> create(
      ActivityModule module, 
      Provider<TidyApiClient> tidyApiClientProvider) {  
    return new ActivityModule_ProvidePhotoUploaderFactory(module, tidyApiClientProvider);
  }
}
