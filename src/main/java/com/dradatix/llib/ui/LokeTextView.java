/*
 * TextView that, when inflated from XML, reads a font name from its typeface attribute and applies
 * it through LokeFont; the code-only constructor keeps the default font.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

/**
 * TextView that takes its font from the typeface attribute.
 */
public class LokeTextView extends TextView {

    public LokeTextView(Context context) {
        super(context);
    }

    public LokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LokeFont.applyTypeface(this, attrs, R.styleable.LokeTextView, R.styleable.LokeTextView_typeface);
    }
}
