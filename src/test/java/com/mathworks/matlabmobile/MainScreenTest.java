/*
 * Runs the main screen against the local server and drives the drawer's file pane through its
 * RecyclerView. Files and folders are written into the server's drive folder before connect()
 * signs in and builds MatlabActivity. row() rebinds the adapter to find an entry by name. tapRow()
 * waits for the entry and clicks it, and waitFor() runs the main looper until the expected state
 * appears. All three tests share one server and one drive folder, so what one test writes is still
 * there for the others.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.ui.DialogTags;
import app.ui.EditorFragment;
import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * The main screen's status panel, drawer and file pane against the local server: a live script
 * that is opening shows the panel with Cancel, which stops it; a recent file opens again from the
 * drawer; Back in the drawer's file pane goes up from a subfolder, and closes the drawer at the
 * drive's root.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One server serves the whole class; connect() signs in anew in each test.
     */
    @ClassRule
    public static final LocalServer server = new LocalServer();


    /** The file pane's row that shows name, or null. */
    private static View row(MatlabActivity main, String name) {
        // Builds and binds a fresh holder for each position instead of reading the visible
        // children, so a row is found whether or not it has been laid out.
        RecyclerView list = main.findViewById(R.id.file_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // No adapter or a hidden list counts as "not there yet", which is what the waitFor polls
        // expect.
        if (adapter == null || list.getVisibility() != View.VISIBLE) return null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is created with view type 0.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            if (name.contentEquals(((TextView) holder.itemView.findViewById(R.id.entry_name)).getText())) return holder.itemView;
        }
        return null;
    }

    /**
     * Waits up to 30 seconds for the row to appear, then looks it up again for the click.
     */
    private static View tapRow(MatlabActivity main, String name) throws Exception {
        waitFor(() -> row(main, name) != null, 30_000);
        View row = row(main, name);
        row.performClick();
        return row;
    }

    @Test
    public void cancelStopsALiveScriptThatIsOpening() throws Exception {
        // The empty live script is written before connect() so that the first listing already
        // contains it.
        Files.write(new File(server.drive, "notes.mlx").toPath(), new byte[0]);
        MatlabActivity main = connect();
        View panel = main.findViewById(R.id.statusPanel);

        tapRow(main, "notes.mlx");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(main.getString(R.string.opening_live_script, "notes.mlx"),
                ((TextView) panel.findViewById(R.id.cancel_progress)).getText().toString());

        // The panel and the current task are checked right after the click, without waiting, so
        // Cancel has to take effect at once.
        panel.findViewById(R.id.cancel_button).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(main.sessionManager.currentTask == null);
        // The cancelled open reports nothing afterwards.
        waitFor(() -> false, 3_000);
        assertNull(main.getFragmentManager().findFragmentByTag(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString()));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void recentFileOpensFromTheDrawer() throws Exception {
        // Two files are needed: opening second.m replaces first.m in the editor, so first.m can
        // only come back through the recent list.
        Files.writeString(new File(server.drive, "first.m").toPath(), "a = 1;\n");
        Files.writeString(new File(server.drive, "second.m").toPath(), "b = 2;\n");
        MatlabActivity main = connect();
        tapRow(main, "first.m");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) instanceof EditorFragment, 30_000);
        tapRow(main, "second.m");
        // Waiting for the new text confirms that second.m has replaced first.m before the drawer
        // is searched.
        waitFor(() -> ((EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout))
                .codeEditor.getText().toString().equals("b = 2;\n"), 30_000);

        ViewGroup recent = main.findViewById(R.id.recentFiles);
        View first = null;
        // Each recent entry is a TextView whose text ends with the file's path.
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (((TextView) recent.getChildAt(i)).getText().toString().endsWith("/first.m")) first = recent.getChildAt(i);
        }
        first.performClick();
        waitFor(() -> ((EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout))
                .codeEditor.getText().toString().equals("a = 1;\n"), 30_000);
        assertEquals("a = 1;\n", ((EditorFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.newTextEditLayout)).codeEditor.getText().toString());
    }

    @Test
    public void backInTheFilePaneGoesUpToTheDriveRoot() throws Exception {
        // mkdirs returns false when a folder already exists, so these assertions need the folders
        // to be new in the shared drive.
        assertTrue(new File(server.drive, "folderA").mkdirs());
        assertTrue(new File(server.drive, "folderB").mkdirs());
        Files.writeString(new File(server.drive, "folderB/inB.m").toPath(), "c = 3;\n");
        MatlabActivity main = connect();
        // Opens the drawer without animation; while it is open the action bar shows the long
        // title.
        main.drawerLayout.openDrawer(main.parentLayout, false);
        assertEquals(main.getString(R.string.title_activity_mobile_main), main.getSupportActionBar().getTitle().toString());

        tapRow(main, "folderA");
        // folderA is empty, so the root's folderB row disappearing is the sign that the pane has
        // entered it.
        waitFor(() -> row(main, "folderB") == null, 30_000);
        // Back from folderA returns to the root, where folderB can be tapped.
        main.getOnBackPressedDispatcher().onBackPressed();
        tapRow(main, "folderB");
        waitFor(() -> row(main, "inB.m") != null, 30_000);
        assertTrue(row(main, "inB.m") != null);

        // Back from folderB returns to the root; the next Back, at the root, has no folder to
        // leave and closes the drawer.
        main.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> row(main, "folderA") != null, 30_000);
        main.getOnBackPressedDispatcher().onBackPressed();
        // the drawer slides shut, frame by frame as the screen draws it
        for (int i = 0; i < 50; i++) {
            // Each pass moves the looper clock on by 20 ms and steps the drawer's scroller, so 50
            // passes allow one second of closing animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            main.drawerLayout.computeScroll();
        }
        assertFalse(main.drawerLayout.isDrawerOpen(main.parentLayout));
        // Back at the root closes the drawer but not the activity, and the title switches to the
        // short form.
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.title_activity_mobile_main_short), main.getSupportActionBar().getTitle().toString());
    }
}
