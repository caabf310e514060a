package com.dradatix.tidy.ui.component.form;

import android.view.View;

import java.util.ArrayList;

/**
 * Definition for a field of the form.
 */
public interface Field {

    /**
     * Set error on view. Called on form submission.
     */
    void setError();

    /**
     * Clears any field errors set on view.
     */
    void clearError();

    /**
     * Getter for view.
     *
     * @return view associated with field.
     */
    View getView();

    /**
     * @return API key associated with field.
     */
    String getKey();

    /**
     * Getter for field value.
     *
     * @return value of field in view.
     */
    Object getValue();

    /**
     * Validates value of field.
     *
     * @return list of validation error messages.
     */
    ArrayList<String> validate();

}
