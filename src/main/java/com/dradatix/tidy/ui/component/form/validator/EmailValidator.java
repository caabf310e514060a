/*
 * Returns an English error message when non-null text fails to match the whole of Android's
 * EMAIL_ADDRESS pattern; null input passes with no error.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.util.Patterns;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

public class EmailValidator implements Validator {

	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		String error = null;
		String email = (String) input;
		if (input != null) {
			if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				error = "Invalid email address";
			}
		}
		return error;
	}
}
