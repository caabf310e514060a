/*
 * Header for a transaction list. It inflates its own layout and offers setters for the name, the
 * check-in number and the remaining limit. The limit line is hidden entirely when no value is
 * given.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class TransactionListHeader extends RelativeLayout {
    private static final int LAYOUT_ID = R.layout.transaction_list_header;
    private TextView mCheckInNumberText;
    private TextView mLimitText;
    private TextView mNameText;

    public TransactionListHeader(Context context) {
        super(context);
        init(context);
    }

    public TransactionListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the returned view is this header itself, so the lookups search
        // the inflated children.
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mNameText = (TextView) v.findViewById(R.id.txt_name);
        mCheckInNumberText = (TextView) v.findViewById(R.id.txtCheckInNum);
        mLimitText = (TextView) v.findViewById(R.id.txtLimit);
    }

    public void setCheckInNumber(String number) {
        mCheckInNumberText.setText(number);
    }

    public void setName(String name) {
        mNameText.setText(name);
    }

    /**
     * A null value hides the line. Any other value is prefixed, so "20" shows "Limit remaining
     * 20", and an empty string still shows the prefix.
     */
    public void setLimitRemaining(String limitRemaining) {
        if (limitRemaining != null) {
            mLimitText.setText("Limit remaining " + limitRemaining);
            mLimitText.setVisibility(VISIBLE);
        } else {
            mLimitText.setVisibility(GONE);
        }
    }
}
