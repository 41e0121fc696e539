/*
 * Sends files to the main screen as another app would and checks what ends up in the editor and in
 * the served drive. A file arrives as an ACTION_VIEW intent carrying its URI and the
 * openFileActivated extra. The first file comes when the activity is built after signing in, and
 * later ones come through controller.newIntent. Results show up asynchronously, so editorText()
 * and read() return an empty string when nothing is there yet, and waitFor() polls them while it
 * runs the main looper. Error and name dialogs are looked up in the platform fragment manager, and
 * the unsaved-file question in the support one.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import app.ui.DialogTags;
import app.ui.EditorFragment;
import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * A file sent by another app (OpenWithMMActivity's openFileActivated) against the local server:
 * its text opens in the editor, one over 300 kB shows the error, one that its stream gives in
 * parts opens whole; with unsaved edits a second file first asks, and Save keeps the edits in the
 * drive; the editor's Save As writes a second file.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    /**
     * Wraps a local file as a file URI for the view intent.
     */
    private static Intent sent(File file) {
        return sent(Uri.fromFile(file));
    }

    /**
     * The intent targets MatlabActivity directly, and the extra marks it as a file sent by another
     * app.
     */
    private static Intent sent(Uri uri) {
        return new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(uri).putExtra("openFileActivated", true);
    }

    /**
     * Each file gets its own temporary folder outside the drive, so names can repeat across calls.
     */
    private static File file(String name, String text) throws Exception {
        File file = new File(Files.createTempDirectory("sent").toFile(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static EditorFragment editor(MatlabActivity main) {
        return (EditorFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
    }

    /**
     * Returns "" while there is no editor or its view is not yet created, so polls can compare
     * text without a null check.
     */
    private static String editorText(MatlabActivity main) {
        EditorFragment editor = editor(main);
        return editor == null || editor.getView() == null ? "" : editor.codeEditor.getText().toString();
    }

    /**
     * Returns "" for a missing or unreadable file, so a poll that runs before the server has
     * written the file simply does not match.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Unlike LocalServer.connect(), this builds the activity with the caller's intent, so the
     * first sent file is handled by a screen that is already signed in.
     */
    private static ActivityController<MatlabActivity> signedInMain(Intent intent) throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        ActivityController<MatlabActivity> controller = Robolectric.buildActivity(MatlabActivity.class, intent).setup();
        waitFor(ExecutionService::isReady, 60_000);
        return controller;
    }

    @Test
    public void sentFileOpensInTheEditorAndOneTooLargeShowsTheError() throws Exception {
        ActivityController<MatlabActivity> controller = signedInMain(sent(file("hello.m", "disp(1)\n")));
        MatlabActivity main = controller.get();
        waitFor(() -> editorText(main).equals("disp(1)\n"), 30_000);
        assertEquals("disp(1)\n", editorText(main));

        // 7 bytes times 50,000 is 350,000 bytes, which is over the limit; the error dialog appears
        // and the editor keeps "disp(1)\n".
        controller.newIntent(sent(file("big.m", "x = 1;\n".repeat(50_000))));
        waitFor(() -> main.getFragmentManager().findFragmentByTag(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString()) != null, 10_000);
        assertNotNull(main.getFragmentManager().findFragmentByTag(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString()));
        assertEquals("disp(1)\n", editorText(main));

        // A stream that gives a small file in parts, as a content provider may, opens whole.
        String text = "y = 2;\n".repeat(1_000);
        Uri parts = Uri.parse("content://com.example.files/parts.m");
        // Each read returns at most 1,000 bytes, so the 7,000 bytes of text arrive in at least
        // seven reads, and the editor shows them whole only if the reading loops until the end of
        // the stream.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(parts, () -> new ByteArrayInputStream(text.getBytes()) {
            @Override
            public synchronized int read(byte[] buffer, int offset, int length) {
                return super.read(buffer, offset, Math.min(length, 1_000));
            }
        });
        controller.newIntent(sent(parts));
        waitFor(() -> editorText(main).equals(text), 30_000);
        assertEquals(text, editorText(main));
    }

    @Test
    public void unsavedEditsAreSavedBeforeAnotherFileOpensAndSaveAsWritesASecondFile() throws Exception {
        ActivityController<MatlabActivity> controller = signedInMain(sent(file("first.m", "a = 1;\n")));
        MatlabActivity main = controller.get();
        waitFor(() -> editorText(main).equals("a = 1;\n"), 30_000);
        // The appended line makes the editor's text differ from what was loaded, which the later
        // save checks rely on.
        editor(main).codeEditor.getText().append("b = 2;\n");

        // Save As: the name dialog writes the edited text under the new name.
        shadowOf(main).clickMenuItem(R.id.mm_save_as);
        // Save As shows the name dialog under the create-script tag; the test waits for it before
        // filling it in.
        waitFor(() -> main.getFragmentManager().findFragmentByTag(DialogTags.CREATE_SCRIPT_DIALOG_TAG.toString()) != null, 5_000);
        android.app.DialogFragment nameDialog = (android.app.DialogFragment) main.getFragmentManager()
                .findFragmentByTag(DialogTags.CREATE_SCRIPT_DIALOG_TAG.toString());
        ((EditText) nameDialog.getDialog().findViewById(R.id.textInputEditText)).setText("copy");
        ((AlertDialog) nameDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The name is entered as "copy", and the test expects the drive file copy.m.
        File copy = new File(server.drive, "copy.m");
        waitFor(() -> read(copy).equals("a = 1;\nb = 2;\n"), 30_000);
        assertEquals("a = 1;\nb = 2;\n", read(copy));

        // A second sent file asks first; Save keeps the edits in the drive, then it opens.
        editor(main).codeEditor.getText().append("c = 3;\n");
        // A second unsaved line is added first, so the question about unsaved edits has something
        // to save.
        controller.newIntent(sent(file("second.m", "s = 2;\n")));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(DialogTags.OPEN_FILE_WITH_UNSAVED_FILE_DIALOG_TAG.toString()) != null, 10_000);
        app.ui.UnsavedFileDialogFragment asking = (app.ui.UnsavedFileDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(DialogTags.OPEN_FILE_WITH_UNSAVED_FILE_DIALOG_TAG.toString());
        assertNotNull(asking);
        // While the question is open the editor still holds all three lines; the second file has
        // not replaced them yet.
        assertEquals("a = 1;\nb = 2;\nc = 3;\n", editorText(main));
        ((AlertDialog) asking.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File first = new File(server.drive, "first.m");
        // Waits for both steps together: the edits reaching first.m in the drive and second.m then
        // showing in the editor.
        waitFor(() -> read(first).equals("a = 1;\nb = 2;\nc = 3;\n") && editorText(main).equals("s = 2;\n"), 30_000);
        assertEquals("a = 1;\nb = 2;\nc = 3;\n", read(first));
        assertEquals("s = 2;\n", editorText(main));
    }
}
