/*
 * Shows a list of transaction items in a RecyclerView, one row each with a name and an amount.
 * onCreateViewHolder inflates the row layout into a TransactionViewHolder, and onBindViewHolder
 * hands the item at the bound position to its setItem. Rows have no click handling.
 */
package com.dradatix.tidy.adapter.transaction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.CheckInQueryResponse;
import com.dradatix.tidy.ui.text.ThemeB3Text;

import java.util.List;

public class TransactionArrayAdapter extends RecyclerView.Adapter<TransactionArrayAdapter.TransactionViewHolder>  {
    private Context mContext;
    /**
     * Held by reference and not copied, so getItemCount and binding read the caller's list as it
     * is at that moment.
     */
    private List<CheckInQueryResponse.TransactionItem> mItems;

    public TransactionArrayAdapter(Context context, List<CheckInQueryResponse.TransactionItem> transactions ){
        mContext = context;
        mItems = transactions;
    }
    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.list_transaction_item, parent, false);
        return new TransactionViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        holder.setItem(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. It looks up the two
     * text views once, and setItem overwrites both whenever the row is reused.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        private ThemeB3Text mName;
        private ThemeB3Text mAmount;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            mName = (ThemeB3Text) itemView.findViewById(R.id.name);
            mAmount = (ThemeB3Text) itemView.findViewById(R.id.amount);
        }

        public void setItem(CheckInQueryResponse.TransactionItem item) {
            mName.setText(item.name);
            mAmount.setText(item.amount);
        }

    }
}
