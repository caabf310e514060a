/*
 * Toggle button that registers itself as its own checked-change listener, recolours its text on
 * every change and then forwards the event to an optional outside listener. Both colours default
 * to the text colour at construction, so an unset attribute leaves that state's colour unchanged.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

/**
 * ToggleButton whose text colour follows its checked state (onTextColor / offTextColor). Checked
 * changes are passed on to the listener given to setOnCheckListener.
 */
public class LokeToggleButton extends ToggleButton implements CompoundButton.OnCheckedChangeListener {

    private int mOnTextColor;
    private int mOffTextColor;
    /**
     * Outside listener, called after the recolouring; may be null.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckListener;

    public LokeToggleButton(Context context) {
        this(context, null);
    }

    public LokeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LokeToggleButton);
        String fontName = a.getString(R.styleable.LokeToggleButton_typeface);
        // getCurrentTextColor is read before any recolouring, so it still holds the colour from
        // the theme or XML.
        mOnTextColor = a.getColor(R.styleable.LokeToggleButton_onTextColor, getCurrentTextColor());
        mOffTextColor = a.getColor(R.styleable.LokeToggleButton_offTextColor, getCurrentTextColor());
        a.recycle();
        if (fontName != null) {
            setTypeface(LokeFont.getFont(fontName));
        }
        // A view holds one such listener, so a caller using setOnCheckedChangeListener would
        // replace this one and stop the colour switching; setOnCheckListener is the way to add an
        // outside listener.
        setOnCheckedChangeListener(this);
        // Applied by hand because any checked state set during super's construction came before
        // this listener existed.
        setTextColor(isChecked() ? mOnTextColor : mOffTextColor);
    }

    public void setOnCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnCheckListener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Recolours first, so the outside listener already sees the new colour.
        setTextColor(isChecked ? mOnTextColor : mOffTextColor);
        if (mOnCheckListener != null) {
            mOnCheckListener.onCheckedChanged(button, isChecked);
        }
    }
}
