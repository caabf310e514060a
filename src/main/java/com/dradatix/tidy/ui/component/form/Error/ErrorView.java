/*
 * Contract for an error display: exposes its view, accepts one or several messages, and shows
 * them.
 */
package com.dradatix.tidy.ui.component.form.Error;

import android.view.View;

import java.util.ArrayList;

public interface ErrorView {
    public View getView();
    public void setErrors(ArrayList<String> errors);
    public void setError(String error);
    void show();
}
