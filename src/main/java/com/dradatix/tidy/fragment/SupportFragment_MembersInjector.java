/*
 * Dagger members injector for SupportFragment. It first runs the TidyFragment injector for
 * inherited fields, then sets the support manager and the user feedback service from their
 * providers.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.tidy.domain.interfaces.SupportManager;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final MembersInjector<TidyFragment> supertypeInjector;
  private final Provider<SupportManager> mSupportManagerProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public SupportFragment_MembersInjector(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<SupportManager> mSupportManagerProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    // These asserts reject null only when assertions are enabled; otherwise a null provider fails
    // later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSupportManagerProvider != null;
    this.mSupportManagerProvider = mSupportManagerProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so inherited fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Provider.get() is called on every injection, so whether instances are shared depends on each
    // provider's scope.
    instance.mSupportManager = mSupportManagerProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<SupportFragment> create(
      MembersInjector<TidyFragment> supertypeInjector,
      Provider<SupportManager> mSupportManagerProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new SupportFragment_MembersInjector(
        supertypeInjector, mSupportManagerProvider, mUserFeedbackServiceProvider);
  }
}
