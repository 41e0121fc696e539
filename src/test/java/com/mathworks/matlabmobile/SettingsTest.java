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
import app.ui.SettingsFragment;

/**
 * Settings: the clear-history row asks first, then removes the commands from the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void clearHistoryEmptiesTheHistory() throws Exception {
        FigureProvider.getDatabase().getWritableDatabase().delete("COMMAND", null, null);
        FigureProvider.getDatabase().createCommand(new Command("a = 1", "a = 1", 0));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == SettingsFragment.SettingItem.Companion.getClearHistory()) {
                row = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment ask = (DialogFragment) settings.getFragmentManager()
                .findFragmentByTag(DialogTags.CLEAR_HISTORY_DIALOG_TAG.toString());
        ((AlertDialog) ask.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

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
