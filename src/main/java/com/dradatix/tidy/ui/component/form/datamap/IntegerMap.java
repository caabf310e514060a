package com.dradatix.tidy.ui.component.form.datamap;

public class IntegerMap implements ValueMap<Integer> {
	@Override
	public Integer mapValue(String input) {
		// Empty text, and text that is no int, maps to null.
		try {
			return "".equals(input) ? null : Integer.parseInt(input);
		} catch (NumberFormatException notAnInt) {
			return null;
		}
	}
}
