package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for NotificationReceiver. The NotificationService is resolved on every get(), so
 * each receiver gets whatever instance that provider yields at the time.
 */
public final class ApplicationModule_ProvidePushNotificationReceiverFactory implements Factory<NotificationReceiver> {
  private final ApplicationModule module;
  private final Provider<NotificationService> notificationServiceProvider;

  public ApplicationModule_ProvidePushNotificationReceiverFactory(
      ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider) {
    assert module != null;
    this.module = module;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public NotificationReceiver get() {
    NotificationReceiver provided = module.providePushNotificationReceiver(notificationServiceProvider.get());
    // Enforces that providePushNotificationReceiver never hands null into the graph.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NotificationReceiver> create(
      ApplicationModule module,
      Provider<NotificationService> notificationServiceProvider) {
    return new ApplicationModule_ProvidePushNotificationReceiverFactory(module, notificationServiceProvider);
  }
}
