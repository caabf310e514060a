/*
 * Builds one activity-level dependency graph and injects activities, fragments, views and a few
 * helper objects from it. The Builder collects an ActivityModule, an ApplicationComponent and
 * optional feature modules, and the private constructor turns them into provider and injector
 * fields through initialize and then initialize1. Values owned by the application are read from
 * the ApplicationComponent on every get(). Most activity-level values are wrapped in
 * ScopedProvider, so all consumers of one component share a single instance. Each inject method
 * passes its target to a MembersInjector chain that runs the parent type's injector first and then
 * sets the target's own fields.
 */
package com.dradatix.tidy.ioc.components;

import android.app.Activity;
import android.content.Context;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.AstonClubAddCardActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity;
import com.dradatix.tidy.activity.AstonClubCurrentTransactionActivity_MembersInjector;
import com.dradatix.tidy.activity.AstonClubLeaveActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity;
import com.dradatix.tidy.activity.AstonClubPaymentActivity_MembersInjector;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity_MembersInjector;
import com.dradatix.tidy.activity.CardListActivity;
import com.dradatix.tidy.activity.CardListActivity_MembersInjector;
import com.dradatix.tidy.activity.CustomRegistrationActivity;
import com.dradatix.tidy.activity.CustomRegistrationActivity_MembersInjector;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.activity.LocationContextActivity_MembersInjector;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity_MembersInjector;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity_MembersInjector;
import com.dradatix.tidy.activity.SettingsActivity;
import com.dradatix.tidy.activity.SettingsActivity_MembersInjector;
import com.dradatix.tidy.activity.SpendHistoryListActivity;
import com.dradatix.tidy.activity.TidyAAActivity;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.activity.TidyActivity_MembersInjector;
import com.dradatix.tidy.activity.TidyFragmentActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.activity.VoucherActivity_MembersInjector;
import com.dradatix.tidy.activity.WebViewActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.AstonClub;
import com.dradatix.tidy.domain.Authenticator;
import com.dradatix.tidy.domain.Facebook;
import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.HapticFeedbackService;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.NotificationReceiver;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.services.AuthManager;
import com.dradatix.tidy.fragment.SupportFragment;
import com.dradatix.tidy.fragment.SupportFragment_MembersInjector;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.fragment.TidyDialogFragment;
import com.dradatix.tidy.fragment.TidyDialogFragment_MembersInjector;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.fragment.TidyFragment_MembersInjector;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment;
import com.dradatix.tidy.fragment.astonclub.payment.SetLimitFragment_MembersInjector;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment_MembersInjector;
import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.fragment.card.DisplayDetailsFragment;
import com.dradatix.tidy.fragment.card.DisplayDetailsFragment_MembersInjector;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment;
import com.dradatix.tidy.fragment.card.PromotionRedeemFragment_MembersInjector;
import com.dradatix.tidy.fragment.profile.ContactFragment;
import com.dradatix.tidy.fragment.profile.ContactFragment_MembersInjector;
import com.dradatix.tidy.fragment.profile.SavedOffersFragment;
import com.dradatix.tidy.fragment.profile.SavedOffersFragment_MembersInjector;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment;
import com.dradatix.tidy.fragment.redeem.RedeemConfirmFragment_MembersInjector;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment_MembersInjector;
import com.dradatix.tidy.fragment.redeem.RedeemFragment;
import com.dradatix.tidy.fragment.redeem.RedeemLocationConfirmFragment;
import com.dradatix.tidy.fragment.redeem.RedeemLocationConfirmFragment_MembersInjector;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideActivityFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAndroidOsFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAstonClubFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAuthManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideAuthenticatorFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideCurrentLocationProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookCallbackManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideFacebookLoginManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideImageDownloaderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideInventoryManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideLocationProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideMenuHelperFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNavigatorFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideNotificationServiceFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePermissionCheckFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePhoneNumberUtilFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidePhotoUploaderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingFacebookConnectFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingsManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSettingsProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideSupportManagerFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideTidyActivityFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideTidyRetrofitApiFactoryFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserConnectProviderFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvideUserFeedbackServiceFactory;
import com.dradatix.tidy.ioc.modules.ActivityModule_ProvidesTidyApiClientFactory;
import com.dradatix.tidy.ioc.modules.AstonModule;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonAddCardModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonAddCardPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonCompletedModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonCompletedPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonPaymentSetLimitPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonTransactionModelFactory;
import com.dradatix.tidy.ioc.modules.AstonModule_ProvideAstonTransactionPresenterFactory;
import com.dradatix.tidy.ioc.modules.AstonVerifyModule;
import com.dradatix.tidy.ioc.modules.CardListModule;
import com.dradatix.tidy.ioc.modules.CardListModule_ProvideCardListModelFactory;
import com.dradatix.tidy.ioc.modules.CardListModule_ProvideCardListPresenterFactory;
import com.dradatix.tidy.ioc.modules.CardListModule_ProvidePromotionRedeemModelFactory;
import com.dradatix.tidy.ioc.modules.CardListModule_ProvidePromotionRedeemPresenterFactory;
import com.dradatix.tidy.ioc.modules.CustomRegistrationModule;
import com.dradatix.tidy.ioc.modules.CustomRegistrationModule_ProvideModelFactory;
import com.dradatix.tidy.ioc.modules.CustomRegistrationModule_ProvidePresenterFactory;
import com.dradatix.tidy.ioc.modules.LandingModule;
import com.dradatix.tidy.ioc.modules.LandingModule_ProvideModelFactory;
import com.dradatix.tidy.ioc.modules.LandingModule_ProvidePresenterFactory;
import com.dradatix.tidy.ioc.modules.NavigationDrawerModule;
import com.dradatix.tidy.ioc.modules.NavigationDrawerModule_ProvideNavigationDrawerModelFactory;
import com.dradatix.tidy.ioc.modules.NavigationDrawerModule_ProvideNavigationDrawerPresenterFactory;
import com.dradatix.tidy.ioc.modules.OrderHistoryModule;
import com.dradatix.tidy.ioc.modules.OrderHistoryModule_ProvideOrderHistoryModelFactory;
import com.dradatix.tidy.ioc.modules.OrderHistoryModule_ProvideOrderHistoryPresenterFactory;
import com.dradatix.tidy.ioc.modules.PaymentModule;
import com.dradatix.tidy.ioc.modules.PaymentModule_ProvidePaymentManageModelFactory;
import com.dradatix.tidy.ioc.modules.PaymentModule_ProvidePaymentManagePresenterFactory;
import com.dradatix.tidy.ioc.modules.VoucherModule;
import com.dradatix.tidy.ioc.modules.VoucherModule_ProvidesVoucherApplyModelFactory;
import com.dradatix.tidy.ioc.modules.VoucherModule_ProvidesVoucherApplyPresenterFactory;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.MvpActivity_MembersInjector;
import com.dradatix.tidy.presentation.MvpDialogFragment;
import com.dradatix.tidy.presentation.MvpDialogFragment_MembersInjector;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.MvpFragmentActivity;
import com.dradatix.tidy.presentation.MvpFragmentActivity_MembersInjector;
import com.dradatix.tidy.presentation.MvpFragment_MembersInjector;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardModel;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardPresenter;
import com.dradatix.tidy.presentation.astonclub.addcard.AstonAddCardView;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedModel;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedPresenter;
import com.dradatix.tidy.presentation.astonclub.completed.AstonCompletedView;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentModel;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentView;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionModel;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionView;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationModel;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenter;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationView;
import com.dradatix.tidy.presentation.landing.LandingModel;
import com.dradatix.tidy.presentation.landing.LandingPresenter;
import com.dradatix.tidy.presentation.landing.LandingView;
import com.dradatix.tidy.presentation.messages.MessagesActivity;
import com.dradatix.tidy.presentation.messages.MessagesContract;
import com.dradatix.tidy.presentation.messages.MessagesModule;
import com.dradatix.tidy.presentation.messages.MessagesModule_ProvideModelFactory;
import com.dradatix.tidy.presentation.messages.MessagesModule_ProvidePresenterFactory;
import com.dradatix.tidy.presentation.navdrawer.MenuLoader;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerModel;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageModel;
import com.dradatix.tidy.presentation.payment.PaymentMethodManagePresenter;
import com.dradatix.tidy.presentation.payment.PaymentMethodManageView;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerify;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyActivity;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyModule;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyModule_ProvideModelFactory;
import com.dradatix.tidy.presentation.phoneverify.PhoneVerifyModule_ProvidePresenterFactory;
import com.dradatix.tidy.presentation.profile.ProfileActivity;
import com.dradatix.tidy.presentation.profile.ProfileActivity_MembersInjector;
import com.dradatix.tidy.presentation.profile.ProfileContract;
import com.dradatix.tidy.presentation.profile.ProfileModule;
import com.dradatix.tidy.presentation.profile.ProfileModule_ProvideModelFactory;
import com.dradatix.tidy.presentation.profile.ProfileModule_ProvidePresenterFactory;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.presentation.promolist.CardListPresenter;
import com.dradatix.tidy.presentation.promolist.CardListView;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemModel;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenter;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemView;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryModel;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryPresenter;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryView;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyModel;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyPresenter;
import com.dradatix.tidy.presentation.voucherapply.VoucherApplyView;
import com.dradatix.tidy.provider.LocationProvider;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.provider.UserConnectServiceProvider;
import com.dradatix.tidy.rest.TidyRestInterceptor;
import com.dradatix.tidy.rest.TidyRestInterceptor_MembersInjector;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.FacebookConnectSetting_MembersInjector;
import com.dradatix.tidy.ui.component.InternationalPhoneNumberInputView;
import com.dradatix.tidy.ui.component.InternationalPhoneNumberInputView_MembersInjector;
import com.dradatix.tidy.ui.component.SocialConnectView;
import com.dradatix.tidy.ui.component.SocialConnectView_MembersInjector;
import com.dradatix.tidy.util.MenuHelper;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Fields are written only by initialize and initialize1, which both run in the constructor, and
 * are only read afterwards. An instance therefore cannot change its graph: a new module or
 * ApplicationComponent means building a new component through the Builder.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Scoped, so every consumer in this component receives the same TidyActivity object that
   * ActivityModule supplies. API client, presenters and models that need the concrete activity all
   * draw on this field.
   */
  private Provider<TidyActivity> provideTidyActivityProvider;
  private Provider<Context> getContextProvider;
  private Provider<MenuLoader> provideMenuLoaderProvider;
  private Provider<ImageDownloader> provideImageDownloaderProvider;
  private Provider<TidyAnalyticHandler> getTidyAnalyticHandlerProvider;
  /**
   * Root of most activity injector chains. WebView, TidyFragmentActivity and TidyAAActivity
   * injectors delegate to it, and every MvpActivity injector passes it as the parent. Changing
   * what it sets therefore changes almost every injected activity.
   */
  private MembersInjector<TidyActivity> tidyActivityMembersInjector;
  private Provider<Preferences> getPreferencesProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<MenuHelper> provideMenuHelperProvider;
  private Provider<NavigationDrawerModel> provideNavigationDrawerModelProvider;
  private Provider<NavigationDrawerPresenter> provideNavigationDrawerPresenterProvider;
  /**
   * Delegates straight to the TidyActivity injector, so a WebViewActivity gets only the
   * TidyActivity fields. The authenticated and payment web view injectors build on it rather than
   * on the TidyActivity injector directly.
   */
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
  private MembersInjector<AuthenticatedWebViewActivity> authenticatedWebViewActivityMembersInjector;
  private MembersInjector<PaymentWebViewActivity> paymentWebViewActivityMembersInjector;
  private Provider<SettingsManager> provideSettingsManagerProvider;
  private Provider<PermissionCheck> providePermissionCheckProvider;
  private Provider<EventBus> getEventBusProvider;
  private Provider<Activity> provideActivityProvider;
  private Provider<HapticFeedbackService> getHapticFeedbackServiceProvider;
  private Provider<IntentProvider> getIntentProvider;
  private Provider<CurrentLocationProvider> provideCurrentLocationProvider;
  private Provider<CardListModel> provideCardListModelProvider;
  private Provider<UserFeedbackService> provideUserFeedbackServiceProvider;
  private Provider<CardListPresenter> provideCardListPresenterProvider;
  /**
   * Each MvpActivity parameterisation gets its own injector field because each is bound to a
   * different presenter provider. The generic types must match the presenter and view pair of the
   * concrete activity that builds on it.
   */
  private MembersInjector<MvpActivity<CardListPresenter, CardListView>> mvpActivityCardListMembersInjector;
  private Provider<TidyRetrofitApiFactory> provideTidyRetrofitApiFactoryProvider;
  private Provider<TidyConfiguration> getTidyConfigurationProvider;
  private Provider<UserAgentProvider> getUserAgentProvider;
  private Provider<CallbackManager> provideFacebookCallbackManagerProvider;
  private Provider<LoginManager> provideFacebookLoginManagerProvider;
  private Provider<Facebook> provideFacebookProvider;
  /**
   * The most widely shared binding here: navigation drawer, card list, Aston, landing, profile,
   * payment, voucher, history, registration, messages, phone verification, support and inventory
   * code all read it. Because it is scoped, they all use one TidyApiClient per component.
   */
  private Provider<TidyApiClient> providesTidyApiClientProvider;
  private Provider<ZoneMonitor> getZoneMonitorProvider;
  private MembersInjector<CardListActivity> cardListActivityMembersInjector;
  private MembersInjector<TidyFragmentActivity> tidyFragmentActivityMembersInjector;
  private Provider<NotificationService> provideNotificationServiceProvider;
  private Provider<AstonPaymentModel> provideAstonPaymentModelProvider;
  private Provider<AstonPaymentPresenter> provideAstonPaymentPresenterProvider;
  /**
   * Despite its generic name, this injector is bound only to the Aston payment presenter and view
   * pair. Another MvpFragmentActivity subclass with a different presenter would need its own field
   * rather than reusing this one.
   */
  private MembersInjector<MvpFragmentActivity<AstonPaymentPresenter, AstonPaymentView>> mvpFragmentActivityMembersInjector;
  private MembersInjector<AstonClubPaymentActivity> astonClubPaymentActivityMembersInjector;
  private Provider<AstonAddCardModel> provideAstonAddCardModelProvider;
  private Provider<AstonAddCardPresenter> provideAstonAddCardPresenterProvider;
  private MembersInjector<MvpActivity<AstonAddCardPresenter, AstonAddCardView>> mvpActivityAstonAddCardMembersInjector;
  private MembersInjector<AstonClubAddCardActivity> astonClubAddCardActivityMembersInjector;
  private MembersInjector<AstonClubLeaveActivity> astonClubLeaveActivityMembersInjector;
  private Provider<Authenticator> provideAuthenticatorProvider;
  private Provider<AuthManager> provideAuthManagerProvider;
  private Provider<AstonClub> provideAstonClubProvider;
  private Provider<NotificationReceiver> getPushNotificationReceiverProvider;
  private Provider<UserConnectServiceProvider> provideUserConnectProvider;
  private Provider<LandingModel> provideLandingModelProvider;
  private Provider<LandingPresenter> provideLandingPresenterProvider;
  private MembersInjector<MvpActivity<LandingPresenter, LandingView>> mvpActivityLandingMembersInjector;
  private MembersInjector<LandingActivity> landingActivityMembersInjector;
  private Provider<PhotoUploader> providePhotoUploaderProvider;
  private Provider<ProfileContract.Model> provideProfileModelProvider;
  private Provider<ProfileContract.Presenter> provideProfilePresenterProvider;
  private MembersInjector<MvpActivity<ProfileContract.Presenter, ProfileContract.View>> mvpActivityProfileMembersInjector;
  private MembersInjector<ProfileActivity> profileActivityMembersInjector;
  private MembersInjector<TidyAAActivity> tidyAAActivityMembersInjector;
  private Provider<FacebookConnectSetting> provideSettingFacebookConnectProvider;
  private Provider<SettingsProvider> provideSettingsProvider;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<AstonClubCurrentTransactionActivity> astonClubCurrentTransactionActivityMembersInjector;
  private Provider<PaymentMethodManageModel> providePaymentManageModelProvider;
  private Provider<PaymentMethodManagePresenter> providePaymentManagePresenterProvider;
  private MembersInjector<MvpActivity<PaymentMethodManagePresenter, PaymentMethodManageView>> mvpActivityPaymentMethodManageMembersInjector;
  private MembersInjector<PaymentMethodListActivity> paymentMethodListActivityMembersInjector;
  private Provider<VoucherApplyModel> providesVoucherApplyModelProvider;
  private Provider<VoucherApplyPresenter> providesVoucherApplyPresenterProvider;
  private MembersInjector<MvpActivity<VoucherApplyPresenter, VoucherApplyView>> mvpActivityVoucherApplyMembersInjector;
  private MembersInjector<VoucherActivity> voucherActivityMembersInjector;
  private MembersInjector<LocationContextActivity> locationContextActivityMembersInjector;
  private Provider<SpendHistoryModel> provideOrderHistoryModelProvider;
  private Provider<SpendHistoryPresenter> provideOrderHistoryPresenterProvider;
  private MembersInjector<MvpActivity<SpendHistoryPresenter, SpendHistoryView>> mvpActivitySpendHistoryMembersInjector;
  private MembersInjector<SpendHistoryListActivity> spendHistoryListActivityMembersInjector;
  private Provider<CustomRegistrationModel> provideCustomRegistrationModelProvider;
  private Provider<CustomRegistrationPresenter> provideCustomRegistrationPresenterProvider;
  private MembersInjector<MvpActivity<CustomRegistrationPresenter, CustomRegistrationView>> mvpActivityCustomRegistrationMembersInjector;
  private MembersInjector<CustomRegistrationActivity> customRegistrationActivityMembersInjector;
  private Provider<MessagesContract.Model> provideMessagesModelProvider;
  private Provider<MessagesContract.Presenter> provideMessagesPresenterProvider;
  private MembersInjector<MvpActivity<MessagesContract.Presenter, MessagesContract.View>> mvpActivityMessagesMembersInjector;
  private MembersInjector<MessagesActivity> messagesActivityMembersInjector;
  private Provider<PhoneVerify.Model> providePhoneVerifyModelProvider;
  private Provider<PhoneVerify.Presenter> providePhoneVerifyPresenterProvider;
  private MembersInjector<MvpActivity<PhoneVerify.Presenter, PhoneVerify.View>> mvpActivityPhoneVerifyMembersInjector;
  private MembersInjector<PhoneVerifyActivity> phoneVerifyActivityMembersInjector;
  /**
   * Root of the fragment chains. Plain fragment injectors delegate to it or pass it as the parent,
   * so its two values (analytics handler and user feedback service) reach every injected
   * TidyFragment subtype.
   */
  private MembersInjector<TidyFragment> tidyFragmentMembersInjector;
  private MembersInjector<TidyDialogFragment> tidyDialogFragmentMembersInjector;
  private Provider<AstonCompletedModel> provideAstonCompletedModelProvider;
  private Provider<AstonCompletedPresenter> provideAstonCompletedPresenterProvider;
  private MembersInjector<MvpFragment<AstonCompletedPresenter, AstonCompletedView>> mvpFragmentAstonCompletedMembersInjector;
  private MembersInjector<CompletedTransactionFragment> completedTransactionFragmentMembersInjector;
  private MembersInjector<StepFragment> stepFragmentMembersInjector;
  private Provider<AstonPaymentSetLimitPresenter> provideAstonPaymentSetLimitPresenterProvider;
  private MembersInjector<SetLimitFragment> setLimitFragmentMembersInjector;
  private Provider<AndroidOs> provideAndroidOsProvider;
  private MembersInjector<ContactFragment> contactFragmentMembersInjector;
  private MembersInjector<TidyAAFragment> tidyAAFragmentMembersInjector;
  private Provider<InventoryManager> provideInventoryManagerProvider;
  private MembersInjector<SavedOffersFragment> savedOffersFragmentMembersInjector;
  private Provider<LocationProvider> provideLocationProvider;
  private Provider<PromotionRedeemModel> providePromotionRedeemModelProvider;
  private Provider<PromotionRedeemPresenter> providePromotionRedeemPresenterProvider;
  /**
   * Bound only to the PromotionRedeem presenter and view pair, so only PromotionRedeemFragment
   * builds on it. The other dialog fragments use the TidyDialogFragment injector directly.
   */
  private MembersInjector<MvpDialogFragment<PromotionRedeemPresenter, PromotionRedeemView>> mvpDialogFragmentMembersInjector;
  private MembersInjector<PromotionRedeemFragment> promotionRedeemFragmentMembersInjector;
  private MembersInjector<DisplayDetailsFragment> displayDetailsFragmentMembersInjector;
  private MembersInjector<RedeemFragment> redeemFragmentMembersInjector;
  private MembersInjector<RedeemConfirmFragment> redeemConfirmFragmentMembersInjector;
  private MembersInjector<RedeemLocationConfirmFragment> redeemLocationConfirmFragmentMembersInjector;
  private MembersInjector<RedeemDialogFragment> redeemDialogFragmentMembersInjector;
  private Provider<AstonTransactionModel> provideAstonTransactionModelProvider;
  private Provider<AstonTransactionPresenter> provideAstonTransactionPresenterProvider;
  private MembersInjector<MvpFragment<AstonTransactionPresenter, AstonTransactionView>> mvpFragmentAstonTransactionMembersInjector;
  private MembersInjector<ActiveTransactionFragment> activeTransactionFragmentMembersInjector;
  private Provider<SupportManager> provideSupportManagerProvider;
  private MembersInjector<SupportFragment> supportFragmentMembersInjector;
  private MembersInjector<SocialConnectView> socialConnectViewMembersInjector;
  private Provider<PhoneNumberUtil> providePhoneNumberUtilProvider;
  private MembersInjector<InternationalPhoneNumberInputView> internationalPhoneNumberInputViewMembersInjector;
  private MembersInjector<FacebookConnectSetting> facebookConnectSettingMembersInjector;
  /**
   * Unlike the other injectors, this one is built from three providers with no parent injector
   * argument. It gives a TidyRestInterceptor preferences, configuration and user agent straight
   * from the ApplicationComponent.
   */
  private MembersInjector<TidyRestInterceptor> tidyRestInterceptorMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already filled every
   * module and checked the two required inputs.
   */
  private DaggerActivityComponent(Builder builder) {  
    // Only evaluated when the JVM runs with assertions enabled, so it does not guard production
    // builds. build() always passes itself, so the builder is non-null on that path.
    assert builder != null;
    // Must run before initialize1. initialize1 reads providers and injectors set here, such as the
    // API client, navigator and fragment injectors. Swapping the calls would capture null
    // references inside the factories built in initialize1.
    initialize(builder);
    initialize1(builder);
  }


  /**
   * Entry point for callers. Module setters are chained on the returned Builder, and build()
   * produces the component.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters throughout this method. Each factory receives the provider field's
   * current value when create() runs. A provider used on a line must therefore already be assigned
   * above it, even though the field declarations are in a different order.
   */
  private void initialize(final Builder builder) {  
    // ScopedProvider caches the first value its factory yields. Every getActivity() call and every
    // consumer on this component then shares one Activity.
    this.provideActivityProvider = ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Set up early because the API client, card list presenter, Aston models and profile model all
    // take it as a dependency below.
    this.provideTidyActivityProvider = ScopedProvider.create(ActivityModule_ProvideTidyActivityFactory.create(builder.activityModule));
    // Pattern repeated for every application-level value: an unscoped Factory that asks the
    // ApplicationComponent on each get(). Whether repeated calls return the same object depends on
    // the ApplicationComponent, not on this class.
    this.getTidyAnalyticHandlerProvider = new Factory<TidyAnalyticHandler>() {
      // The component reference is copied into the anonymous class when it is created. Later
      // changes to the builder's field do not affect this provider.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public TidyAnalyticHandler get() {
        // Called afresh on every get(), with no caching here, so the analytics handler always
        // reflects what the ApplicationComponent currently returns.
        TidyAnalyticHandler provided = applicationComponent.getTidyAnalyticHandler();
        // A null from the application side fails at the first get() with a NullPointerException,
        // not later inside the consumer. For example, a constructor asking for the analytics
        // handler would fail during injection.
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Only consumed by the user feedback service factory on the next statement, so it must stay
    // assigned before that line.
    this.getHapticFeedbackServiceProvider = new Factory<HapticFeedbackService>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public HapticFeedbackService get() {
        HapticFeedbackService provided = applicationComponent.getHapticFeedbackService();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped and shared widely. Presenters, fragments and activity injectors all receive the same
    // UserFeedbackService, which wraps the haptic service obtained from the application component.
    this.provideUserFeedbackServiceProvider = ScopedProvider.create(ActivityModule_ProvideUserFeedbackServiceFactory.create(builder.activityModule, getHapticFeedbackServiceProvider));
    // Feeds both the navigator and the navigation drawer model, so it must be set before either of
    // their factories is created.
    this.provideMenuLoaderProvider = new Factory<MenuLoader>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public MenuLoader get() {
        MenuLoader provided = applicationComponent.provideMenuLoader();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Depends only on ActivityModule and is scoped. The single API client built below gets one
    // factory instance.
    this.provideTidyRetrofitApiFactoryProvider = ScopedProvider.create(ActivityModule_ProvideTidyRetrofitApiFactoryFactory.create(builder.activityModule));
    // Read again later by the AstonClub factory and the REST interceptor injector, as well as by
    // the API client.
    this.getTidyConfigurationProvider = new Factory<TidyConfiguration>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public TidyConfiguration get() {
        TidyConfiguration provided = applicationComponent.getTidyConfiguration();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The most common dependency in this component. Because it is unscoped here, every consumer
    // asks the ApplicationComponent directly at injection time.
    this.getPreferencesProvider = new Factory<Preferences>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Preferences get() {
        Preferences provided = applicationComponent.getPreferences();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Consumed by the API client factory and by the TidyRestInterceptor injector in initialize1.
    this.getUserAgentProvider = new Factory<UserAgentProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public UserAgentProvider get() {
        UserAgentProvider provided = applicationComponent.getUserAgentProvider();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped permission checker, later handed to the navigator, the card list activity and the
    // settings manager. All three therefore see the same object.
    this.providePermissionCheckProvider = ScopedProvider.create(ActivityModule_ProvidePermissionCheckFactory.create(builder.activityModule));
    // The callback manager and login manager are created first because the Facebook factory on the
    // line after next takes both as inputs.
    this.provideFacebookCallbackManagerProvider = ScopedProvider.create(ActivityModule_ProvideFacebookCallbackManagerFactory.create(builder.activityModule));
    this.provideFacebookLoginManagerProvider = ScopedProvider.create(ActivityModule_ProvideFacebookLoginManagerFactory.create(builder.activityModule));
    // Scoped, so the navigator, authenticator, user connect provider and promotion redeem model
    // share one Facebook object. That object holds the same callback and login managers.
    this.provideFacebookProvider = ScopedProvider.create(ActivityModule_ProvideFacebookFactory.create(builder.activityModule, provideFacebookCallbackManagerProvider, provideFacebookLoginManagerProvider));
    // The first get() builds a dependency tree. Resolving the navigator triggers the permission
    // check, asks the application for the menu loader and preferences, and builds Facebook, which
    // in turn builds its callback and login managers. Later gets return the cached navigator.
    this.provideNavigatorProvider = ScopedProvider.create(ActivityModule_ProvideNavigatorFactory.create(builder.activityModule, providePermissionCheckProvider, provideMenuLoaderProvider, provideFacebookProvider, getPreferencesProvider));
    // Needs six providers, including the navigator on the line above. The API client therefore
    // cannot be resolved without also resolving navigation and Facebook. Moving this line above
    // the navigator's assignment would pass null.
    this.providesTidyApiClientProvider = ScopedProvider.create(ActivityModule_ProvidesTidyApiClientFactory.create(builder.activityModule, provideTidyActivityProvider, provideTidyRetrofitApiFactoryProvider, getTidyConfigurationProvider, getPreferencesProvider, getUserAgentProvider, provideNavigatorProvider));
    // The drawer model combines the application's menu loader with the shared API client, which
    // explains why it is placed after the client's assignment.
    this.provideNavigationDrawerModelProvider = ScopedProvider.create(NavigationDrawerModule_ProvideNavigationDrawerModelFactory.create(builder.navigationDrawerModule, provideMenuLoaderProvider, providesTidyApiClientProvider));
    // The menu helper reuses the scoped navigator, so menu actions and direct navigation calls act
    // on the same Navigator instance.
    this.provideMenuHelperProvider = ScopedProvider.create(ActivityModule_ProvideMenuHelperFactory.create(builder.activityModule, provideNavigatorProvider, getTidyAnalyticHandlerProvider));
    // The drawer presenter needs the model and menu helper from the two preceding lines plus
    // preferences, which is why those three assignments come first.
    this.provideNavigationDrawerPresenterProvider = ScopedProvider.create(NavigationDrawerModule_ProvideNavigationDrawerPresenterFactory.create(builder.navigationDrawerModule, provideNavigationDrawerModelProvider, provideMenuHelperProvider, getPreferencesProvider));
    this.provideImageDownloaderProvider = ScopedProvider.create(ActivityModule_ProvideImageDownloaderFactory.create(builder.activityModule));
    // No parent injector (noOp), then six providers: analytics handler, user feedback, drawer
    // presenter, image downloader, preferences and navigator. Every activity chain below starts
    // with these six values.
    this.tidyActivityMembersInjector = TidyActivity_MembersInjector.create(MembersInjectors.noOp(), getTidyAnalyticHandlerProvider, provideUserFeedbackServiceProvider, provideNavigationDrawerPresenterProvider, provideImageDownloaderProvider, getPreferencesProvider, provideNavigatorProvider);
    // WebViewActivity adds no injected fields of its own, so its injector is just the TidyActivity
    // one under another type.
    this.webViewActivityMembersInjector = MembersInjectors.delegatingTo(tidyActivityMembersInjector);
    // Runs the web view (and so TidyActivity) injection first, then adds preferences.
    this.authenticatedWebViewActivityMembersInjector = AuthenticatedWebViewActivity_MembersInjector.create(webViewActivityMembersInjector, getPreferencesProvider);
    // Same parent as the authenticated variant, plus the shared API client and preferences.
    this.paymentWebViewActivityMembersInjector = PaymentWebViewActivity_MembersInjector.create(webViewActivityMembersInjector, providesTidyApiClientProvider, getPreferencesProvider);
    this.provideCurrentLocationProvider = ScopedProvider.create(ActivityModule_ProvideCurrentLocationProviderFactory.create(builder.activityModule));
    // The card list model gets the shared API client, preferences and the scoped current-location
    // provider from the line above.
    this.provideCardListModelProvider = ScopedProvider.create(CardListModule_ProvideCardListModelFactory.create(builder.cardListModule, providesTidyApiClientProvider, getPreferencesProvider, provideCurrentLocationProvider));
    // Only the card list presenter factory consumes this event bus provider.
    this.getEventBusProvider = new Factory<EventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public EventBus get() {
        EventBus provided = applicationComponent.getEventBus();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // The presenter receives the scoped card list model, so the model the presenter uses and the
    // one any other consumer of this component gets are the same object.
    this.provideCardListPresenterProvider = ScopedProvider.create(CardListModule_ProvideCardListPresenterFactory.create(builder.cardListModule, provideCardListModelProvider, provideUserFeedbackServiceProvider, getEventBusProvider, provideNavigatorProvider, getPreferencesProvider, provideTidyActivityProvider));
    // Wraps the TidyActivity chain and adds the card list presenter. CardListActivity then layers
    // its own fields on top.
    this.mvpActivityCardListMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideCardListPresenterProvider);
    // Read by the card list activity injector, the landing presenter and the settings manager, all
    // assigned after this line.
    this.getZoneMonitorProvider = new Factory<ZoneMonitor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public ZoneMonitor get() {
        ZoneMonitor provided = applicationComponent.getZoneMonitor();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Runs the MvpActivity then TidyActivity injections first, then sets the image downloader,
    // preferences, zone monitor, permission check and analytics handler. Preferences and the
    // analytics handler are thus requested twice per injection.
    this.cardListActivityMembersInjector = CardListActivity_MembersInjector.create(mvpActivityCardListMembersInjector, provideImageDownloaderProvider, getPreferencesProvider, getZoneMonitorProvider, providePermissionCheckProvider, getTidyAnalyticHandlerProvider);
    // TidyFragmentActivity has no fields of its own here. Aston payment, leave and
    // current-transaction activities build on this alias of the TidyActivity injector.
    this.tidyFragmentActivityMembersInjector = MembersInjectors.delegatingTo(tidyActivityMembersInjector);
    // Context comes from the application component, not from ActivityModule's activity. It is used
    // by the notification service and the messages presenter.
    this.getContextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public Context get() {
        Context provided = applicationComponent.getContext();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Only the notification service factory on the following statement uses this intent provider.
    this.getIntentProvider = new Factory<IntentProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public IntentProvider get() {
        IntentProvider provided = applicationComponent.getIntentProvider();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped notification service, shared by the Aston payment model, Aston payment presenter and
    // Aston transaction model.
    this.provideNotificationServiceProvider = ScopedProvider.create(ActivityModule_ProvideNotificationServiceFactory.create(builder.activityModule, getContextProvider, getIntentProvider));
    // The payment model and presenter both take the notification service and preferences. Because
    // those are scoped or the same provider, they work on one notification service.
    this.provideAstonPaymentModelProvider = ScopedProvider.create(AstonModule_ProvideAstonPaymentModelFactory.create(builder.astonModule, providesTidyApiClientProvider, getPreferencesProvider, provideNotificationServiceProvider, provideNavigatorProvider));
    // The presenter gets the cached payment model from the line above. Later, in initialize1, the
    // set-limit presenter is built from this same presenter provider.
    this.provideAstonPaymentPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonPaymentPresenterFactory.create(builder.astonModule, provideAstonPaymentModelProvider, provideUserFeedbackServiceProvider, provideTidyActivityProvider, provideNotificationServiceProvider, getPreferencesProvider));
    // Chains the TidyFragmentActivity alias (and so the TidyActivity fields) with the Aston
    // payment presenter.
    this.mvpFragmentActivityMembersInjector = MvpFragmentActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideAstonPaymentPresenterProvider);
    // The payment activity adds preferences after the inherited fields are set.
    this.astonClubPaymentActivityMembersInjector = AstonClubPaymentActivity_MembersInjector.create(mvpFragmentActivityMembersInjector, getPreferencesProvider);
    // The add-card model needs the concrete TidyActivity along with the API client and
    // preferences.
    this.provideAstonAddCardModelProvider = ScopedProvider.create(AstonModule_ProvideAstonAddCardModelFactory.create(builder.astonModule, provideTidyActivityProvider, providesTidyApiClientProvider, getPreferencesProvider));
    this.provideAstonAddCardPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonAddCardPresenterFactory.create(builder.astonModule, provideAstonAddCardModelProvider, provideUserFeedbackServiceProvider));
    // AstonClubAddCardActivity adds nothing beyond the MvpActivity fields, so the next line makes
    // its injector a plain delegate of this one.
    this.mvpActivityAstonAddCardMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideAstonAddCardPresenterProvider);
    this.astonClubAddCardActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityAstonAddCardMembersInjector);
    // The leave activity gets exactly the TidyActivity fields through the TidyFragmentActivity
    // alias.
    this.astonClubLeaveActivityMembersInjector = MembersInjectors.delegatingTo(tidyFragmentActivityMembersInjector);
    // AuthManager is built before the authenticator because the authenticator factory two lines
    // below takes it as an input.
    this.provideAuthManagerProvider = ScopedProvider.create(ActivityModule_ProvideAuthManagerFactory.create(builder.activityModule, providesTidyApiClientProvider, getPreferencesProvider));
    // The AstonClub object depends only on the application configuration.
    this.provideAstonClubProvider = ScopedProvider.create(ActivityModule_ProvideAstonClubFactory.create(builder.activityModule, getTidyConfigurationProvider));
    // Combines the auth manager, API client, preferences, Facebook and AstonClub. All are scoped
    // except preferences, so authentication shares state objects with the rest of the component.
    this.provideAuthenticatorProvider = ScopedProvider.create(ActivityModule_ProvideAuthenticatorFactory.create(builder.activityModule, provideAuthManagerProvider, providesTidyApiClientProvider, getPreferencesProvider, provideFacebookProvider, provideAstonClubProvider));
    // Used by the landing model and later by the Aston transaction model in initialize1.
    this.getPushNotificationReceiverProvider = new Factory<NotificationReceiver>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
      @Override
      public NotificationReceiver get() {
        NotificationReceiver provided = applicationComponent.getPushNotificationReceiver();
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Scoped user connect provider. It is reused by the landing model, the settings activity, the
    // promotion redeem model and the FacebookConnectSetting injector.
    this.provideUserConnectProvider = ScopedProvider.create(ActivityModule_ProvideUserConnectProviderFactory.create(builder.activityModule, providesTidyApiClientProvider, provideFacebookProvider, getPreferencesProvider, provideNavigatorProvider));
    // Takes six inputs and has the longest dependency chain in this method. Resolving it may
    // trigger the authenticator, which in turn resolves the auth manager, API client, Facebook and
    // AstonClub.
    this.provideLandingModelProvider = ScopedProvider.create(LandingModule_ProvideModelFactory.create(builder.landingModule, getPreferencesProvider, provideActivityProvider, providesTidyApiClientProvider, provideAuthenticatorProvider, getPushNotificationReceiverProvider, provideUserConnectProvider));
    // The landing presenter also needs the zone monitor, so the zone monitor's assignment must
    // stay above this line.
    this.provideLandingPresenterProvider = ScopedProvider.create(LandingModule_ProvidePresenterFactory.create(builder.landingModule, provideLandingModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider, getPreferencesProvider, getZoneMonitorProvider));
    // LandingActivity adds no fields of its own, so its injector on the next line only delegates
    // to this MvpActivity chain.
    this.mvpActivityLandingMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideLandingPresenterProvider);
    this.landingActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityLandingMembersInjector);
    // The photo uploader exists for the profile model on the next line and shares its API client.
    this.providePhotoUploaderProvider = ScopedProvider.create(ActivityModule_ProvidePhotoUploaderFactory.create(builder.activityModule, providesTidyApiClientProvider));
    // The profile model receives the TidyActivity and user feedback service along with the API
    // client and photo uploader.
    this.provideProfileModelProvider = ScopedProvider.create(ProfileModule_ProvideModelFactory.create(builder.profileModule, providesTidyApiClientProvider, provideTidyActivityProvider, provideUserFeedbackServiceProvider, providePhotoUploaderProvider));
    // The profile presenter depends on the model alone. The activity's other needs come from the
    // profile activity injector below.
    this.provideProfilePresenterProvider = ScopedProvider.create(ProfileModule_ProvidePresenterFactory.create(builder.profileModule, provideProfileModelProvider));
    this.mvpActivityProfileMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideProfilePresenterProvider);
    // After the MvpActivity and TidyActivity fields, ProfileActivity gets the feedback service and
    // image downloader again as its own fields.
    this.profileActivityMembersInjector = ProfileActivity_MembersInjector.create(mvpActivityProfileMembersInjector, provideUserFeedbackServiceProvider, provideImageDownloaderProvider);
    // TidyAAActivity is another plain alias of the TidyActivity injector. The settings activity
    // builds on it.
    this.tidyAAActivityMembersInjector = MembersInjectors.delegatingTo(tidyActivityMembersInjector);
    // The Facebook connect setting is made from the raw Activity, not from TidyActivity. The
    // settings manager below takes it as its first input.
    this.provideSettingFacebookConnectProvider = ScopedProvider.create(ActivityModule_ProvideSettingFacebookConnectFactory.create(builder.activityModule, provideActivityProvider));
    // The settings manager gathers the Facebook setting, preferences, TidyActivity, zone monitor
    // and permission check. It is then wrapped by the settings provider on the next line.
    this.provideSettingsManagerProvider = ScopedProvider.create(ActivityModule_ProvideSettingsManagerFactory.create(builder.activityModule, provideSettingFacebookConnectProvider, getPreferencesProvider, provideTidyActivityProvider, getZoneMonitorProvider, providePermissionCheckProvider));
    this.provideSettingsProvider = ScopedProvider.create(ActivityModule_ProvideSettingsProviderFactory.create(builder.activityModule, provideSettingsManagerProvider));
    // Example chain: TidyActivity sets six values, then SettingsActivity adds the user connect
    // provider, settings provider, preferences and API client, ten provider reads in all per
    // injection.
    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(tidyAAActivityMembersInjector, provideUserConnectProvider, provideSettingsProvider, getPreferencesProvider, providesTidyApiClientProvider);
    // Current-transaction activity: TidyActivity fields through the fragment-activity alias, then
    // navigator and preferences.
    this.astonClubCurrentTransactionActivityMembersInjector = AstonClubCurrentTransactionActivity_MembersInjector.create(tidyFragmentActivityMembersInjector, provideNavigatorProvider, getPreferencesProvider);
    // Payment-method model and presenter follow the usual model then presenter then MvpActivity
    // order. Each step needs the previous one assigned.
    this.providePaymentManageModelProvider = ScopedProvider.create(PaymentModule_ProvidePaymentManageModelFactory.create(builder.paymentModule, providesTidyApiClientProvider, getPreferencesProvider));
    this.providePaymentManagePresenterProvider = ScopedProvider.create(PaymentModule_ProvidePaymentManagePresenterFactory.create(builder.paymentModule, providePaymentManageModelProvider, provideNavigatorProvider, getPreferencesProvider, provideUserFeedbackServiceProvider));
    this.mvpActivityPaymentMethodManageMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providePaymentManagePresenterProvider);
    // The payment method list activity adds preferences as its own field.
    this.paymentMethodListActivityMembersInjector = PaymentMethodListActivity_MembersInjector.create(mvpActivityPaymentMethodManageMembersInjector, getPreferencesProvider);
    // The voucher model needs only the API client. Its presenter adds the analytics handler.
    this.providesVoucherApplyModelProvider = ScopedProvider.create(VoucherModule_ProvidesVoucherApplyModelFactory.create(builder.voucherModule, providesTidyApiClientProvider));
    this.providesVoucherApplyPresenterProvider = ScopedProvider.create(VoucherModule_ProvidesVoucherApplyPresenterFactory.create(builder.voucherModule, providesVoucherApplyModelProvider, getTidyAnalyticHandlerProvider));
    this.mvpActivityVoucherApplyMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providesVoucherApplyPresenterProvider);
    // The voucher activity adds the user feedback service after the MvpActivity chain.
    this.voucherActivityMembersInjector = VoucherActivity_MembersInjector.create(mvpActivityVoucherApplyMembersInjector, provideUserFeedbackServiceProvider);
    // LocationContextActivity is not an MvpActivity. It builds directly on the TidyActivity
    // injector and adds navigator, feedback, API client and preferences.
    this.locationContextActivityMembersInjector = LocationContextActivity_MembersInjector.create(tidyActivityMembersInjector, provideNavigatorProvider, provideUserFeedbackServiceProvider, providesTidyApiClientProvider, getPreferencesProvider);
    // The order-history module provides the spend-history model and presenter, which back
    // SpendHistoryListActivity.
    this.provideOrderHistoryModelProvider = ScopedProvider.create(OrderHistoryModule_ProvideOrderHistoryModelFactory.create(builder.orderHistoryModule, providesTidyApiClientProvider));
    this.provideOrderHistoryPresenterProvider = ScopedProvider.create(OrderHistoryModule_ProvideOrderHistoryPresenterFactory.create(builder.orderHistoryModule, provideOrderHistoryModelProvider, provideUserFeedbackServiceProvider));
    this.mvpActivitySpendHistoryMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideOrderHistoryPresenterProvider);
    // SpendHistoryListActivity has no extra fields, so it delegates to the MvpActivity chain.
    this.spendHistoryListActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivitySpendHistoryMembersInjector);
    // The registration presenter depends only on its model, and the model only on the API client.
    this.provideCustomRegistrationModelProvider = ScopedProvider.create(CustomRegistrationModule_ProvideModelFactory.create(builder.customRegistrationModule, providesTidyApiClientProvider));
    this.provideCustomRegistrationPresenterProvider = ScopedProvider.create(CustomRegistrationModule_ProvidePresenterFactory.create(builder.customRegistrationModule, provideCustomRegistrationModelProvider));
    this.mvpActivityCustomRegistrationMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideCustomRegistrationPresenterProvider);
    // CustomRegistrationActivity adds the user feedback service.
    this.customRegistrationActivityMembersInjector = CustomRegistrationActivity_MembersInjector.create(mvpActivityCustomRegistrationMembersInjector, provideUserFeedbackServiceProvider);
    // The messages presenter takes the application Context, not an activity, alongside its model.
    this.provideMessagesModelProvider = ScopedProvider.create(MessagesModule_ProvideModelFactory.create(builder.messagesModule, providesTidyApiClientProvider, getPreferencesProvider));
    this.provideMessagesPresenterProvider = ScopedProvider.create(MessagesModule_ProvidePresenterFactory.create(builder.messagesModule, provideMessagesModelProvider, getContextProvider));
    this.mvpActivityMessagesMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, provideMessagesPresenterProvider);
    // MessagesActivity gets only the MvpActivity and TidyActivity fields.
    this.messagesActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityMessagesMembersInjector);
    // Phone verification follows the same model, presenter, MvpActivity and delegate sequence. The
    // presenter also gets feedback and navigator.
    this.providePhoneVerifyModelProvider = ScopedProvider.create(PhoneVerifyModule_ProvideModelFactory.create(builder.phoneVerifyModule, providesTidyApiClientProvider));
    this.providePhoneVerifyPresenterProvider = ScopedProvider.create(PhoneVerifyModule_ProvidePresenterFactory.create(builder.phoneVerifyModule, providePhoneVerifyModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider));
    this.mvpActivityPhoneVerifyMembersInjector = MvpActivity_MembersInjector.create(tidyActivityMembersInjector, providePhoneVerifyPresenterProvider);
    this.phoneVerifyActivityMembersInjector = MembersInjectors.delegatingTo(mvpActivityPhoneVerifyMembersInjector);
    // Root of fragment injection: no parent, then analytics handler and user feedback service.
    this.tidyFragmentMembersInjector = TidyFragment_MembersInjector.create(MembersInjectors.noOp(), getTidyAnalyticHandlerProvider, provideUserFeedbackServiceProvider);
    // Root for dialog fragments, which receive only the analytics handler at this level.
    this.tidyDialogFragmentMembersInjector = TidyDialogFragment_MembersInjector.create(MembersInjectors.noOp(), getTidyAnalyticHandlerProvider);
    // The completed-transaction model and presenter are assigned here. Their MvpFragment injector
    // is built at the start of initialize1.
    this.provideAstonCompletedModelProvider = ScopedProvider.create(AstonModule_ProvideAstonCompletedModelFactory.create(builder.astonModule, providesTidyApiClientProvider));
    this.provideAstonCompletedPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonCompletedPresenterFactory.create(builder.astonModule, provideAstonCompletedModelProvider, provideNavigatorProvider));
  }

  /**
   * Relies on every field assigned in initialize. Within this method, each line likewise depends
   * only on fields assigned above it or in initialize.
   */
  private void initialize1(final Builder builder) {  
    // Links the completed-transaction presenter from the end of initialize to the fragment root
    // injector.
    this.mvpFragmentAstonCompletedMembersInjector = MvpFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAstonCompletedPresenterProvider);
    this.completedTransactionFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentAstonCompletedMembersInjector);
    // StepFragment has no own fields, so it reuses the fragment root. SetLimitFragment builds on
    // this alias.
    this.stepFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    // Built from the scoped payment presenter, so the set-limit presenter wraps the same
    // AstonPaymentPresenter that AstonClubPaymentActivity receives from this component.
    this.provideAstonPaymentSetLimitPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonPaymentSetLimitPresenterFactory.create(builder.astonModule, provideAstonPaymentPresenterProvider));
    // SetLimitFragment receives the fragment root fields, then the set-limit presenter and
    // navigator.
    this.setLimitFragmentMembersInjector = SetLimitFragment_MembersInjector.create(stepFragmentMembersInjector, provideAstonPaymentSetLimitPresenterProvider, provideNavigatorProvider);
    // The AndroidOs binding is scoped and shared by the contact fragment and the social connect
    // view.
    this.provideAndroidOsProvider = ScopedProvider.create(ActivityModule_ProvideAndroidOsFactory.create(builder.activityModule));
    // The contact fragment adds AndroidOs, preferences and API client on top of the fragment root
    // fields.
    this.contactFragmentMembersInjector = ContactFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAndroidOsProvider, getPreferencesProvider, providesTidyApiClientProvider);
    // TidyAAFragment is an alias of the fragment root. Saved offers and redeem fragments build on
    // it.
    this.tidyAAFragmentMembersInjector = MembersInjectors.delegatingTo(tidyFragmentMembersInjector);
    // The inventory manager is scoped, so saved offers and redeem confirmation share one instance.
    this.provideInventoryManagerProvider = ScopedProvider.create(ActivityModule_ProvideInventoryManagerFactory.create(builder.activityModule, providesTidyApiClientProvider));
    // Saved offers: fragment root fields, then API client, inventory manager and preferences.
    this.savedOffersFragmentMembersInjector = SavedOffersFragment_MembersInjector.create(tidyAAFragmentMembersInjector, providesTidyApiClientProvider, provideInventoryManagerProvider, getPreferencesProvider);
    // Scoped location provider. The only consumer in this class is the promotion redeem model on
    // the next statement.
    this.provideLocationProvider = ScopedProvider.create(ActivityModule_ProvideLocationProviderFactory.create(builder.activityModule));
    // This model pulls in eight providers, all assigned earlier in initialize or just above.
    // provideLocationProvider must stay before this line.
    this.providePromotionRedeemModelProvider = ScopedProvider.create(CardListModule_ProvidePromotionRedeemModelFactory.create(builder.cardListModule, provideActivityProvider, provideFacebookProvider, provideNavigatorProvider, provideLocationProvider, provideUserFeedbackServiceProvider, providesTidyApiClientProvider, getPreferencesProvider, provideUserConnectProvider));
    // The presenter wraps the cached promotion redeem model and adds the analytics handler.
    this.providePromotionRedeemPresenterProvider = ScopedProvider.create(CardListModule_ProvidePromotionRedeemPresenterFactory.create(builder.cardListModule, providePromotionRedeemModelProvider, getTidyAnalyticHandlerProvider));
    // Dialog chain: TidyDialogFragment fields first, then the promotion redeem presenter.
    this.mvpDialogFragmentMembersInjector = MvpDialogFragment_MembersInjector.create(tidyDialogFragmentMembersInjector, providePromotionRedeemPresenterProvider);
    // PromotionRedeemFragment adds the image downloader and user feedback service on top of the
    // dialog chain.
    this.promotionRedeemFragmentMembersInjector = PromotionRedeemFragment_MembersInjector.create(mvpDialogFragmentMembersInjector, provideImageDownloaderProvider, provideUserFeedbackServiceProvider);
    // DisplayDetailsFragment skips the MvpDialogFragment step and builds on the dialog root,
    // adding only the image downloader.
    this.displayDetailsFragmentMembersInjector = DisplayDetailsFragment_MembersInjector.create(tidyDialogFragmentMembersInjector, provideImageDownloaderProvider);
    // RedeemFragment has no own fields. The confirm and location-confirm injectors use this alias
    // as their parent.
    this.redeemFragmentMembersInjector = MembersInjectors.delegatingTo(tidyAAFragmentMembersInjector);
    // Redeem confirmation reads the analytics handler and user feedback service twice per
    // injection: once through the fragment root and once as its own fields.
    this.redeemConfirmFragmentMembersInjector = RedeemConfirmFragment_MembersInjector.create(redeemFragmentMembersInjector, getTidyAnalyticHandlerProvider, provideUserFeedbackServiceProvider, provideInventoryManagerProvider, provideImageDownloaderProvider);
    // Location confirmation uses the scoped current-location provider set in initialize, the same
    // one the card list model gets.
    this.redeemLocationConfirmFragmentMembersInjector = RedeemLocationConfirmFragment_MembersInjector.create(redeemFragmentMembersInjector, provideNavigatorProvider, provideCurrentLocationProvider, providesTidyApiClientProvider);
    // RedeemDialogFragment is a dialog fragment, not a RedeemFragment, so it builds on the dialog
    // root.
    this.redeemDialogFragmentMembersInjector = RedeemDialogFragment_MembersInjector.create(tidyDialogFragmentMembersInjector, getPreferencesProvider, provideUserFeedbackServiceProvider);
    // The active-transaction model takes the push notification receiver and the scoped
    // notification service, like the payment model.
    this.provideAstonTransactionModelProvider = ScopedProvider.create(AstonModule_ProvideAstonTransactionModelFactory.create(builder.astonModule, providesTidyApiClientProvider, getPreferencesProvider, getPushNotificationReceiverProvider, provideNotificationServiceProvider));
    this.provideAstonTransactionPresenterProvider = ScopedProvider.create(AstonModule_ProvideAstonTransactionPresenterFactory.create(builder.astonModule, provideAstonTransactionModelProvider, provideUserFeedbackServiceProvider, provideNavigatorProvider, getPreferencesProvider));
    this.mvpFragmentAstonTransactionMembersInjector = MvpFragment_MembersInjector.create(tidyFragmentMembersInjector, provideAstonTransactionPresenterProvider);
    // ActiveTransactionFragment adds feedback and image downloader after the MvpFragment chain.
    this.activeTransactionFragmentMembersInjector = ActiveTransactionFragment_MembersInjector.create(mvpFragmentAstonTransactionMembersInjector, provideUserFeedbackServiceProvider, provideImageDownloaderProvider);
    // The support manager is scoped and only consumed by the support fragment injector below.
    this.provideSupportManagerProvider = ScopedProvider.create(ActivityModule_ProvideSupportManagerFactory.create(builder.activityModule, providesTidyApiClientProvider));
    this.supportFragmentMembersInjector = SupportFragment_MembersInjector.create(tidyFragmentMembersInjector, provideSupportManagerProvider, provideUserFeedbackServiceProvider);
    // Views are not fragments, so this injector starts from noOp and sets only AndroidOs.
    this.socialConnectViewMembersInjector = SocialConnectView_MembersInjector.create(MembersInjectors.noOp(), provideAndroidOsProvider);
    // The PhoneNumberUtil instance is scoped, so every phone input view injected by this component
    // gets the same utility object.
    this.providePhoneNumberUtilProvider = ScopedProvider.create(ActivityModule_ProvidePhoneNumberUtilFactory.create(builder.activityModule));
    this.internationalPhoneNumberInputViewMembersInjector = InternationalPhoneNumberInputView_MembersInjector.create(MembersInjectors.noOp(), providePhoneNumberUtilProvider);
    // FacebookConnectSetting gets the user connect provider. This object is separate from the one
    // provideSettingFacebookConnectProvider creates, unless a caller injects that one.
    this.facebookConnectSettingMembersInjector = FacebookConnectSetting_MembersInjector.create(MembersInjectors.noOp(), provideUserConnectProvider);
    // Built last but depends only on application-level providers, so its position does not affect
    // the others.
    this.tidyRestInterceptorMembersInjector = TidyRestInterceptor_MembersInjector.create(getPreferencesProvider, getTidyConfigurationProvider, getUserAgentProvider);
  }

  /**
   * Returns the cached scoped Activity, so repeated calls yield the same object.
   */
  @Override
  public Activity getActivity() {  
    return provideActivityProvider.get();
  }

  /**
   * Same scoped instance that API client, presenters and models received at construction.
   */
  @Override
  public TidyActivity getTidyActivity() {  
    return provideTidyActivityProvider.get();
  }

  /**
   * Sets only the six TidyActivity-level values, even when the argument is a subclass.
   */
  @Override
  public void inject(TidyActivity activity) {  
    tidyActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Runs TidyActivity, then web view, then authenticated web view injection in that order.
   */
  @Override
  public void inject(AuthenticatedWebViewActivity activity) {  
    authenticatedWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentWebViewActivity activity) {  
    paymentWebViewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Three-level chain: TidyActivity, then MvpActivity with the card list presenter, then
   * CardListActivity's own fields.
   */
  @Override
  public void inject(CardListActivity activity) {  
    cardListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The payment presenter set here is the same object that SetLimitFragment's presenter wraps when
   * both come from this component.
   */
  @Override
  public void inject(AstonClubPaymentActivity activity) {  
    astonClubPaymentActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AstonClubAddCardActivity activity) {  
    astonClubAddCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AstonClubLeaveActivity activity) {  
    astonClubLeaveActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LandingActivity activity) {  
    landingActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The noOp injector sets no fields, so the LocationProvider object is left as passed in.
   */
  @Override
  public void inject(LocationProvider locationProvider) {  
    MembersInjectors.<LocationProvider>noOp().injectMembers(locationProvider);
  }

  @Override
  public void inject(ProfileActivity activity) {  
    profileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Goes through the TidyAAActivity alias, so SettingsActivity receives the TidyActivity values
   * before its own.
   */
  @Override
  public void inject(SettingsActivity activity) {  
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AstonClubCurrentTransactionActivity activity) {  
    astonClubCurrentTransactionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PaymentMethodListActivity activity) {  
    paymentMethodListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VoucherActivity activity) {  
    voucherActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LocationContextActivity activity) {  
    locationContextActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SpendHistoryListActivity activity) {  
    spendHistoryListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CustomRegistrationActivity activity) {  
    customRegistrationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessagesActivity activity) {  
    messagesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PhoneVerifyActivity activity) {  
    phoneVerifyActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TidyFragment fragment) {  
    tidyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TidyDialogFragment fragment) {  
    tidyDialogFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fragment root values first, then the completed-transaction presenter through MvpFragment.
   */
  @Override
  public void inject(CompletedTransactionFragment fragment) {  
    completedTransactionFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fragment root values through the StepFragment alias, then set-limit presenter and navigator.
   */
  @Override
  public void inject(SetLimitFragment fragment) {  
    setLimitFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ContactFragment fragment) {  
    contactFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SavedOffersFragment fragment) {  
    savedOffersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PromotionRedeemFragment fragment) {  
    promotionRedeemFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DisplayDetailsFragment fragment) {  
    displayDetailsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Chain passes through the RedeemFragment and TidyAAFragment aliases before reaching the
   * fragment root.
   */
  @Override
  public void inject(RedeemConfirmFragment fragment) {  
    redeemConfirmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RedeemLocationConfirmFragment fragment) {  
    redeemLocationConfirmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RedeemDialogFragment fragment) {  
    redeemDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ActiveTransactionFragment fragment) {  
    activeTransactionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SupportFragment fragment) {  
    supportFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only AndroidOs is set. The view gets no analytics or feedback values.
   */
  @Override
  public void inject(SocialConnectView view) {  
    socialConnectViewMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(InternationalPhoneNumberInputView view) {  
    internationalPhoneNumberInputViewMembersInjector.injectMembers(view);
  }

  /**
   * As with LocationProvider, the noOp injector leaves the Facebook object unchanged.
   */
  @Override
  public void inject(Facebook provider) {  
    MembersInjectors.<Facebook>noOp().injectMembers(provider);
  }

  /**
   * Leaves the SettingsProvider unchanged; the one built by provideSettingsProvider already has
   * its settings manager from construction.
   */
  @Override
  public void inject(SettingsProvider provider) {  
    MembersInjectors.<SettingsProvider>noOp().injectMembers(provider);
  }

  /**
   * Sets the user connect provider on a FacebookConnectSetting that the caller created.
   */
  @Override
  public void inject(FacebookConnectSetting setting) {  
    facebookConnectSettingMembersInjector.injectMembers(setting);
  }

  /**
   * Sets preferences, configuration and user agent on the interceptor, each read from the
   * ApplicationComponent at call time.
   */
  @Override
  public void inject(TidyRestInterceptor interceptor) {  
    tidyRestInterceptorMembersInjector.injectMembers(interceptor);
  }

  /**
   * Mutable holder for module instances and the parent component. Setters may be called in any
   * order and repeatedly, with the last value winning. Nothing is validated until build().
   */
  public static final class Builder {
    /**
     * Required: build() throws if this was never set. The module is not created with a default.
     */
    private ActivityModule activityModule;
    private CardListModule cardListModule;
    private NavigationDrawerModule navigationDrawerModule;
    private LandingModule landingModule;
    private AstonModule astonModule;
    private AstonVerifyModule astonVerifyModule;
    private VoucherModule voucherModule;
    private PaymentModule paymentModule;
    private CustomRegistrationModule customRegistrationModule;
    private MessagesModule messagesModule;
    private ProfileModule profileModule;
    private OrderHistoryModule orderHistoryModule;
    private PhoneVerifyModule phoneVerifyModule;
    /**
     * Required parent component. All application-level factories capture it when the component's
     * constructor runs.
     */
    private ApplicationComponent applicationComponent;
  
    /**
     * Private so a Builder can only come from DaggerActivityComponent.builder().
     */
    private Builder() {  
    }
  
    /**
     * Checks activityModule first, fills any unset feature module with a default instance, then
     * checks applicationComponent. A missing parent component therefore throws only after defaults
     * were already written into the builder.
     */
    public ActivityComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Defaults are stored back into the builder. A second build() on the same builder reuses
      // these module objects instead of creating new ones.
      if (cardListModule == null) {
        this.cardListModule = new CardListModule();
      }
      if (navigationDrawerModule == null) {
        this.navigationDrawerModule = new NavigationDrawerModule();
      }
      if (landingModule == null) {
        this.landingModule = new LandingModule();
      }
      if (astonModule == null) {
        this.astonModule = new AstonModule();
      }
      if (astonVerifyModule == null) {
        this.astonVerifyModule = new AstonVerifyModule();
      }
      if (voucherModule == null) {
        this.voucherModule = new VoucherModule();
      }
      if (paymentModule == null) {
        this.paymentModule = new PaymentModule();
      }
      if (customRegistrationModule == null) {
        this.customRegistrationModule = new CustomRegistrationModule();
      }
      if (messagesModule == null) {
        this.messagesModule = new MessagesModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (orderHistoryModule == null) {
        this.orderHistoryModule = new OrderHistoryModule();
      }
      if (phoneVerifyModule == null) {
        this.phoneVerifyModule = new PhoneVerifyModule();
      }
      // Checked after all defaults, so an exception here leaves the builder with its default
      // modules filled in.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // Each call creates a separate component with its own scoped instances, even when the same
      // builder and modules are reused.
      return new DaggerActivityComponent(this);
    }
  
    /**
     * Every setter rejects null with a NullPointerException naming the argument, so an explicit
     * null can never replace a default.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }
  
    public Builder cardListModule(CardListModule cardListModule) {  
      if (cardListModule == null) {
        throw new NullPointerException("cardListModule");
      }
      this.cardListModule = cardListModule;
      return this;
    }
  
    public Builder navigationDrawerModule(NavigationDrawerModule navigationDrawerModule) {  
      if (navigationDrawerModule == null) {
        throw new NullPointerException("navigationDrawerModule");
      }
      this.navigationDrawerModule = navigationDrawerModule;
      return this;
    }
  
    public Builder landingModule(LandingModule landingModule) {  
      if (landingModule == null) {
        throw new NullPointerException("landingModule");
      }
      this.landingModule = landingModule;
      return this;
    }
  
    public Builder astonModule(AstonModule astonModule) {  
      if (astonModule == null) {
        throw new NullPointerException("astonModule");
      }
      this.astonModule = astonModule;
      return this;
    }
  
    public Builder astonVerifyModule(AstonVerifyModule astonVerifyModule) {  
      if (astonVerifyModule == null) {
        throw new NullPointerException("astonVerifyModule");
      }
      this.astonVerifyModule = astonVerifyModule;
      return this;
    }
  
    public Builder voucherModule(VoucherModule voucherModule) {  
      if (voucherModule == null) {
        throw new NullPointerException("voucherModule");
      }
      this.voucherModule = voucherModule;
      return this;
    }
  
    public Builder paymentModule(PaymentModule paymentModule) {  
      if (paymentModule == null) {
        throw new NullPointerException("paymentModule");
      }
      this.paymentModule = paymentModule;
      return this;
    }
  
    public Builder customRegistrationModule(CustomRegistrationModule customRegistrationModule) {  
      if (customRegistrationModule == null) {
        throw new NullPointerException("customRegistrationModule");
      }
      this.customRegistrationModule = customRegistrationModule;
      return this;
    }
  
    public Builder messagesModule(MessagesModule messagesModule) {  
      if (messagesModule == null) {
        throw new NullPointerException("messagesModule");
      }
      this.messagesModule = messagesModule;
      return this;
    }
  
    public Builder profileModule(ProfileModule profileModule) {  
      if (profileModule == null) {
        throw new NullPointerException("profileModule");
      }
      this.profileModule = profileModule;
      return this;
    }
  
    public Builder orderHistoryModule(OrderHistoryModule orderHistoryModule) {  
      if (orderHistoryModule == null) {
        throw new NullPointerException("orderHistoryModule");
      }
      this.orderHistoryModule = orderHistoryModule;
      return this;
    }
  
    public Builder phoneVerifyModule(PhoneVerifyModule phoneVerifyModule) {  
      if (phoneVerifyModule == null) {
        throw new NullPointerException("phoneVerifyModule");
      }
      this.phoneVerifyModule = phoneVerifyModule;
      return this;
    }
  
    /**
     * Supplies all application-level values. The reference is read by each factory when build()
     * constructs the component, so later calls to this setter only affect components built
     * afterwards.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
