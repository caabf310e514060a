/*
 * Builds a LandingPresenter by fetching the model, feedback service, navigator, preferences and
 * zone monitor from their providers and passing them to LandingModule.providePresenter. The model
 * comes through a Provider<LandingModel>, so the supplied provider decides how that model is made,
 * for example a LandingModel factory. Nothing is cached here: every get() repeats the whole chain
 * of provider calls.
 */
package com.dradatix.tidy.ioc.modules;

import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingModule_ProvidePresenterFactory implements Factory<LandingPresenter> {
  private final LandingModule module;
  /**
   * Queried on each get(). Whether repeated calls receive the same model depends on the provider
   * passed in, not on this class.
   */
  private final Provider<LandingModel> modelProvider;
  private final Provider<UserFeedbackService> userFeedbackProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Preferences> preferencesProvider;
  private final Provider<ZoneMonitor> zoneMonitorProvider;

  public LandingModule_ProvidePresenterFactory(
      LandingModule module,
      Provider<LandingModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ZoneMonitor> zoneMonitorProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails later, at the
    // first get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert userFeedbackProvider != null;
    this.userFeedbackProvider = userFeedbackProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert zoneMonitorProvider != null;
    this.zoneMonitorProvider = zoneMonitorProvider;
  }

  @Override
  public LandingPresenter get() {
    // The five providers are asked left to right. An exception from any of them stops the build
    // before providePresenter runs.
    LandingPresenter provided =
        module.providePresenter(
            modelProvider.get(),
            userFeedbackProvider.get(),
            navigatorProvider.get(),
            preferencesProvider.get(),
            zoneMonitorProvider.get());
    // Rejects a null presenter at once rather than letting it reach an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point with the same parameters, in the same order, as the constructor.
   */
  public static Factory<LandingPresenter> create(
      LandingModule module,
      Provider<LandingModel> modelProvider,
      Provider<UserFeedbackService> userFeedbackProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ZoneMonitor> zoneMonitorProvider) {
    return new LandingModule_ProvidePresenterFactory(
        module,
        modelProvider,
        userFeedbackProvider,
        navigatorProvider,
        preferencesProvider,
        zoneMonitorProvider);
  }
}
