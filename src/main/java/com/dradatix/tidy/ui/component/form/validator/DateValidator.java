/*
 * Checks that text is a real yyyy-MM-dd calendar date. On failure it returns a fixed English
 * message, and it returns null when the input is null or valid. Text containing any ASCII letter
 * is rejected before parsing.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateValidator implements Validator {
	private Context mContext;

	public DateValidator(Context context) {
		mContext = context;
	}

	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		String error = null;
		ParsePosition pos = new ParsePosition(0);
		mContext.getResources().getString(R.string.invalid_date_set);
		if (input != null) {
			if (!validateNumbers(input.toString())) {
				error = "Invalid date set";
			} else {
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", mContext.getResources().getConfiguration().locale);
				// Non-lenient parsing rejects out-of-range fields, so 2021-02-30 fails instead of
				// rolling over into March.
				df.setLenient(false);
				df.parse(String.valueOf(input), pos);
				// The parse position stops short of the end when parsing fails or trailing text
				// remains, and either case marks the date invalid.
				if (pos.getIndex() < ((String) input).length()) {
					error = "Invalid date set";
				}

			}
		}
		return error;
	}

	private boolean validateNumbers(String input) {
		String pattern = "[a-zA-Z]";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(input.toString());
		if(m.find() ) {
			return false;
		}
		return true;
	}
}
