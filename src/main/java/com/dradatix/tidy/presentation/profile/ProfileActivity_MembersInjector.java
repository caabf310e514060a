/*
 * Fills the two @Inject fields of ProfileActivity. injectMembers first runs the injector for the
 * MvpActivity supertype, then takes one value from each provider and assigns it directly to the
 * package-visible fields, which is why those fields are not private. create is a static shorthand
 * for the constructor.
 */
package com.dradatix.tidy.presentation.profile;

import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<MvpActivity<ProfileContract.Presenter, ProfileContract.View>> supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<ImageDownloader> mImageDownloaderProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<MvpActivity<ProfileContract.Presenter, ProfileContract.View>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {  
    // These null checks only run when Java assertions are enabled; otherwise null providers are
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;  
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {  
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first, so the base class fields are set before this class's own.
    supertypeInjector.injectMembers(instance);  
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();  
    instance.mImageDownloader = mImageDownloaderProvider.get();  
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<MvpActivity<ProfileContract.Presenter, ProfileContract.View>> supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<ImageDownloader> mImageDownloaderProvider) {    
    return new ProfileActivity_MembersInjector(supertypeInjector, mUserFeedbackServiceProvider, mImageDownloaderProvider);
  }
}
