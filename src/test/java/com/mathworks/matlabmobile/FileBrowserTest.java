/*
 * Drives the main screen's file browser pane against LocalServer's drive folder, which the tests
 * seed and then check directly on disk. Each test starts from WorkspaceTest's fresh-process setup,
 * signs in by posting the login form straight to the server and handing the redirect to the login
 * web view, then waits until the session is ready. listed renders every adapter position to read
 * the shown names, addMenu taps the pane's add popup, and dialogs are answered through
 * TextInputDialogFragment.resolver or the latest AlertDialog. The second test ends with cd .. so
 * the session is back at the drive root.
 */
package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.PopupMenu;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.ui.ConfirmFileDialog;
import app.ui.ConnectionManager;
import app.ui.EntryType;
import app.ui.ExecutionService;
import app.ui.FileBrowserFragment;
import app.ui.FileDialogs;
import app.ui.ForegroundUploadService;
import app.ui.ImageCaptureHelper;
import app.ui.RecentFiles;
import app.ui.SessionStore;
import app.ui.TextInputDialogFragment;

/**
 * The file browser pane of the main screen against the local server: once connected it lists the
 * session's current drive folder (also after cd), a folder opens in place, and a folder created,
 * renamed and deleted from the browser changes the drive folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Before
    public void newProcess() throws Exception {
        // Reuses WorkspaceTest's setup so each test starts as in a newly started app process.
        new WorkspaceTest().newProcess();
    }

    /** The names the browser's list shows. */
    private static String listed(MatlabActivity activity) {
        RecyclerView list = activity.findViewById(R.id.file_list);
        StringBuilder names = new StringBuilder();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Returns an empty string while there is no adapter or the list is hidden, so the callers'
        // waits keep polling instead of failing.
        if (adapter == null || list.getVisibility() != View.VISIBLE) return "";
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds each position into its own new holder instead of reading laid-out children, so
            // every item is read whatever the list's layout shows.
            RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, 0);
            adapter.bindViewHolder(holder, i);
            // Each name ends with a newline, so contains("data\n") matches the whole name and not
            // a longer name that starts with it.
            names.append(((TextView) holder.itemView.findViewById(R.id.entry_name)).getText()).append('\n');
        }
        return names.toString();
    }

    private static MatlabActivity signInAndConnect() throws Exception {
        SessionStore.clearAll();
        EmbeddedLoginActivity login = Robolectric.buildActivity(EmbeddedLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbeddedLoginActivity.class)).setup().get();
        // The login screen's web view holds the server's login page URL; the test posts the form
        // itself rather than running the page.
        String page = shadowOf(login.webView).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed so the 302's Location can be passed to the web view client as
        // the page's own navigation.
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("login=" + LocalServer.USER + "&password=" + LocalServer.PASSWORD).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, http.getResponseCode());
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        // Location may be relative, so it is resolved against the login page URL.
        client.shouldOverrideUrlLoading(login.webView, new URL(new URL(page), http.getHeaderField("Location")).toString());
        waitFor(SessionStore::isLoggedIn, 10_000);
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        waitFor(ExecutionService::isReady, 60_000);
        assertTrue(ConnectionManager.connected);
        return main;
    }

    @Test
    public void listsOpensAndChangesDriveFolders() throws Exception {
        File sub = new File(server.drive, "data");
        // mkdirs returns false when the folder already exists, which isDirectory then accepts.
        assertTrue(sub.mkdirs() || sub.isDirectory());
        Files.writeString(new File(sub, "notes.m").toPath(), "disp(1)\n");

        MatlabActivity main = signInAndConnect();

        // The current folder (the drive) is listed in the browser.
        waitFor(() -> listed(main).contains("data"), 30_000);
        // The wait only needs "data" anywhere; this assert requires it as a whole listed name.
        assertTrue(listed(main), listed(main).contains("data\n"));

        // Tapping a folder opens it in place: its file shows.
        RecyclerView list = main.findViewById(R.id.file_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Listing lines follow adapter positions, so the index of "data" in them is its position
        // in the adapter.
        adapter.bindViewHolder(holder, Arrays.asList(listed(main).split("\n")).indexOf("data"));
        holder.itemView.performClick();
        waitFor(() -> listed(main).contains("notes.m"), 30_000);
        assertTrue(listed(main), listed(main).contains("notes.m"));
        // RecentFiles.getCurrent follows the folder the pane shows after the tap.
        assertEquals("data", RecentFiles.getCurrent().name);

        // A folder created in the browser's folder reaches the drive folder and the listing.
        String folder = RecentFiles.getCurrent().location + RecentFiles.getCurrent().name;
        FileDialogs.showNewItemDialog(FileDialogs.NewItemType.FOLDER, folder, "", "", false, main);
        // resolver.accept stands for typing the name and confirming the dialog.
        TextInputDialogFragment.resolver.accept("results", main);
        waitFor(() -> listed(main).contains("results"), 30_000);
        assertTrue(new File(sub, "results").isDirectory());
        assertTrue(listed(main), listed(main).contains("results"));

        // Renaming it from its item menu renames the drive folder.
        FileDialogs.showRenameDialog(true, null, "results", "", "results", true, main);
        TextInputDialogFragment.resolver.accept("final", main);
        waitFor(() -> listed(main).contains("final"), 30_000);
        assertTrue(new File(sub, "final").isDirectory());
        assertFalse(new File(sub, "results").exists());

        // Confirming its delete removes it from the drive and the listing.
        ConfirmFileDialog.newInstance("final", EntryType.FOLDER).show(main.getFragmentManager(), "delete");
        // Idling the main looper lets the dialog fragment show its dialog so getLatestDialog
        // returns it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !listed(main).contains("final"), 30_000);
        assertFalse(new File(sub, "final").exists());
        // notes.m is still listed: the delete removed only the folder.
        assertTrue(listed(main), listed(main).contains("notes.m"));
    }

    /** Taps the pane's add menu and one of its entries, as a user does. */
    static void addMenu(MatlabActivity main, int entry) {
        FileBrowserFragment pane = (FileBrowserFragment) main.getSupportFragmentManager().findFragmentById(R.id.filebrowser);
        // Selecting the add item opens a popup menu; its click listener is called directly with
        // the chosen entry.
        pane.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(entry));
    }

    @Test
    public void afterAFileWasOpenedNewFolderAndUploadGoToTheShownFolder() throws Exception {
        Files.writeString(new File(server.drive, "hello.m").toPath(), "disp(1)\n");
        MatlabActivity main = signInAndConnect();
        waitFor(() -> listed(main).contains("hello.m"), 30_000);
        // Opening a file makes it the current entry; the test then checks that new items still go
        // to the shown folder, the drive root.
        main.openInEditor("/Drive/", "hello.m");
        waitFor(() -> "hello.m".equals(RecentFiles.getCurrent().name), 30_000);

        addMenu(main, R.id.menu_add_folder);
        TextInputDialogFragment.resolver.accept("made", main);
        waitFor(() -> new File(server.drive, "made").isDirectory(), 30_000);
        assertTrue(new File(server.drive, "made").isDirectory());

        // cd in the command window: the pane lists the new current folder, pwd names it by its
        // drive path, and the upload goes there.
        Files.writeString(new File(server.drive, "made/inmade.m").toPath(), "disp(2)\n");
        main.commandLine.setText("cd made");
        main.submitCommand();
        waitFor(() -> listed(main).contains("inmade.m"), 60_000);
        assertTrue(listed(main), listed(main).contains("inmade.m"));
        main.commandLine.setText("pwd");
        main.submitCommand();
        android.widget.ListView output = main.findViewById(android.R.id.list);
        // pwd names the folder by its drive path, here /Drive/made.
        waitFor(() -> EditorTest.output(output).contains("ans = /Drive/made\n"), 60_000);
        assertTrue(EditorTest.output(output), EditorTest.output(output).contains("ans = /Drive/made\n"));

        // A file picked for upload (the app's own file provider stands for the picker's).
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The app's own image file and its provider URI stand in for a file the picker returns;
        // the registered supplier makes the resolver serve the content bytes for that URI.
        File picked = ImageCaptureHelper.getImageFile(app);
        byte[] content = "picked".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), content);
        Uri uri = ImageCaptureHelper.getImageUri(picked, app);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(content));
        // A registered activity for openable GET_CONTENT of any type gives the pane a picker to
        // resolve when upload is chosen.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("picker", "Pick"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("picker", "Pick"),
                new IntentFilter(Intent.ACTION_GET_CONTENT) {{ addCategory(Intent.CATEGORY_OPENABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*"); }});
        addMenu(main, R.id.menu_upload_file);
        FileBrowserFragment pane = (FileBrowserFragment) main.getSupportFragmentManager().findFragmentById(R.id.filebrowser);
        Intent result = new Intent();
        result.setClipData(ClipData.newRawUri("", uri));
        // The picker's result is delivered straight to the pane, with the picked URI in the clip
        // data.
        pane.onActivityResult(3, Activity.RESULT_OK, result);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null, 30_000);
        // Robolectric only records started services, so the upload service is built from the
        // recorded intent and started here.
        Robolectric.buildService(ForegroundUploadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The upload keeps the picked file's name and lands in made, the folder the pane shows
        // after cd made.
        File uploaded = new File(server.drive, "made/" + picked.getName());
        waitFor(uploaded::exists, 60_000);
        assertArrayEquals(content, Files.readAllBytes(uploaded.toPath()));
        // The session goes back to the drive's root for the next test.
        main.commandLine.setText("cd ..");
        main.submitCommand();
        // Waiting for hello.m confirms the pane shows the drive root again before the next test.
        waitFor(() -> listed(main).contains("hello.m"), 60_000);
    }
}
