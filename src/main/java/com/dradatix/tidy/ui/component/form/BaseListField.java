/*
 * Base for fields whose value is chosen by tapping rather than typing. It builds a non-focusable
 * ThemeB2EditText whose clicks go to the subclass's onClick, and wraps it with LabelWrapper.
 * Subclasses show the chosen text through setValue and supply validators and getValue. setError
 * and clearError tint and untint the text's background.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.text.ThemeB2EditText;
import com.dradatix.tidy.util.Graphics;

public abstract class BaseListField extends BaseField implements View.OnClickListener {

    private ThemeB2EditText mValueView;
    private LabelWrapper.WrapperView mWrapper;

    public BaseListField(Context context, ProfileFieldsResponse.ProfileField field) {
        super(context, field);
    }

    /**
     * Default is the raw value, or the label when there is no value. DateField and ListField
     * override it, and createView below does not call it.
     */
    protected String getDisplayValue(String actualValue, ProfileFieldsResponse.ProfileFieldOption[] options, String label) {
        return actualValue == null ? label : actualValue;
    }

    /**
     * Construct ViewGroup object wrapping field view in a label.
     */
    @Override
    protected View createView(Context context, ProfileFieldsResponse.ProfileField field) {


        mValueView = new ThemeB2EditText(context);
        mValueView.setOnClickListener(this);
        // Without focus, a tap fires onClick instead of opening a keyboard, so the text changes
        // only through setValue.
        mValueView.setFocusable(false);

        // Properties
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int paddingInDp = 10;
        // The 10dp bottom margin is converted to pixels for the screen density.
        int paddingInPx = (int) Graphics.getDpAsPx(paddingInDp, context.getResources());
        params.setMargins(0, 0, 0, paddingInPx);
        mValueView.setHint(setRequiredIndicator(field.required, field.label));

        // Layout
        mValueView.setLayoutParams(params);

        // Data
        if (field.value != null) {
            // Without options the stored value is shown as is. With options, the label of the
            // first option whose value equals field.value is shown, and if none matches the text
            // stays empty.
            if (field.options == null) {
                mValueView.setText(field.value);
            } else {
                for (ProfileFieldsResponse.ProfileFieldOption option : field.options) {
                    if (field.value.equals(option.value)) {
                        mValueView.setText(option.label);
                        break;
                    }
                }
            }
        }
        // The wrapper, not the edit text, becomes the field's view, so Form adds the wrapper to
        // the layout.
        mWrapper = LabelWrapper.wrapLabel(context, mValueView);

        return mWrapper;

    }

    protected void setValue(CharSequence value) {
        mValueView.setText(value);
    }

    /**
     * Sets error on view. Set on submission by form.
     */
    public void setError() {
        // SRC_IN replaces the background's colour with the error colour. clearError removes the
        // filter again. mValueView exists only once createView has run in the constructor.
        mValueView.getBackground().setColorFilter(getContext().getResources().getColor(R.color.error), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Clears error set on view.
     */
    public void clearError() {
        mValueView.getBackground().clearColorFilter();
    }

}
