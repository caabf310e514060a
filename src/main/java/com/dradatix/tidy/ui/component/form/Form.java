/*
 * A built form holding fields in order. validate runs each field's validators, tints fields that
 * report a message, collects all non-null messages and shows them through a PopDownErrorView tied
 * to the submit button. getValues maps each field key to its value, and addFieldsToLayout adds
 * field views in list order.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import com.dradatix.tidy.ui.component.form.Error.ErrorView;
import com.dradatix.tidy.ui.component.form.Error.PopDownErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Generic class representing a form.
 */
public class Form {

    // Members
    private final Context mContext;
    /**
     * FormBuilder passes its own list here, so fields it adds later also appear in this form.
     */
    private final List<Field> mFields;
    private ErrorView mErrorView;

    // Constructors
    Form(Context context, List<Field> fields, Button submitButton, int parentID) {
        mContext = context;
        mFields = fields;
        setErrorView(new PopDownErrorView(mContext, submitButton, parentID));
    }

    private void setErrorView(PopDownErrorView errorView){
        mErrorView = errorView;
    }

    public ErrorView getErrorView(){
        return  mErrorView;
    }

    // Methods

    /**
     * Validates all fields
     *
     * @return statement of whether or not validation passed
     */
    public boolean validate() {

        ArrayList<String> errors = new ArrayList<>();
        for (Field field : mFields) {

            // validate is run again to get the list, and each run reads the field's current value.
            if ((field.validate() != null && field.validate().size() > 0)){

                ArrayList<String> fieldErrors = field.validate();
                // A list holding only nulls neither tints the field nor adds messages.
                if (!checkIfAllNull(fieldErrors)) {
                    field.setError();
                }

                collateErrors(errors, fieldErrors);
            }

        }

        // One message goes to setError and several to setErrors; with none the error view is not
        // touched. The form is valid only when no non-null message was collected.
        if (errors.size() == 1) {
            mErrorView.setError(errors.get(0));
        } else if (errors.size() > 1){
            mErrorView.setErrors(errors);
        }

        return errors.size() > 0 ? false : true;
    }

    /**
     * getValues method for retriving fields from form object
     *
     * @return Map<String, Object> map of all fields
     */
    public Map<String, Object> getValues() {
        Map<String, Object> values = new HashMap<>();
        for (Field field : mFields) {
            // Duplicate keys overwrite, so the later field in the list wins.
            values.put(field.getKey(), field.getValue());
        }
        return values;
    }

    public void addFieldsToLayout(ViewGroup layout) {
        for (Field field : mFields) {
            layout.addView(field.getView());
        }

    }

    private void collateErrors(ArrayList<String> errors, ArrayList<String> fieldErrors) {
        if (fieldErrors.size() > 0) {
            for (String error : fieldErrors) {
                if (error != null) {
                    errors.add(error);
                }
            }
        }
    }

    private boolean checkIfAllNull(ArrayList<String> errors) {
        for (String error : errors) {
            if (error != null) {
                return false;
            }
        }
        return true;
    }
}
