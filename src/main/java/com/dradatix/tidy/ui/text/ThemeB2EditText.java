/*
 * Edit field styled with the text colour resource and the b2 size and font, the same three
 * resources ThemeB2Text uses for its non-editable view.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeB2EditText extends ThemeEditText {

    public ThemeB2EditText(Context context) {
        super(context);
    }

    public ThemeB2EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }

    /**
     * A dimension resource, which getDimension returns already scaled to pixels for the display.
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
