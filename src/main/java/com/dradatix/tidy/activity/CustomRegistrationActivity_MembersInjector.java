/*
 * Dagger members injector for CustomRegistrationActivity. It first lets the MvpActivity supertype
 * injector fill the inherited fields, then sets mUserFeedbackService from its provider. create is
 * the factory entry point, and the constructor asserts check both dependencies only when Java
 * assertions are enabled.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationPresenter;
import com.dradatix.tidy.presentation.customregistration.CustomRegistrationView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomRegistrationActivity_MembersInjector implements MembersInjector<CustomRegistrationActivity> {
  private final MembersInjector<MvpActivity<CustomRegistrationPresenter, CustomRegistrationView>>
      supertypeInjector;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;

  public CustomRegistrationActivity_MembersInjector(
      MembersInjector<MvpActivity<CustomRegistrationPresenter, CustomRegistrationView>>
          supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
  }

  @Override
  public void injectMembers(CustomRegistrationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so inherited fields are in place before the activity's own field
    // is set.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether the same service instance comes back depends on
    // the provider's scope.
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
  }

  public static MembersInjector<CustomRegistrationActivity> create(
      MembersInjector<MvpActivity<CustomRegistrationPresenter, CustomRegistrationView>>
          supertypeInjector,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider) {
    return new CustomRegistrationActivity_MembersInjector(
        supertypeInjector, mUserFeedbackServiceProvider);
  }
}
