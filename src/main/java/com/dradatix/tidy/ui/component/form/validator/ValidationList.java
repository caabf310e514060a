/*
 * Runs a set of checks on one input and returns their collected results.
 */
package com.dradatix.tidy.ui.component.form.validator;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.ArrayList;

public interface ValidationList {
	ArrayList<String> validate(Object input, ProfileFieldsResponse.ProfileField field);
}
