/*
 * Fills SavedOffersFragment's three injected fields from Providers, after first running the
 * TidyAAFragment injector so that inherited fields are set too. create and the constructor take
 * the supertype injector plus the API client, inventory manager and preferences providers, and
 * keep them for the injector's lifetime. Each injectMembers call calls get on every provider and
 * writes the results straight into the fragment's package-private fields. A null fragment is
 * rejected with a NullPointerException before anything is written.
 */
package com.dradatix.tidy.fragment.profile;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedOffersFragment_MembersInjector implements MembersInjector<SavedOffersFragment> {
  private final MembersInjector<TidyAAFragment> supertypeInjector;
  private final Provider<TidyApiClient> mApiClientProvider;
  private final Provider<InventoryManager> mInventoryManagerProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public SavedOffersFragment_MembersInjector(
      MembersInjector<TidyAAFragment> supertypeInjector,
      Provider<TidyApiClient> mApiClientProvider,
      Provider<InventoryManager> mInventoryManagerProvider,
      Provider<Preferences> mPreferencesProvider) {  
    // These null checks run only when JVM assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiClientProvider != null;
    this.mApiClientProvider = mApiClientProvider;
    assert mInventoryManagerProvider != null;
    this.mInventoryManagerProvider = mInventoryManagerProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(SavedOffersFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields come first and then this class's fields. Calling this again, as init
    // does through the activity component, replaces each field with whatever the providers return
    // at that moment.
    supertypeInjector.injectMembers(instance);
    instance.mApiClient = mApiClientProvider.get();
    instance.mInventoryManager = mInventoryManagerProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; it returns the injector typed as
   * the MembersInjector interface.
   */
  public static MembersInjector<SavedOffersFragment> create(
      MembersInjector<TidyAAFragment> supertypeInjector,
      Provider<TidyApiClient> mApiClientProvider,
      Provider<InventoryManager> mInventoryManagerProvider,
      Provider<Preferences> mPreferencesProvider) {  
      return new SavedOffersFragment_MembersInjector(supertypeInjector, mApiClientProvider, mInventoryManagerProvider, mPreferencesProvider);
  }
}
