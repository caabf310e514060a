/*
 * Dagger members injector for SettingsActivity. After the TidyAAActivity supertype injector runs,
 * it fills the connect provider, settings provider, preferences and API client fields from four
 * providers. SettingsActivity's init needs mSettingsProvider, mPreferences and mTidyApiClient set
 * before it runs, and its click handler needs mConnectProvider.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector<TidyAAActivity> supertypeInjector;
  /**
   * Despite their names, this field and the next hold Providers, not the objects; get() is called
   * on each injection.
   */
  private final Provider<UserConnectServiceProvider> mConnectProvider;
  private final Provider<SettingsProvider> mSettingsProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<TidyApiClient> mTidyApiClientProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<TidyAAActivity> supertypeInjector,
      Provider<UserConnectServiceProvider> mConnectProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {
    // These asserts check only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mConnectProvider != null;
    this.mConnectProvider = mConnectProvider;
    assert mSettingsProvider != null;
    this.mSettingsProvider = mSettingsProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mTidyApiClientProvider != null;
    this.mTidyApiClientProvider = mTidyApiClientProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, then this class's four, in the order of the fields above.
    supertypeInjector.injectMembers(instance);
    instance.mConnectProvider = mConnectProvider.get();
    instance.mSettingsProvider = mSettingsProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mTidyApiClient = mTidyApiClientProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<TidyAAActivity> supertypeInjector,
      Provider<UserConnectServiceProvider> mConnectProvider,
      Provider<SettingsProvider> mSettingsProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {
    return new SettingsActivity_MembersInjector(
        supertypeInjector,
        mConnectProvider,
        mSettingsProvider,
        mPreferencesProvider,
        mTidyApiClientProvider);
  }
}
