/*
 * Single-choice field picked from a dialog. A tap clears the error tint and lists the definition's
 * options, with a "-" entry first when the field is optional. Picking an entry stores its value in
 * mValue and shows its label through setValue. getValue returns mValue, which starts as the
 * definition's value.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.component.form.validator.MinLengthValidator;
import com.dradatix.tidy.ui.component.form.validator.RequiredValidator;
import com.dradatix.tidy.ui.component.form.validator.ValidatorList;

public class ListField extends BaseListField
        implements View.OnClickListener, Field {

    /**
     * Assigned only after the base constructor, so it is null while createValidator and createView
     * run; those use their parameters instead.
     */
    private final Context mContext;
    /**
     * This initializer runs after the base constructor and is then overwritten with mField.value.
     */
    private String mValue = null;
    private ProfileFieldsResponse.ProfileField mField;

    public ListField(Context context, ProfileFieldsResponse.ProfileField field) {
        super(context, field);

        mContext = context;
        mField = field;

        mValue = mField.value;
    }

    protected ValidatorList createValidator(Context context, ProfileFieldsResponse.ProfileField field) {

        ValidatorList validators = new ValidatorList();
        if (field.required) validators.add(new RequiredValidator(context));
        if (field.minLength != null) validators.add(new MinLengthValidator(context));
        // With no validators it returns null, so BaseField.validate returns null and Form sees no
        // errors.
        validators = validators.size() > 0 ? validators : null;
        return validators;
    }

    private void showDialog() {

        final ArrayAdapter<Option> options = new ArrayAdapter<>(mContext,
                android.R.layout.select_dialog_item);

        // The "-" entry carries a null value, so picking it clears an optional field; required
        // fields cannot be cleared this way.
        if (!mField.required) {
            options.add(new Option(new ProfileFieldsResponse.ProfileFieldOption("-", null)));
        }

        // mField.options must be non-null here; entries keep the definition's order.
        for (ProfileFieldsResponse.ProfileFieldOption option : mField.options) {
            options.add(new Option(option));
        }

        new AlertDialog.Builder(mContext, R.style.AlertDialog)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setAdapter(options, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the adapter, so with "-" prepended, index 0 is "-" and the
                        // real options shift by one.
                        Option option = options.getItem(which);
                        mValue = option.getValue();
                        setValue(option.toString());
                    }
                }).show();
    }

    @Override
    public Object getValue() {
        return mValue;
    }

    @Override
    protected String getDisplayValue(String actualValue, ProfileFieldsResponse.ProfileFieldOption[] options, String label) {
        // For example, options [("Male", "M")] with value "M" give "Male", while "X" falls back to
        // label. Without options the raw value is returned.
        if (options != null) {
            for (ProfileFieldsResponse.ProfileFieldOption option : options) {
                // A value, null or not, matches the option with that value and shows that option's
                // label.
                if (option.value == null && actualValue == null) {
                    return option.label;
                } else if (option.value != null && option.value.equals(actualValue)) {
                    return option.label;
                }
            }
            // No option matched the value.
            return label;
        }
        return actualValue;
    }

    @Override
    public void onClick(View v) {
        clearError();
        showDialog();
    }

    /**
     * ArrayAdapter shows toString, so each dialog row displays the option label while getValue
     * keeps the stored value.
     */
    public static class Option {
        private ProfileFieldsResponse.ProfileFieldOption mOption;

        public Option(ProfileFieldsResponse.ProfileFieldOption option) {
            mOption = option;
        }

        @Override
        public String toString() {
            return mOption.label;
        }

        public String getValue() {
            return mOption.value;
        }
    }
}
