/*
 * Builds a single-line text input from a profile field description and turns what the user types
 * into a typed value. createValidator picks checks from minLength, required and keyboardType.
 * createView sets the EditText's hint, length limit, input type and font, then wraps it in a label
 * view that is returned as the field's view. keyboardType, with dataType as a fallback, chooses
 * the ValueMap that getValue applies to non-empty text. Any edit clears the error tint that
 * setError puts on the input's background.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dradatix.llib.util.LokeFont;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.component.form.datamap.BooleanMap;
import com.dradatix.tidy.ui.component.form.datamap.IntegerMap;
import com.dradatix.tidy.ui.component.form.datamap.StringMap;
import com.dradatix.tidy.ui.component.form.datamap.ValueMap;
import com.dradatix.tidy.ui.component.form.validator.EmailValidator;
import com.dradatix.tidy.ui.component.form.validator.MinLengthValidator;
import com.dradatix.tidy.ui.component.form.validator.PhoneValidator;
import com.dradatix.tidy.ui.component.form.validator.RequiredValidator;
import com.dradatix.tidy.ui.component.form.validator.ValidatorList;
import com.dradatix.tidy.util.Graphics;

public class TextField extends BaseField implements TextWatcher, Field {
    private static final String TAG = TextField.class.getSimpleName();

    private EditText mEditText;
    /**
     * Chosen in createView; it is a StringMap unless keyboardType or dataType selects another.
     */
    private ValueMap mValueMap;
    private LabelWrapper.WrapperView mWrapper;

    /**
     * Constructor
     */
    public TextField(Context context, ProfileFieldsResponse.ProfileField field) {
        super(context, field);
    }

    /**
     * Creates validators
     */
    @Override
    protected ValidatorList createValidator(Context context, ProfileFieldsResponse.ProfileField field) {
        // Checks are added in a fixed order: minimum length, required, then phone or email format.
        ValidatorList validators = new ValidatorList();

        if (field.minLength != null) {
            validators.add(new MinLengthValidator(context));
        }

        if (field.required) {
            validators.add(new RequiredValidator(context));
        }

        if (field.keyboardType != null) {
            // PRIMARY_PHONE and PRIMARY_EMAIL get no format check, though createView still sets
            // their keyboard.
            switch (field.keyboardType) {
                case "PHONE":
                    validators.add(new PhoneValidator());
                    break;
                case "EMAIL":
                    validators.add(new EmailValidator());
                    break;
                case "PRIMARY_PHONE":
                case "PRIMARY_EMAIL":
                default:
                    break;
            }
        }

        // Make validator null if there are no validators
        if(validators.size() <= 0) {
            // Callers receive null rather than an empty list when the field needs no checks.
            validators = null;
        }

        return validators;
    }

    /**
     * Creates the view and sets attributes
     */
    @Override
    protected View createView(Context context, ProfileFieldsResponse.ProfileField field) {
        Resources res = context.getResources();

        // Create
        mEditText = new CustomEditText(context);

        if(field.label != null){
            // Only fields with a label get a hint; the inherited setRequiredIndicator marks
            // required ones.
            mEditText.setHint(setRequiredIndicator(field.required, field.label));
        }

        // The wrapper, not the EditText, is what createView returns, so it is what the form lays
        // out.
        mWrapper = LabelWrapper.wrapLabel(context, mEditText);
        // Registered before the prefill below, so setting field.value also runs afterTextChanged.
        mEditText.addTextChangedListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A margin of 10 above and below, passed through getDpAsPx and truncated to int.
        int margins = (int) Graphics.getDpAsPx(10, res);
        params.setMargins(0, margins, 0, margins);
        mEditText.setLayoutParams(params);
        mEditText.setMaxLines(1);
        mEditText.setSingleLine();

        if(field.value != null){
            mEditText.setText(field.value);
        }

        if(field.maxLength != null){
            // Caps later input at maxLength characters; the prefill above was set before this
            // filter existed.
            mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(field.maxLength) });
        }

        //Style
        mEditText.setTextColor(res.getColor(R.color.text));
        // The dimension is read in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_b2));

        // Stays a StringMap when keyboardType is null, whatever dataType says; dataType is only
        // read in the default branch below.
        mValueMap = new StringMap();
        if(field.keyboardType != null) {
            if(field.minLength != null && field.maxLength != null) {
                mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(field.maxLength) });
            }

            switch (field.keyboardType) {
                case "NUMBER":
                    mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // NUMBER maps to an integer regardless of dataType.
                    mValueMap = new IntegerMap();
                    break;
                case "PHONE":
                case "PRIMARY_PHONE":
                    mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case "EMAIL":
                case "PRIMARY_EMAIL":
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case "DEFAULT_MASKED":
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                default:
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    // Only BOOLEAN and INTEGER change the map; other data types keep the
                    // StringMap.
                    switch (field.dataType) {
                        case "BOOLEAN":
                            mValueMap = new BooleanMap();
                            break;
                        case "INTEGER":
                            mValueMap = new IntegerMap();
                            break;
                    }
                    break;
            }
        }
        //Font b2
        try {
            mEditText.setTypeface(LokeFont.getFont(res.getString(R.string.font_b2)));
        }catch (RuntimeException rtEx) {
            // A font failure is logged and the EditText keeps its default typeface.
            Log.e(TAG, rtEx.getMessage());
        }

        return mWrapper;
    }

    /* TextWatcher Callbacks */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit, including the prefill, removes the error tint.
        clearError();
    }

    /* Field Implementation */

    @Override
    public Object getValue() {
        String input = mEditText.getText().toString();
        // Empty input yields null and never reaches the map, so an untouched optional field
        // reports no value.
        return (input.equals("")) ? null : mValueMap.mapValue(input);
    }

    @Override
    public void setError() {
        // SRC_IN replaces the background drawable's colours with the error colour while keeping
        // its shape.
        mEditText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.error), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void clearError() {
        mEditText.getBackground().clearColorFilter();
    }

    /**
     * EditText custom class
     */
    private static class CustomEditText extends AppCompatEditText {
        private final Context mContext;

        public CustomEditText(Context context) {
            super(context);
            mContext = context;
        }

        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            mContext = context;
        }

        public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            mContext = context;
        }
    }
}
