package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.ui.DialogTags;
import app.ui.ExecutionService;
import app.ui.LiveScriptFragment;
import app.ui.SessionStore;

/**
 * A live script against the local server, without its page (Robolectric's WebView loads none):
 * `edit` on a live script of the drive asks the session for a Live Editor document, which the
 * local server cannot give, and the app says that the live script could not be opened. Given a
 * document, the Live Editor pane loads the editor page of the session's worker, answers the page's
 * messages, and closes again when the page fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScriptTest {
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

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void liveScriptOpensInTheLiveEditorPane() throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        Files.write(new File(server.drive, "notes.mlx").toPath(), new byte[0]);
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        waitFor(ExecutionService::isReady, 60_000);
        String errorTag = DialogTags.FILE_API_ERROR_DIALOG_TAG.toString();

        main.commandLine.setText("edit notes.mlx");
        main.submitCommand();
        waitFor(() -> main.getFragmentManager().findFragmentByTag(errorTag) != null, 60_000);
        assertNotNull(main.getFragmentManager().findFragmentByTag(errorTag));
        ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(errorTag)).dismiss();

        // With a document id, as FileOpenTask hands it over, the pane loads the editor page.
        main.onFileOpened("42", "/cloud Drive/", "notes.mlx", true, server.base, -1, -1);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) != null, 5_000);
        LiveScriptFragment pane = (LiveScriptFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
        WebView page = webView(pane.getView());
        assertEquals(server.base + "/toolbox/matlab/editor/application/index.html?id=42&enableTouchMode=true&matlabMobile=true&websocket=on",
                shadowOf(page).getLastLoadedUrl());
        pane.postMessage("RTC_LOADED", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.startMessageService('" + server.base + "', '42')", shadowOf(page).getLastEvaluatedJavascript());
        pane.postMessage("MESSAGE_SERVICE_STARTED", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.loadMMiOS('/cloud Drive/notes.mlx', 'inline', false)", shadowOf(page).getLastEvaluatedJavascript());

        // A page error before the content loaded closes the pane and tells the user.
        shadowOf(page).getWebViewClient().onReceivedError(page, null, null);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) == null, 5_000);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout));
        assertNotNull(main.getFragmentManager().findFragmentByTag(errorTag));
    }
}
