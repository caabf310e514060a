/*
 * h3 heading text in the primary text colour; it replaces all three values of ThemeH1Text and is
 * itself extended by ThemeSecondaryH3Text, which swaps only the colour.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeH3Text extends ThemeH1Text {

    public ThemeH3Text(Context context) {
        super(context);
    }

    public ThemeH3Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h3);
    }

    /**
     * The h3 dimension, in pixels as getDimension returns it.
     */
    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h3);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }
}
