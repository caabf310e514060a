/*
 * Checks one field input and returns an error message, or null if valid.
 */
package com.dradatix.tidy.ui.component.form.validator;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

public interface Validator {
	String validate(Object input, ProfileFieldsResponse.ProfileField field);
}
