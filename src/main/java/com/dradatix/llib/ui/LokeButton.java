/*
 * Button that, when inflated from XML, reads a font name from its typeface attribute and applies
 * it through LokeFont; the code-only constructor keeps the default font.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

/**
 * Button that takes its font from the typeface attribute.
 */
public class LokeButton extends Button {

    public LokeButton(Context context) {
        super(context);
    }

    public LokeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LokeFont.applyTypeface(this, attrs, R.styleable.LokeButton, R.styleable.LokeButton_typeface);
    }
}
