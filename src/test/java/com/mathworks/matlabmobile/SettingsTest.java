/*
 * Drives SettingsActivity under Robolectric and finds each setting's list row by its item object
 * through row. One test rebuilds the text-size row and moves its slider. The other seeds a single
 * command, confirms the clear-history dialog and then polls until no command is marked for the
 * history.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.mathworks.matlabmobile.database.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.DialogTags;
import app.ui.FigureProvider;
import app.ui.ProgressBinding;
import app.ui.SettingsFragment;
import app.ui.TextSizePrefs;

/**
 * Settings: the clear-history row asks first, then removes the commands from the history; the
 * text size slider sets the size.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Scans every adapter position and keeps the last one whose item is the very same object
     * (identity, not equals), so it returns -1 when no row holds it.
     */
    private static int row(ListView list, Object item) {
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item) {
                row = i;
            }
        }
        return row;
    }

    @Test
    public void textSizeSliderOfARowBuiltAgainSetsTheSize() {
        // Starting from 14 means a reading of 18 afterwards can only come from the slider.
        TextSizePrefs.setTextSize(14f);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        int row = row(list, SettingsFragment.SettingItem.Companion.getTextSize());
        // The list has shown the row once; it builds the row again, as after scrolling.
        ProgressBinding slider = list.getAdapter().getView(row, null, list).findViewById(R.id.settings_slider);
        slider.setValue(18f);
        assertEquals(18f, TextSizePrefs.getTextSize(), 0f);
    }

    @Test
    public void clearHistoryEmptiesTheHistory() throws Exception {
        // Empties the COMMAND table first, so the one command added below is the only row that can
        // count.
        FigureProvider.getDatabase().getWritableDatabase().delete("COMMAND", null, null);
        FigureProvider.getDatabase().createCommand(new Command("a = 1", "a = 1", 0));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        int row = row(list, SettingsFragment.SettingItem.Companion.getClearHistory());
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        // Robolectric queues posted work until asked, so idling here lets the click add the
        // confirmation dialog fragment before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment ask = (DialogFragment) settings.getFragmentManager()
                .findFragmentByTag(DialogTags.CLEAR_HISTORY_DIALOG_TAG.toString());
        ((AlertDialog) ask.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Polls for up to 10 s and idles the main looper each round in case the removal posts back
        // to it. The loop stops once no row has showInHistory = 1, and if time ran out the
        // assertion fails with the last count.
        long end = System.currentTimeMillis() + 10_000;
        long shown;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            shown = android.database.DatabaseUtils.queryNumEntries(FigureProvider.getDatabase().getReadableDatabase(),
                    "COMMAND", "showInHistory = 1");
        } while (shown > 0 && System.currentTimeMillis() < end);
        assertEquals(0, shown);
    }
}
