/*
 * Builds the setting cells for the settings screen from SettingsManager and keeps an adapter in
 * step with them. Each setting becomes a cell titled by its concrete type. When a cell's check
 * state changes, the setting toggles itself. On either completion or failure, the whole cell list
 * is rebuilt from SettingsManager on the main thread and pushed into the adapter, and a failure
 * also shows an error dialog.
 */
package com.dradatix.tidy.provider;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;
import com.dradatix.tidy.R;
import com.dradatix.tidy.SettingsManager;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.adapter.SettingCellAdapter;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.settings.FacebookConnectSetting;
import com.dradatix.tidy.settings.HandsFreeServicesSetting;
import com.dradatix.tidy.settings.LocationServicesSetting;
import com.dradatix.tidy.settings.Setting;

import java.util.ArrayList;

/**
 * Handles the Settings screen adapting
 */

public class SettingsProvider {
    private static final String TAG = SettingsProvider.class.getName();

    private TidyActivity mActivity;
    private SettingCellAdapter mSettingCellAdapter;
    private ArrayList<SettingCell> mSettingCells;
    private SettingsManager mSettingsManager;

    /**
     * Created lazily on first use and bound to the main looper, so posted work runs on the main
     * thread whatever thread the toggle callback arrives on.
     */
    private Handler UIHandler;

    public SettingsProvider(TidyActivity activity, SettingsManager settingsManager) {
        this.mActivity = activity;
        this.mSettingsManager = settingsManager;
        // Cells are built first because the adapter is created from them.
        mSettingCells = getSettingsCells();
        mSettingCellAdapter = new SettingCellAdapter(mActivity, mSettingCells);
    }


    private Handler getUiHandler() {
        if (UIHandler == null) {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        return UIHandler;
    }

    /**
     * Pairs a display title with its Setting; it is non-static, so each cell holds a reference to
     * its SettingsProvider.
     */
    public class  SettingCell {
        private String title;
        private Setting setting;

        SettingCell(String title, Setting setting){
            this.title = title;
            this.setting = setting;
        }

        public String getTitle() {
            return title;
        }

        public Setting getSetting() {
            return setting;
        }
    }

    /**
     * Picks the title with instanceof checks on the setting's class; a setting of any other type
     * gets an empty string as its title.
     */
    private String getTitleForSetting(Setting setting) {
        if ( setting instanceof FacebookConnectSetting ) {
            return mActivity.getString(R.string.default_setting_facebook);
        } else if ( setting instanceof  LocationServicesSetting) {
            return mActivity.getString(R.string.default_setting_location);
        } else if (setting instanceof  HandsFreeServicesSetting) {
            return mActivity.getString(R.string.default_setting_hand_free);
        }
            return "";
    }

    private ArrayList<SettingCell> getSettingsCells() {


        ImmutableList<Setting> settings = mSettingsManager.getSettingsList();
        ArrayList<SettingCell> cells = new ArrayList<>();
        // Keeps SettingsManager's order with one cell per setting; an empty settings list gives an
        // empty cell list.
        for(final Setting setting: settings){
            String cellTitle = getTitleForSetting(setting);
            SettingCell cell = new SettingCell(cellTitle,setting);
            cells.add(cell);
        }
        return cells;
    }

    public SettingCellAdapter getSettingsAdapter() {
        mSettingCellAdapter.setSettingsAdapterListener(new SettingCellAdapter.SettingCellAdapterListener(){
            @Override
            public void OnSettingCheckChanged(boolean isChecked, Setting setting)
            {
                // The setting reports back through onToggleFinished or onToggleFailed. Both paths
                // rebuild the cells from SettingsManager, so the list reflects whatever state the
                // setting ended in.
                setting.toggleSetting(mActivity, new Setting.SettingsToggleListener() {
                    @Override
                    public void onToggleFinished() {
                        getUiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the adapter and the old list, then adding freshly built
                                // cells, replaces every row; notifyDataSetChanged then redraws the
                                // list.
                                mSettingCellAdapter.clear();
                                mSettingCells.clear();
                                mSettingCells = getSettingsCells();
                                mSettingCellAdapter.addAll(mSettingCells);
                                mSettingCellAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onToggleFailed(final String err) {
                        getUiHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mSettingCellAdapter.clear();
                                mSettingCells.clear();
                                mSettingCells = getSettingsCells();
                                mSettingCellAdapter.addAll(mSettingCells);
                                mSettingCellAdapter.notifyDataSetChanged();
                                // The dialog appears after the rebuild and shows the error text
                                // passed to onToggleFailed.
                                ErrorDialogFragment.showErrorDialog(mActivity, err);
                            }
                        });
                    }
                });
            }
        });
        return mSettingCellAdapter;
    }
}
