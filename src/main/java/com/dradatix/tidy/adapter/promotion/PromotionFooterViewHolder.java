package com.dradatix.tidy.adapter.promotion;

import android.view.View;

/**
 * Holds the footer spacer view of the card list; it binds nothing.
 */
public class PromotionFooterViewHolder extends PromotionViewHolder {

    public PromotionFooterViewHolder(View view) {
        super(view);
    }
}
