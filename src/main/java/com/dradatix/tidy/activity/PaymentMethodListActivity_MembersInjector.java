/*
 * Dagger members injector for PaymentMethodListActivity. It first runs the injector for the
 * MvpActivity supertype, then sets mPreferences from its provider, so the supertype's fields are
 * always filled before this class's own.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodListActivity_MembersInjector
    implements MembersInjector<PaymentMethodListActivity> {
  private final MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
      supertypeInjector;
  private final Provider<Preferences> mPreferencesProvider;

  public PaymentMethodListActivity_MembersInjector(
      MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
          supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    // These asserts check only when Java assertions are enabled; without them a null argument is
    // stored and fails later, at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(PaymentMethodListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether two activities share one Preferences depends
    // on how the provider is scoped.
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<PaymentMethodListActivity> create(
      MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>>
          supertypeInjector,
      Provider<Preferences> mPreferencesProvider) {
    return new PaymentMethodListActivity_MembersInjector(supertypeInjector, mPreferencesProvider);
  }
}
