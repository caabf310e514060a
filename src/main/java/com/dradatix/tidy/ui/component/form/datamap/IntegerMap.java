package com.dradatix.tidy.ui.component.form.datamap;

public class IntegerMap implements ValueMap<Integer> {
	@Override
	public Integer mapValue(String input) {
		// Empty text maps to null; non-numeric text throws NumberFormatException.
		return "".equals(input) ? null : Integer.parseInt(input);
	}
}
