/*
 * Shows one about-screen row with a title, a content line and an icon, inflated from a fixed
 * layout and filled from XML attributes when the view comes from a layout file. Setting a click
 * listener reveals a separate click indicator icon. The content text can be replaced at runtime
 * through setTextContent.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class AboutDetailView extends RelativeLayout {

    /**
     * Class Debug Helpers
     */
    private static final String TAG = AboutDetailView.class.getName();

    private static final int LAYOUT_ID = R.layout.view_about_detail;

    private TextView mLabelTitle;
    private TextView mLabelContent;
    private ImageView mImageIcon;
    private ImageView mClickIcon;

    /**
     * Cached attribute values; they stay null and 0 when the view is built in code without
     * attributes.
     */
    private String mTextTitle;
    private String mTextContent;
    private int mIconResourceId;

    public AboutDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public AboutDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // Inflating with this view as root attaches the layout's children, so the lookups below
        // search this view's own hierarchy.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this);

        mLabelContent = (TextView) v.findViewById(R.id.labelContent);
        mLabelTitle = (TextView) v.findViewById(R.id.labelTitle);
        mImageIcon = (ImageView) v.findViewById(R.id.imageIcon);
        mClickIcon = (ImageView) v.findViewById(R.id.click_icon);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.AboutDetailView);
            mTextTitle = arr.getString(R.styleable.AboutDetailView_aboutTitle);
            mTextContent = arr.getString(R.styleable.AboutDetailView_aboutContent);
            mIconResourceId = arr.getResourceId(R.styleable.AboutDetailView_aboutIcon, 0);
            arr.recycle();
            // Missing string attributes are normalised to empty text.
            mTextTitle = mTextTitle == null ? "" : mTextTitle;
            mTextContent = mTextContent == null ? "" : mTextContent;

            // Only reached with attributes; a view made in code keeps whatever the layout defines
            // until afterViews or setTextContent is called.
            afterViews();
        }
    }

    public void afterViews() {
        mLabelTitle.setText(mTextTitle);
        mLabelContent.setText(mTextContent);
        mImageIcon.setImageResource(mIconResourceId);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Any call, even with a null listener, makes the click indicator visible, and nothing here
        // hides it again.
        mClickIcon.setVisibility(View.VISIBLE);
        super.setOnClickListener(l);
    }

    public String getTextContent() {
        return mTextContent;
    }

    public void setTextContent(String content) {
        // Updates the cached field and the label together so getTextContent returns what is shown.
        this.mTextContent = content;
        mLabelContent.setText(content);
    }

}
