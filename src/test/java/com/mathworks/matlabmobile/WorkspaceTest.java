package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.ConnectionManager;
import app.ui.ExecutionService;
import app.ui.NavigationHelper;
import app.ui.SessionStore;
import app.ui.VariableRow;
import app.ui.WorkspaceBrowser;
import app.ui.WorkspaceContract;

/**
 * The workspace screen (reached through NavigationHelper.openWorkspace) lists the variables of the
 * compute session, and a tap on one opens the variable editor on it.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    /** Each test starts a new application: the connection state that the last one left goes too. */
    @Before
    public void newProcess() throws Exception {
        ConnectionManager.connected = false;
        ConnectionManager.connecting = false;
        Field executionService = ExecutionService.class.getDeclaredField("instance");
        executionService.setAccessible(true);
        executionService.set(null, null);
    }

    /** The merged semantics nodes of the activity's Compose content: what the screen shows. */
    static List<SemanticsNode> nodes(Activity activity) {
        RootForTest root = first(activity.getWindow().getDecorView(), RootForTest.class);
        return root == null ? List.of() : SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString t : text) out.add(t.getText());
        return out;
    }

    static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs in, connects the main screen and runs a = 5 in its command window. */
    private static MatlabActivity connectAndAssign() throws Exception {
        SessionStore.clearAll();
        LocalServer.signIn();
        MatlabActivity main = Robolectric.buildActivity(MatlabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatlabActivity.class)).setup().get();
        MatlabApplication app = (MatlabApplication) RuntimeEnvironment.getApplication();
        // The workspace browser of this application is READY once the pub/sub connection brought its rows.
        waitFor(() -> app.components.getWorkspaceBrowser().getConnectionState().getValue() == WorkspaceContract.ConnectionState.READY, 60_000);
        waitFor(ExecutionService::isReady, 30_000);
        main.commandLine.setText("a = 5");
        main.submitCommand();
        waitFor(ExecutionService::isReady, 30_000);
        waitForVariable("a");
        return main;
    }

    /**
     * The workspace's rows may come after the command is done. The screen shows the rows that it has
     * when it opens; later ones only once it draws again, which a test's looper does not do.
     */
    private static void waitForVariable(String name) throws InterruptedException {
        WorkspaceBrowser browser = ((MatlabApplication) RuntimeEnvironment.getApplication()).components.getWorkspaceBrowser();
        waitFor(() -> browser.getVariables().getValue().stream()
                .anyMatch(variable -> variable.getCells()[VariableRow.Companion.nameIndex()].equals(name)), 30_000);
    }

    private static WorkspaceActivity openWorkspace(MatlabActivity main) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        NavigationHelper.openWorkspace(main);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkspaceActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WorkspaceActivity.class, started).setup().get();
    }

    /** What the browser holds and the screen shows, for a failure message. */
    private static String debug(Activity workspace) {
        WorkspaceBrowser browser = ((MatlabApplication) RuntimeEnvironment.getApplication()).components.getWorkspaceBrowser();
        StringBuilder out = new StringBuilder(browser.getConnectionState().getValue() + " " + browser.getVariables().getValue());
        for (SemanticsNode node : nodes(workspace)) out.append(" | ").append(texts(node));
        return out.toString();
    }

    private static SemanticsNode row(Activity workspace, String name) {
        for (SemanticsNode node : nodes(workspace)) {
            List<String> cells = texts(node);
            if (!cells.isEmpty() && cells.get(0).equals(name)) return node;
        }
        return null;
    }

    @Test
    public void workspaceListsTheNewVariable() throws Exception {
        WorkspaceActivity workspace = openWorkspace(connectAndAssign());
        waitFor(() -> row(workspace, "a") != null, 30_000);
        SemanticsNode a = row(workspace, "a");
        assertNotNull(debug(workspace), a);
        // Name, value and size, as whos gives them.
        assertEquals(List.of("a", "5", "1x1"), texts(a));
        // The server's own queries leave no ans in the user's workspace.
        assertNull(debug(workspace), row(workspace, "ans"));
    }

    @Test
    public void deletedVariableLeavesTheListWithoutAnError() throws Exception {
        MatlabActivity main = connectAndAssign();
        main.commandLine.setText("b = 2");
        main.submitCommand();
        waitFor(ExecutionService::isReady, 30_000);
        waitForVariable("b");
        WorkspaceActivity workspace = openWorkspace(main);
        waitFor(() -> row(workspace, "b") != null, 30_000);
        // What the row's delete confirms (VariableEditorViewModel.deleteVariable) asks of the browser.
        ((MatlabApplication) RuntimeEnvironment.getApplication()).components.getWorkspaceBrowser().clearVariable("b");
        waitFor(() -> ExecutionService.isReady() && row(workspace, "b") == null, 30_000);
        assertNull(debug(workspace), row(workspace, "b"));
        assertNotNull(debug(workspace), row(workspace, "a"));

        main.refreshOutput();
        ListView output = main.findViewById(android.R.id.list);
        for (int i = 0; i < output.getAdapter().getCount(); i++) {
            String shown = ((TextView) output.getAdapter().getView(i, null, output).findViewById(R.id.resultText)).getText().toString();
            assertFalse(shown, shown.contains("error"));
        }
    }

    @Test
    public void tappedVariableOpensInTheVariableEditor() throws Exception {
        WorkspaceActivity workspace = openWorkspace(connectAndAssign());
        waitFor(() -> row(workspace, "a") != null, 30_000);
        AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> click =
                SemanticsConfigurationKt.getOrNull(row(workspace, "a").getConfig(), SemanticsActions.INSTANCE.getOnClick());
        // A row takes a tap only a double tap's time after the last (none: 0); a device's clock is long
        // past it, a test's starts at 100 ms and moves 15 ms a drawn frame.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        click.getAction().invoke();

        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30_000);
        assertEquals(VariableEditorActivity.class.getName(), started[0].getComponent().getClassName());
        VariableEditorActivity editor = Robolectric.buildActivity(VariableEditorActivity.class, started[0]).setup().get();
        waitFor(() -> first(editor.getWindow().getDecorView(), WebView.class) != null, 10_000);

        // The editor page of a is asked for (Robolectric loads no page), and the path shows a.
        assertFalse(editor.isFinishing());
        WebView page = first(editor.getWindow().getDecorView(), WebView.class);
        assertEquals(server.base + "/variableeditor/index.html?variable=a", shadowOf(page).getLastLoadedUrl());
        // The server serves that page: the name and the value.
        try (java.io.InputStream in = new java.net.URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            List<String> shown = List.of(new String(in.readAllBytes()).replaceAll("<[^>]*>", " ").trim().split("\\s+"));
            assertEquals(List.of("a", "5"), shown);
        }
        ListView path = first(editor.getWindow().getDecorView(), ListView.class);
        View item = path.getAdapter().getView(0, null, path);
        assertEquals("a", ((TextView) item.findViewById(R.id.item_label)).getText().toString());
        assertEquals(1, path.getAdapter().getCount());
    }
}
