/*
 * Reacts to the command-suggestions switch in settings by comparing the new state with the stored
 * "AUTOCOMPLETE" flag in the "SETTINGS" preferences. Only when they differ does it report a
 * settings-change event and write the new value, so repeated callbacks with an unchanged state do
 * nothing.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mathworks.matlabmobile.MatlabApplication;

/**
 * OnChecked listener for autocomplete option in settings
 * @class AutocompleteToggleListener
 */
public final class AutocompleteToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * @method onCheckedChanged
     */
    @Override
    public final void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        Context ctx = MatlabApplication.getAppContext();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = ctx.getSharedPreferences ("SETTINGS", 0);

        // Only make changes if the value has actually changed
        if (isChecked != settings.getBoolean ("AUTOCOMPLETE", true)) {
            new UsageReporter();
            Analytics.report (Analytics.EventCategory.SETTINGS_CHANGE,
                              UsageReporter.settingChange ("commandSuggestions", isChecked));
            SharedPreferences.Editor editor = ctx.getSharedPreferences ("SETTINGS",
                                                                        0).edit();
            editor.putBoolean ("AUTOCOMPLETE", isChecked);
            // apply() writes to disk in the background and does not report failure.
            editor.apply();
        }
    }
}

// AutocompleteToggleListener
