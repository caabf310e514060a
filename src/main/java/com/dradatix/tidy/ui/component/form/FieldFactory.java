/*
 * Turns one profile field definition into a concrete Field. type is checked first, for terms and
 * divider entries, and then inputType picks a list, text or date field. DATEPICKER splits on type
 * BIRTH_DATE into a typed birth-date field or a picker date field. Unmatched definitions give
 * null, which FormBuilder drops.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

/**
 * Factory for creating fields for the form.
 */
public class FieldFactory {

    private static final String TAG = FieldFactory.class.getSimpleName();

    private static final String INPUTTYPE_LIST = "LIST";
    private static final String INPUTTYPE_KEYBOARD = "KEYBOARD";
    private static final String INPUTTYPE_DATEPICKER = "DATEPICKER";
    private static final String TYPE_DIVIDER = "DIVIDER";
    private static final String TYPE_TERMS = "TERMS";

    private final Context mContext;
    /**
     * Passed only to TermsField.
     */
    private final String mTermsAndConditionsURL;


    /**
     * Constructor that sets context.
     */
    public FieldFactory(Context context, String termsAndConditionsURL) {

        mContext = context;
        mTermsAndConditionsURL = termsAndConditionsURL;
    }

    /**
     * Method to create a new field in the form.
     *
     * @param profileField
     * @return Field - new field created
     */
    public Field create(ProfileFieldsResponse.ProfileField profileField) {

        // type takes precedence: a TERMS definition becomes TermsField even if its inputType is
        // LIST.
        if (profileField.type != null) {
            switch (profileField.type) {
                case TYPE_TERMS:
                    return new TermsField(mContext, profileField, mTermsAndConditionsURL);
                case TYPE_DIVIDER:
                    return new DividerField(mContext, profileField);
            }
        }

        if (profileField.inputType != null) {
            switch (profileField.inputType) {
                case INPUTTYPE_LIST:
                    return new ListField(mContext, profileField);
                case INPUTTYPE_KEYBOARD:
                    return new TextField(mContext, profileField);
                case INPUTTYPE_DATEPICKER:
                    // BIRTH_DATE gets the typed BirthdateField; any other type with DATEPICKER
                    // gets the picker-based DateField.
                    if ("BIRTH_DATE".equals(profileField.type)) {
                      return new BirthdateField(mContext, profileField);
                    }else{
                        return new DateField(mContext, profileField);
                    }
            }
        }
        // Returned when neither string matches, for example type null with inputType "SLIDER", or
        // when both are null.
        return null;
    }
}
