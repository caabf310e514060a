/*
 * Parses text to a Boolean: empty gives null, and only case-insensitive "true" gives true.
 */
package com.dradatix.tidy.ui.component.form.datamap;

public class BooleanMap implements ValueMap<Boolean> {
	@Override
	public Boolean mapValue(String input) {
		return "".equals(input) ? null : Boolean.parseBoolean(input);
	}
}
