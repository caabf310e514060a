package com.dradatix.tidy.settings;

import com.dradatix.tidy.activity.TidyActivity;

/**
 * One on/off row of the settings screen. A toggle reports back through its listener, after which
 * the screen reads isEnabled again.
 */
public abstract class Setting {

    public interface SettingsToggleListener {
        void onToggleFinished();
        void onToggleFailed(String err);
    }

    public abstract boolean isEnabled();

    public abstract void toggleSetting(TidyActivity activity, SettingsToggleListener listener);
}
