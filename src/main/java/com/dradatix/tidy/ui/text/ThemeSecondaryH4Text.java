/*
 * h4 heading text that keeps ThemeH4Text's size and font and changes only the colour, to the
 * secondary resource.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSecondaryH4Text extends ThemeH4Text {

    public ThemeSecondaryH4Text(Context context) {
        super(context);
    }

    public ThemeSecondaryH4Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.secondary);
    }
}
