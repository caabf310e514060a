/*
 * Creates the UserFeedbackService by fetching a HapticFeedbackService from its provider and
 * passing it to ActivityModule.provideUserFeedbackService each time get is called.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserFeedbackServiceFactory implements Factory<UserFeedbackService> {
  private final ActivityModule module;
  private final Provider<HapticFeedbackService> hapticFeedbackProvider;

  /**
   * The module and the haptic provider must not be null; the asserts check this only when
   * assertions are enabled.
   */
  public ActivityModule_ProvideUserFeedbackServiceFactory(ActivityModule module, Provider<HapticFeedbackService> hapticFeedbackProvider) {
    assert module != null;
    this.module = module;
    assert hapticFeedbackProvider != null;
    this.hapticFeedbackProvider = hapticFeedbackProvider;
  }

  @Override
  public UserFeedbackService get() {
    // The haptic service is requested first, so if its provider throws, the module method is never
    // reached.
    UserFeedbackService provided = module.provideUserFeedbackService(hapticFeedbackProvider.get());
    // A null UserFeedbackService is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor with the same arguments.
   */
  public static Factory<UserFeedbackService> create(ActivityModule module, Provider<HapticFeedbackService> hapticFeedbackProvider) {
    return new ActivityModule_ProvideUserFeedbackServiceFactory(module, hapticFeedbackProvider);
  }
}
