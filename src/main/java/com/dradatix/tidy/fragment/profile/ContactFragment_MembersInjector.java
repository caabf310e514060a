/*
 * Fills ContactFragment's three injected fields from Providers, after first running the
 * TidyFragment injector so that inherited fields are set too. create and the constructor take the
 * supertype injector and three providers and keep them for the injector's lifetime. Each
 * injectMembers call calls get on every provider and writes the results straight into the
 * fragment's package-private fields.
 */
package com.dradatix.tidy.fragment.profile;

import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.fragment.TidyFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactFragment_MembersInjector implements MembersInjector<ContactFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<AndroidOs> mServiceProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<TidyApiClient> mTidyApiClientProvider;

  public ContactFragment_MembersInjector(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<AndroidOs> mServiceProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mServiceProvider != null;
    this.mServiceProvider = mServiceProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mTidyApiClientProvider != null;
    this.mTidyApiClientProvider = mTidyApiClientProvider;
  }

  @Override
  public void injectMembers(ContactFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are injected first, and then this class's fields in declaration order.
    supertypeInjector.injectMembers(instance);
    instance.mServiceProvider = mServiceProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mTidyApiClient = mTidyApiClientProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; it returns the injector typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<ContactFragment> create(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<AndroidOs> mServiceProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {  
      return new ContactFragment_MembersInjector(supertypeInjector, mServiceProvider, mPreferencesProvider, mTidyApiClientProvider);
  }
}
