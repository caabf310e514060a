/*
 * Supplies the phone verification model by passing the API client from its provider to
 * PhoneVerifyModule.provideModel, and rejects a null result.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneVerifyModule_ProvideModelFactory implements Factory<PhoneVerify.Model> {
  private final PhoneVerifyModule module;
  private final Provider<TidyApiClient> apiClientProvider;

  public PhoneVerifyModule_ProvideModelFactory(PhoneVerifyModule module, Provider<TidyApiClient> apiClientProvider) {
    // Active only with assertions enabled; a null module or provider otherwise fails on the first
    // get.
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PhoneVerify.Model get() {
    // The API client is fetched on every get, so a new model is built unless a scope caches it.
    PhoneVerify.Model provided = module.provideModel(apiClientProvider.get());
    // A null from a non-nullable provides method is turned into an immediate exception.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PhoneVerify.Model> create(PhoneVerifyModule module, Provider<TidyApiClient> apiClientProvider) {
    return new PhoneVerifyModule_ProvideModelFactory(module, apiClientProvider);
  }
}
