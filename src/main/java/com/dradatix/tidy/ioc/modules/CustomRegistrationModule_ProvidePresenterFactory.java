/*
 * Supplies the CustomRegistrationPresenter. get() resolves a CustomRegistrationModel through its
 * provider, passes it to the module's providePresenter and returns the result, which must not be
 * null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.presentation.customregistration.CustomRegistrationModel;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomRegistrationModule_ProvidePresenterFactory implements Factory<CustomRegistrationPresenter> {
  private final CustomRegistrationModule module;
  /**
   * Provider of the presenter's model; it is queried on every get(), so the presenter receives
   * whatever model this provider returns at that moment.
   */
  private final Provider<CustomRegistrationModel> modelProvider;

  public CustomRegistrationModule_ProvidePresenterFactory(CustomRegistrationModule module, Provider<CustomRegistrationModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CustomRegistrationPresenter get() {
    CustomRegistrationPresenter provided = module.providePresenter(modelProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CustomRegistrationPresenter> create(CustomRegistrationModule module, Provider<CustomRegistrationModel> modelProvider) {
    return new CustomRegistrationModule_ProvidePresenterFactory(module, modelProvider);
  }
}
