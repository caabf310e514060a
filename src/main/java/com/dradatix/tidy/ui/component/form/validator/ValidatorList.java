/*
 * Runs every contained Validator on the same input in list order and collects one result per
 * validator, with null where that validator passed.
 */
package com.dradatix.tidy.ui.component.form.validator;

import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.ArrayList;
import java.util.Collection;

public class ValidatorList extends ArrayList<Validator> implements ValidationList {
	public ValidatorList(int capacity) {
		super(capacity);
	}

	public ValidatorList() {
		super();
	}

	public ValidatorList(Collection<? extends Validator> collection) {
		super(collection);
	}

	public String validate(Validator validator, Object input, ProfileFieldsResponse.ProfileField field) {
		return (null != validator.validate(input, field) ) ? validator.validate(input, field) : null;
	}

	@Override
	public ArrayList<String> validate(Object input, ProfileFieldsResponse.ProfileField field) {
		ArrayList<String> responses = new ArrayList<>();
		for (Validator v : this) {
			responses.add(validate(v, input, field));
		}
		// An empty list yields null rather than an empty result, so callers must check for null; a
		// non-empty list gives one entry per validator.
		if (responses.size() <= 0) {
			responses = null;
		}
		return responses;
	}
}
