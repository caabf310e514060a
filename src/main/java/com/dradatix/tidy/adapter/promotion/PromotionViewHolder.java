/*
 * Base holder for every card row; its listener carries only the layout position, leaving the card
 * lookup to the adapter.
 */
package com.dradatix.tidy.adapter.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PromotionViewHolder extends RecyclerView.ViewHolder {

    public PromotionViewHolder(View view) {
        super(view);
    }

    // OnItemClickListener /////////////////////////////////////////////////////////////////////////

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
