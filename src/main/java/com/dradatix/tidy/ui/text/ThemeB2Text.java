/*
 * Body text at b2 size and font in the text colour; every themed value is overridden, so none of
 * ThemeB3Text's choices reach the view.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeB2Text extends ThemeB3Text {

    public ThemeB2Text(Context context) {
        super(context);
    }

    public ThemeB2Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    /**
     * getDimension yields pixels, which ThemeTextView applies with COMPLEX_UNIT_PX, so no further
     * scaling happens.
     */
    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_b2);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b2);
    }
}
