/*
 * Shows the detail of one spend record: the layout is inflated into this view, and references to
 * its text fields and optional rows are kept for later use. setDetail fills those fields from a
 * SpendHistory. It hides the subtotal, discount and points rows when their text is null or empty,
 * and hands the line items to an ItemAdapter, whose ItemViewHolder rows show quantity, name and
 * amount. Tapping the blur view hides the whole component.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SpendHistoryDetailView extends LinearLayout {
    private TextView mLocationText;
    private TextView mDateText;
    private TextView mAmountText;
    private RecyclerView mItemRecyclerView;
    private TextView mEarnedPointsText;
    private View mSubtotalLayout;
    private View mDiscountsLayout;
    private View mPointsLayout;
    private TextView mSubtotalText;
    private TextView mDiscountsText;
    private TextView mPointLabelText;
    private TextView mAmountLabel;

    public SpendHistoryDetailView(Context context) {
        super(context);
        init(context);
    }

    public SpendHistoryDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpendHistoryDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the attached root returns the root, so v is this component
        // itself and the click handler below hides the whole detail view.
        final View v = LayoutInflater.from(context).inflate(R.layout.component_spendhistory_detail, this);

        mLocationText = (TextView) v.findViewById(R.id.location);
        mDateText = (TextView) v.findViewById(R.id.created_date);
        mAmountText = (TextView) v.findViewById(R.id.total);
        mEarnedPointsText = (TextView) v.findViewById(R.id.points);
        mItemRecyclerView = (RecyclerView) v.findViewById(R.id.item_recycler);

        // The RecyclerView lays out no rows until it has a layout manager; this one stacks the
        // line items vertically.
        mItemRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mSubtotalLayout = v.findViewById(R.id.subtotal_layout);
        mDiscountsLayout = v.findViewById(R.id.discounts_layout);
        mPointsLayout = v.findViewById(R.id.points_layout);

        mSubtotalText = (TextView) v.findViewById(R.id.subtotal);
        mDiscountsText = (TextView) v.findViewById(R.id.discounts);

        mPointLabelText = (TextView) v.findViewById(R.id.points_label);
        mAmountLabel = (TextView) v.findViewById(R.id.amount_label);

        View blurView = findViewById(R.id.blur_view);
        blurView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                v.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The timestamp must be non-null, because getTime is called on it. The formatter uses the
     * default pattern and locale, rendered in the device's time zone. Each call replaces every
     * field, so one view can be reused for different records.
     */
    public void setDetail(Context context, SpendHistoryResponse.SpendHistory spendHistory) {
        final Date date = spendHistory.timestamp;

        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.setTimeZone(TimeZone.getDefault());

        String localDate = formatter.format(new Date(date.getTime()));

        mLocationText.setText(spendHistory.location);
        mAmountText.setText(spendHistory.amountText);
        mDateText.setText(localDate);
        mPointLabelText.setText(spendHistory.pointsLabel);
        mAmountLabel.setText(spendHistory.amountLabel);

        // Each optional row is shown only when its text is non-null and non-empty. Otherwise the
        // whole row is set to GONE, so no empty label is left behind.
        if (spendHistory.pointsTextDetail != null && !spendHistory.pointsTextDetail.equals("")) {
            mPointsLayout.setVisibility(View.VISIBLE);
            mEarnedPointsText.setText(spendHistory.pointsTextDetail);
        } else {
            mPointsLayout.setVisibility(View.GONE);
        }

        if (spendHistory.subtotalText != null && !spendHistory.subtotalText.equals("")) {
            mSubtotalLayout.setVisibility(View.VISIBLE);
            mSubtotalText.setText(spendHistory.subtotalText);
        } else {
            mSubtotalLayout.setVisibility(View.GONE);
        }

        if (spendHistory.discountText != null && !spendHistory.discountText.equals("")) {
            mDiscountsLayout.setVisibility(View.VISIBLE);
            mDiscountsText.setText(spendHistory.discountText);
        } else {
            mDiscountsLayout.setVisibility(View.GONE);
        }

        // A new adapter is created on every call, replacing the previous rows. items must be
        // non-null because getItemCount calls size on it.
        mItemRecyclerView.setAdapter(new ItemAdapter(context, spendHistory.items));
    }

    /**
     * Serves the line items of one record, one row per list element, in list order.
     */
    private class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private Context mContext;
        private List<SpendHistoryResponse.SpendHistoryItemLineItem> mItems;

        ItemAdapter(Context context, List<SpendHistoryResponse.SpendHistoryItemLineItem> items) {
            mContext = context;
            mItems = items;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row inflater comes from the context given to setDetail, not from the parent.
            LayoutInflater layoutInflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the RecyclerView adds the row to itself.
            View rowView = layoutInflater.inflate(R.layout.list_item_spendhistory_detail, parent, false);
            return new ItemViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.setItem(mItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mNameText;
        private TextView mPriceText;

        ItemViewHolder(View itemView) {
            super(itemView);

            mNameText = (TextView) itemView.findViewById(R.id.name);
            mPriceText = (TextView) itemView.findViewById(R.id.amount);
        }

        public void setItem(SpendHistoryResponse.SpendHistoryItemLineItem item) {
            // Quantity and name are joined with no separator, so any spacing must be in
            // quantityText. For example, "2x " plus "Tea" gives "2x Tea". A null part is shown as
            // the text "null".
            String name = item.quantityText + item.name;
            mNameText.setText(name);
            mPriceText.setText(item.amountText);
        }
    }
}
