/*
 * Reports a field as missing only when the input is null, using a localized message that names its
 * label; empty text or any other value passes.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

public class RequiredValidator implements Validator {
	private Context mContext;

	public RequiredValidator(Context context) {
		mContext = context;
	}

	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		String error = mContext.getResources().getString(R.string.individual_field_missing, field.label);
		if (input != null) {
			error = null;
		}
		return error;
	}
}
