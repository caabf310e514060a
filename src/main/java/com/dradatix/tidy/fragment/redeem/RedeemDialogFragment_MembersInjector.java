/*
 * Fills the two injected fields of RedeemDialogFragment from providers, after letting the
 * TidyDialogFragment injector handle the inherited members.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.fragment.TidyDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemDialogFragment_MembersInjector implements MembersInjector<RedeemDialogFragment> {
  private final MembersInjector<TidyDialogFragment> supertypeInjector;
  private final Provider<Preferences> mPreferencesProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public RedeemDialogFragment_MembersInjector(
      MembersInjector<TidyDialogFragment> supertypeInjector,
      Provider<Preferences> mPreferencesProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
    // These asserts only take effect when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(RedeemDialogFragment instance) {
    // A null target is rejected before any injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.mPreferences = mPreferencesProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<RedeemDialogFragment> create(
      MembersInjector<TidyDialogFragment> supertypeInjector,
      Provider<Preferences> mPreferencesProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {  
      return new RedeemDialogFragment_MembersInjector(
      supertypeInjector, mPreferencesProvider, mUserFeedbackServiceProvider);
  }
}
