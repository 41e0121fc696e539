package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ui.ConnectionManager;
import app.ui.ExecutionService;
import app.ui.SessionStore;

/**
 * The central job against the local server: sign in on the sign-in page, connect to a compute
 * session, run a command in the command window and read its output and an error.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandWindowTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    private static String outputText(MatlabActivity activity) {
        StringBuilder text = new StringBuilder();
        ListView list = activity.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            text.append(((TextView) row.findViewById(R.id.commandText)).getText()).append('\n');
            text.append(((TextView) row.findViewById(R.id.resultText)).getText()).append('\n');
        }
        return text.toString();
    }

    @Test
    public void signInConnectAndRunACommand() throws Exception {
        SessionStore.clearAll();

        // Sign in: the sign-in page takes the account, and its code goes to the app's WebView client.
        EmbeddedLoginActivity login = Robolectric.buildActivity(EmbeddedLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbeddedLoginActivity.class)).setup().get();
        String page = shadowOf(login.webView).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("login=" + LocalServer.USER + "&password=" + LocalServer.PASSWORD).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, http.getResponseCode());
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(login.webView, new URL(new URL(page), http.getHeaderField("Location")).toString());
        waitFor(SessionStore::isLoggedIn, 10_000);
        assertTrue(SessionStore.isLoggedIn());

        // Connect: the main screen connects to a compute session of the account.
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        waitFor(ExecutionService::isReady, 60_000);
        assertTrue(ConnectionManager.connected);

        // Run a command and read its output under it.
        main.commandLine.setText("x = 1:3; disp(x*2)");
        main.submitCommand();
        waitFor(() -> outputText(main).replaceAll("\\s+", " ").contains("2 4 6"), 60_000);
        waitFor(ExecutionService::isReady, 30_000);
        String shown = outputText(main).replaceAll("\\s+", " ");
        assertTrue(shown, shown.contains(">> x = 1:3; disp(x*2) 2 4 6"));

        // An error shows as the command window shows errors: under its command.
        main.commandLine.setText("x(5)");
        main.submitCommand();
        waitFor(() -> outputText(main).contains("out of bound"), 60_000);
        assertTrue(outputText(main), outputText(main).matches("(?s).*>> x\\(5\\)\n[^\n]*out of bound.*"));

        // The floating button cancels a running command, and the window takes commands again.
        waitFor(ExecutionService::isReady, 30_000);
        main.commandLine.setText("pause(60)");
        main.submitCommand();
        waitFor(ExecutionService::isEvaluating, 10_000);
        View cancel = main.findViewById(R.id.floatingButton);
        // The state reaches the screen through the main looper.
        waitFor(() -> cancel.getVisibility() == View.VISIBLE, 10_000);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        waitFor(ExecutionService::isReady, 20_000);
        assertTrue(ExecutionService.isReady());
    }
}
