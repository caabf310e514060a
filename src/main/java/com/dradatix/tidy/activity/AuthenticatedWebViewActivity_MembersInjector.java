/*
 * Dagger members injector for AuthenticatedWebViewActivity. injectMembers runs the WebViewActivity
 * injector first, then sets mPreferences from its provider, calling get once per injection.
 * Constructor asserts apply only with assertions enabled, and a null target throws
 * NullPointerException. create only wraps the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatedWebViewActivity_MembersInjector
    implements MembersInjector<AuthenticatedWebViewActivity> {
  private final MembersInjector<WebViewActivity> supertypeInjector;
  private final Provider<Preferences> mPreferencesProvider;

  public AuthenticatedWebViewActivity_MembersInjector(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(AuthenticatedWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled before mPreferences, the same order as the other injectors.
    supertypeInjector.injectMembers(instance);
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<AuthenticatedWebViewActivity> create(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    return new AuthenticatedWebViewActivity_MembersInjector(supertypeInjector, mPreferencesProvider);
  }
}
