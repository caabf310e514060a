/*
 * Backs a list of SettingsProvider.SettingCell rows: getView inflates list_item_setting only when
 * no recycled view is given, then fills its label and toggle from the cell and attaches a new
 * change listener bound to that cell. The adapter never changes a setting itself; it forwards the
 * new checked state and the cell's Setting to the SettingCellAdapterListener, which must be set
 * before any toggle is flipped.
 */
package com.dradatix.tidy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.provider.SettingsProvider;
import com.dradatix.tidy.settings.Setting;

import java.util.ArrayList;

/**
 * One row per setting: its title and a toggle showing whether it is on. Flipping the toggle is
 * reported to the listener.
 */
public class SettingCellAdapter extends ArrayAdapter<SettingsProvider.SettingCell> {

    private SettingCellAdapterListener mListener;

    public SettingCellAdapter(Context context, ArrayList<SettingsProvider.SettingCell> cells) {
        // The resource id 0 goes unused, because getView inflates its own row layout.
        super(context, 0, cells);
    }

    public void setSettingsAdapterListener(SettingCellAdapterListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_setting, parent, false);
        }

        final SettingsProvider.SettingCell cell = getItem(position);

        TextView label = (TextView) convertView.findViewById(R.id.txt_label);
        CompoundButton toggle = (CompoundButton) convertView.findViewById(R.id.toggle_setting);

        label.setText(cell.getTitle());
        // The old listener is dropped first, so showing the state of a recycled row reports nothing.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(cell.getSetting().isEnabled());
        // A new listener per bind captures this cell, so a recycled row reports the setting it now
        // shows rather than an earlier one.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mListener.OnSettingCheckChanged(isChecked, cell.getSetting());
            }
        });

        return convertView;
    }

    public interface SettingCellAdapterListener {
        void OnSettingCheckChanged(boolean isChecked, Setting setting);
    }
}
