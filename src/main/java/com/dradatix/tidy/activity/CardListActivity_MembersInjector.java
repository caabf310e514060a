/*
 * Dagger members injector for CardListActivity. injectMembers first lets the MvpActivity injector
 * fill the base class, then assigns each of the five package-private fields from its own Provider.
 * create only wraps the constructor with the same arguments.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.promolist.CardListPresenter;
import com.dradatix.tidy.presentation.promolist.CardListView;
import com.dradatix.tidy.util.PermissionCheck;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardListActivity_MembersInjector
    implements MembersInjector<CardListActivity> {
  private final MembersInjector<
          MvpActivity<CardListPresenter, CardListView>>
      supertypeInjector;
  private final Provider<ImageDownloader> mImageDownloaderProvider;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<ZoneMonitor> mZoneMonitorProvider;
  private final Provider<PermissionCheck> mPermissionCheckProvider;
  private final Provider<TidyAnalyticHandler> mAnalyticsProvider;

  public CardListActivity_MembersInjector(
      MembersInjector<MvpActivity<CardListPresenter, CardListView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ZoneMonitor> mZoneMonitorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider,
      Provider<TidyAnalyticHandler> mAnalyticsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mZoneMonitorProvider != null;
    this.mZoneMonitorProvider = mZoneMonitorProvider;
    assert mPermissionCheckProvider != null;
    this.mPermissionCheckProvider = mPermissionCheckProvider;
    assert mAnalyticsProvider != null;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  @Override
  public void injectMembers(CardListActivity instance) {
    // A null target is rejected with an explicit NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether separate activities share an instance depends
    // on each provider's scope.
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mZoneMonitor = mZoneMonitorProvider.get();
    instance.mPermissionCheck = mPermissionCheckProvider.get();
    instance.mAnalytics = mAnalyticsProvider.get();
  }

  public static MembersInjector<CardListActivity> create(
      MembersInjector<MvpActivity<CardListPresenter, CardListView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<Preferences> mPreferencesProvider,
      Provider<ZoneMonitor> mZoneMonitorProvider,
      Provider<PermissionCheck> mPermissionCheckProvider,
      Provider<TidyAnalyticHandler> mAnalyticsProvider) {
    return new CardListActivity_MembersInjector(
        supertypeInjector,
        mImageDownloaderProvider,
        mPreferencesProvider,
        mZoneMonitorProvider,
        mPermissionCheckProvider,
        mAnalyticsProvider);
  }
}
