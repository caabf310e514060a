package com.dradatix.tidy.adapter.promotion;

import android.view.View;

/**
 * Holds the header spacer view of the card list; it binds nothing.
 */
public class PromotionHeaderViewHolder extends PromotionViewHolder {

    public PromotionHeaderViewHolder(View view) {
        super(view);
    }
}
