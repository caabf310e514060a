/*
 * Non-input form entry that only shows a heading. getView inflates the divider layout and sets the
 * label in bold. Every Field method about data or errors does nothing or returns null, so Form
 * skips it during validation. Form.getValues still stores a null key with a null value for it.
 */
package com.dradatix.tidy.ui.component.form;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.ProfileFieldsResponse;
import com.dradatix.tidy.ui.text.ThemeB3Text;

import java.util.ArrayList;

public class DividerField extends LinearLayout implements Field {

    private Context mContext;
    private ProfileFieldsResponse.ProfileField mProfileField;

    public DividerField(Context context, ProfileFieldsResponse.ProfileField profileField) {
        super(context);
        mContext = context;
        mProfileField = profileField;
    }

    @Override
    public View getView() {
        // Each call inflates a new view without a parent, so layout params are set here
        // explicitly.
        LinearLayout dividerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_registration_divider, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dividerView.setLayoutParams(layoutParams);

        TextView dividerTextView = (ThemeB3Text) dividerView.findViewById(R.id.divider_text);
        // A missing label gives empty text instead of keeping the layout's own text.
        if (mProfileField.label != null) {
            dividerTextView.setText(mProfileField.label);
            dividerTextView.setTypeface(dividerTextView.getTypeface(), Typeface.BOLD);
        } else {
            dividerTextView.setText("");
        }

        return dividerView;
    }

    @Override
    public ArrayList<String> validate() {
        // null tells Form.validate there are no errors.
        return null;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public String getKey() {
        // Form.getValues puts this under a null key in its HashMap.
        return null;
    }

    @Override
    public void setError() {
        return;
    }

    @Override
    public void clearError() {
        return;
    }

}
