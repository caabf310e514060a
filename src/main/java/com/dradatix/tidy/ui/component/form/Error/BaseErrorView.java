/*
 * Base for error displays that builds its view once at construction through createView and hands
 * that same view out from getView; filling and showing errors are left to subclasses.
 */
package com.dradatix.tidy.ui.component.form.Error;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseErrorView implements ErrorView {
    private View mErrorView;
    private Context mContext;

    /**
     * Constructor
     */
    public BaseErrorView(Context context) {
        this.mContext = context;
        // Runs before subclass constructor bodies and field initializers, so overrides may only
        // use the passed context.
        mErrorView = createView(mContext);
    }

    @Override
    public View getView() {
        return mErrorView;
    }

    @Override
    public abstract void setErrors(ArrayList<String> errors);

    @Override
    public abstract void setError(String error);

    @Override
    public abstract void show();

    /**
     * Creates the view to be used for error display
     */
    protected abstract View createView(final Context context);


}
