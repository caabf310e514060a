/*
 * Holds one payment method row and turns taps into OnItemClickListener calls carrying the row's
 * adapter position. setItem must run on each bind, because it stores the delete-mode and selected
 * flags that the click handlers read. In delete mode a tap on the row toggles it in or out of the
 * delete list. Outside delete mode a tap picks the item, and a long press asks to enable delete
 * mode. A tap on the card image always asks to enable delete mode. With a null listener every tap
 * is ignored, though a long press is still reported as handled.
 */
package com.dradatix.tidy.adapter.payment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class PaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private TextView mCardId;
    private ImageView mCardType;
    private ImageView mSelected;
    private OnItemClickListener mListener;
    private boolean mIsDeleteEnabled;
    private boolean mIsSelected;
    private RelativeLayout mDeleteSelected;
    private RelativeLayout mClickLayout;
    private View mRemovableView;

    public PaymentMethodViewHolder(View rowView, OnItemClickListener listener) {
        super(rowView);
        mCardId = (TextView) rowView.findViewById(R.id.card_id);
        mCardType = (ImageView) rowView.findViewById(R.id.card_type);
        mDeleteSelected = (RelativeLayout) rowView.findViewById(R.id.delete_selected);
        mSelected = (ImageView) rowView.findViewById(R.id.selected);
        mClickLayout = (RelativeLayout) rowView.findViewById(R.id.click_layout);
        // Looked up from itemView, which is the same view as rowView passed to super.
        mRemovableView = itemView.findViewById(R.id.lay_removable);

        mListener = listener;

        mCardType.setOnClickListener(this);
        mDeleteSelected.setOnClickListener(this);
        mClickLayout.setOnClickListener(this);
        mClickLayout.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_type:
                if(mListener != null) {
                    // Sent even when delete mode is already on, unlike in onLongClick.
                    mListener.onDeleteEnable(getAdapterPosition());
                }
                break;
            case R.id.delete_selected:
                if(mListener != null) {
                    // The delete mark is visible only when mIsSelected is true, so this tap
                    // removes the row from the delete list.
                    onDeleteEnabledClick();
                }
                break;
            case R.id.click_layout:
                if(mListener != null) {
                    if(mIsDeleteEnabled) {
                        onDeleteEnabledClick();
                    } else {
                        mListener.onItemClick(getAdapterPosition());
                    }
                }
            default:
                break;
        }
    }

    private void onDeleteEnabledClick(){
        // The mark on screen changes only when the adapter re-binds this row through setItem.
        if (mIsSelected) {
            mListener.onItemRemoveFromDeleteList(getAdapterPosition());
        } else {
            mListener.onItemSelectedForDeleteList(getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Ignored while already in delete mode. Returning true consumes the press so no click
        // follows it.
        if(mListener != null && !mIsDeleteEnabled) {
            mListener.onDeleteEnable(getAdapterPosition());
        }
        return true;
    }

    public interface OnItemClickListener {
        void onDeleteEnable(int position);
        void onItemClick(int position);
        void onItemSelectedForDeleteList(int position);
        void onItemRemoveFromDeleteList(int position);
    }

    public void setItem(String cardName, Bitmap cardType, boolean isCheck, boolean isDeleteEnable, boolean isSelected) {
        // The check mark shows only for a checked row outside delete mode, so isCheck true with
        // isDeleteEnable true hides it.
        if(isCheck && !isDeleteEnable) {
            mSelected.setVisibility(View.VISIBLE);
        } else {
            mSelected.setVisibility(View.GONE);
        }
        mCardId.setText(cardName);
        mCardType.setImageBitmap(cardType);
        mIsDeleteEnabled = isDeleteEnable;
        mIsSelected = isSelected;
        // The delete mark and the card image swap places: one is visible while the other is gone.
        if(mIsSelected) {
            mDeleteSelected.setVisibility(View.VISIBLE);
            mCardType.setVisibility(View.GONE);
        } else {
            mDeleteSelected.setVisibility(View.GONE);
            mCardType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view that should be counted as the swipe-able view
     *
     * @return view that should be swipe-able.
     */
    public View getSwipeableView() {
        return mRemovableView;
    }

}
