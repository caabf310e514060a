/*
 * Styles text with the primary text colour and the b1 size and font, overriding every value
 * ThemeB3Text would otherwise supply.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeB1Text extends ThemeB3Text {

    public ThemeB1Text(Context context) {
        super(context);
    }

    public ThemeB1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read during the base constructor, so it must not rely on fields of this class.
     */
    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_b1);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b1);
    }
}
