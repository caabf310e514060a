/*
 * Fills the two injected fields of the promotion redeem dialog: injectMembers first lets the
 * parent injector set the fields declared on MvpDialogFragment, then takes one value each from the
 * image downloader and user feedback service providers. The three collaborators are fixed in the
 * constructor, and create is a static shortcut for it.
 */
package com.dradatix.tidy.fragment.card;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpDialogFragment;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemPresenter;
import com.dradatix.tidy.presentation.promolist.PromotionRedeemView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionRedeemFragment_MembersInjector implements MembersInjector<PromotionRedeemFragment> {
  /**
   * Handles the fields of MvpDialogFragment for this presenter and view pairing, and must run
   * before this class's own fields are set.
   */
  private final MembersInjector<MvpDialogFragment<PromotionRedeemPresenter, PromotionRedeemView>> supertypeInjector;
  private final Provider<ImageDownloader> mImageDownloaderProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public PromotionRedeemFragment_MembersInjector(
      MembersInjector<MvpDialogFragment<PromotionRedeemPresenter, PromotionRedeemView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // These asserts run only when assertions are enabled; with them off, a null argument is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(PromotionRedeemFragment instance) {
    // A null fragment is refused with an explicit exception before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are filled first, then this class's two fields in declaration order.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers again, so whether fragments share the same instances
    // depends on how the services were bound.
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<PromotionRedeemFragment> create(
      MembersInjector<MvpDialogFragment<PromotionRedeemPresenter, PromotionRedeemView>> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
      return new PromotionRedeemFragment_MembersInjector(
          supertypeInjector, mImageDownloaderProvider, mUserFeedbackServiceProvider);
  }
}
