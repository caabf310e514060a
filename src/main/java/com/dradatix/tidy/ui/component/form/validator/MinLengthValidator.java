/*
 * Checks entered text against the field's minimum length, and uses an exact-length message when
 * the minimum equals the maximum. Required fields are always checked, while optional fields are
 * checked only when something was entered.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.content.Context;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.Locale;

public class MinLengthValidator implements Validator {
	private Context mContext;

	public MinLengthValidator(Context context) {
		mContext = context;
	}

	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		// A null input becomes the text "null", which is why the optional branch skips that value.
		String entered = String.valueOf(input);
		boolean exactLengthMatch = (field.minLength == field.maxLength);
		Locale locale = mContext.getResources().getConfiguration().locale;
		String atLeastError = String.format(locale, "Sorry, %s needs to be at least %d characters long", field.label, field.minLength);
		String exactLengthError = String.format(locale, "Sorry %s needs to be %d characters long", field.label, field.minLength);
		if (field.required) {
			// For example, with minimum and maximum both 5, "abc" gets the exact-length message;
			// with minimum 3 and maximum 10, "ab" gets the at-least message.
			if (exactLengthMatch && entered.length() < field.minLength) {
				return exactLengthError;
			} else if (entered.length() < field.minLength) {
				return atLeastError;
			}
		} else if (!entered.equals("null") && entered.length() > 0) {
			if (exactLengthMatch && entered.length() < field.minLength) {
				return exactLengthError;
			} else if (entered.length() < field.minLength) {
				return atLeastError;
			}
		}
		return null;
	}

}
