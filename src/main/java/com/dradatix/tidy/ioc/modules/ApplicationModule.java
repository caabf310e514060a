/*
 * Supplies application-wide bindings built around one TidyApplication instance held by the module.
 * Context and TidyApplication both resolve to that same object, and most other bindings pass it to
 * their implementation's constructor. Several bindings feed each other: Preferences comes from the
 * Context binding and is reused by GlobalContext, the Aston token provider and the Aston client
 * factory; NotificationService needs IntentProvider and is in turn needed by the push receiver and
 * the background monitor. None of the methods carry a scope annotation, so each injection request
 * calls the method again and gets a freshly built object wherever the method constructs one.
 */
package com.dradatix.tidy.ioc.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.app.AstonClubClientRESTWebSocketsFactory;
import com.dradatix.tidy.app.BackgroundMonitorImpl;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClientFactory;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.BackgroundMonitor;
import com.dradatix.tidy.domain.interfaces.FeatureFlags;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.event.BlueDotZoneMonitor;
import com.dradatix.tidy.event.OttoEventBus;
import com.dradatix.tidy.infrastructure.GcmNotificationReceiver;
import com.dradatix.tidy.infrastructure.HapticFeedbackServiceImpl;
import com.dradatix.tidy.infrastructure.PreferencesAstonTokenProvider;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.provider.IntentProviderImpl;
import com.dradatix.tidy.settings.FeatureFlagsImpl;
import com.dradatix.tidy.util.NotificationServiceImpl;
import com.dradatix.tidy.util.TidyConfigurationImpl_;
import com.dradatix.tidy.web.UserAgentProviderImpl;

import dagger.Module;
import dagger.Provides;

/**
 * The application module provides dependencies within the context of the application.
 *
 */
@Module
public class ApplicationModule {

    /**
     * Set once in the constructor and shared by every binding below; the module keeps it for its
     * whole lifetime.
     */
    @NonNull
    private final TidyApplication application;

    /**
     * Construct a new instance of the {@link ApplicationModule} class.
     *
     * @param application The Tidy application.
     */
    public ApplicationModule(@NonNull final TidyApplication application) {
        this.application = application;
    }

    @Provides
    Context provideApplicationContext() {
        // The application itself serves as the Context, so anything built from this binding holds
        // the application context rather than an activity.
        return this.application;
    }

    @Provides
    GlobalContext provideGlobalContext(Preferences preferences) {
        // A new GlobalContext per request, each combining the application with whatever
        // Preferences binding resolves to.
        return new GlobalContext(this.application, preferences);
    }

    @Provides
    TidyApplication provideTidyApplication() {
        return this.application;
    }

    @Provides
    EventBus provideEventBus() {
        // Unscoped, so each injection site receives its own OttoEventBus; two consumers injected
        // separately do not share a bus through this binding.
        return new OttoEventBus();
    }

    @Provides
    NotificationReceiver providePushNotificationReceiver(final NotificationService notificationService) {
        // The receiver is built with the module's application rather than the injected Context,
        // though both resolve to the same object.
        return new GcmNotificationReceiver(this.application, notificationService);
    }

    @Provides
    TidyAnalyticHandler provideTidyAnalyticHandler() {
        return new TidyAnalyticHandler(this.application);
    }

    @Provides
    FeatureFlags provideFeatureFlags() {
        return new FeatureFlagsImpl(this.application);
    }

    @Provides
    HapticFeedbackService provideHapticFeedbackService() {
        return new HapticFeedbackServiceImpl(this.application);
    }

    @Provides
    BackgroundMonitor provideBackgroundMonitor(final NotificationService notificationService, final AstonClubClientFactory astonClubClientFactory, final HapticFeedbackService hapticFeedbackService) {
        // Resolving this pulls in the NotificationService chain (and with it IntentProvider) plus
        // the whole Aston client factory chain.
        return new BackgroundMonitorImpl(notificationService, astonClubClientFactory, hapticFeedbackService);
    }

    @Provides
    IntentProvider provideIntentProvider(final TidyApplication application) {
        // Uses the injected TidyApplication parameter, which inside this module resolves to
        // provideTidyApplication and so to the same application field.
        return new IntentProviderImpl(application);
    }

    @Provides
    NotificationService provideNotificationService(final IntentProvider intentProvider) {
        // Depends on IntentProvider, so obtaining a NotificationService first resolves
        // provideIntentProvider.
        return new NotificationServiceImpl(this.application, intentProvider);
    }

    @Provides
    TidyConfiguration providesTidyConfiguration(final Context context) {
        // Obtained through a static accessor on the configuration class rather than constructed
        // here, so instance reuse is decided by that accessor.
        return TidyConfigurationImpl_.getInstance_(context);
    }

    @Provides
    UserAgentProvider provideUserAgentProvider() {
        return new UserAgentProviderImpl(this.application);
    }

    @Provides
    AstonClubClientFactory provideAstonClubClientFactory(final TidyConfiguration configuration, final AstonClubTokenProvider tokenProvider, final UserAgentProvider userAgentProvider, final Preferences preferences) {
        // Combines the application with four other bindings; the token provider and this factory
        // both draw on Preferences, each from its own request.
        return new AstonClubClientRESTWebSocketsFactory(this.application, configuration, tokenProvider, userAgentProvider, preferences);
    }

    @Provides
    AstonClubTokenProvider provideAstonClubTokenProvider(Preferences preferences) {
        // Tokens are backed by Preferences, so the token provider reads from the same preference
        // store the rest of the app uses.
        return new PreferencesAstonTokenProvider(preferences);
    }

    @Provides
    Preferences providePreferences(final Context context) {
        // Preferences come from a static helper keyed on the Context binding instead of a
        // constructor call.
        return AndroidAnnotationsServiceProvider.getTidyPreferences(context);
    }

    @Provides
    ZoneMonitor provideZoneMonitor(final Context context, final EventBus eventBus) {
        // The zone monitor receives the EventBus binding, which here is a new OttoEventBus.
        return new BlueDotZoneMonitor(context, eventBus);
    }

    @Provides
    MenuLoader provideMenuLoader() {
        return new MenuLoader();
    }

}
