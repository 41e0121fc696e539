/*
 * Runs two checks without any server, each on a newly built main activity. One sets the text size
 * through TextSizePrefs and measures both the command line and the output view. The other opens an
 * empty script in the editor and watches its suggestion list. It does this once with completions
 * on, then again after the SETTINGS preference turns them off.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.EditorFragment;
import app.ui.FileEntry;
import app.ui.TextSizePrefs;

/**
 * The command window and the editor as Settings shape them, without a server: the text size and
 * the editor's completions.
 */
@RunWith(RobolectricTestRunner.class)
public class CompletionAndTextSizeTest {
    /**
     * Each call creates, starts and resumes a new MatlabActivity, so the two tests share no
     * screen.
     */
    private static MatlabActivity main() {
        return Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
    }

    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        // A null adapter yields an empty list, so waitFor can poll before the suggestions view has
        // an adapter.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    @Test
    public void textSizeOfSettingsAppliesToTheCommandWindow() {
        MatlabActivity main = main();
        TextSizePrefs.setTextSize(19f);
        // getTextSize reports pixels, so the expected value is the set size times the density; at
        // density 2, 19 becomes 38 px.
        float density = main.getResources().getDisplayMetrics().density;
        assertEquals(19f * density, main.commandLine.getTextSize(), 0.01f);
        assertEquals(19f * density, ((TextView) main.findViewById(R.id.outputText)).getTextSize(), 0.01f);
    }

    @Test
    public void editorCompletesWhileTheSwitchIsOn() throws Exception {
        MatlabActivity main = main();
        FileEntry script = new FileEntry("notes.m", "/Drive/", false);
        script.content = "";
        main.openEntry(script);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) != null, 10_000);
        EditorFragment editor = (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);

        editor.codeEditor.setText("x = dis");
        // "x = dis" is 7 characters, so the caret sits at its end and the word before it is "dis".
        editor.codeEditor.setSelection(7);
        waitFor(() -> items(editor.suggestionsView.getAdapter()).contains("disp"), 10_000);
        assertTrue(items(editor.suggestionsView.getAdapter()).toString(), items(editor.suggestionsView.getAdapter()).contains("disp"));

        // commit writes synchronously, so the editor sees completions off before the next edit.
        main.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit().putBoolean("EDITOR_SUGGESTIONS", false).commit();
        editor.codeEditor.setText("y = dis");
        editor.codeEditor.setSelection(7);
        // This is only a grace period: the list must still be GONE once it is over.
        waitFor(() -> editor.suggestionsView.getVisibility() == View.VISIBLE, 2_000);
        assertEquals(View.GONE, editor.suggestionsView.getVisibility());
    }
}
