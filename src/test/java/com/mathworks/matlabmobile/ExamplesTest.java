package com.mathworks.matlabmobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.DialogTags;
import app.ui.SessionStore;

/**
 * The examples screen lists the catalog that the server gives; opening one runs openExample on
 * the server, which Octave does not have, and the screen shows the open error.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamplesTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        System.setProperty("app.server", server.base);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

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
    public void catalogIsListedAndAnExampleThatFailsToOpenShowsTheError() throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        Robolectric.buildActivity(MatlabActivity.class, new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup();
        MatlabApplication app = (MatlabApplication) RuntimeEnvironment.getApplication();
        LocalServer.waitFor(() -> app.components.getWorkspaceBrowser().getConnectionState().getValue() != null
                && app.components.getWorkspaceBrowser().getConnectionState().getValue().name().equals("READY"), 60_000);
        // The drive warning was accepted before.
        app.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE).edit().putBoolean("AcceptedExamplesMatlabDriveWarning", true).apply();

        ExamplesActivity examples = Robolectric.buildActivity(ExamplesActivity.class,
                new Intent(app, ExamplesActivity.class)).setup().get();
        RecyclerView list = examples.findViewById(R.id.examples_list);
        LocalServer.waitFor(() -> list.getChildCount() == 3, 30_000);
        assertEquals(List.of("Plot a Sine Wave", "Solve a Linear System", "Sort the Rows of a Matrix"), titles(list));

        list.getChildAt(1).performClick();
        LocalServer.waitFor(() -> examples.getFragmentManager().findFragmentByTag(DialogTags.EXAMPLES_ERROR_DIALOG_TAG.toString()) != null, 60_000);
        DialogFragment error = (DialogFragment) examples.getFragmentManager().findFragmentByTag(DialogTags.EXAMPLES_ERROR_DIALOG_TAG.toString());
        TextView message = error.getDialog().findViewById(android.R.id.message);
        assertEquals(examples.getString(R.string.open_example_error), message.getText().toString());
    }
}
