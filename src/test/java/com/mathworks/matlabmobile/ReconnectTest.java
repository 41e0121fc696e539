/*
 * Drives a signed-in main screen against the local server. It reports a failed pub/sub connection
 * to ExecutionService as the client would, checks that the status line shows disconnected, taps
 * it, and runs disp(3) to show that commands work again. It then signs out through the account
 * screen and connects again. output reads the command window by asking the list adapter for each
 * row's view and joining their result texts, one per line.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * Against the local server: a lost connection is taken up again from the status line, and signing
 * out and in again connects again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();


    private static String output(MatlabActivity main) {
        StringBuilder text = new StringBuilder();
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view builds each row afresh, so rows that are off screen
            // are read too.
            text.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.resultText)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void lostConnectionReconnectsFromTheStatusLine() throws Exception {
        MatlabActivity main = connect();
        // The pub/sub connection gave up its retries (the server was away), as ApsPubSubClient reports it.
        ExecutionService.getInstance(main.sessionManager).onFailure(app.ui.DataStreamError.WebsocketError, main.sessionManager.dispatcher);
        TextView status = main.findViewById(R.id.statusText);
        waitFor(() -> main.findViewById(R.id.statusFrame).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.statusFrame).getVisibility());
        assertEquals(main.getString(R.string.label_disconnected), status.getText().toString());

        status.performClick();
        // Tapping the status line starts the reconnect. The command is sent only once the service
        // reports ready.
        waitFor(ExecutionService::isReady, 60_000);
        main.commandLine.setText("disp(3)");
        main.submitCommand();
        // The result comes back from the server asynchronously. The assert after the wait repeats
        // the check so that a timeout fails with the output as its message.
        waitFor(() -> output(main).contains("3"), 60_000);
        assertTrue(output(main), output(main).contains("3"));

        // Signing out and in again connects again.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        profile.findViewById(R.id.profile_forget_account).performClick();
        // Sign-out is done once the store reports logged out. connect() then signs in again, and
        // the service must be ready without another tap on the status line.
        waitFor(() -> !SessionStore.isLoggedIn(), 10_000);
        connect();
        assertTrue(ExecutionService.isReady());
    }
}
