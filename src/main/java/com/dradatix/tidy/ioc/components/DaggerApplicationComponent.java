/*
 * Builds the application-wide object graph with Dagger from one ApplicationModule. The Builder
 * checks that the module is set, the private constructor runs initialize, and initialize wires one
 * Provider per binding, passing earlier providers into later factories so objects are built only
 * on get(). Most providers are wrapped in ScopedProvider, which creates the instance on the first
 * get() and returns it afterwards. The IntentProvider and NotificationService providers are not
 * wrapped, so each get() calls the module again. The accessors only delegate to these providers,
 * and inject hands TidyApplication to a members injector fed by the BackgroundMonitor provider.
 */
package com.dradatix.tidy.ioc.components;

import android.content.Context;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.app.TidyApplication_MembersInjector;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.ioc.modules.ApplicationModule;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideAstonClubClientFactoryFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideAstonClubTokenProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideBackgroundMonitorFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideEventBusFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideGlobalContextFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideHapticFeedbackServiceFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideIntentProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideMenuLoaderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideNotificationServiceFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidePreferencesFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidePushNotificationReceiverFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideTidyAnalyticHandlerFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideTidyApplicationFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideUserAgentProviderFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvideZoneMonitorFactory;
import com.dradatix.tidy.ioc.modules.ApplicationModule_ProvidesTidyConfigurationFactory;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("all") public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned.
   * provideNotificationServiceProvider and provideAstonClubClientFactoryProvider have no accessor
   * and serve only as inputs to other factories.
   */
  private Provider<EventBus> provideEventBusProvider;
  private Provider<NotificationService> provideNotificationServiceProvider;
  private Provider<IntentProvider> provideIntentProvider;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<TidyApplication> provideTidyApplicationProvider;
  private Provider<NotificationReceiver> providePushNotificationReceiverProvider;
  private Provider<TidyConfiguration> providesTidyConfigurationProvider;
  private Provider<AstonClubTokenProvider> provideAstonClubTokenProvider;
  private Provider<AstonClubClientFactory> provideAstonClubClientFactoryProvider;
  private Provider<BackgroundMonitor> provideBackgroundMonitorProvider;
  private Provider<HapticFeedbackService> provideHapticFeedbackServiceProvider;
  private Provider<Preferences> providePreferencesProvider;
  private Provider<UserAgentProvider> provideUserAgentProvider;
  private Provider<TidyAnalyticHandler> provideTidyAnalyticHandlerProvider;
  private Provider<MenuLoader> provideMenuLoaderProvider;
  private Provider<GlobalContext> provideGlobalContextProvider;
  private Provider<ZoneMonitor> provideZoneMonitorProvider;
  /**
   * Sets the injectable members of a TidyApplication. It is built from Dagger's no-op injector and
   * the BackgroundMonitor provider, which is the only provider it is given.
   */
  private MembersInjector<TidyApplication> tidyApplicationMembersInjector;

  /**
   * This constructor is reachable only through Builder.build, which passes itself, so builder is
   * never null here; the assert runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here because each factory captures the provider fields it depends on at the
   * moment it is created, so a field must be assigned before any line that passes it. For example,
   * the ZoneMonitor factory takes the Context provider from the first line and the EventBus
   * provider from the third; moving it above them would hand it null providers. No service object
   * is built in this method; construction waits for the first get().
   */
  private void initialize(final Builder builder) {  
    this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    this.provideTidyApplicationProvider = ScopedProvider.create(ApplicationModule_ProvideTidyApplicationFactory.create(builder.applicationModule));
    this.provideEventBusProvider = ScopedProvider.create(ApplicationModule_ProvideEventBusFactory.create(builder.applicationModule));
    // This provider is left unscoped, so each get() calls the module's IntentProvider method again
    // with the cached TidyApplication. The NotificationService provider below is also unscoped and
    // asks for a fresh IntentProvider on every get().
    this.provideIntentProvider = ApplicationModule_ProvideIntentProviderFactory.create(builder.applicationModule, provideTidyApplicationProvider);
    this.provideNotificationServiceProvider = ApplicationModule_ProvideNotificationServiceFactory.create(builder.applicationModule, provideIntentProvider);
    // The receiver is scoped, so its single NotificationService comes from one call to the
    // unscoped provider above. The BackgroundMonitor built later makes its own separate call, so
    // the two need not share a NotificationService instance.
    this.providePushNotificationReceiverProvider = ScopedProvider.create(ApplicationModule_ProvidePushNotificationReceiverFactory.create(builder.applicationModule, provideNotificationServiceProvider));
    this.providesTidyConfigurationProvider = ScopedProvider.create(ApplicationModule_ProvidesTidyConfigurationFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.providePreferencesProvider = ScopedProvider.create(ApplicationModule_ProvidePreferencesFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.provideAstonClubTokenProvider = ScopedProvider.create(ApplicationModule_ProvideAstonClubTokenProviderFactory.create(builder.applicationModule, providePreferencesProvider));
    this.provideUserAgentProvider = ScopedProvider.create(ApplicationModule_ProvideUserAgentProviderFactory.create(builder.applicationModule));
    // All four inputs are scoped, so the client factory gets the same configuration, token
    // provider, user agent provider and preferences objects that the accessors of this component
    // return.
    this.provideAstonClubClientFactoryProvider = ScopedProvider.create(ApplicationModule_ProvideAstonClubClientFactoryFactory.create(builder.applicationModule, providesTidyConfigurationProvider, provideAstonClubTokenProvider, provideUserAgentProvider, providePreferencesProvider));
    this.provideHapticFeedbackServiceProvider = ScopedProvider.create(ApplicationModule_ProvideHapticFeedbackServiceFactory.create(builder.applicationModule));
    this.provideBackgroundMonitorProvider = ScopedProvider.create(ApplicationModule_ProvideBackgroundMonitorFactory.create(builder.applicationModule, provideNotificationServiceProvider, provideAstonClubClientFactoryProvider, provideHapticFeedbackServiceProvider));
    this.provideTidyAnalyticHandlerProvider = ScopedProvider.create(ApplicationModule_ProvideTidyAnalyticHandlerFactory.create(builder.applicationModule));
    this.provideMenuLoaderProvider = ScopedProvider.create(ApplicationModule_ProvideMenuLoaderFactory.create(builder.applicationModule));
    this.provideGlobalContextProvider = ScopedProvider.create(ApplicationModule_ProvideGlobalContextFactory.create(builder.applicationModule, providePreferencesProvider));
    this.provideZoneMonitorProvider = ScopedProvider.create(ApplicationModule_ProvideZoneMonitorFactory.create(builder.applicationModule, provideApplicationContextProvider, provideEventBusProvider));
    this.tidyApplicationMembersInjector = TidyApplication_MembersInjector.create(MembersInjectors.noOp(), provideBackgroundMonitorProvider);  
  }

  @Override
  public Context getContext() {
    // Because this provider is scoped, every call returns the same Context for the life of this
    // component; the Context is created on the first call.
    return provideApplicationContextProvider.get();
  }

  @Override
  public TidyApplication getTidyApplication() {
    return provideTidyApplicationProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public NotificationReceiver getPushNotificationReceiver() {
    return providePushNotificationReceiverProvider.get();
  }

  @Override
  public BackgroundMonitor getBackgroundMonitor() {
    return provideBackgroundMonitorProvider.get();
  }

  @Override
  public TidyConfiguration getTidyConfiguration() {
    return providesTidyConfigurationProvider.get();
  }

  @Override
  public IntentProvider getIntentProvider() {
    // Unlike most accessors here, this one is unscoped: each call goes back to the module, so
    // callers should not assume that two results are the same object.
    return provideIntentProvider.get();
  }

  @Override
  public TidyAnalyticHandler getTidyAnalyticHandler() {
    return provideTidyAnalyticHandlerProvider.get();
  }

  @Override
  public AstonClubTokenProvider getAstonClubTokenProvider() {
    return provideAstonClubTokenProvider.get();
  }

  @Override
  public HapticFeedbackService getHapticFeedbackService() {
    return provideHapticFeedbackServiceProvider.get();
  }

  @Override
  public MenuLoader provideMenuLoader() {
    return provideMenuLoaderProvider.get();
  }

  @Override
  public UserAgentProvider getUserAgentProvider() {
    return provideUserAgentProvider.get();
  }

  @Override
  public Preferences getPreferences() {
    return providePreferencesProvider.get();
  }

  @Override
  public GlobalContext getGlobalContext() {
    return provideGlobalContextProvider.get();
  }

  @Override
  public ZoneMonitor getZoneMonitor() {
    return provideZoneMonitorProvider.get();
  }

  @Override
  public void inject(TidyApplication tidyApplication) {
    // Delegates to the members injector, which holds the scoped BackgroundMonitor provider; the
    // first get() on that provider builds the monitor together with its notification service,
    // client factory and haptic feedback service.
    tidyApplicationMembersInjector.injectMembers(tidyApplication);
  }

  /**
   * Collects the one required module. Each build() makes a new component with its own
   * ScopedProviders, so two builds yield two separate sets of singletons.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
  
    public ApplicationComponent build() {  
      // Building without a module is refused because every factory in initialize reads
      // builder.applicationModule.
      if(applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  
    public Builder applicationModule(ApplicationModule applicationModule) {  
      // A null module is rejected at once with NullPointerException. A second call replaces the
      // module set by the first, and the method returns this so calls can be chained.
      if(applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
