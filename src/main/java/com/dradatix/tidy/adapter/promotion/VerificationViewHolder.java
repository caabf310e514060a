/*
 * Shows a verification card as three lines of text, title, instructions and email, and reports
 * clicks by layout position when a listener is set.
 */
package com.dradatix.tidy.adapter.promotion;

import android.view.View;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class VerificationViewHolder extends PromotionViewHolder implements View.OnClickListener {
    private final TextView mTitle;
    private final TextView mInstructions;
    private final TextView mEmail;
    private final OnItemClickListener mListener;

    public VerificationViewHolder(View pView, OnItemClickListener listener) {
        super(pView);

        //Initialize views
        mTitle = (TextView) pView.findViewById(R.id.txt_title);
        mInstructions = (TextView) pView.findViewById(R.id.txt_instructions);
        mEmail = (TextView) pView.findViewById(R.id.txt_email);

        //Store the listener for when the view is clicked
        mListener = listener;

        //Register for events
        pView.setOnClickListener(this);
    }

    /**
     * CardAdapter passes the card's details as the instructions and its badgeText as the email.
     */
    public void load(String title, String instructions, String email) {
        mTitle.setText(title);
        mInstructions.setText(instructions);
        mEmail.setText(email);
    }

    @Override
    public void onClick(View v) {
        // With a null listener the row ignores clicks.
        if (mListener != null) {
            mListener.onItemClicked(getLayoutPosition());
        }
    }
}
