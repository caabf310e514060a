/*
 * Rejects a birth date that falls after yesterday by returning a localized error message, or
 * returns null when the date passes or the input is null. The text is parsed as yyyy-MM-dd in the
 * device locale and compared with midnight at the start of yesterday, which is computed afresh on
 * each call.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthDateValidator implements Validator {
	private Context mContext;

	public BirthDateValidator(Context context) {
		mContext = context;
	}


	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		String error = null;
		ParsePosition pos = new ParsePosition(0);
		if (input != null) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", mContext.getResources().getConfiguration().locale);
			Date inputDate = df.parse(input.toString(), pos);
			// A date is compared only when the parse consumed the whole text.
			if (pos.getIndex() >= ((String) input).length()) {
				long inputDateTime = inputDate.getTime();
				// The comparison is strict: yesterday's date parses to exactly the cutoff and
				// passes, while today's date is later and is rejected.
				if (inputDateTime > atLeastOneDayBehind()) {
					error = mContext.getResources().getString(R.string.invalid_birthday_set);
				}
			}
		}
		return error;
	}

	private long atLeastOneDayBehind() {
		Calendar atleastOneDayBehind = Calendar.getInstance();
		atleastOneDayBehind.set(Calendar.HOUR_OF_DAY, 0);
		atleastOneDayBehind.set(Calendar.MINUTE, 0);
		atleastOneDayBehind.set(Calendar.SECOND, 0);
		atleastOneDayBehind.set(Calendar.MILLISECOND, 0);
		atleastOneDayBehind.add(Calendar.DAY_OF_MONTH, -1);
		return atleastOneDayBehind.getTime().getTime();
	}
}
