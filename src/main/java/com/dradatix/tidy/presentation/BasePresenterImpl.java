/*
 * Holds a model fixed at construction and a view that can be attached and detached, so subclasses
 * can reach the model at any time but the view only while attached. The lifecycle hooks are empty
 * defaults that subclasses override as needed.
 */
package com.dradatix.tidy.presentation;

import android.content.Intent;

public abstract class BasePresenterImpl<TView extends BaseView<TPresenter, TView>, TModel extends BaseModel<TPresenter, TModel>, TPresenter extends BasePresenter<TView, TModel, TPresenter>>
        implements BasePresenter<TView, TModel, TPresenter> {

    private TModel mModel;
    private TView mView;

    protected BasePresenterImpl(TModel model) {
        mModel = model;
    }

    @Override
    public void attachView(TView view) {
        mView = view;
    }

    @Override
    public void detachView(boolean changingConfigurations) {
        mView = null;
    }

    protected TView getView() {
        return mView;
    }

    /**
     * Runs the callback only while a view is attached, so async results that arrive after
     * detachView are dropped instead of reaching a null view.
     */
    protected void runOnView(ViewRun<TView> runThis){
        if (mView != null) {
            runThis.run(mView);
        }
    }

    protected TModel getModel() {
        return mModel;
    }

    /**
     * By default every back press reports true; subclasses override this to return something else.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public interface ViewRun<T> {
        void run(T view);
    }
}
