/*
 * Date field chosen with a DatePickerDialog. Tapping the text opens the picker on the stored date,
 * or on today if none is stored. Picking a date fills mCalendar and shows it in the device's short
 * date format. getValue returns that date as yyyy-MM-dd, or null if no date has been set.
 */
package com.dradatix.tidy.ui.component.form;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.component.form.validator.DateValidator;
import com.dradatix.tidy.ui.component.form.validator.RequiredValidator;
import com.dradatix.tidy.ui.component.form.validator.ValidatorList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateField extends BaseListField implements DatePickerDialog.OnDateSetListener, View.OnClickListener, Field {

    /**
     * Stays null until a date is picked or getDisplayValue parses one, so it is the single source
     * for getValue and for the picker's start date.
     */
    private Calendar mCalendar;

    // Constructor
    public DateField(Context context, ProfileFieldsResponse.ProfileField field) {
        super(context, field);
    }

    // Listeners
    @Override
    public void onClick(View v) {
        getDatePickerDialog().show();
    }

    protected DatePickerDialog getDatePickerDialog() {
        Calendar c = getCalendar() == null ? Calendar.getInstance() : getCalendar();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the values pass straight
        // through. onDateSet also receives a zero-based month.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, this, year, month, day);
    }

    @Override
    protected String getDisplayValue(String actualValue, ProfileFieldsResponse.ProfileFieldOption[] options, String label) {
        // A stored "1990-04-23" seeds mCalendar, so getValue and the picker both use it, and
        // returns the device-format text. A value that does not parse returns null instead of the
        // label.
        if (actualValue != null && getContext() != null) {
            try {
                Date date = getDateValueFormat().parse(actualValue);
                mCalendar = Calendar.getInstance();
                mCalendar.setTime(date);
                label = getDatePrintFormat().format(date);
            } catch (ParseException e) {
                label = null;
            }
        }
        return label;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.setValue(setDate(dayOfMonth, monthOfYear, year));
    }

    // Methods
    @Override
    protected ValidatorList createValidator(Context context, ProfileFieldsResponse.ProfileField field) {
        ValidatorList validators = new ValidatorList();
        if (field.required) validators.add(new RequiredValidator(context));
        validators.add(new DateValidator(context));
        return validators;
    }

    protected Calendar getCalendar() {
        return mCalendar;
    }

    @Override
    public Object getValue() {
        if (mCalendar == null) return null;
        return getDateValueFormat().format(mCalendar.getTime());
    }

    // Setters
    private String setDate(int day, int month, int year) {
        // Only the date part is set, so the current time of day stays but never reaches the
        // output. For example, year 1990, month 3, day 23 means 23 April 1990, and getValue later
        // gives "1990-04-23".
        mCalendar = Calendar.getInstance();
        mCalendar.set(year, month, day);
        return getDatePrintFormat().format(mCalendar.getTime());
    }

    // Getters

    /**
     * @return yyyy-MM-dd
     */
    private DateFormat getDateValueFormat() {
        // Locale.US keeps the stored digits and format the same whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private DateFormat getDatePrintFormat() {
        // Follows the user's system date setting, so display text differs between devices while
        // getValue does not.
        return android.text.format.DateFormat.getDateFormat(getContext());
    }

}
