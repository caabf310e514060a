/*
 * Converts raw form text into a typed value, such as Boolean or Integer.
 */
package com.dradatix.tidy.ui.component.form.datamap;

public interface ValueMap<TDataType> {
	TDataType mapValue(String input);
}
