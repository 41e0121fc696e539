/*
 * Checks the history screen against the command table. The test clears the table, stores four
 * commands, builds HistoryActivity and checks what the list adapter shows. It then clicks a row
 * and reads the result that the finishing activity set.
 */
package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mathworks.matlabmobile.database.Command;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.ui.FigureProvider;

/**
 * The history screen lists the stored commands, newest first and each once, and gives the picked
 * one back with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Test
    public void pickedCommandGoesBackToTheCommandLine() {
        // The database helper outlives a Robolectric test: start from an empty history.
        FigureProvider.getDatabase().getWritableDatabase().delete("COMMAND", null, null);
        // From these four rows the list must show two: the repeated "a = 1" appears once and the
        // empty command not at all; "a = 1" comes first because its second copy was stored after
        // "b = 2".
        for (String text : new String[]{"a = 1", "b = 2", "a = 1", ""}) {
            FigureProvider.getDatabase().createCommand(new Command(text, text, 0));
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
        ListView list = history.historyList;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("a = 1", list.getAdapter().getItem(0));
        assertEquals("b = 2", list.getAdapter().getItem(1));

        // Position 1 is "b = 2"; no row view is passed, and the position alone picks the command.
        list.performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(history);
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked text comes back in the "command" extra.
        assertEquals("b = 2", shadow.getResultIntent().getStringExtra("command"));
    }
}
