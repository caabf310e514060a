/*
 * Shows a member card with a name, a label, and a barcode image that BarcodeUtil renders from the
 * barcode text. Clicks pass the layout position to the listener when one was given, and
 * CardAdapter resolves that position back to a card.
 */
package com.dradatix.tidy.adapter.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.util.BarcodeUtil;

public class MemberBarcodeViewHolder extends PromotionViewHolder implements View.OnClickListener {
    private final TextView mLabel;
    private final ImageView mBarcode;
    private final TextView mName;
    private final OnItemClickListener mListener;

    public MemberBarcodeViewHolder(View pView, OnItemClickListener listener) {
        super(pView);

        //Initialise views
        mLabel = (TextView) pView.findViewById(R.id.txt_label);
        mBarcode = (ImageView) pView.findViewById(R.id.img_barcode);
        mName = (TextView) pView.findViewById(R.id.txt_name);

        //Store the listener for when the view is clicked
        mListener = listener;

        //Set click listener
        pView.setOnClickListener(this);
    }

    /**
     * CardAdapter supplies the card's title and the label and code from its barcode field.
     */
    public void load(String title, String label, String barcode) {
        mName.setText(title);

        mLabel.setText(label);

        //Render the barcode at a fixed size
        BarcodeUtil.loadBarcode(barcode, mBarcode, 1600, 250);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClicked(getLayoutPosition());
        }
    }
}
