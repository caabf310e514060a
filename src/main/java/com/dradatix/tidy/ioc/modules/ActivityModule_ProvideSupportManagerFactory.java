/*
 * Creates the SupportManager by fetching a TidyApiClient from its provider and passing it to
 * ActivityModule.provideSupportManager on each get.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideSupportManagerFactory implements Factory<SupportManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> tidyApiClientProvider;

  /**
   * The module and the API client provider are both required; the asserts check this only when
   * assertions are enabled.
   */
  public ActivityModule_ProvideSupportManagerFactory(ActivityModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    assert module != null;
    this.module = module;
    assert tidyApiClientProvider != null;
    this.tidyApiClientProvider = tidyApiClientProvider;
  }

  @Override
  public SupportManager get() {
    // The API client is fetched before the module runs, so a failure there stops the build before
    // provideSupportManager is called.
    SupportManager provided = module.provideSupportManager(tidyApiClientProvider.get());
    // A null SupportManager is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SupportManager> create(ActivityModule module, Provider<TidyApiClient> tidyApiClientProvider) {
    return new ActivityModule_ProvideSupportManagerFactory(module, tidyApiClientProvider);
  }
}
