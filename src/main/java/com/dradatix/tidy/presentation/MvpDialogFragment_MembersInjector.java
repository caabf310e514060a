/*
 * Injects an MvpDialogFragment. The supertype injector fills the TidyDialogFragment members, then
 * mPresenter is assigned from its provider; MvpDialogFragment's onCreateView relies on that field
 * being set.
 */
package com.dradatix.tidy.presentation;

import com.dradatix.tidy.fragment.TidyDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpDialogFragment_MembersInjector<TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
    implements MembersInjector<MvpDialogFragment<TPresenter, TView>> {
  private final MembersInjector<TidyDialogFragment> supertypeInjector;
  /**
   * Provider of the presenter; get() is called once per injectMembers, so injecting the same
   * fragment again may replace its presenter, depending on the provider's scoping.
   */
  private final Provider<TPresenter> mPresenterProvider;

  public MvpDialogFragment_MembersInjector(
      MembersInjector<TidyDialogFragment> supertypeInjector,
      Provider<TPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MvpDialogFragment<TPresenter, TView> instance) {
    // A null target fails at once with a message, before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <TPresenter extends BasePresenter<TView, ?, TPresenter>, TView extends BaseView<TPresenter, TView>>
      MembersInjector<MvpDialogFragment<TPresenter, TView>> create(
          MembersInjector<TidyDialogFragment> supertypeInjector,
          Provider<TPresenter> mPresenterProvider) {
    return new MvpDialogFragment_MembersInjector<TPresenter, TView>(supertypeInjector, mPresenterProvider);
  }
}
