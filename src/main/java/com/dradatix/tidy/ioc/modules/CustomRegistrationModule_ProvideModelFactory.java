/*
 * Supplies the CustomRegistrationModel. get() takes a TidyApiClient from its provider, passes it
 * to the module's provideModel and returns the result, throwing NullPointerException if it is
 * null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomRegistrationModule_ProvideModelFactory implements Factory<CustomRegistrationModel> {
  private final CustomRegistrationModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public CustomRegistrationModule_ProvideModelFactory(CustomRegistrationModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public CustomRegistrationModel get() {
    // Each call resolves the client again and invokes provideModel again; nothing is stored
    // between calls, so a single shared model has to come from the provider that wraps this
    // factory.
    CustomRegistrationModel provided = module.provideModel(tidyApiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomRegistrationModel> create(CustomRegistrationModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    return new CustomRegistrationModule_ProvideModelFactory(module, tidyApiClientProvider);
  }
}
