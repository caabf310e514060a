/*
 * A themed button whose look is set in the constructor by setTheme. setTheme pulls background,
 * text colour, text size and font from protected getters, so a subclass restyles it by overriding
 * those. Because setTheme runs during construction, an override must not rely on fields of its own
 * subclass, which are not assigned yet. setBusy swaps the label for a pulsing-dots animation and
 * disables the button, then later restores both.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;

import com.dradatix.llib.ui.LokeButton;
import com.dradatix.llib.util.LokeFont;
import com.dradatix.tidy.R;
import com.wang.avi.indicators.BallPulseIndicator;

public class ThemeButton extends LokeButton {

    private BallPulseIndicator mIndicator;
    private CharSequence mText;

    private String TAG = this.getClass().getSimpleName();

    public ThemeButton(Context context) {
        super(context);
        setTheme(context);
    }

    public ThemeButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        setTheme(context);
    }


    protected void setTheme(Context context) {
        Resources resources = context.getResources();
        setBackground(getBackground(context));
        setTextColor(getTextColor(context));
        setTextSize(TypedValue.COMPLEX_UNIT_PX , getTextSize(context));
        setWidth(60);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        setHeight(resources.getDimensionPixelSize(R.dimen.button_height));
        setAllCaps(true);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // A RuntimeException from the font lookup is logged, and the button keeps its current
        // typeface.
        try {
            setTypeface(LokeFont.getFont(getButtonFont(context)));
        } catch (RuntimeException rtEx) {
            Log.e(TAG, rtEx.getMessage());
        }
    }

    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.text_size_h4);
    }

    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary);
    }

    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_text_color);
    }

    protected String getButtonFont(Context context) {
        return context.getResources().getString(R.string.header_font_name);
    }

    public void setBusy(boolean on) {
        // Any running indicator is stopped and the saved label restored first, so calling
        // setBusy(true) twice neither stacks indicators nor loses the label. The second call puts
        // the text back before saving it again.
        if (mIndicator != null) {
            mIndicator.stop();
            if (mText != null)
                setText(mText);
            mIndicator = null;
        }
        if (!on) {
            setBackground(getBackground(getContext()));
            // This enables the button even if it was disabled before setBusy was called.
            setEnabled(true);
        } else {
            mIndicator = new BallPulseIndicator();
            mIndicator.setColor(getTextColor(getContext()));
            // Layers draw in array order, so the dots appear over the normal background.
            LayerDrawable drawable = new LayerDrawable(new Drawable[]{getBackground(getContext()), mIndicator});
            mText = getText();
            setText("");
            setEnabled(false);
            mIndicator.start();
            setBackground(drawable);
        }
    }
}
