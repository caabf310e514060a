/*
 * Validates a phone number after stripping its spaces; null or blank input passes. Otherwise the
 * text must pass both PhoneNumberUtils.isGlobalPhoneNumber and a full match of Patterns.PHONE, or
 * an English error message is returned.
 */
package com.dradatix.tidy.ui.component.form.validator;

import android.telephony.PhoneNumberUtils;
import android.util.Patterns;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

public class PhoneValidator implements Validator {

	@Override
	public String validate(Object input, ProfileFieldsResponse.ProfileField field) {
		String error = null;
		String phoneNumber = (String) input;
		String trimmedNumber = phoneNumber != null ? phoneNumber.replaceAll(" ", "") : null;
		if (trimmedNumber != null && !trimmedNumber.equals("")) {
			if (!PhoneNumberUtils.isGlobalPhoneNumber(trimmedNumber)
					|| !Patterns.PHONE.matcher(trimmedNumber).matches()) {
				error = "Invalid phone number";
			}
		}
		return error;
	}


}
