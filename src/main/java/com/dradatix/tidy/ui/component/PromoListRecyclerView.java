/*
 * A RecyclerView that serves as a help highlight target and keeps its layout manager's scroll
 * state across a state save. The saved state is a Bundle holding the superclass state and the
 * layout manager state. On restore, the layout manager part is only stored. It is applied when
 * `restoreScrollPosition` is called, which lets the caller wait until the list has its content.
 * The stored state is used once and then cleared.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.help.HighLightView;

public class PromoListRecyclerView extends RecyclerView implements HighLightView {

    /**
     * Stays pending until `restoreScrollPosition` applies it, and is null when there is nothing to
     * apply.
     */
    public Parcelable mLayoutManagerState;

    public PromoListRecyclerView(Context context) {
        super(context);
    }

    public PromoListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getHighlightView() {
        // When at least two children are laid out, the second child is highlighted; otherwise the
        // whole list is.
        return getChildCount() > 1 ? getChildAt(1) : this;
    }

    @Override
    public float getHighlightRadius() {
        View v = getHighlightView();
        // The radius comes from the highlighted child when it is a CardView. Otherwise it is 0, as
        // it is when the whole list is highlighted.
        if(v instanceof CardView)
            return ((CardView) v).getRadius();
        return 0.0f;
    }

    @Override
    public String getHighlightText() {
        return getResources().getString(R.string.help_promotions);
    }

    /**
     * The superclass state is written under PRIMARY_STATE and the layout manager's state under
     * LAYOUT_MANAGER_STATE; a copy of the latter is kept in mLayoutManagerState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PRIMARY_STATE", super.onSaveInstanceState());

        // This needs a layout manager to be set, because `getLayoutManager()` is called on
        // directly.
        mLayoutManagerState = getLayoutManager().onSaveInstanceState();
        bundle.putParcelable("LAYOUT_MANAGER_STATE", mLayoutManagerState);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        if (state instanceof Bundle) { //implicit null check
            Bundle bundle = (Bundle) state;
            mLayoutManagerState = bundle.getParcelable("LAYOUT_MANAGER_STATE");
            // Only the superclass part is passed up. A state that is not a Bundle is passed
            // through unchanged.
            state = bundle.getParcelable("PRIMARY_STATE");
        }
        super.onRestoreInstanceState(state);
    }

    public void restoreScrollPosition() {
        if(mLayoutManagerState != null) {
            getLayoutManager().onRestoreInstanceState(mLayoutManagerState);
            // Clearing the state means a second call does nothing, so a later data refresh cannot
            // jump back to the old position.
            mLayoutManagerState = null;
        }
    }

}
