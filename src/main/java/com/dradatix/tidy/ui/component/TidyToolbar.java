/*
 * Customizes an inherited menubar: at construction it sets the title font and the title text
 * color, then exposes child views by their ids. It also builds HighLightView descriptors that pair
 * the left icon, right icon or context bar with a help string. It relies on the inherited layout
 * already holding these ids once the super constructor returns.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.llib.ui.LokeMenubar;
import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.help.HighLightView;

public class TidyToolbar extends LokeMenubar {


    public TidyToolbar(Context context) {
        super(context);
        init(context);
    }

    public TidyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * This runs after the super constructor, so menubar_label_title must already exist. Otherwise
     * the cast result is null and setTextColor throws.
     */
    public void init(Context context) {
        this.setFontCenter(context.getString(R.string.font_title));
        TextView textView = (TextView) findViewById(R.id.menubar_label_title);
        textView.setTextColor(getResources().getColor(R.color.icon));

    }

    public View getLeftButton() {
        return findViewById(R.id.menubar_button_left);
    }

    public View getRightButton() {
        return findViewById(R.id.menubar_button_right);
    }

    /**
     * Each call builds a new descriptor, looking up the view and the help text at that moment.
     */
    public HighLightView getLeftHighlight() {
        return new HighLightComponent(R.id.menubar_icon_left, R.string.help_menu);
    }

    public HighLightView getRightHighlight() {
        return new HighLightComponent(R.id.menubar_icon_right, R.string.help_notifications);
    }

    public TextView getLabelTitle() {
        return (TextView) findViewById(R.id.menubar_label_title);
    }

    public ImageView getImageTitle() {
        return (ImageView) findViewById(R.id.menubar_image_title);
    }

    public View getLocationContextView() {
        return findViewById(R.id.context_bar);
    }

    public HighLightView getLocationHighlight() {
        return new HighLightComponent(R.id.context_bar, R.string.help_location);
    }

    public ImageView getIconRight() {
        return (ImageView) findViewById(R.id.menubar_icon_right);
    }

    public ImageView getIconLeft() {
        return (ImageView) findViewById(R.id.menubar_icon_left);
    }


    /**
     * The view and the resolved help string are captured when the descriptor is built, not when it
     * is read.
     */
    private class HighLightComponent implements HighLightView {
        private String mText;
        private View mHighlightView;

        public HighLightComponent(int viewId, int stringId) {
            mHighlightView = findViewById(viewId);
            mText = getResources().getString(stringId);
        }


        @Override
        public View getHighlightView() {
            return mHighlightView;
        }

        @Override
        public float getHighlightRadius() {
            // The radius equals the view's current height in pixels, read at call time. An icon 48
            // px tall gives 48, and it gives 0 before layout.
            return getHighlightView().getHeight();
        }

        @Override
        public String getHighlightText() {
            return mText;
        }
    }

}
