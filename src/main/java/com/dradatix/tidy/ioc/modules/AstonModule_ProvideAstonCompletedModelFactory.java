/*
 * Builds an AstonCompletedModel on the API client. get() pulls a TidyApiClient from its provider,
 * passes it to the module's provideAstonCompletedModel and returns the result, rejecting null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonCompletedModelFactory implements Factory<AstonCompletedModel> {
  private final AstonModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  public AstonModule_ProvideAstonCompletedModelFactory(AstonModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public AstonCompletedModel get() {
    // The client is requested on each call, and the factory keeps no reference to a built model,
    // so repeated get() calls reach the module every time.
    AstonCompletedModel provided = module.provideAstonCompletedModel(tidyApiClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonCompletedModel> create(AstonModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    return new AstonModule_ProvideAstonCompletedModelFactory(module, tidyApiClientProvider);
  }
}
