/*
 * h2 heading text that overrides font, size and colour alike, so of ThemeH1Text it keeps only the
 * type and the constructors.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeH2Text extends ThemeH1Text {

    public ThemeH2Text(Context context) {
        super(context);
    }

    public ThemeH2Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h2);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h2);
    }

    /**
     * The primary text colour, instead of the default text colour ThemeH1Text uses.
     */
    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }
}
