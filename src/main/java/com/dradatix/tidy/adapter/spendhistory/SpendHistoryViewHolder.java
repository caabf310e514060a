/*
 * Shows one spend-history entry in a row view and forwards taps on the whole row to the adapter's
 * listener. The constructor looks up the four text views once, and setItem fills them each time
 * the row is rebound, so a recycled row shows only the latest entry's values.
 */
package com.dradatix.tidy.adapter.spendhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class SpendHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private SpendHistoryAdapter.OnHistoryClickListener mListener;

    private TextView mCreatedDate;
    private TextView mEarnedPoints;

    private TextView mLocation;
    private TextView mAmount;

    public SpendHistoryViewHolder(View itemView, SpendHistoryAdapter.OnHistoryClickListener listener) {
        super(itemView);

        mCreatedDate = (TextView) itemView.findViewById(R.id.created_date);
        mEarnedPoints = (TextView) itemView.findViewById(R.id.earned_points);

        mLocation = (TextView) itemView.findViewById(R.id.location);
        mAmount = (TextView) itemView.findViewById(R.id.amount);

        mListener = listener;

        itemView.setOnClickListener(this);
    }

    public void setItem(SpendHistoryResponse.SpendHistory spendHistory){
        Date date = spendHistory.timestamp;
        // The no-argument formatter uses the default locale's default date-and-time pattern.
        // Setting the default time zone makes the shown time the device's local time.
        SimpleDateFormat formatter = new SimpleDateFormat();
        // Change the timezone of the output.
        formatter.setTimeZone(TimeZone.getDefault());
        String localDate = formatter.format(new Date(date.getTime()));
        mCreatedDate.setText(localDate);

        mEarnedPoints.setText(spendHistory.pointsText);
        // A row with no points text hides the field with INVISIBLE rather than GONE, so the field
        // still takes up its space in the layout.
        mEarnedPoints.setVisibility(spendHistory.pointsText == null?View.INVISIBLE:View.VISIBLE);

        mLocation.setText(spendHistory.location);
        mAmount.setText(spendHistory.amountText);
    }
    @Override
    public void onClick(View v) {
        // Sends the holder's current adapter position, which can be RecyclerView.NO_POSITION while
        // the adapter's data is changing.
        mListener.onItemClick(getAdapterPosition());
    }
}
