/*
 * Dagger members injector for AstonClubPaymentActivity. injectMembers runs the injector of the
 * generic MvpFragmentActivity base type first, then sets mPreferences from its provider, calling
 * get once per injection. The constructor asserts are checked only when assertions are enabled.
 * create is a static factory with the same arguments.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AstonClubPaymentActivity_MembersInjector
    implements MembersInjector<AstonClubPaymentActivity> {
  /**
   * Typed with the exact generic parameters the activity passes to MvpFragmentActivity, so that
   * base class's fields are filled first.
   */
  private final MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
      supertypeInjector;
  private final Provider<Preferences> mPreferencesProvider;

  public AstonClubPaymentActivity_MembersInjector(
      MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
          supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(AstonClubPaymentActivity instance) {
    // A null target fails here, before the supertype injector or the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<AstonClubPaymentActivity> create(
      MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>>
          supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    return new AstonClubPaymentActivity_MembersInjector(supertypeInjector, mPreferencesProvider);
  }
}
