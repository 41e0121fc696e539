/*
 * Reacts to the editor-suggestions switch by comparing the new state with the stored
 * "EDITOR_SUGGESTIONS" flag in the "SETTINGS" preferences. A change is reported as a settings
 * event and then saved; an unchanged state is ignored.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mathworks.matlabmobile.MatlabApplication;

/**
 * OnChecked listener for editor suggestions option in settings
 * @class EditorSuggestionsToggleListener
 */
public final class EditorSuggestionsToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * @method onCheckedChanged
     */
    @Override
    public final void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
        Context ctx = MatlabApplication.getAppContext();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = ctx.getSharedPreferences ("SETTINGS", 0);

        // Only make changes if the values has actually changed
        if (isChecked != settings.getBoolean ("EDITOR_SUGGESTIONS", true)) {
            new UsageReporter();
            Analytics.report (Analytics.EventCategory.SETTINGS_CHANGE,
                              UsageReporter.settingChange ("editorSuggestions", isChecked));
            SharedPreferences.Editor editor = ctx.getSharedPreferences ("SETTINGS",
                                                                        0).edit();
            editor.putBoolean ("EDITOR_SUGGESTIONS", isChecked);
            // apply() commits asynchronously, so a read right after this may still see the old
            // value only in other processes, not in this one.
            editor.apply();
        }

    }
}

// EditorSuggestionsToggleListener
