/*
 * Feeds a RecyclerView with spend-history rows. Each view holder is inflated from the row layout
 * and given the shared click listener, and binding passes the list entry at the bound position to
 * the holder's setItem. The list is kept by reference, so the row count and contents follow
 * whatever the caller's list holds when the view asks.
 */
package com.dradatix.tidy.adapter.spendhistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;

import java.util.List;

public class SpendHistoryAdapter extends RecyclerView.Adapter<SpendHistoryViewHolder> {


    private Context mContext;
    private List<SpendHistoryResponse.SpendHistory> mSpendHistoryList;
    /**
     * Handed unchanged to every holder this adapter creates. Holders report taps as an adapter
     * position, not an item, so the receiver has to look the entry up in the same list.
     */
    private OnHistoryClickListener mListener;

    public SpendHistoryAdapter(Context context, List<SpendHistoryResponse.SpendHistory> spendHistoryList, OnHistoryClickListener listener){
        mContext = context;
        mSpendHistoryList = spendHistoryList;
        mListener = listener;
    }

    public interface OnHistoryClickListener{
        void onItemClick(int position);
    }

    @Override
    public SpendHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.component_spendhistory_recycle, parent, false);
        return new SpendHistoryViewHolder(rowView, mListener);
    }

    @Override
    public void onBindViewHolder(SpendHistoryViewHolder holder, int position) {
        holder.setItem(mSpendHistoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return  mSpendHistoryList.size();
    }
}
