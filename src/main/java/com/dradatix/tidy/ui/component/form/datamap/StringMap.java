/*
 * Passes text through unchanged, except that empty text becomes null.
 */
package com.dradatix.tidy.ui.component.form.datamap;

public class StringMap implements ValueMap<String> {
	@Override
	public String mapValue(String input) {
		return "".equals(input) ? null : input;
	}
}
