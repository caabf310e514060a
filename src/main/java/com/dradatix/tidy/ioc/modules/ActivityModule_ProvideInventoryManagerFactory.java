/*
 * Creates an InventoryManager by fetching a TidyApiClient from its provider and handing it to
 * ActivityModule.provideInventoryManager on each get, with no caching in between.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideInventoryManagerFactory implements Factory<InventoryManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;

  /**
   * The module and the API client provider are both required; the asserts check this only when
   * assertions are enabled.
   */
  public ActivityModule_ProvideInventoryManagerFactory(ActivityModule module, Provider<TidyApiClient> apiClientProvider) {
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public InventoryManager get() {
    // The API client is requested before the module call, so if that provider throws,
    // provideInventoryManager never runs.
    InventoryManager provided = module.provideInventoryManager(apiClientProvider.get());
    // A null InventoryManager is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InventoryManager> create(ActivityModule module, Provider<TidyApiClient> apiClientProvider) {
    return new ActivityModule_ProvideInventoryManagerFactory(module, apiClientProvider);
  }
}
