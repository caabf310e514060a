/*
 * A required-or-optional agreement checkbox whose label carries a tappable span that opens a web
 * address in a browser. The checkbox reports into mIsChecked through onCheckedChanged. validate,
 * getValue and the error colouring all work from that flag and the label view. The span covers the
 * first occurrence of a keyword string resource in the label, which gets a trailing asterisk when
 * the field is required.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;

import java.util.ArrayList;

public class TermsField implements CompoundButton.OnCheckedChangeListener, Field {
    /**
     * Mirrors the checkbox state; it starts false, so a required box is invalid until ticked.
     */
    private boolean mIsChecked = false;
    private String mKey;
    private View mFieldView;
    private TextView mLinkText;
    private boolean mIsRequired;
    private final Context mContext;

    public TermsField(Context context, ProfileFieldsResponse.ProfileField field, String termsAndConditionsURL) {
        mContext = context;
        this.mKey = field.field;
        this.mIsRequired = field.required;
        // mIsRequired must already be set here, because the label text depends on it.
        createView(context, field.label, termsAndConditionsURL);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.mIsChecked = isChecked;
        // Only ticking clears the error; unticking leaves the colour as it is until the next
        // validation.
        if (isChecked) {
            clearError();
        }
    }

    private void createView(Context context, String label, String termsAndConditionsURL) {
        // Inflated without a parent, so the returned view is attached by whoever calls getView.
        View selector = LayoutInflater.from(context).inflate(R.layout.component_form_terms, null);
        CheckBox checkBox = (CheckBox) selector.findViewById(R.id.chk_accept);
        checkBox.setOnCheckedChangeListener(this);
        this.mLinkText = (TextView) selector.findViewById(R.id.txt_label);
        createClickableLinks(context, this.mLinkText, label, termsAndConditionsURL);
        this.mFieldView = selector;
    }

    private void createClickableLinks(Context context, TextView textView, String label, String url) {
        String text = setRequiredIndicator(mIsRequired, label);

        SpannableString spannableString = new SpannableString(text);

        ClickableSpan openUrlLink = new ClickableSpan() {
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Underlined and faux-bold so the link stands out from the rest of the label.
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        };

        // Make the terms and privacy policy keyword clickable
        int[] index = getIndexOfUrlKeywords(context.getResources().getString(R.string.terms_and_conditions_privacy_policy), text);
        // indexOf returns -1 when the keyword is absent, and the label then stays plain. For
        // example, a keyword of length 20 found at 12 gives the span 12 to 32, end exclusive.
        if (index[0] >= 0) {
            spannableString.setSpan(openUrlLink, index[0], index[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //setup link
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private int[] getIndexOfUrlKeywords(String keyword, String containingString) {
        int[] index = new int[2]; // array containing start and ending index of keyword in the text
        index[0] = containingString.indexOf(keyword);
        // The end index is exclusive, matching what setSpan expects.
        index[1] = index[0] + keyword.length();
        return index;
    }

    @Override
    public View getView() {
        return this.mFieldView;
    }

    @Override
    public ArrayList<String> validate() {
        // Returns null, not an empty list, when there is nothing to report.
        ArrayList<String> errors = null;

        if (!this.mIsChecked && this.mIsRequired) {
            errors = new ArrayList<>();
            errors.add(mContext.getResources().getString(R.string.agree_to_terms_error));
        }

        return errors;
    }

    @Override
    public Object getValue() {
        // Autoboxed to Boolean.
        return this.mIsChecked;
    }

    @Override
    public String getKey() {
        return this.mKey;
    }

    @Override
    public void setError() {
        this.mLinkText.setTextColor(mContext.getResources().getColor(R.color.error));

    }

    @Override
    public void clearError() {
        this.mLinkText.setTextColor(mContext.getResources().getColor(R.color.text));

    }

    public String setRequiredIndicator(boolean required, String labelText){
        if (required){
            labelText= labelText + " *";
        }
        return labelText;
    }
}
