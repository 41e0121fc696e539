package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.DialogTags;
import app.ui.RecentFiles;
import app.ui.SessionStore;

/**
 * The examples screen of a new user lists the catalog that the server gives and stays open; its
 * drive warning's No leaves the list usable, Yes opens the example (openExample copies its script
 * into the drive, and the screen closes for the editor, its Working… dialog closed), and an unknown
 * example shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Before
    public void newProcess() throws Exception {
        new WorkspaceTest().newProcess();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.image_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void catalogIsListedAndYesOnTheWarningOpensTheExample() throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        org.robolectric.android.controller.ActivityController<MatlabActivity> main =
                Robolectric.buildActivity(MatlabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup();
        MatlabApplication app = (MatlabApplication) RuntimeEnvironment.getApplication();
        LocalServer.waitFor(() -> app.components.getWorkspaceBrowser().getConnectionState().getValue() != null
                && app.components.getWorkspaceBrowser().getConnectionState().getValue().name().equals("READY"), 60_000);
        main.pause().stop();

        ExamplesActivity examples = Robolectric.buildActivity(ExamplesActivity.class,
                new Intent(app, ExamplesActivity.class)).setup().get();
        assertFalse(examples.isFinishing());
        RecyclerView list = examples.findViewById(R.id.examples_list);
        LocalServer.waitFor(() -> list.getChildCount() == 3, 30_000);
        assertEquals(List.of("Plot a Sine Wave", "Solve a Linear System", "Sort the Rows of a Matrix"), titles(list));

        // No: nothing opens, and the list takes the next tap.
        list.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(server.drive, "Examples").exists());
        // Yes: the example's script is copied into the drive and the screen closes for the editor.
        list.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(examples.getString(R.string.yes), warning.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalServer.waitFor(examples::isFinishing, 60_000);
        assertTrue(examples.isFinishing());
        // The open's Working… dialog closes with it.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        }
        File script = new File(server.drive, "Examples/SolveLinearSystemExample/SolveLinearSystemExample.m");
        assertTrue(script.getPath(), script.isFile());
        assertEquals("SolveLinearSystemExample.m", RecentFiles.getOpenedEntryData().getValue().value.name);

        // An example that the catalog does not have: the open error shows.
        ExamplesActivity again = Robolectric.buildActivity(ExamplesActivity.class, new Intent(app, ExamplesActivity.class)).setup().get();
        again.openExample("math/NoSuchExample");
        String tag = DialogTags.EXAMPLES_ERROR_DIALOG_TAG.toString();
        LocalServer.waitFor(() -> again.getFragmentManager().findFragmentByTag(tag) != null, 60_000);
        DialogFragment error = (DialogFragment) again.getFragmentManager().findFragmentByTag(tag);
        TextView message = error.getDialog().findViewById(android.R.id.message);
        assertEquals(again.getString(R.string.open_example_error), message.getText().toString());
    }
}
