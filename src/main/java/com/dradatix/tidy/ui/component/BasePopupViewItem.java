/*
 * Builds one full-width, centred, transparent popup row holding a single child chosen by ItemType:
 * a themed button, a square Facebook-styled button, a text view with one clickable link, or a text
 * view inflated from a caller-given layout. The static create overloads each pick a constructor.
 * Every constructor stores its tag, terms or layout id before calling init, because init reads
 * those fields while building the child. The link variant looks for the terms substring in the
 * label and opens the terms URL in a browser when it is tapped.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.button.ThemeButton;
import com.dradatix.tidy.ui.button.ThemeFacebookButtonSquare;
import com.dradatix.tidy.util.Graphics;

public class BasePopupViewItem extends LinearLayout {

    /**
     * Selects which child init builds; each constant maps to one create method.
     */
    public enum ItemType{
        ThemeButton, ThemeFacebookButton, SpannableTextView, CustomTextViewResource
    }

    /**
     * Set as the view tag on button and custom text children so a shared listener can tell rows
     * apart; it stays null with the terms constructor.
     */
    private String mTag;
    private Context mContext;
    /**
     * Substring of the label to turn into a link, and the address it opens; both are set only by
     * the terms constructor.
     */
    private String mTerms;
    private String mTermsURL;
    /**
     * Layout resource inflated for CustomTextViewResource; it stays 0 unless the layout-id
     * constructor is used.
     */
    private int mCustomResId;

    public BasePopupViewItem(Context context, ItemType type, int layoutResId, String label, OnClickListener listener, String tag) {
        super(context);
        mContext = context;
        mTag = tag;
        mCustomResId = layoutResId;
        init(type, label, listener);
    }

    public BasePopupViewItem(Context context, ItemType type, String label, OnClickListener onClickListener, String tag) {
        super(context);
        mContext = context;
        mTag = tag;

        init(type, label, onClickListener);
    }

    public BasePopupViewItem(Context context, ItemType type, String label, String terms, String termsURL, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        mTerms = terms;
        mTermsURL = termsURL;

        init(type, label, onClickListener);

    }

    public TextView createSpannableTextViewResource(String label) {
        TextView textView = new TextView(mContext);
        textView.setText(label);
        // createClickableLinks replaces this colour right after with the over-image text colour.
        textView.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
        createClickableLinks(textView, label);
        return textView;
    }

    public ThemeFacebookButtonSquare createFacebookButton(String label, OnClickListener listener) {
        ThemeFacebookButtonSquare themeFacebookButtonSquare = new ThemeFacebookButtonSquare(mContext);
        themeFacebookButtonSquare.setLayoutParams(paramsToApply());
        setButtonOnlyProperties(themeFacebookButtonSquare, label, listener);
        themeFacebookButtonSquare.setTag(mTag);
        return themeFacebookButtonSquare;
    }

    public ThemeButton createThemeButton(String label, OnClickListener listener) {
        ThemeButton themeButtonItem = new ThemeButton(mContext);
        themeButtonItem.setLayoutParams(paramsToApply());
        setButtonOnlyProperties(themeButtonItem, label, listener);
        themeButtonItem.setTag(mTag);
        return themeButtonItem;
    }

    public void init(ItemType type, String label, OnClickListener listener) {
        // The row fills its parent's width and wraps its height, and centre gravity centres the
        // single child.
        setLayoutParams(paramsToApply());
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        switch (type) {
            case ThemeButton:
                addView(createThemeButton(label, listener));
                break;
            case SpannableTextView:
                addView(createSpannableTextViewResource(label));
                break;
            case ThemeFacebookButton:
                addView(createFacebookButton(label, listener));
                break;
            case CustomTextViewResource:
                addView(createCustomTextView(label, listener, mCustomResId));
                break;
            default:
                break;
        }
    }

    private TextView createCustomTextView(String label, OnClickListener listener, int layoutResId) {
        // attachToRoot is false so this row only supplies layout params; init adds the view
        // explicitly.
        TextView tv = (TextView)LayoutInflater.from(mContext).inflate(layoutResId, this, false);
        tv.setText(label);
        tv.setTag(mTag);
        tv.setOnClickListener(listener);
        return tv;
    }

    private void setButtonOnlyProperties(Button button, String label, OnClickListener listener) {
        button.setOnClickListener(listener);
        int dp15 = (int)Graphics.getDpAsPx(15, mContext.getResources());
        int dp5 = (int)Graphics.getDpAsPx(5, mContext.getResources());
        // Padding goes on this row, not on the button, leaving 15dp on each side and 5dp below the
        // button.
        setPadding(dp15, 0, dp15, dp5);
        button.setText(label);
    }

    public LayoutParams paramsToApply() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public static BasePopupViewItem create(Context context, ItemType type, String label, String terms, String termsURL, OnClickListener onClickListener){
        return new BasePopupViewItem(context, type, label, terms, termsURL, onClickListener);
    }

    public static BasePopupViewItem create(Context context, ItemType type, String label, OnClickListener onClickListener, String tag){
        return new BasePopupViewItem(context, type, label, onClickListener, tag);
    }

    public static BasePopupViewItem create(Context context, ItemType type, int resourceId, String label, OnClickListener onClickListener, String tag){
        return new BasePopupViewItem(context, type, resourceId, label, onClickListener, tag);
    }

    private void createClickableLinks(TextView textView, String label) {
        textView.setTextColor(mContext.getResources().getColor(R.color.over_image_text_color));

        final Context context = mContext;
        ClickableSpan openUrlLink = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The anonymous span reads the outer field, so the address is taken from mTermsURL
                // at tap time.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mTermsURL));
                context.startActivity(browserIntent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // Keeps the link in the surrounding text colour and marks it only by bold and
                // underline.
                ds.setColor(context.getResources().getColor(R.color.over_image_text_color));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
            }
        };

        SpannableString spannableString = new SpannableString(label);

        final int[] index = getIndexOfUrlKeywords(label);

        // A label without the terms keeps plain text with no span; for the label "Accept terms"
        // with terms "terms", the span covers indices 7 to 12.
        if (index[0] >= 0) {
            spannableString.setSpan(openUrlLink, index[0], index[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the span
        // is drawn but never receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private int[] getIndexOfUrlKeywords(String label) {
        int[] index = new int[2];
        // Returns the start and exclusive end of the first match; when the terms are absent, start
        // is -1 and end is the terms length minus one, which the caller ignores.
        index[0] = label.indexOf(mTerms);
        index[1] = index[0] + mTerms.length();
        return index;
    }

}
