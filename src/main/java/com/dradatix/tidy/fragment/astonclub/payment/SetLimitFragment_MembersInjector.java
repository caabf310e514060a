/*
 * Fills the injectable fields of a SetLimitFragment: first the fields its StepFragment supertype
 * needs, then its own presenter and navigator, each taken from a Provider on every injection.
 */
package com.dradatix.tidy.fragment.astonclub.payment;

import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.presentation.StepFragment;
import com.dradatix.tidy.presentation.astonclub.payment.AstonPaymentSetLimitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetLimitFragment_MembersInjector implements MembersInjector<SetLimitFragment> {
  private final MembersInjector<StepFragment> supertypeInjector;
  private final Provider<AstonPaymentSetLimitPresenter> mPresenterProvider;
  private final Provider<Navigator> mNavigatorProvider;

  public SetLimitFragment_MembersInjector(
      MembersInjector<StepFragment> supertypeInjector,
      Provider<AstonPaymentSetLimitPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    // These asserts run only when assertions are enabled, so in a normal run a null argument is
    // stored as is and shows up as a NullPointerException at the first injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  @Override
  public void injectMembers(SetLimitFragment instance) {
    // A null instance is rejected before any provider is asked, so no presenter or navigator is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent fields are set before this class's own fields, so injection follows the class
    // hierarchy from StepFragment down.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Static shorthand for the constructor, taking the same three arguments in the same order.
   */
  public static MembersInjector<SetLimitFragment> create(
      MembersInjector<StepFragment> supertypeInjector,
      Provider<AstonPaymentSetLimitPresenter> mPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new SetLimitFragment_MembersInjector(
        supertypeInjector, mPresenterProvider, mNavigatorProvider);
  }
}
