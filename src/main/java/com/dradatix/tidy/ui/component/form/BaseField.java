/*
 * Base for profile form fields. The constructor asks the subclass for its validators and its view,
 * keeps both, and then serves them through getView and validate. validate checks the subclass's
 * getValue against the field definition. getKey returns the definition's field key, which Form
 * uses as the map key.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.view.View;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.component.form.validator.ValidatorList;

import java.util.ArrayList;

public abstract class BaseField implements Field{

    private ProfileFieldsResponse.ProfileField mField;
    private View mFieldView;
    private final Context mContext;
    private ValidatorList mValidators;

    // Constructors
    public BaseField(Context context, ProfileFieldsResponse.ProfileField field) {
        mContext = context;
        mField = field;
        // Both factory methods run inside this constructor, before any subclass field initializer
        // or constructor body. Implementations must work only from their parameters and from
        // fields they assign themselves during the call.
        mValidators = createValidator(mContext, mField);
        mFieldView = createView(mContext, mField);
    }

    // Methods

    /**
     * Returns the View associated to a field.
     */
    @Override
    public View getView() {
        return mFieldView;
    }

    /**
     * Validates field and returns a list of (any) errors.
     */
    @Override
    public ArrayList<String> validate() {
        // A subclass may return no ValidatorList. In that case this returns null instead of an
        // empty list, and Form.validate treats null as no errors.
        return mValidators != null ? mValidators.validate(getValue(), mField) : null;

    }

    /**
     * Returns the field key.
     */
    @Override
    public String getKey() {
        return mField.field;
    }

    // Abstract methods
    protected abstract ValidatorList createValidator(Context context, ProfileFieldsResponse.ProfileField field);
    protected abstract View createView(Context context, ProfileFieldsResponse.ProfileField field);
    public abstract Object getValue();

    // Util methods

    protected Context getContext() {
        return mContext;
    }

    public String setRequiredIndicator(boolean required, String labelText){
        // For example, label "Gender" with required true gives "Gender *", and with required false
        // stays "Gender".
        return required? labelText + " *" : labelText;
    }


}
