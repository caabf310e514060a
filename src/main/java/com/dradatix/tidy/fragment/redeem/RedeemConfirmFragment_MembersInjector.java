/*
 * Fills the four injected fields of RedeemConfirmFragment from providers, after first letting the
 * RedeemFragment injector handle the inherited members. The providers are given once at
 * construction and are read again on every injectMembers call.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemConfirmFragment_MembersInjector implements MembersInjector<RedeemConfirmFragment> {
  private final MembersInjector<RedeemFragment> supertypeInjector;
  private final Provider<TidyAnalyticHandler> analyticsProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<InventoryManager> mInventoryManagerProvider;
  private final Provider<ImageDownloader> mImageDownloaderProvider;

  public RedeemConfirmFragment_MembersInjector(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<TidyAnalyticHandler> analyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<InventoryManager> mInventoryManagerProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider goes
    // unnoticed until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
    assert mInventoryManagerProvider != null;
    this.mInventoryManagerProvider = mInventoryManagerProvider;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
  }

  @Override
  public void injectMembers(RedeemConfirmFragment instance) {
    // A null target fails fast with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited members are filled before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether that yields a shared or a new instance depends on
    // how the provider is bound.
    instance.analytics = analyticsProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    instance.mInventoryManager = mInventoryManagerProvider.get();
    instance.mImageDownloader = mImageDownloaderProvider.get();
  }

  /**
   * Static factory that simply forwards to the constructor with the same five arguments.
   */
  public static MembersInjector<RedeemConfirmFragment> create(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<TidyAnalyticHandler> analyticsProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<InventoryManager> mInventoryManagerProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {  
      return new RedeemConfirmFragment_MembersInjector(
      supertypeInjector, analyticsProvider, mUserFeedbackServiceProvider, mInventoryManagerProvider, mImageDownloaderProvider);
  }
}
