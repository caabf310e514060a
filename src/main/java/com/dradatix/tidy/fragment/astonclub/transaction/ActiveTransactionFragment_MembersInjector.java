/*
 * Fills the fragment's two injected fields from providers, after first letting the MvpFragment
 * injector fill the fields declared on the base class. A new get() is made from each provider on
 * every injectMembers call.
 */
package com.dradatix.tidy.fragment.astonclub.transaction;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpFragment;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionPresenter;
import com.dradatix.tidy.presentation.astonclub.transaction.AstonTransactionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveTransactionFragment_MembersInjector
    implements MembersInjector<ActiveTransactionFragment> {
  private final MembersInjector<MvpFragment<AstonTransactionPresenter, AstonTransactionView>>
      supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<ImageDownloader> mImageDownloaderProvider;

  public ActiveTransactionFragment_MembersInjector(
      MembersInjector<MvpFragment<AstonTransactionPresenter, AstonTransactionView>>
          supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
    // accepted here and fails only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
  }

  @Override
  public void injectMembers(ActiveTransactionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are injected before this class's own, so the supertype's fields are
    // set before the subclass's.
    supertypeInjector.injectMembers(instance);
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    instance.mImageDownloader = mImageDownloaderProvider.get();
  }

  /**
   * A static factory returning the same injector the constructor builds, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ActiveTransactionFragment> create(
      MembersInjector<MvpFragment<AstonTransactionPresenter, AstonTransactionView>>
          supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {
    return new ActiveTransactionFragment_MembersInjector(
        supertypeInjector, mUserFeedbackServiceProvider, mImageDownloaderProvider);
  }
}
