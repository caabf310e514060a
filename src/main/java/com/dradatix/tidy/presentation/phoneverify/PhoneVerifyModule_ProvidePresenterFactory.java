/*
 * Dagger factory that builds a presenter on each get call. It takes one value from each provider
 * and passes them to PhoneVerifyModule.providePresenter. It keeps no instance itself, so any
 * scoping must be applied around it.
 */
package com.dradatix.tidy.presentation.phoneverify;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneVerifyModule_ProvidePresenterFactory implements Factory<PhoneVerify.Presenter> {
  private final PhoneVerifyModule module;
  private final Provider<PhoneVerify.Model> modelProvider;
  private final Provider<UserFeedbackService> serviceProvider;
  private final Provider<Navigator> navigatorProvider;

  public PhoneVerifyModule_ProvidePresenterFactory(PhoneVerifyModule module,
                                                   Provider<PhoneVerify.Model> modelProvider, Provider<UserFeedbackService> serviceProvider, Provider<Navigator> navigatorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored as given.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PhoneVerify.Presenter get() {
    PhoneVerify.Presenter provided = module.providePresenter(modelProvider.get(), serviceProvider.get(), navigatorProvider.get());
    // A null result from the module is rejected here, so callers never receive a null presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator that does the same as calling the constructor.
   */
  public static Factory<PhoneVerify.Presenter> create(PhoneVerifyModule module,
			Provider<PhoneVerify.Model> modelProvider, Provider<UserFeedbackService> serviceProvider,
			Provider<Navigator> navigatorProvider) {
    return new PhoneVerifyModule_ProvidePresenterFactory(module, modelProvider, serviceProvider, navigatorProvider);
  }
}
