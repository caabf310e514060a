/*
 * h4 heading text in the primary text colour; it replaces all three values of ThemeH1Text and is
 * itself extended by ThemeSecondaryH4Text, which swaps only the colour.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeH4Text extends ThemeH1Text {

    public ThemeH4Text(Context context) {
        super(context);
    }

    public ThemeH4Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h4);
    }

    /**
     * The h4 dimension in pixels; ThemeSecondaryH4Text inherits it unchanged.
     */
    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h4);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }
}
