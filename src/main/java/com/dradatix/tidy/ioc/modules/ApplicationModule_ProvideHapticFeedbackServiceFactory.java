/*
 * Supplies the HapticFeedbackService binding: each get() calls the module's
 * provideHapticFeedbackService, which takes no dependencies, and throws NullPointerException if it
 * returns null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideHapticFeedbackServiceFactory implements Factory<HapticFeedbackService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideHapticFeedbackServiceFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HapticFeedbackService get() {
    HapticFeedbackService provided = module.provideHapticFeedbackService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creator for use in place of the constructor; it caches nothing, so each call wraps the
   * same module in a new factory.
   */
  public static Factory<HapticFeedbackService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideHapticFeedbackServiceFactory(module);
  }
}
