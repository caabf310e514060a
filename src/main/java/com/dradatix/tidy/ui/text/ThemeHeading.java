/*
 * Heading text with the primary text colour, the heading_text_size dimension and the header font;
 * ThemeSecondaryH1Text extends it but overrides all three values.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeHeading extends ThemeTextView {

    public ThemeHeading(Context context) {
        super(context);
    }

    public ThemeHeading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.heading_text_size);
    }

    /**
     * If the font lookup throws a RuntimeException, ThemeTextView logs it and the view is still
     * built.
     */
    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.header_font_name);
    }
}
