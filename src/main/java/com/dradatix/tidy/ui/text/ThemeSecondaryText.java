/*
 * Body text in the secondary colour at b3 size and font, which means ThemeB3Text's size and font
 * with the secondary colour instead of the default.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSecondaryText extends ThemeTextView {

    public ThemeSecondaryText(Context context) {
        super(context);
    }

    public ThemeSecondaryText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ThemeTextView reads this in its constructor, before the body of this class's own constructor
     * runs.
     */
    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.secondary);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_b3);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b3);
    }
}
