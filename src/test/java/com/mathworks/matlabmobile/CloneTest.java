/*
 * Creates a one-commit git repository in a temporary folder and points the local server at it. One
 * test then sends three links in turn to the same main activity. The second link only finds
 * octo/demo in the drive because the first link cloned it there. Each step goes through
 * cloneScreen, which starts the clone screen, waits for its title and returns its result to the
 * main screen.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.ui.DialogTags;
import app.ui.EditorFragment;

/**
 * A repository link (OpenWithMMActivity's cloneGithubActivated) against the local server, whose
 * repos=DIR holds octo/demo: the main screen opens the clone screen, Clone clones it into the drive
 * and opens the named file; the same link again finds it there (Open); a missing repository shows
 * the error.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneTest {
    /** The repository host's folder; the server reads it when it clones. */
    private static final File repos = new File(System.getProperty("java.io.tmpdir"), "repos-" + System.nanoTime());

    /**
     * The repos field is declared above this one, so it already has its value when the server's
     * argument is built.
     */
    @ClassRule
    public static final LocalServer server = new LocalServer("repos=" + repos.getAbsolutePath());

    /**
     * The class rule wraps this method, so the server is already running; the repository only has
     * to exist before the test asks for a clone.
     */
    @BeforeClass
    public static void makeRepository() throws Exception {
        // The repository root is octo/demo; sub is a folder inside it, so the link names the file
        // as sub/util.m.
        File demo = new File(repos, "octo/demo/sub");
        demo.mkdirs();
        Files.write(new File(demo, "util.m").toPath(), "y = 2;\n".getBytes("UTF-8"));
        // The commit sets its own name and email, so it does not depend on any git identity on the
        // machine; && stops at the first failing step.
        Process git = new ProcessBuilder("sh", "-c", "git init -q && git add -A && git -c user.name=t -c user.email=t@t commit -qm init")
                .directory(demo.getParentFile()).inheritIO().start();
        // Needs sh and git on the PATH; any nonzero exit fails the whole class here.
        assertEquals(0, git.waitFor());
    }

    /**
     * The link goes to the clone screen; once it shows title (which the drive's answer sets), its
     * Clone (or Open) comes back to the main screen.
     */
    private static CloneGithubActivity cloneScreen(MatlabActivity main, String link, int title) throws Exception {
        // The cloneGithubActivated extra is what makes the main screen treat this view intent as a
        // repository link.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("cloneGithubActivated", true));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CloneGithubActivity.class.getName(), started.intent.getComponent().getClassName());
        // Builds the clone screen from the exact intent the main screen started.
        CloneGithubActivity clone = Robolectric.buildActivity(CloneGithubActivity.class, started.intent).setup().get();
        // The title tells which case the screen is in: clone_title for a repository not yet in the
        // drive, clone_title_exists for one already there.
        waitFor(() -> main.getString(title).equals(String.valueOf(clone.getTitle())), 60_000);
        clone.openRepository();
        // Returns the clone screen's result intent to the main screen as RESULT_OK, as the
        // platform would after the screen finishes.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(clone).getResultIntent());
        return clone;
    }

    @Test
    public void linkClonesTheRepositoryAndOpensItsFile() throws Exception {
        MatlabActivity main = LocalServer.connect();
        // Waits until RecentFiles reports a selection with a non-empty location before the first
        // link is sent.
        waitFor(() -> app.ui.RecentFiles.getSelection().location.length() > 0, 30_000);

        CloneGithubActivity first = cloneScreen(main, "https://example.test/open/github/v1?repo=octo/demo&file=sub/util.m&line=1", R.string.clone_title);
        assertEquals(main.getString(R.string.clone_title), first.getTitle().toString());
        // The clone lands under Repositories by repository name only; the owner octo is not part
        // of the path.
        File cloned = new File(server.drive, "Repositories/demo/sub/util.m");
        // Waits for the editor to show the file's text, which happens only after the clone has
        // finished.
        waitFor(() -> {
            EditorFragment editor = (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
            return editor != null && editor.getView() != null && editor.codeEditor.getText().toString().equals("y = 2;\n");
        }, 60_000);
        assertTrue(cloned.isFile());
        EditorFragment editor = (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
        assertEquals("y = 2;\n", editor.codeEditor.getText().toString());

        // Same repository without a file; it is now in the drive, so the screen offers Open.
        CloneGithubActivity again = cloneScreen(main, "https://example.test/open/github/v1?repo=octo/demo", R.string.clone_title_exists);
        assertEquals(main.getString(R.string.clone_title_exists), again.getTitle().toString());

        // A missing repository still gets the plain clone title; the failure only shows after
        // Clone.
        cloneScreen(main, "https://example.test/open/github/v1?repo=octo/missing", R.string.clone_title);
        waitFor(() -> main.getFragmentManager().findFragmentByTag(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString()) != null, 60_000);
        assertNotNull(main.getFragmentManager().findFragmentByTag(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString()));
        // A failed clone leaves no folder behind.
        assertTrue(!new File(server.drive, "Repositories/missing").exists());
    }
}
