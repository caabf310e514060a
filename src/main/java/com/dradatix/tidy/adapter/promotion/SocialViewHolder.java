package com.dradatix.tidy.adapter.promotion;

import android.view.View;
import android.widget.TextView;

import com.dradatix.tidy.R;

/**
 * Card showing a social event with a title and a badge
 */
public class SocialViewHolder extends PromotionViewHolder implements View.OnClickListener{

    //Social promo
    private final TextView mFacebookCheckinCost;
    private final TextView mFacebookCheckinNameText;

    private final OnItemClickListener mListener;

    /**
     * Clicks report the layout position, which still counts the header row.
     */
    public SocialViewHolder (View itemView, OnItemClickListener listener){
        super(itemView);

        //Store the listener for when the view is clicked
        mListener = listener;

        //Register for events
        itemView.setOnClickListener(this);


        // Initialize social layouts
        mFacebookCheckinCost = (TextView) itemView.findViewById(R.id.promo_facebook_checkin_cost);
        mFacebookCheckinNameText = (TextView) itemView.findViewById(R.id.promo_facebook_checkin_text_name);
        
    }

    /**
     * Loads the title and badge of the card. The icon is currently not used.
     *
     * @param badge text to show next to the title
     */
    public void load(String icon, String title, String badge){
        // Made visible on every load, whatever state a recycled view was left in.
        mFacebookCheckinCost.setVisibility(View.VISIBLE);
        mFacebookCheckinCost.setText(badge);
        mFacebookCheckinNameText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing.
        if (mListener != null) {
            mListener.onItemClicked(getLayoutPosition());
        }
    }
}
