/*
 * Dagger members injector for PaymentWebViewActivity. It runs the WebViewActivity supertype
 * injector, then sets mApiClient and mPreferences from their providers, in that order.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentWebViewActivity_MembersInjector
    implements MembersInjector<PaymentWebViewActivity> {
  private final MembersInjector<WebViewActivity> supertypeInjector;
  private final Provider<TidyApiClient> mApiClientProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public PaymentWebViewActivity_MembersInjector(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<TidyApiClient> mApiClientProvider,
      Provider<Preferences> mPreferencesProvider) {
    // These asserts check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiClientProvider != null;
    this.mApiClientProvider = mApiClientProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PaymentWebViewActivity instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so fields declared in WebViewActivity are set before this class's
    // two.
    supertypeInjector.injectMembers(instance);
    instance.mApiClient = mApiClientProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<PaymentWebViewActivity> create(
      MembersInjector<WebViewActivity> supertypeInjector,
      Provider<TidyApiClient> mApiClientProvider,
      Provider<Preferences> mPreferencesProvider) {
    return new PaymentWebViewActivity_MembersInjector(
        supertypeInjector, mApiClientProvider, mPreferencesProvider);
  }
}
