/*
 * Builds an AstonPaymentSetLimitPresenter on top of an AstonPaymentPresenter. get() obtains the
 * payment presenter from its provider, passes it to the module's
 * provideAstonPaymentSetLimitPresenter and returns the result, which must not be null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonPaymentSetLimitPresenterFactory implements Factory<AstonPaymentSetLimitPresenter> {
  private final AstonModule module;
  /**
   * Source of the wrapped AstonPaymentPresenter. It is asked again on every get(), so whether the
   * set-limit presenter shares a payment presenter with other users depends on this provider's
   * scoping.
   */
  private final Provider<AstonPaymentPresenter> paymentPresenterProvider;

  public AstonModule_ProvideAstonPaymentSetLimitPresenterFactory(AstonModule module, Provider<AstonPaymentPresenter> paymentPresenterProvider) {
    assert module != null;
    this.module = module;
    assert paymentPresenterProvider != null;
    this.paymentPresenterProvider = paymentPresenterProvider;
  }

  @Override
  public AstonPaymentSetLimitPresenter get() {
    AstonPaymentSetLimitPresenter provided = module.provideAstonPaymentSetLimitPresenter(paymentPresenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AstonPaymentSetLimitPresenter> create(AstonModule module, Provider<AstonPaymentPresenter> paymentPresenterProvider) {
    return new AstonModule_ProvideAstonPaymentSetLimitPresenterFactory(module, paymentPresenterProvider);
  }
}
