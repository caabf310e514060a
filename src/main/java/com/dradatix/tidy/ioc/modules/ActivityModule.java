/*
 * Supplies the objects one TidyActivity needs, building each from the activity held by the module
 * and from other injected services. The bindings feed one another: PermissionCheck, MenuLoader,
 * Facebook and Preferences go into Navigator, and Navigator goes into MenuHelper, TidyApiClient
 * and UserConnectServiceProvider. TidyApiClient then backs PhotoUploader, AuthManager,
 * InventoryManager, SupportManager, UserConnectServiceProvider and Authenticator. The module must
 * be built with its activity before the component asks for anything, because most provider methods
 * read that field. Each provider method here is marked @PerActivity and returns either a newly
 * constructed object or a library instance.
 */
package com.dradatix.tidy.ioc.modules;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubEventClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.infrastructure.AstonClubRESTClient;
import com.dradatix.tidy.infrastructure.AstonClubWebSocketsEventClient;
import com.dradatix.tidy.infrastructure.UserFeedbackServiceImpl;
import com.dradatix.tidy.infrastructure.manager.AuthManagerImpl;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.SupportManagerImpl;
import com.dradatix.tidy.infrastructure.provider.CurrentLocationProviderImpl;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;
import com.dradatix.tidy.ioc.annotations.PerActivity;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.provider.AndroidOsProvider;
import com.dradatix.tidy.provider.AstonClubProvider;
import com.dradatix.tidy.provider.FacebookProvider;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;
import com.dradatix.tidy.rest.S3PhotoUpload;
import com.dradatix.tidy.rest.TidyApiClientImpl;
import com.dradatix.tidy.rest.TidyRestClient_;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.util.ImageDownloaderImpl;
import com.dradatix.tidy.util.MenuHelper;
import com.dradatix.tidy.util.NavigatorImpl;
import com.dradatix.tidy.util.NotificationServiceImpl;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that makes {@link com.dradatix.tidy.activity.TidyActivity} and its context available to the Components (i.e is activity specific)
 *
 */
@Module
public class ActivityModule{

    /**
     * Final, so a module stays tied to the one activity it was created with for its whole
     * lifetime.
     */
    private final TidyActivity activity;

    /**
     * The activity is captured here and read later, whenever the component asks this module for
     * one of its types.
     */
    public ActivityModule(TidyActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same object as provideTidyActivity under the plain Activity type, so consumers
     * of either type get one instance; FacebookConnectSetting is built from this binding.
     */
    @Provides
    @PerActivity
    Activity provideActivity() { return activity; }

    @Provides
    @PerActivity
    TidyActivity provideTidyActivity() { return activity; }

    /**
     * Adds the module's activity to the four injected collaborators; because TidyApiClient and
     * UserConnectServiceProvider take a Navigator, building either of them builds a Navigator and
     * its inputs first.
     */
    @Provides
    @PerActivity
    Navigator provideNavigator(PermissionCheck permissionCheck, MenuLoader menuLoader, Facebook facebook, Preferences preferences) {
        return new NavigatorImpl(activity, permissionCheck, menuLoader, facebook, preferences);
    }

    /**
     * MenuHelper takes no activity reference; its only inputs are the Navigator and the analytics
     * handler.
     */
    @Provides
    @PerActivity
    MenuHelper provideMenuHelper(Navigator navigator, TidyAnalyticHandler handler) {
        return new MenuHelper(navigator, handler);
    }

    /**
     * PermissionCheck is asked for by both Navigator and SettingsManager as a parameter.
     */
    @Provides
    @PerActivity
    PermissionCheck providePermissionCheck() {
        return new PermissionCheck(activity);
    }

    /**
     * Uploads are built only on the TidyApiClient, so any change to how that client is built
     * reaches the uploader too.
     */
    @Provides
    @PerActivity
    PhotoUploader providePhotoUploader(TidyApiClient tidyApiClient) {
        return new S3PhotoUpload(tidyApiClient);
    }

    /**
     * Combines two clients: the TidyRestClient_ made from the activity, and the Retrofit factory
     * held behind Dagger's Lazy, which creates its value on the first get() and keeps it.
     */
    @Provides
    @PerActivity
    TidyApiClient providesTidyApiClient(
            TidyActivity context,
            Lazy<TidyRetrofitApiFactory> apiFactoryLazy,
            TidyConfiguration configuration,
            Preferences preferences,
            UserAgentProvider userAgentProvider,
            Navigator navigator) {
        // Uses the injected TidyActivity, which is the same object as the activity field.
        TidyRestClient_ aaClient = AndroidAnnotationsServiceProvider.createTidyRestClient(context);
        return new TidyApiClientImpl(aaClient, apiFactoryLazy, configuration, preferences, userAgentProvider, navigator);
    }

    /**
     * The base address is set here rather than read from TidyConfiguration: the tidy.api.url
     * system property, or the default below.
     */
    @Provides
    @PerActivity
    TidyRetrofitApiFactory provideTidyRetrofitApiFactory() {
        // System.getProperty is read each time this method runs, so a property set after a factory
        // is built does not change that factory.
        return new TidyRetrofitApiFactory(System.getProperty("tidy.api.url", "https://api.sample-app.example"));
    }

    /**
     * Built from the activity instance itself rather than from a separately injected Context.
     */
    @Provides
    @PerActivity
    CurrentLocationProvider provideCurrentLocationProvider() {
        return new CurrentLocationProviderImpl(activity);
    }

    /**
     * Needs both TidyApiClient and Navigator, so building it pulls in the whole API client chain.
     */
    @Provides
    @PerActivity
    UserConnectServiceProvider provideUserConnectProvider(TidyApiClient tidyApiClient, Facebook facebook,
                                                          Preferences preferences, Navigator navigator) {
        return new UserConnectServiceProvider(tidyApiClient, facebook, preferences, navigator);
    }

    @Provides
    @PerActivity
    ImageDownloader provideImageDownloader() {
        return new ImageDownloaderImpl(activity);
    }

    /**
     * Takes its Context as a parameter instead of using the activity field, so it may receive a
     * different Context object than the activity.
     */
    @Provides
    @PerActivity
    NotificationService provideNotificationService(Context context,
                                                   IntentProvider intentProvider) {
        return new NotificationServiceImpl(context, intentProvider);
    }

    /**
     * Authenticator takes this AuthManager as its first argument, so building an Authenticator
     * also goes through this method.
     */
    @Provides
    @PerActivity
    AuthManager provideAuthManager(TidyApiClient apiClient, Preferences tidyPrefs) {
        return new AuthManagerImpl(apiClient, tidyPrefs);
    }

    @Provides
    @PerActivity
    InventoryManager provideInventoryManager(TidyApiClient apiClient) {
        return new InventoryManager(apiClient);
    }

    /**
     * The tidyActivity argument resolves through provideTidyActivity, so it is the module's own
     * activity even though it is injected rather than read from the field.
     */
    @Provides
    @PerActivity
    SettingsManager provideSettingsManager(
            FacebookConnectSetting settingFacebookConnect,
            Preferences preferences,
            TidyActivity tidyActivity,
            ZoneMonitor zoneMonitor,
            PermissionCheck permissionCheck) {
        return new SettingsManager(
                settingFacebookConnect,
                preferences,
                tidyActivity,
                zoneMonitor,
                permissionCheck);
    }

    /**
     * Asks for Activity, which provideActivity resolves to the module's activity.
     */
    @Provides
    @PerActivity
    FacebookConnectSetting provideSettingFacebookConnect(Activity context) {
        return new FacebookConnectSetting(context);
    }

    @Provides
    @PerActivity
    SupportManager provideSupportManager(TidyApiClient tidyApiClient) {
        return new SupportManagerImpl(tidyApiClient);
    }

    /**
     * The root URI and client ID are read from the configuration once, when the client is built,
     * so later configuration changes do not reach an existing client.
     */
    @Provides
    @PerActivity
    AstonClubClient provideAstonClubClient(Context context,
                                           TidyConfiguration tidyConfiguration,
                                           AstonClubTokenProvider tokenProvider,
                                           UserAgentProvider userAgentProvider,
                                           Preferences preferences) {
        return new AstonClubRESTClient(context,
                tokenProvider,
                tidyConfiguration.getAstonRootUri(),
                tidyConfiguration.getAstonClientId(),
                userAgentProvider,
                preferences);
    }

    /**
     * Shares the token provider type with the REST client but takes the configuration's WS URI
     * instead of the root URI.
     */
    @Provides
    @PerActivity
    AstonClubEventClient provideAstonClubEventClient(TidyConfiguration tidyConfiguration,
                                                     AstonClubTokenProvider tokenProvider) {
        return new AstonClubWebSocketsEventClient(tokenProvider, tidyConfiguration.getAstonWsUri());
    }

    /**
     * Combines the auth manager, API client, preferences, Facebook and AstonClub bindings, so
     * creating it resolves each of those first.
     */
    @Provides
    @PerActivity
    Authenticator provideAuthenticator(AuthManager authManager, TidyApiClient apiClient,
                                       Preferences preferences, Facebook facebook,
                                       AstonClub astonClub) {
        return new Authenticator(authManager, apiClient, preferences, facebook, astonClub);
    }

    /**
     * Unlike CurrentLocationProviderImpl, this provider is built without the activity.
     */
    @Provides
    @PerActivity
    LocationProvider provideLocationProvider() {
        return new LocationProvider();
    }

    @Provides
    @PerActivity
    AndroidOs provideAndroidOs() { return new AndroidOsProvider(activity); }

    /**
     * Facebook gets the activity plus the callback manager and login manager bound by the two
     * methods below.
     */
    @Provides
    @PerActivity
    Facebook provideFacebook(CallbackManager callbackManager, LoginManager loginManager) {
        return new FacebookProvider(activity, callbackManager, loginManager);
    }

    /**
     * CallbackManager.Factory.create() returns a new manager on each call; provideFacebook
     * receives it as a parameter.
     */
    @Provides
    @PerActivity
    CallbackManager provideFacebookCallbackManager() {
        return CallbackManager.Factory.create();
    }

    /**
     * LoginManager.getInstance() returns the Facebook SDK's process-wide instance, so the same
     * object is shared beyond this activity whatever the scope.
     */
    @Provides
    @PerActivity
    LoginManager provideFacebookLoginManager() {
        return LoginManager.getInstance();
    }

    /**
     * Passes the whole TidyConfiguration rather than selected values, unlike
     * provideAstonClubClient.
     */
    @Provides
    @PerActivity
    AstonClub provideAstonClub(TidyConfiguration tidyConfig) {
        return new AstonClubProvider(activity, tidyConfig);
    }

    /**
     * Pairs the SettingsManager with the module's activity.
     */
    @Provides
    @PerActivity
    SettingsProvider provideSettingsProvider(SettingsManager manager) {
        return new SettingsProvider(activity, manager);
    }

    /**
     * The haptic service comes in as a parameter, while the activity comes from the field.
     */
    @Provides
    @PerActivity
    UserFeedbackService provideUserFeedbackService(HapticFeedbackService hapticFeedback) {
        return new UserFeedbackServiceImpl(activity, hapticFeedback);
    }

    /**
     * PhoneNumberUtil.getInstance() returns libphonenumber's shared instance, so every activity
     * gets the same object.
     */
    @Provides
    @PerActivity
    PhoneNumberUtil providePhoneNumberUtil() {
        return PhoneNumberUtil.getInstance();
    }
}
