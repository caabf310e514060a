/*
 * Birth-date field typed as text in the device's date order. The initial value is read as
 * yyyy-MM-dd and shown in the locale date format. getValue parses the typed text strictly in that
 * format, converts it back to yyyy-MM-dd and passes it through a StringMap. Gaining focus clears
 * the error tint and moves the cursor to the start.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.dradatix.llib.util.LokeFont;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.domain.util.TidyDate;
import com.dradatix.tidy.ui.component.form.datamap.StringMap;
import com.dradatix.tidy.ui.component.form.datamap.ValueMap;
import com.dradatix.tidy.ui.component.form.validator.BirthDateValidator;
import com.dradatix.tidy.ui.component.form.validator.DateValidator;
import com.dradatix.tidy.ui.component.form.validator.RequiredValidator;
import com.dradatix.tidy.ui.component.form.validator.ValidatorList;
import com.dradatix.tidy.ui.text.DateEditText;
import com.dradatix.tidy.util.Graphics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A field within the form.
 */
public class BirthdateField extends BaseField implements View.OnFocusChangeListener {

    private static final String TAG = BirthdateField.class.getSimpleName();

    private LabelWrapper.WrapperView mWrapper;
    private DateEditText mDateEditText;
    /**
     * Created in createView, because that runs during the base constructor.
     */
    private ValueMap mValueMap;


    // Constructor
    public BirthdateField(Context context, ProfileFieldsResponse.ProfileField field) {
        super(context, field);
    }

    @Override
    protected ValidatorList createValidator(Context context, ProfileFieldsResponse.ProfileField field) {


        // The required check is added only when the definition marks the field required. The date
        // and birth-date checks are always added, after it.
        ValidatorList validatorList = new ValidatorList();
        if (field.required) validatorList.add(new RequiredValidator(context));
        validatorList.add(new DateValidator(context));
        validatorList.add(new BirthDateValidator(context));
        return validatorList;
    }

    /**
     * Construct ViewGroup object wrapping field view in a label.
     */
    @Override
    protected View createView(Context context, ProfileFieldsResponse.ProfileField field) {

        final Resources res = context.getResources();

        mValueMap = new StringMap();
        mDateEditText = new DateEditText(context);
        if (field.label != null) {
            mDateEditText.setHint(setRequiredIndicator(field.required, field.label));
        }
        // A fixed id, so every instance of this field shares R.id.date_field_id.
        mDateEditText.setId(R.id.date_field_id);
        mDateEditText.setOnFocusChangeListener(this);

        // Layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) Graphics.getDpAsPx(10, res);
        // 10dp is converted to pixels and used as the top and bottom margin.
        params.setMargins(0, padding, 0, padding);
        mDateEditText.setLayoutParams(params);

        // Styling
        mDateEditText.setTextColor(res.getColor(R.color.text));
        mDateEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX,res.getDimension(R.dimen.text_size_b2));

        // Data
        if (field.value != null && getDisplayValue(field.value) != null) {
            mDateEditText.setText(getDisplayValue(field.value));
        }
        // The input type changes only when inputType is DATEPICKER; otherwise the edit text keeps
        // its own.
        setInputType(field);
        mWrapper = LabelWrapper.wrapLabel(context, mDateEditText);

        // If the font cannot be loaded, the error is logged and the default typeface stays.
        try{
            mDateEditText.setTypeface(LokeFont.getFont(res.getString(R.string.font_b2)));
        }
        catch (RuntimeException rtEx)
        {
            Log.e(TAG,rtEx.getMessage());
        }


        return mWrapper;
    }

    @Override
    public Object getValue() {

        String s = mDateEditText.getText().toString();
        Object o = s;
        // Empty text, or text equal to the format pattern from showFormat, counts as no value.
        if(s.equals("") || s.equals(showFormat())){
            o = null;
        }
        else{
            // Text that parses fully becomes yyyy-MM-dd, so "23/04/1990" with day first gives
            // "1990-04-23". Text that does not parse is returned as typed, for the validators to
            // reject.
            if(internationalisedDate(s) != null) {
                o = mValueMap.mapValue(internationalisedDate(s));
            }
        }
        return o;

    }

    /**
     * Sets error on view. Set on submission by form.
     */
    @Override
    public void setError() {
        mDateEditText.getBackground().setColorFilter(getContext().getResources().getColor(R.color.error), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Clears error set on view.
     */
    @Override
    public void clearError() {
        mDateEditText.getBackground().clearColorFilter();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts; losing focus leaves the error state alone.
        if (hasFocus) {
            clearError();
            setCursorPositionToStart();
        }
    }

    private String showFormat(){
       // The pattern follows the device's month-before-day setting.
       return  TidyDate.isMonthBeforeDate(getContext()) ? "MM/DD/YYYY" : "DD/MM/YYYY";
    }

    private void setCursorPositionToStart(){
        mDateEditText.setSelection(0);
    }

    private void setInputType(ProfileFieldsResponse.ProfileField field) {

        if (field.inputType != null && field.inputType.equals("DATEPICKER")) {
            mDateEditText.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        }
    }

    /**
     * Strict parsing starts at position 0. The result is null if parsing stops before the end of
     * the string, which covers a complete failure (index stays 0) and trailing characters.
     */
    private String internationalisedDate(String dateSet){
        ParsePosition p = new ParsePosition(0);
        DateFormat df = TidyDate.getDateFormat(getContext());
        DateFormat idf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        df.setLenient(false);
        idf.setLenient(false);
        Date date = df.parse (dateSet, p );
        return p.getIndex() < dateSet.length() ? null : idf.format(date);
    }


    private String getDisplayValue(String input){

        // Converts stored yyyy-MM-dd to the locale display format, or returns null if the input
        // does not parse.
        SimpleDateFormat idf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DateFormat df = TidyDate.getDateFormat(getContext());
        String s = null;

        try {
            Date date = idf.parse(input);
            s =  df.format(date);
        }
        catch (ParseException e){
            // do nothing.
        }
        return s;

    }


}
