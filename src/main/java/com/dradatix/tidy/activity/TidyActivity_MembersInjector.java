/*
 * Fills TidyActivity's injected fields for dagger. The constructor stores one provider per field,
 * plus the injector for the Activity supertype. injectMembers runs that supertype injection first
 * and then assigns each field. Every field but the drawer presenter receives an instance at once;
 * the presenter is wrapped in a Lazy, so its provider is called at most once, on the first get().
 */
package com.dradatix.tidy.activity;

import android.app.Activity;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.navdrawer.NavigationDrawerPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class TidyActivity_MembersInjector
    implements MembersInjector<TidyActivity> {
  private final MembersInjector<Activity> supertypeInjector;
  private final Provider<TidyAnalyticHandler> mAnalyticsProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<NavigationDrawerPresenter> mNavigationDrawerPresenterLazyProvider;
  private final Provider<ImageDownloader> mImageDownloaderProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<Navigator> mNavigatorProvider;

  public TidyActivity_MembersInjector(MembersInjector<Activity> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<NavigationDrawerPresenter> mNavigationDrawerPresenterLazyProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mAnalyticsProvider != null;
    this.mAnalyticsProvider = mAnalyticsProvider;  
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;  
    assert mNavigationDrawerPresenterLazyProvider != null;
    this.mNavigationDrawerPresenterLazyProvider = mNavigationDrawerPresenterLazyProvider;  
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;  
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;  
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(TidyActivity instance) {
    // An explicit NullPointerException with a message, thrown before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before any of this class's fields.
    supertypeInjector.injectMembers(instance);
    instance.mAnalytics = mAnalyticsProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    // The Lazy caches the first value, so every later get() on this activity returns the same
    // presenter.
    instance.mNavigationDrawerPresenterLazy = DoubleCheckLazy.create(mNavigationDrawerPresenterLazyProvider);
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<TidyActivity> create(
      MembersInjector<Activity> supertypeInjector,
      Provider<TidyAnalyticHandler> mAnalyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<NavigationDrawerPresenter> mNavigationDrawerPresenterLazyProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider) {  
      return new TidyActivity_MembersInjector(supertypeInjector, mAnalyticsProvider, mUserFeedbackServiceProvider, mNavigationDrawerPresenterLazyProvider, mImageDownloaderProvider, mPreferencesProvider, mNavigatorProvider);
  }
}
