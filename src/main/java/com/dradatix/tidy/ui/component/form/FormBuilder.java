/*
 * Builds a Form from profile field definitions. Each definition goes through FieldFactory, and
 * unmapped ones are skipped. Fields stay in the order they are added, which is the order of layout
 * and validation. build hands the collected list to a new Form.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.widget.Button;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builder for generic form class.
 */
public class FormBuilder {

    private final Context mContext;
    private FieldFactory mFieldFactory;
    private List<Field> mFields;

    // Constructors

    public FormBuilder(Context context, String termsAndConditionsURL) {
        mContext = context;
        mFieldFactory = new FieldFactory(context, termsAndConditionsURL);
        mFields = new ArrayList<>();

    }

    // Methods

    public FormBuilder addField(ProfileFieldsResponse.ProfileField profileField) {
        Field field = mFieldFactory.create(profileField);
        if (field != null) mFields.add(field);
        return this;
    }

    public FormBuilder addFields(Iterable<ProfileFieldsResponse.ProfileField> profileFields) {
        // Iteration order becomes the on-screen and validation order.
        for (ProfileFieldsResponse.ProfileField field : profileFields) addField(field);
        return this;
    }

    public FormBuilder addFields(ProfileFieldsResponse.ProfileField[] profileFields) {
        return addFields(Arrays.asList(profileFields));
    }

    public Form build(Button submitButton, int parentID) {

        // The same list instance goes to each Form built, so later addField calls change forms
        // already built.
        return new Form(mContext, mFields, submitButton, parentID);
    }
}
