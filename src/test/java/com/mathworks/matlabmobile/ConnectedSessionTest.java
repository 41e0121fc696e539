/*
 * Two tests share one local server. Each starts from LocalServer.connect(). The first opens the
 * profile screen and reads its name field. The second types into the command line and reads the
 * suggestion adapter and its status text.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * Against the local server: the account screen shows the user as the server reports them, and the
 * command line suggests from the whole function list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectedSessionTest {
    /**
     * One server instance serves both tests of the class.
     */
    @ClassRule
    public static final LocalServer server = new LocalServer();


    @Test
    public void accountScreenShowsTheServersUser() throws Exception {
        // Connects first, so the profile screen is created after sign-in.
        connect();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        // The expected name is USER, a space, then USER again.
        assertEquals(LocalServer.USER + " " + LocalServer.USER, ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
    }

    private static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    @Test
    public void commandSuggestionsCoverTheWholeFunctionList() throws Exception {
        MatlabActivity main = connect();
        main.commandLine.append("plo");
        waitFor(() -> items(main.commandLine.getAdapter()).contains("plot"), 10_000);
        assertTrue(items(main.commandLine.getAdapter()).toString(), items(main.commandLine.getAdapter()).contains("plot"));
        // Clears the line before typing a prefix that matches no function, so "plo" does not stay
        // in front of it.
        main.commandLine.setText("");
        main.commandLine.append("qqz");
        // The cast fails unless the command line uses MatlabActivity.SuggestionAdapter.
        MatlabActivity.SuggestionAdapter adapter = (MatlabActivity.SuggestionAdapter) main.commandLine.getAdapter();
        String noMatches = main.getString(R.string.autocomplete_no_matches);
        // With no matches, the status text carries the message and the adapter holds zero items.
        waitFor(() -> noMatches.equals(adapter.getStatusText()), 10_000);
        assertEquals(noMatches, adapter.getStatusText());
        assertEquals(0, adapter.getCount());
    }
}
