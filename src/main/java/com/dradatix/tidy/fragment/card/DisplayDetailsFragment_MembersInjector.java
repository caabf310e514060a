/*
 * Fills the injected field of the details dialog: injectMembers first lets the parent injector set
 * the fields declared on TidyDialogFragment, then takes a value from the image downloader
 * provider. Both collaborators are fixed at construction, and create is a static shortcut for the
 * constructor.
 */
package com.dradatix.tidy.fragment.card;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.fragment.TidyDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayDetailsFragment_MembersInjector implements MembersInjector<DisplayDetailsFragment> {
  private final MembersInjector<TidyDialogFragment> supertypeInjector;
  private final Provider<ImageDownloader> mImageDownloaderProvider;

  public DisplayDetailsFragment_MembersInjector(
      MembersInjector<TidyDialogFragment> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider) {
    // These asserts run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
  }

  @Override
  public void injectMembers(DisplayDetailsFragment instance) {
    // A null fragment is refused with an explicit exception before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether fragments share one downloader
    // depends on how it was bound.
    instance.mImageDownloader = mImageDownloaderProvider.get();
  }

  public static MembersInjector<DisplayDetailsFragment> create(
      MembersInjector<TidyDialogFragment> supertypeInjector,
      Provider<ImageDownloader> mImageDownloaderProvider) {
      return new DisplayDetailsFragment_MembersInjector(supertypeInjector, mImageDownloaderProvider);
  }
}
