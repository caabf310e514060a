/*
 * Fills a list with one row per inventory item, showing its title and an "Expires ..." line that
 * HumanTime.formatDate builds from the item's expiry date.
 */
package com.dradatix.tidy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.util.HumanTime;

import java.util.List;

public class InventoryCardAdapter extends ArrayAdapter<InventoryItem> {

    private static final long EXPIRY_THRESHOLD = 259200000L; //3 days

    public InventoryCardAdapter(Context context, List<InventoryItem> cards) {
        // Resource id 0 is passed because getView inflates its own layout and never uses the base
        // class's default row.
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are reused when the list passes in convertView, so both text views are set again on
        // every call.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_inventory, parent, false);
        }

        InventoryItem card = getItem(position);

        TextView labelName = (TextView) convertView.findViewById(R.id.inventory_label_name);
        TextView labelExpiry = (TextView) convertView.findViewById(R.id.inventory_label_expiry);

        // A null item leaves a recycled row showing whatever it held before.
        if (card != null) {
            labelName.setText(card.getTitle());

            String expiry = "Expires " + HumanTime.formatDate(card.getDateExpires());
            labelExpiry.setText(expiry);
        }

        return convertView;
    }
}
