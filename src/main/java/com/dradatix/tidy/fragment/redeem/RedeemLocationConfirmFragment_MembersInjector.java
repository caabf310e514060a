/*
 * Fills the dependency fields of a RedeemLocationConfirmFragment under Dagger's MembersInjector
 * contract. The superclass injector runs first so that the inherited RedeemFragment fields are
 * set. Then the navigator, location provider and API client are each taken from their Provider on
 * every injection. Instances come from the static create factory, which keeps the providers for
 * reuse across injections.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemLocationConfirmFragment_MembersInjector
    implements MembersInjector<RedeemLocationConfirmFragment> {
  /**
   * Sets the RedeemFragment superclass fields, and is called before this class's own fields are
   * assigned.
   */
  private final MembersInjector<RedeemFragment> supertypeInjector;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CurrentLocationProvider> mLocationProvider;
  private final Provider<TidyApiClient> mTidyApiClientProvider;

  public RedeemLocationConfirmFragment_MembersInjector(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<CurrentLocationProvider> mLocationProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mLocationProvider != null;
    this.mLocationProvider = mLocationProvider;
    assert mTidyApiClientProvider != null;
    this.mTidyApiClientProvider = mTidyApiClientProvider;
  }

  @Override
  public void injectMembers(RedeemLocationConfirmFragment instance) {
    // A null target fails at once with a descriptive message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields first, so that any inherited members are in place before the subclass
    // fields are assigned.
    supertypeInjector.injectMembers(instance);
    // get() is called at injection time, so the provider's binding decides whether each fragment
    // gets a new or a shared instance.
    instance.mNavigator = mNavigatorProvider.get();
    instance.mLocationProvider = mLocationProvider.get();
    instance.mTidyApiClient = mTidyApiClientProvider.get();
  }

  public static MembersInjector<RedeemLocationConfirmFragment> create(
      MembersInjector<RedeemFragment> supertypeInjector,
      Provider<Navigator> mNavigatorProvider,
      Provider<CurrentLocationProvider> mLocationProvider,
      Provider<TidyApiClient> mTidyApiClientProvider) {
    return new RedeemLocationConfirmFragment_MembersInjector(
        supertypeInjector, mNavigatorProvider, mLocationProvider, mTidyApiClientProvider);
  }
}
