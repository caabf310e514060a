/*
 * Title text with the nav bar text colour, the title size and the title font, all read from
 * resources when ThemeTextView builds the view.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeTitleText extends ThemeTextView {

    public ThemeTitleText(Context context) {
        super(context);
    }

    public ThemeTitleText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getFontName(Context context) {
        return context.getResources().getString(R.string.font_title);
    }

    @Override
    protected float getTextSize(Context context) {
        return context.getResources().getDimension(R.dimen.text_size_title);
    }

    /**
     * The nav bar colour is used instead of the default text colour; an XML textColor can still
     * override it.
     */
    @Override
    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.nav_bar_text_color);
    }
}
