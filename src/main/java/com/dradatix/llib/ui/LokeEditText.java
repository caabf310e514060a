/*
 * EditText that, when inflated from XML, reads a font name from its typeface attribute and applies
 * it through LokeFont; the code-only constructor keeps the default font.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

/**
 * EditText that takes its font from the typeface attribute.
 */
public class LokeEditText extends EditText {

    public LokeEditText(Context context) {
        super(context);
    }

    public LokeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LokeFont.applyTypeface(this, attrs, R.styleable.LokeEditText, R.styleable.LokeEditText_typeface);
    }
}
