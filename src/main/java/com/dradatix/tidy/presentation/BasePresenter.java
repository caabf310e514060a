package com.dradatix.tidy.presentation;

import android.content.Intent;

/**
 * Presenter contract. The host attaches its view and forwards its lifecycle, back presses and
 * activity results.
 */
public interface BasePresenter<TView extends BaseView<TPresenter, TView>, TModel extends BaseModel<TPresenter, TModel>, TPresenter extends BasePresenter<TView, TModel, TPresenter>> {
    void attachView(TView view);

    void detachView(boolean changingConfigurations);

    /**
     * @return true to let the host handle the back press.
     */
    boolean onBackPressed();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
