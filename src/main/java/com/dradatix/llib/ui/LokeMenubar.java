/*
 * Composite bar view: the constructor inflates ui_menubar into itself, keeps references to the
 * title label, title image and both side icons, and applies each styled attribute only when it is
 * set, so unset ones keep the layout's defaults. The three texts share one helper for text, colour
 * and font. After construction only the centre title, its font and the left icon have public
 * setters; the right side and the backgrounds are set from attributes alone.
 */
package com.dradatix.llib.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.llib.R;
import com.dradatix.llib.util.LokeFont;

/**
 * Menu bar with a left button, a centred title (text or image) and a right button, inflated from
 * ui_menubar and configured from the LokeMenubar attributes.
 */
public class LokeMenubar extends RelativeLayout {

    /**
     * Looked up once in the constructor and used by the setters, so ui_menubar has to keep these
     * ids.
     */
    private ImageView mIconLeft;
    private ImageView mIconRight;
    private TextView mLabelTitle;
    private ImageView mImageTitle;

    public LokeMenubar(Context context) {
        // Code-created bars go through the same inflation, with null attributes.
        this(context, null);
    }

    public LokeMenubar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching with this as root puts the layout's views inside this RelativeLayout, so the
        // findViewById calls below search them.
        inflate(context, R.layout.ui_menubar, this);
        mIconLeft = (ImageView) findViewById(R.id.menubar_icon_left);
        mIconRight = (ImageView) findViewById(R.id.menubar_icon_right);
        mLabelTitle = (TextView) findViewById(R.id.menubar_label_title);
        mImageTitle = (ImageView) findViewById(R.id.menubar_image_title);
        // Side buttons are used only here, for background and text; their icons are the separate
        // ImageViews above.
        TextView buttonLeft = (TextView) findViewById(R.id.menubar_button_left);
        TextView buttonRight = (TextView) findViewById(R.id.menubar_button_right);

        // Every read below is guarded by hasValue, so absent attributes change nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LokeMenubar);
        if (a.hasValue(R.styleable.LokeMenubar_bgMain)) {
            // bgMain goes to the layout's own main container, not to this view.
            findViewById(R.id.menubar_layout_main).setBackground(a.getDrawable(R.styleable.LokeMenubar_bgMain));
        }
        if (a.hasValue(R.styleable.LokeMenubar_bgLeft)) {
            buttonLeft.setBackground(a.getDrawable(R.styleable.LokeMenubar_bgLeft));
        }
        if (a.hasValue(R.styleable.LokeMenubar_bgRight)) {
            buttonRight.setBackground(a.getDrawable(R.styleable.LokeMenubar_bgRight));
        }
        if (a.hasValue(R.styleable.LokeMenubar_iconCenter)) {
            // The fallback 0 is never used, since hasValue was checked first.
            setTitleImage(a.getResourceId(R.styleable.LokeMenubar_iconCenter, 0));
        }
        if (a.hasValue(R.styleable.LokeMenubar_iconLeft)) {
            setLeftButtonImage(a.getResourceId(R.styleable.LokeMenubar_iconLeft, 0));
        }
        if (a.hasValue(R.styleable.LokeMenubar_iconRight)) {
            // The right icon has no setter, so it is set directly.
            mIconRight.setImageResource(a.getResourceId(R.styleable.LokeMenubar_iconRight, 0));
        }
        // Centre, left and right each take the same three attributes: text, colour and font name.
        applyText(mLabelTitle, a, R.styleable.LokeMenubar_titleCenter, R.styleable.LokeMenubar_titleColorCenter, R.styleable.LokeMenubar_fontCenter);
        applyText(buttonLeft, a, R.styleable.LokeMenubar_titleLeft, R.styleable.LokeMenubar_titleColorLeft, R.styleable.LokeMenubar_fontLeft);
        applyText(buttonRight, a, R.styleable.LokeMenubar_titleRight, R.styleable.LokeMenubar_titleColorRight, R.styleable.LokeMenubar_fontRight);
        // Returns the TypedArray to the pool; it must not be read after this.
        a.recycle();
    }

    /**
     * Applies whichever of text, colour and font is present; e.g. with only titleCenter set, the
     * label text changes but its colour and font stay as in the layout.
     */
    private void applyText(TextView view, TypedArray a, int textIndex, int colorIndex, int fontIndex) {
        if (a.hasValue(textIndex)) {
            view.setText(a.getString(textIndex));
        }
        if (a.hasValue(colorIndex)) {
            view.setTextColor(a.getColor(colorIndex, 0));
        }
        if (a.hasValue(fontIndex)) {
            // The attribute holds a font name string that LokeFont.getFont resolves to a typeface.
            view.setTypeface(LokeFont.getFont(a.getString(fontIndex)));
        }
    }

    /**
     * Only the centre label's font can be changed after inflation.
     */
    public void setFontCenter(String fontName) {
        mLabelTitle.setTypeface(LokeFont.getFont(fontName));
    }

    public void setTitleText(String text) {
        mLabelTitle.setText(text);
    }

    /**
     * 0 clears the title image.
     */
    public void setTitleImage(int resId) {
        mImageTitle.setImageResource(resId);
    }

    /**
     * Resource-id form of the Drawable overload below; the iconLeft attribute also goes through
     * it.
     */
    public void setLeftButtonImage(int resId) {
        mIconLeft.setImageResource(resId);
    }

    /**
     * Null clears the left icon.
     */
    public void setLeftButtonImage(Drawable drawable) {
        mIconLeft.setImageDrawable(drawable);
    }
}
