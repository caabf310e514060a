/*
 * Builds the BackgroundMonitor from three services (notifications, the Aston Club client factory
 * and haptic feedback), each pulled from its provider and passed to
 * ApplicationModule.provideBackgroundMonitor. Nothing is cached: every get fetches all three
 * inputs again and asks the module for a new result, which is then checked for null.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBackgroundMonitorFactory implements Factory<BackgroundMonitor> {
  private final ApplicationModule module;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<AstonClubClientFactory> astonClubClientFactoryProvider;
  private final Provider<HapticFeedbackService> hapticFeedbackServiceProvider;

  /**
   * The parameter order matches create and the argument order in get; all four must be non-null,
   * which the asserts check only when assertions are enabled.
   */
  public ApplicationModule_ProvideBackgroundMonitorFactory(ApplicationModule module, Provider<NotificationService> notificationServiceProvider, Provider<AstonClubClientFactory> astonClubClientFactoryProvider, Provider<HapticFeedbackService> hapticFeedbackServiceProvider) {
    assert module != null;
    this.module = module;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert astonClubClientFactoryProvider != null;
    this.astonClubClientFactoryProvider = astonClubClientFactoryProvider;
    assert hapticFeedbackServiceProvider != null;
    this.hapticFeedbackServiceProvider = hapticFeedbackServiceProvider;
  }

  @Override
  public BackgroundMonitor get() {
    // Inputs are fetched left to right, notification service first and haptic service last; if any
    // provider throws, the module method is not called.
    BackgroundMonitor provided = module.provideBackgroundMonitor(notificationServiceProvider.get(), astonClubClientFactoryProvider.get(), hapticFeedbackServiceProvider.get());
    // A null BackgroundMonitor is treated as a wiring error and thrown at once.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor with the same four arguments in the same order.
   */
  public static Factory<BackgroundMonitor> create(ApplicationModule module, Provider<NotificationService> notificationServiceProvider, Provider<AstonClubClientFactory> astonClubClientFactoryProvider, Provider<HapticFeedbackService> hapticFeedbackServiceProvider) {
    return new ApplicationModule_ProvideBackgroundMonitorFactory(module, notificationServiceProvider, astonClubClientFactoryProvider, hapticFeedbackServiceProvider);
  }
}
