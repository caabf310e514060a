/*
 * Dagger members injector for AstonClubCurrentTransactionActivity. injectMembers first runs the
 * supertype injector to fill the inherited fields, then sets mNavigator and mPreferences from
 * their providers. It calls get on each provider once per injection. create is a static factory
 * that calls the constructor.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonClubCurrentTransactionActivity_MembersInjector
    implements MembersInjector<AstonClubCurrentTransactionActivity> {
  /**
   * Injects the fields declared in TidyFragmentActivity. It runs before the fields of this class
   * are set.
   */
  private final MembersInjector<TidyFragmentActivity> supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public AstonClubCurrentTransactionActivity_MembersInjector(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<Preferences> mPreferencesProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider is accepted
    // here and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(AstonClubCurrentTransactionActivity instance) {
    // Rejects a null target at once with a NullPointerException, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<AstonClubCurrentTransactionActivity> create(
      MembersInjector<TidyFragmentActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<Preferences> mPreferencesProvider) {
    return new AstonClubCurrentTransactionActivity_MembersInjector(
        supertypeInjector, mNavigatorProvider, mPreferencesProvider);
  }
}
