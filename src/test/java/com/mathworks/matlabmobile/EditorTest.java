package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.ui.EditorFragment;
import app.ui.TextSizePrefs;

/**
 * The native editor against the local server: `edit` in the command window opens a script of the
 * drive folder in the editor, its Save writes the edited text back to the drive folder, and its Run
 * runs the script and prints its output in the command window; the text shows at the set text size.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    private static EditorFragment editor(MatlabActivity main) {
        return (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void driveScriptOpensInTheEditorAndIsSavedBack() throws Exception {
        File script = new File(server.drive, "notes.m");
        Files.write(script.toPath(), "x = 1;\n".getBytes("UTF-8"));
        MatlabActivity main = LocalServer.connect();
        // The file browser's first listing of the drive comes first, so it can't cross the edit.
        waitFor(() -> {
            androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.file_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 30_000);

        main.commandLine.setText("edit notes.m");
        main.submitCommand();
        waitFor(() -> editor(main) != null && editor(main).codeEditor.getText().length() > 0, 60_000);
        EditorFragment editor = editor(main);
        assertEquals("x = 1;\n", editor.codeEditor.getText().toString());
        // The drawer lists it under Recent files.
        android.view.ViewGroup recent = main.findViewById(R.id.recentFiles);
        assertEquals("/Drive/notes.m", ((android.widget.TextView) recent.getChildAt(0)).getText().toString());
        // The text shows at the size of the text-size setting, and grows with it.
        float density = main.getResources().getDisplayMetrics().density;
        TextSizePrefs.setTextSize(12f);
        waitFor(() -> editor.codeEditor.getTextSize() == 12f * density, 5_000);
        assertEquals(12f * density, editor.codeEditor.getTextSize(), 0.01f);
        TextSizePrefs.setTextSize(18f);
        waitFor(() -> editor.codeEditor.getTextSize() == 18f * density, 5_000);
        assertEquals(18f * density, editor.codeEditor.getTextSize(), 0.01f);

        editor.codeEditor.getText().append("disp(x + 1)\n");
        shadowOf(main).clickMenuItem(R.id.mm_save);
        waitFor(() -> read(script).equals("x = 1;\ndisp(x + 1)\n"), 30_000);
        assertEquals("x = 1;\ndisp(x + 1)\n", read(script));

        // Run sends run('/Drive/notes.m'); the script's output shows in the command window.
        shadowOf(main).clickMenuItem(R.id.mm_run);
        android.widget.ListView list = main.findViewById(android.R.id.list);
        String ran = "(?s).*run\\('/Drive/notes\\.m'\\)\\s+2\\s.*";
        waitFor(() -> output(list).matches(ran), 60_000);
        assertTrue(output(list), output(list).matches(ran));
    }

    static String output(android.widget.ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            text.append(((android.widget.TextView) row.findViewById(R.id.commandText)).getText()).append('\n');
            text.append(((android.widget.TextView) row.findViewById(R.id.resultText)).getText()).append('\n');
        }
        return text.toString();
    }
}
