/*
 * Keeps the app's connection state in static fields and switches it between starting a cloud
 * connection and disconnecting. Both transitions clear inProgress, send the same local broadcast
 * and end by calling ConnectionStatus.refresh. disconnect also tears down the session: it cancels
 * the session manager's pending timeout, resets the execution service, empties workspace data,
 * resets the session manager, removes all figures, can save the session, and drops stored
 * credentials on two authorization errors.
 */
package app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import com.mathworks.matlabmobile.MatlabApplication;

import java.util.UUID;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ConnectionManager {

    /**
     * Action of the local broadcast sent by both connectToCloud and disconnect; assigned once in
     * the static initializer.
     */
    public static String connectingAction;
    public static ConnectionTarget connectionTarget;
    public static boolean connecting;
    /** True while the compute session is connected. */
    public static boolean connected;
    public static String errorMessage;
    /**
     * Cleared by both transitions; nothing shown here sets it to true.
     */
    public static boolean inProgress;

    static {
        ConnectionManager.connectingAction = "CONNECTING_ACTION";
    }

    public static void connectToCloud() {
        ConnectionManager.inProgress = false;
        final Intent intent = new Intent(ConnectionManager.connectingAction);
        LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(intent);
        // Only connecting is set here; connected keeps its previous value until disconnect clears
        // it.
        ConnectionManager.connecting = true;
        ConnectionManager.errorMessage = null;
        ConnectionManager.connectionTarget = ConnectionTarget.CLOUD;
        ConnectionStatus.refresh();
    }

    /**
     * errorMessage is stored as is, so null clears any earlier message; saveSession decides
     * whether SessionStore.save runs after the teardown.
     */
    public static void disconnect(final boolean saveSession, final String errorMessage) {
        ConnectionManager.inProgress = false;
        final Intent intent = new Intent(ConnectionManager.connectingAction);
        LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(intent);
        ConnectionManager.connecting = false;
        ConnectionManager.connected = false;
        ConnectionManager.errorMessage = errorMessage;
        ConnectionManager.connectionTarget = ConnectionTarget.NONE;

        // Cancel the pending timeout of the session manager
        MobileSessionManager sessionManager = MobileSessionManager.getInstance(MatlabApplication.getAppContext());
        // cancel(true) may interrupt a running timeout; the field is nulled so a later disconnect
        // finds nothing to cancel.
        if (MobileSessionManager.pendingTimeout != null) {
            MobileSessionManager.pendingTimeout.cancel(true);
            MobileSessionManager.pendingTimeout = null;
        }

        // Reset ExecutionService and clear its queue
        ExecutionService executionService = ExecutionService.getInstance(sessionManager);
        ExecutionService.setState(ExecutionService.ExecutionState.NOT_CONNECTED);
        executionService.cancelAll();
        executionService.commandInProgress = false;
        ExecutionService.resetPromptType();
        ExecutionService.resetSentWindowWidth();

        // Clear workspace state held by MatlabApplication (update: disconnect also runs off the main thread)
        if (sessionManager.activity != null && sessionManager.activity.getApplication() instanceof MatlabApplication) {
            MatlabApplication application = (MatlabApplication) sessionManager.activity.getApplication();

            // Clear WorkspaceBrowser state
            WorkspaceBrowser wb = application.getComponents().getWorkspaceBrowser();
            wb.getConnectionState().update(WorkspaceContract.ConnectionState.NOT_CONNECTED);
            wb.getVariables().update(CollectionsKt.emptyList());
            wb.getDataPending().update(Boolean.TRUE);

            // Clear WorkspaceViewModel state
            WorkspaceViewModel wvm = application.getComponents().getWorkspaceViewModel();
            wvm.getLoadState().update(WorkspaceStore.LoadState.NOT_CONNECTED);
            wvm.getVariables().update(CollectionsKt.emptyList());
            wvm.getPendingOpen().update((Pair<UUID, String>) null);

            wvm.getFocusedVariable().update((String) null);
            wvm.getEditorUrl().update((String) null);
            wvm.getEditorOpenState().update(new Consumable(Boolean.FALSE));
        }

        sessionManager.reset();

        FigureRegistry.removeAll();

        // Refreshed only after every flag and service has been reset, so the status reflects the
        // disconnected state.
        ConnectionStatus.refresh();
        if (saveSession) {
            SessionStore.save(MatlabApplication.getAppContext(), SessionStore.getSessionType());
        }
        // For these two error strings the auth token is set to null and two stored values are
        // overwritten with empty strings; the last argument is the current time cast to int, which
        // keeps only its low 32 bits.
        if ("SecurityService.UserNotAuthorized".equals(errorMessage) || "SecurityService.UserNotEntitled".equals(errorMessage)) {
            SessionStore.setAuthToken((String) null);
            SessionStore.storeValue(new Object[]{""}, 722829266, -722829266, (int) System.currentTimeMillis());
            SessionStore.storeValue(new Object[]{""}, 2025312686, -2025312681, (int) System.currentTimeMillis());
        }
    }

    public enum ConnectionTarget {
        NONE,
        CLOUD
    }
}
