/*
 * Produces an Authenticator by resolving five providers, for the auth manager, API client,
 * preferences, Facebook and AstonClub, and passing their values to
 * ActivityModule.provideAuthenticator. It keeps only the module and the providers; each get()
 * resolves all five again and calls the module once more, so whether inputs are shared depends on
 * what those providers return. A null result is rejected with a NullPointerException.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.services.AuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final ActivityModule module;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<Facebook> facebookProvider;
  private final Provider<AstonClub> astonClubProvider;

  public ActivityModule_ProvideAuthenticatorFactory(
      ActivityModule module, 
      Provider<AuthManager> authManagerProvider, 
      Provider<TidyApiClient> apiClientProvider, 
      Provider<Preferences> preferencesProvider, 
      Provider<Facebook> facebookProvider, 
      Provider<AstonClub> astonClubProvider) {  
    // These checks are assert statements and run only with assertions enabled, so a null provider
    // otherwise fails later, on the first get().
    assert module != null;
    this.module = module;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert astonClubProvider != null;
    this.astonClubProvider = astonClubProvider;
  }

  @Override
  public Authenticator get() {  
    // Arguments are evaluated left to right in the module's parameter order; the AuthManager
    // provider runs before the TidyApiClient one, so an exception while building the auth manager
    // stops the remaining four from being resolved.
    Authenticator result = module.provideAuthenticator(authManagerProvider.get(), apiClientProvider.get(), preferencesProvider.get(), facebookProvider.get(), astonClubProvider.get());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Authenticator> create(
      ActivityModule module, 
      Provider<AuthManager> authManagerProvider, 
      Provider<TidyApiClient> apiClientProvider, 
      Provider<Preferences> preferencesProvider, 
      Provider<Facebook> facebookProvider, 
      Provider<AstonClub> astonClubProvider) {  
    return new ActivityModule_ProvideAuthenticatorFactory(module, authManagerProvider, apiClientProvider, preferencesProvider, facebookProvider, astonClubProvider);
  }
}
