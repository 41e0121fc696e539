package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.DialogTags;
import app.ui.LiveScriptFragment;
import app.ui.RecentFiles;
import app.ui.TextInputDialogFragment;

/**
 * A live script against the local server, without its page (Robolectric's WebView loads none):
 * New live script in the file browser creates it in the drive, and it opens in the Live Editor
 * pane on the session's editor page with a document id of its own; the pane answers the page's
 * messages through the app's script bridge and closes again when the page fails to load. A
 * create that fails shows the app's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScriptTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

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
    public void newLiveScriptIsCreatedAndOpensInTheLiveEditorPane() throws Exception {
        MatlabActivity main = LocalServer.connect();
        waitFor(() -> !RecentFiles.isCurrentEmpty(), 30_000);
        String errorTag = DialogTags.FILE_API_ERROR_DIALOG_TAG.toString();

        FileBrowserTest.addMenu(main, R.id.menu_add_live_script);
        TextInputDialogFragment.resolver.accept("notes", main);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) != null, 60_000);
        assertTrue(new File(server.drive, "notes.mlx").isFile());
        LiveScriptFragment pane = (LiveScriptFragment) main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout);
        WebView page = webView(pane.getView());
        Matcher url = Pattern.compile(Pattern.quote(server.base) + "/toolbox/matlab/editor/application/index.html\\?id=(\\w+)&enableTouchMode=true&matlabMobile=true&websocket=on")
                .matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), url.matches());
        assertSame(pane, shadowOf(page).getJavascriptInterface("MATLABMobile"));
        pane.postMessage("RTC_LOADED", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.startMessageService('" + server.base + "', '" + url.group(1) + "')", shadowOf(page).getLastEvaluatedJavascript());
        pane.postMessage("MESSAGE_SERVICE_STARTED", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.loadMMiOS('/Drive/notes.mlx', 'inline', false)", shadowOf(page).getLastEvaluatedJavascript());

        // A page error before the content loaded closes the pane and tells the user.
        shadowOf(page).getWebViewClient().onReceivedError(page, null, null);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout) == null, 5_000);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.newTextEditLayout));
        assertNotNull(main.getFragmentManager().findFragmentByTag(errorTag));
        ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(errorTag)).dismiss();
        main.getFragmentManager().executePendingTransactions();

        // The same name again: the app says that the file exists.
        FileBrowserTest.addMenu(main, R.id.menu_add_live_script);
        TextInputDialogFragment.resolver.accept("notes", main);
        waitFor(() -> main.getFragmentManager().findFragmentByTag(errorTag) != null
                && ((android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(errorTag)).getDialog() != null, 60_000);
        android.app.DialogFragment error = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag(errorTag);
        TextView message = error.getDialog().findViewById(android.R.id.message);
        String exists = main.getString(R.string.detailFragment_fileAlreadyExistsError, "notes.mlx");
        assertTrue(message.getText().toString(), message.getText().toString().endsWith(exists));
    }
}
