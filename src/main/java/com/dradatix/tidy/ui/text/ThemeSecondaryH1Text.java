/*
 * h1 heading text in the secondary colour; it extends ThemeHeading yet overrides size, colour and
 * font, so none of ThemeHeading's values reach the view.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSecondaryH1Text extends ThemeHeading {

    public ThemeSecondaryH1Text(Context context) {
        super(context);
    }

    public ThemeSecondaryH1Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The h1 dimension, the same one ThemeH1Text uses.
     */
    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_h1);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.secondary);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_h1);
    }
}
