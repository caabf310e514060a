/*
 * Adapts AstonModule's payment-presenter method to Dagger's Factory interface, so a component can
 * build an AstonPaymentPresenter whenever one is needed. The constructor, or create(), stores the
 * module and five dependency providers. Each get() then takes one value from each provider and
 * passes them to module.provideAstonPaymentPresenter. This class keeps no instance between calls,
 * so any reuse must come from whatever wraps the factory.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AstonModule_ProvideAstonPaymentPresenterFactory implements Factory<AstonPaymentPresenter> {
  private final AstonModule module;
  private final Provider<AstonPaymentModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<TidyActivity> tidyActivityProvider;
  private final Provider<NotificationService> notificationServiceProvider;
  private final Provider<Preferences> preferencesProvider;

  public AstonModule_ProvideAstonPaymentPresenterFactory(
      AstonModule module,
      Provider<AstonPaymentModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Preferences> preferencesProvider) { 
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails with a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert tidyActivityProvider != null;
    this.tidyActivityProvider = tidyActivityProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AstonPaymentPresenter get() {  
    // Java evaluates arguments left to right, so the providers are asked in the module method's
    // parameter order: model, feedback service, activity, notification service, preferences.
    AstonPaymentPresenter result = module.provideAstonPaymentPresenter(modelProvider.get(), userFeedbackServiceProvider.get(), tidyActivityProvider.get(), notificationServiceProvider.get(), preferencesProvider.get());
    // A null from the module becomes an exception at once instead of reaching callers that expect
    // a value.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Takes the same arguments as the constructor and returns the instance typed as Factory, hiding
   * the concrete class.
   */
  public static Factory<AstonPaymentPresenter> create(
      AstonModule module,
      Provider<AstonPaymentModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyActivity> tidyActivityProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<Preferences> preferencesProvider) {  
    return new AstonModule_ProvideAstonPaymentPresenterFactory(module, modelProvider, userFeedbackServiceProvider, tidyActivityProvider, notificationServiceProvider, preferencesProvider);
  }
}
