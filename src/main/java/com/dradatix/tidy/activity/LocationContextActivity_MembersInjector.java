/*
 * Fills the injected fields of a LocationContextActivity from Dagger providers. create() or the
 * constructor takes one provider per field plus an injector for the TidyActivity supertype.
 * injectMembers first runs the supertype injector, so the base class fields are set, and then
 * assigns the Navigator, UserFeedbackService, TidyApiClient and Preferences fields. Each get() is
 * called once for each injection.
 */
package com.dradatix.tidy.activity;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationContextActivity_MembersInjector
    implements MembersInjector<LocationContextActivity> {
  private final MembersInjector<TidyActivity> supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<UserFeedbackService> mUserFeedbackServiceProvider;
  private final Provider<TidyApiClient> mTidyApiClientProvider;
  private final Provider<Preferences> mPreferencesProvider;

  public LocationContextActivity_MembersInjector(
      MembersInjector<TidyActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<TidyApiClient> mTidyApiClientProvider,
      Provider<Preferences> mPreferencesProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mUserFeedbackServiceProvider != null;
    this.mUserFeedbackServiceProvider = mUserFeedbackServiceProvider;
    assert mTidyApiClientProvider != null;
    this.mTidyApiClientProvider = mTidyApiClientProvider;
    assert mPreferencesProvider != null;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public void injectMembers(LocationContextActivity instance) {
    // Rejects a null target explicitly instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the subclass fields are assigned, so the supertype's injected state is set
    // first.
    supertypeInjector.injectMembers(instance);
    instance.mNavigator = mNavigatorProvider.get();
    instance.mUserFeedbackService = mUserFeedbackServiceProvider.get();
    instance.mTidyApiClient = mTidyApiClientProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  public static MembersInjector<LocationContextActivity> create(
      MembersInjector<TidyActivity> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<UserFeedbackService> mUserFeedbackServiceProvider,
      Provider<TidyApiClient> mTidyApiClientProvider,
      Provider<Preferences> mPreferencesProvider) {
      return new LocationContextActivity_MembersInjector(
          supertypeInjector,
          mNavigatorProvider,
          mUserFeedbackServiceProvider,
          mTidyApiClientProvider,
          mPreferencesProvider);
  }
}
