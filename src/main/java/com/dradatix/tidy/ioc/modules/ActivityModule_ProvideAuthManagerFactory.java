/*
 * Produces an AuthManager by fetching a TidyApiClient and Preferences from their providers and
 * handing both to ActivityModule.provideAuthManager. The providers are held rather than their
 * values, so both values are fetched again on every get().
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.services.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final ActivityModule module;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Preferences> tidyPrefsProvider;

  public ActivityModule_ProvideAuthManagerFactory(
      ActivityModule module, 
      Provider<TidyApiClient> apiClientProvider, 
      Provider<Preferences> tidyPrefsProvider) {  
    // Asserts run only when assertions are enabled; otherwise a null provider shows up later as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert tidyPrefsProvider != null;
    this.tidyPrefsProvider = tidyPrefsProvider;
  }

  @Override
  public AuthManager get() {  
    AuthManager result = module.provideAuthManager(apiClientProvider.get(), tidyPrefsProvider.get());
    // A null from the module becomes an immediate NullPointerException, so no caller receives
    // null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<AuthManager> create(
      ActivityModule module, 
      Provider<TidyApiClient> apiClientProvider, 
      Provider<Preferences> tidyPrefsProvider) {  
    return new ActivityModule_ProvideAuthManagerFactory(module, apiClientProvider, tidyPrefsProvider);
  }
}
