/*
 * h3 heading text that keeps ThemeH3Text's size and font and changes only the colour, to the
 * secondary resource.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSecondaryH3Text extends ThemeH3Text {

    public ThemeSecondaryH3Text(Context context) {
        super(context);
    }

    public ThemeSecondaryH3Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.secondary);
    }
}
