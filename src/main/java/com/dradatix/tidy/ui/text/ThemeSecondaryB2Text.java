/*
 * Body text in the secondary colour at b2 size and font; apart from the colour it matches
 * ThemeB2Text, but it extends ThemeTextView directly.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeSecondaryB2Text extends ThemeTextView {

    public ThemeSecondaryB2Text(Context context) {
        super(context);
    }

    public ThemeSecondaryB2Text(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An XML android:textColor still wins, since ThemeTextView reads it after applying this
     * colour.
     */
    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.secondary);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_b2);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_b2);
    }
}
