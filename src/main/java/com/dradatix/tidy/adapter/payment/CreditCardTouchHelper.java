/*
 * ItemTouchHelper callback for the payment-method list. It allows swipes toward both the start and
 * the end, with no drag directions. A finished swipe passes the row's adapter position to the
 * listener. Drawing and clearing act only on the holder's swipeable view. Every holder in the
 * attached RecyclerView must be a PaymentMethodViewHolder, or the casts throw ClassCastException.
 */
package com.dradatix.tidy.adapter.payment;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe a payment row sideways to ask for its deletion. Only the row's front layer slides; rows
 * cannot be dragged.
 */
public class CreditCardTouchHelper extends ItemTouchHelper.Callback {

    private CreditCardTouchHelperListener mListener;

    public CreditCardTouchHelper(CreditCardTouchHelperListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 0 turns off dragging. START|END allows swipes both ways, which follow the layout
        // direction.
        return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the item changed before
        // layout, and the listener receives it unchanged. This callback does not remove the row.
        mListener.onDelete(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default drawing is applied only to the front view, so any view behind it stays in
        // place while the front slides away.
        getDefaultUIUtil().onDraw(c, recyclerView, ((PaymentMethodViewHolder) viewHolder).getSwipeableView(), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(((PaymentMethodViewHolder) viewHolder).getSwipeableView());
    }

    public interface CreditCardTouchHelperListener {
        void onDelete(int position);
    }
}
