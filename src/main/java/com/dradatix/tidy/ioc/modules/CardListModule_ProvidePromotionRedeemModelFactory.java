/*
 * Adapts CardListModule.providePromotionRedeemModel to Dagger's Factory interface. The constructor
 * stores the module and eight providers, covering the activity, Facebook, navigator, location,
 * user feedback, API client, preferences and connect service. Each get() resolves them in that
 * order and passes them to the module, whose parameter order must match. A null result raises an
 * exception, and no instance is held between calls.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;

import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemModel;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardListModule_ProvidePromotionRedeemModelFactory implements Factory<PromotionRedeemModel> {
  private final CardListModule module;
  private final Provider<Activity> activityProvider;
  private final Provider<Facebook> facebookProvider;
  private final Provider<Navigator> navigatorProvider;
  /**
   * Despite its name, this field holds a Provider of LocationProvider, not a LocationProvider;
   * get() calls locationProvider.get() to obtain the actual object.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<UserFeedbackService> userFeedbackServiceProvider;
  private final Provider<TidyApiClient> apiClientProvider;
  private final Provider<Preferences> preferencesProvider;
  /**
   * Holds the provider for UserConnectServiceProvider, which is passed as the last module
   * argument.
   */
  private final Provider<UserConnectServiceProvider> connectProvider;

  public CardListModule_ProvidePromotionRedeemModelFactory(
      CardListModule module,
      Provider<Activity> activityProvider,
      Provider<Facebook> facebookProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LocationProvider> locationProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserConnectServiceProvider> connectProvider) { 
    // These null checks run only with assertions enabled, so in a normal build a null provider
    // fails with a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert userFeedbackServiceProvider != null;
    this.userFeedbackServiceProvider = userFeedbackServiceProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert connectProvider != null;
    this.connectProvider = connectProvider;
  }

  @Override
  public PromotionRedeemModel get() {  
    // The eight arguments are evaluated left to right, so the providers are asked in the module
    // method's parameter order; reordering the module parameters would require the same change
    // here.
    PromotionRedeemModel result = module.providePromotionRedeemModel(activityProvider.get(), facebookProvider.get(), navigatorProvider.get(), locationProvider.get(), userFeedbackServiceProvider.get(), apiClientProvider.get(), preferencesProvider.get(), connectProvider.get());
    // Keeps the promise that a @Provides method not marked nullable returns an object.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Same nine arguments as the constructor; the return type is the Factory interface.
   */
  public static Factory<PromotionRedeemModel> create(
      CardListModule module,
      Provider<Activity> activityProvider,
      Provider<Facebook> facebookProvider,
      Provider<Navigator> navigatorProvider,
      Provider<LocationProvider> locationProvider,
      Provider<UserFeedbackService> userFeedbackServiceProvider,
      Provider<TidyApiClient> apiClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserConnectServiceProvider> connectProvider) {  
    return new CardListModule_ProvidePromotionRedeemModelFactory(module, activityProvider, facebookProvider, navigatorProvider, locationProvider, userFeedbackServiceProvider, apiClientProvider, preferencesProvider, connectProvider);
  }
}
