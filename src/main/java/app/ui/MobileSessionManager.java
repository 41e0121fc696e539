package app.ui;

import android.app.Activity;
import android.content.Context;

import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.mlsclient.api.dataobjects.wra.ComputeTokenDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.wra.AcquireMatlabResponseDO;

import java.net.CookieManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's one compute session: the screen that currently shows it, the tasks that run against
 * it, its message-service client, the pub/sub dispatcher of the command window and the HTTP state
 * (cookies) of its requests. Screens claim it in onCreate/onResume by setting {@link #activity}.
 */
public class MobileSessionManager {
    private static MobileSessionManager instance;

    /** The pending session timeout; ConnectionManager.disconnect cancels it. */
    public static ScheduledFuture<?> pendingTimeout;
    /** The keep-alive ping of the connected session; a new connect cancels it. */
    public static ScheduledFuture<?> keepAliveTask;
    static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /** The client type the session is acquired for. */
    private static final String CLIENT_TYPE = "MOBILE";
    /** Seconds between two keep-alive pings of a connected session. */
    private static final long KEEP_ALIVE_SECONDS = 300;
    /** Seconds that a keep-alive ping may wait for its answer. */
    public long timeout = 90;

    /** The application context. */
    public final Context context;
    /** The screen that currently shows the session; it receives the session's dialogs. */
    public Activity activity;
    /** The listener lists of the current screen. */
    public ResponseListProvider responseListProvider;
    /** The cookies of the session's HTTP requests; dropped before every sign-in. */
    public final CookieManager httpClient = new CookieManager();
    /** Posts the sign-in messages. */
    public final ApiClient apiClient;
    /** The message-service client of the compute session. */
    public final SessionClient client;
    /** Publishes to and receives the command window's topics once the session is connected. */
    public Subscriber dispatcher;
    /** The other parts that share the dispatcher's connection (workspace browser, variable editor). */
    public final List<LoadCallbacks> connectionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The tasks that run against the session, oldest first. */
    private final List<DialogTask> tasks = new ArrayList<>();
    private ConnectTask pendingConnect;
    /** The task that the current screen started last; screens start it and look it up here. */
    public DialogTask currentTask;

    protected MobileSessionManager(Context context) {
        this.context = context.getApplicationContext();
        this.apiClient = new ActionRunner(new DefaultCookieJar(httpClient, null));
        this.client = new SessionClient(null, apiClient);
        // The message service of the server that the app's server setting names.
        this.client.getEndpoint().baseUrl = SessionStore.serverUrl();
    }

    public static MobileSessionManager getInstance(Context context) {
        synchronized (MobileSessionManager.class) {
            // A new application (as each Robolectric test starts one) gets a new session manager.
            if (instance == null || instance.context != context.getApplicationContext()) {
                if (instance != null) {
                    // The old application's session state goes with it.
                    ConnectionManager.connected = false;
                    ConnectionManager.connecting = false;
                    ExecutionService.setState(ExecutionService.ExecutionState.NOT_CONNECTED);
                }
                instance = new MobileSessionManager(context);
            }
            if (context instanceof Activity && instance.activity == null) {
                instance.activity = (Activity) context;
            }
            return instance;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Connecting

    /**
     * Connects to the given connection in a ConnectTask; previousTask resumes once connected.
     * Non-null userName, authToken and hostName override the connection's.
     */
    public void connect(ConnectionInfo info, boolean isRetry, DialogTask previousTask, String userName, String authToken, String hostName) {
        if (info == null) {
            // Acquiring a session sends server requests: they go out off the main thread.
            android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> onNoSession(previousTask));
            return;
        }
        ConnectionManager.connectToCloud();
        ConnectTask task = new ConnectTask(this, context.getString(R.string.connecting_message), info, isRetry, previousTask, userName, authToken, hostName);
        pendingConnect = task;
        register(task);
        task.start();
    }

    /** Connects again to the session the account last used. */
    public void reconnect() {
        connect(SessionStore.connection(), true, null, null, null, null);
    }

    public boolean hasPendingConnect() {
        return pendingConnect != null && !pendingConnect.isCancelled() && pendingConnect.getStatus() != android.os.AsyncTask.Status.FINISHED;
    }

    /** Keeps the compute session that the server assigned, so a reconnect finds it again. */
    public void storeComputeToken(ComputeTokenDO token) {
        SessionStore.setComputeEndpoint(token.getServiceUrl());
        SessionStore.setComputeSession(token.getComputeSessionId());
    }

    /**
     * Attaches the command window to the compute session: the pub/sub dispatcher connects to the
     * session's async endpoint and ExecutionService subscribes to the evaluation topics.
     */
    public void connectSession(String computeSessionId, DialogTask task) throws ServiceException {
        if (dispatcher != null) {
            dispatcher.release();
        }
        final HashMap<String, Object> settings = new HashMap<>();
        String server = SessionStore.serverUrl();
        settings.put("AUTHNZ_END_POINT", server == null ? null : server + "/aps/login");
        settings.put("WEBSOCKET_END_POINT", client.getEndpoint().wsUrl);
        settings.put("USER_ID", computeSessionId);
        settings.put("AUTH_TOKEN", SessionStore.getAuthToken());
        ApsPubSubClient pubSub = new ApsPubSubClient(() -> settings, new SessionCallbacks(ExecutionService.getInstance(this), connectionListeners), "CommandWindow");
        dispatcher = pubSub;
        pubSub.connect();
    }

    /**
     * Keeps the session alive: pings the message service, waiting readTimeoutSeconds for the
     * answer (null waits the client's default). A fault in the answer is thrown.
     */
    public void setTimeout(Long readTimeoutSeconds) throws ServiceException {
        String response = apiClient.post(client.getEndpoint().httpUrl, ServiceProtocol.ProtocolMessages.buildPingRequest(), readTimeoutSeconds);
        String faultCode = ServiceProtocol.ProtocolMessages.parseFaultCode(response);
        if (faultCode != null) {
            throw new ServiceException(faultCode, faultCode);
        }
    }

    /** The session is up: the command window may send commands and the keep-alive starts. */
    public void onSessionReady() {
        ConnectionManager.connected = true;
        ConnectionManager.connecting = false;
        ExecutionService.setState(ExecutionService.ExecutionState.READY);
        keepAliveTask = scheduler.scheduleWithFixedDelay(new ResetTimeoutRunnable(this), KEEP_ALIVE_SECONDS, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * The account has no compute session yet: asks the server for one (AcquireMatlab), keeps it
     * and connects again. Without a connection there is nothing to acquire: the user must sign in
     * again.
     */
    public void onNoSession(DialogTask task) {
        if (task == null) {
            ConnectionManager.disconnect(false, null);
            if (activity != null) {
                activity.runOnUiThread(() -> NavigationHelper.startLogin(activity));
            }
            return;
        }
        try {
            client.getWraService().acquireMatlab(CLIENT_TYPE, false, null, null);
            AcquireMatlabResponseDO acquired = client.sendRequest(UUID.randomUUID().toString())
                    .getObject(AcquireMatlabResponseDO.class);
            if (acquired == null || acquired.hasFaults() || acquired.getComputeInfo() == null
                    || acquired.getComputeInfo().getComputeToken() == null) {
                String code = acquired == null ? null : ResponseErrors.getFaultCode(acquired.getMessageFaults());
                if ("SecurityService.UserNotAuthorized".equals(code) || "SecurityService.UserNotEntitled".equals(code)) {
                    showAuthError(code, task);
                } else {
                    finishTask(task, true);
                }
                return;
            }
            storeComputeToken(acquired.getComputeInfo().getComputeToken());
            // The account's tier as the server reports it ("licensed" or a free tier): the free-tier
            // reminder and the upgrade entries follow it.
            if (acquired.getAuthorizationInfo() != null) {
                SessionStore.setLicenseStatus(acquired.getAuthorizationInfo().getTier());
            }
            // The connect task is built and started on the main thread.
            final DialogTask resume = task.getParent() instanceof DialogTask ? (DialogTask) task.getParent() : null;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> connect(SessionStore.connection(), true, resume, null, null, null));
        } catch (ServiceException e) {
            handleServiceError(e, task, true);
        }
    }

    public void onNoInternet() {
        ConnectionManager.disconnect(false, context.getString(R.string.label_offline_status));
    }

    /** The server refused the account: sign-in is needed again. */
    public static void showAuthError(String errorCode, DialogTask task) {
        ConnectionManager.disconnect(false, errorCode);
        MobileSessionManager manager = instance;
        if (manager != null && manager.activity != null) {
            Activity activity = manager.activity;
            activity.runOnUiThread(() -> NavigationHelper.startLogin(activity));
        }
    }

    /** Drops the connection and the compute session, keeping the account's sign-in. */
    public void releaseConnection() {
        pendingConnect = null;
        if (dispatcher != null) {
            dispatcher.release();
            dispatcher = null;
        }
        ConnectionManager.disconnect(true, null);
    }

    public static void clearSessionState() {
        ExecutionService.resetPromptType();
        ExecutionService.resetSentWindowWidth();
    }

    /** Forgets the state of the previous session's command; the stored output stays. */
    public static void resetState() {
        clearSessionState();
        if (instance != null) {
            instance.pendingConnect = null;
        }
    }

    /** Resets what the session shows when the connection changed to another account or server. */
    public void resetAppUI() {
        ExecutionService.getInstance(this).cancelAll();
        resetState();
    }

    /** Called by ConnectionManager.disconnect once the connection is down. */
    public void reset() {
        if (keepAliveTask != null) {
            keepAliveTask.cancel(true);
            keepAliveTask = null;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Cancel of a running command (MatlabFragmentActivity.cancelExecution)

    /** Interrupts the running command; the request goes out off the main thread. */
    public void resetSession() {
        android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                client.getComputeClient().interrupt();
                client.sendRequest(UUID.randomUUID().toString());
            } catch (ServiceException e) {
                handleError(e, null);
            }
        });
    }

    /** Drops the canceled command and the queued ones. */
    public void clearSharedData() {
        ExecutionService.getInstance(this).cancelAll();
    }

    /** The session is back at its base prompt and takes the next command. */
    public void startSession() {
        ExecutionService.resetPromptType();
        if (ConnectionManager.connected) {
            ExecutionService.setState(ExecutionService.ExecutionState.READY);
        }
    }

    /** The device the running command was using was closed: stop that command, back to the prompt. */
    public void stopSession() {
        resetSession();
        clearSharedData();
        startSession();
    }

    // ---------------------------------------------------------------------------------------
    // Tasks

    /**
     * Runs the task against the session. While no session is connected, it connects first and
     * the task runs once the connect has ended.
     */
    public void runTask(DialogTask task) {
        if (ConnectionManager.connected) {
            register(task);
            task.start();
        } else {
            connect(SessionStore.connection(), true, task, null, null, null);
        }
    }

    /** Whether a file task of the given command type runs against the session. */
    public boolean isRunning(Class<? extends AppCommand> commandType) {
        synchronized (tasks) {
            for (DialogTask task : tasks) {
                if (task instanceof FileOperationTask && commandType.isInstance(((FileOperationTask) task).command)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void register(DialogTask task) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void unregister(DialogTask task) {
        synchronized (tasks) {
            tasks.remove(task);
        }
        if (task == pendingConnect) {
            pendingConnect = null;
        }
    }

    public void taskFinished(DialogTask task) {
        unregister(task);
    }

    public void onTaskEnded(DialogTask task) {
        unregister(task);
    }

    /** A connect ended; the task it was started for runs now. */
    public void onTaskComplete(TaskHandle task) {
        if (task instanceof DialogTask && task != pendingConnect && ((DialogTask) task).getStatus() == android.os.AsyncTask.Status.PENDING) {
            task.start();
        }
    }

    /** The connect found no compute resource; showError tells the user. */
    public void finishTask(DialogTask task, boolean showError) {
        ConnectionManager.disconnect(false, showError ? context.getString(R.string.no_connection) : null);
    }

    /** Shows the loading state of the session in the current screen. */
    public void setLoading(boolean loading, String message, boolean clearError, boolean disconnected, boolean reconnecting) {
        if (loading) {
            LoadState.setPending();
        } else if (disconnected) {
            LoadState.setFailed();
        } else {
            LoadState.setNotLoaded();
        }
        if (reconnecting) {
            ExecutionService.markReconnecting();
        }
    }

    public void setUiState(boolean loading, boolean freemiumWarning, String message) {
        setLoading(loading, message, true, !ConnectionManager.connected, false);
        // The free-tier reminder: shown at most every 30 days (ConnectTask decides), by screens
        // that offer the upgrade.
        final Activity current = activity;
        if (freemiumWarning && current instanceof TierUpgradeDialogFragment.UpgradeListener) {
            current.runOnUiThread(() -> new TierUpgradeDialogFragment()
                    .show(current.getFragmentManager(), DialogTags.TIER_CHANGE_DIALOG_TAG.toString()));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Errors

    public void handleServiceError(ServiceException e, DialogTask task) {
        handleServiceError(e, task, false);
    }

    /**
     * An authorization fault signs the user out; any other fault ends the connection with its
     * message.
     */
    public void handleServiceError(ServiceException e, DialogTask task, boolean disconnect) {
        if ("SecurityService.UserNotAuthorized".equals(e.detail) || "SecurityService.UserNotEntitled".equals(e.detail)) {
            showAuthError(e.detail, task);
        } else if (disconnect || task instanceof ConnectTask) {
            ConnectionManager.disconnect(false, e.getMessage());
        } else {
            handleError(e, task);
        }
    }

    public void handleMissingHandler(MissingHandlerException e, DialogTask task, boolean disconnect) {
        handleServiceError(e, task, disconnect);
    }

    /** A failed request; service faults go through handleServiceError. */
    public void handleError(Exception e, DialogTask task, boolean disconnect) {
        if (e instanceof ServiceException) {
            handleServiceError((ServiceException) e, task, disconnect);
        } else {
            handleError(e, task);
        }
    }

    /** Tells the current screen about a failed request. */
    public void handleError(Exception e, DialogTask task) {
        final Activity current = activity;
        if (current instanceof com.mathworks.matlabmobile.MatlabFragmentActivity) {
            final String text = e.getMessage() == null ? e.toString() : e.getMessage();
            current.runOnUiThread(() -> ((com.mathworks.matlabmobile.MatlabFragmentActivity) current)
                    .showErrorDialog(current.getString(R.string.error_title), text, true));
        }
    }

    /**
     * The answer of a dialog that closed while a command waits at a prompt (input, pause): it goes
     * to the command as the line typed; keyName names the key that sent it.
     */
    public void dispatchResult(String result, String keyName) {
        if (!ExecutionService.isPromptNone()) {
            ExecutionService.getInstance(this).evaluate(result, false);
        }
    }

    /**
     * The request for the figures of the command that just finished: figures are drawn at the
     * size (pixels) and density of this screen.
     */
    public GetFiguresRequestDO createFiguresRequest() {
        GetFiguresRequestDO request = new GetFiguresRequestDO();
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        request.getDefaultFigureSize().add((double) metrics.widthPixels);
        request.getDefaultFigureSize().add((double) metrics.heightPixels);
        request.setDpi(metrics.densityDpi);
        return request;
    }

    /**
     * Zooms or pans one axes to the window (x0, y0)-(x1, y1), given as fractions of the axes, in
     * a FigureTask that shows message while it runs.
     */
    public void zoomPan(String message, String axesId, double x0, double y0, double x1, double y1, ZoomPanCommand.ZoomPanMode mode) {
        FigureTask task = new FigureTask(this, true, message, new ZoomPanCommand(axesId, x0, y0, x1, y1, mode));
        currentTask = task;
        task.start();
    }

    // ---------------------------------------------------------------------------------------
    // Drive files of the session (RemoteFileService) and the variable editor's page

    /** The base URL of the compute session's worker, which also serves the variable editor page. */
    public String getWebServerUrl() {
        return client.getEndpoint().routingHost;
    }

    /**
     * Changes the session's current folder to path (null or "" only asks for it) and returns the
     * reply; null when the server sent none.
     */
    public FileService.CurrentFolderResult getCurrentFolder(String path) throws ServiceException {
        String uuid = client.getFileService().currentFolder(path, null);
        com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO response =
                client.sendRequest(uuid).getObject(com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO.class);
        return response == null ? null : new FileService.CurrentFolderResult(response, !response.hasFaults(), faultText(response), path);
    }

    /** Lists the folder that the entry names; null when the server sent no reply. */
    public FileService.ListFolderResult listFolder(FileEntry folder) throws ServiceException {
        com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO response = listFileResponse(folder.location + folder.name);
        return response == null ? null : new FileService.ListFolderResult(response, !response.hasFaults(), faultText(response));
    }

    /** The server's listing of the folder at path; null when it sent no reply. */
    public com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO listFileResponse(String path) throws ServiceException {
        String uuid = client.getFileService().listFiles(path, null, null);
        return client.sendRequest(uuid).getObject(com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO.class);
    }

    /**
     * Calls the server function with the given (already quoted) arguments and waits for it.
     * Returns true when the call failed on the server, as gitclone does when the target folder
     * already holds a repository.
     */
    public boolean runCommand(String function, String[] args) throws ServiceException {
        String uuid = client.getComputeClient().feval(function, args, 0, 1);
        com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO response =
                client.sendRequest(uuid).getObject(com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO.class);
        return response == null || response.isError() || response.hasFaults();
    }

    /** Queues the creation of the folder name in location; the task sends it. */
    public void setPair(String location, String name, DialogTask task) {
        client.getFileService().createDirectory(location, name, null);
    }

    /**
     * Queues the creation of the file name in location with the given content; overwrite
     * replaces a file that exists. The task sends it.
     */
    public void setProperty(String location, String name, String content, boolean overwrite, DialogTask task) {
        client.getFileService().createFile(location, name, content, overwrite, null);
    }

    /** Queues the move of oldName in location to newName in newLocation; the task sends it. */
    public void describeFile(String location, String oldName, String newLocation, String newName, DialogTask task) {
        client.getFileService().renameFile(location, oldName, newLocation, newName);
    }

    /** Queues the change of the session's current folder to path; the task sends it. */
    public void changeDirectory(String path, DialogTask task) {
        client.getFileService().currentFolder(path, null);
    }

    /** Queues the deletion of the file or folder name in location; the task sends it. */
    public void openEntry(String location, String name, DialogTask task) {
        client.getFileService().deleteFile(location, name);
    }

    /** Queues the opening of the file name in location; the task sends it. */
    public void openFile(String location, String name, DialogTask task) {
        client.getFileService().openFile(location, name, null);
    }

    /** Queues the saving of the stored file's content to the drive; the task sends it. */
    public void updateFile(com.mathworks.matlabmobile.database.File file, DialogTask task) {
        client.getFileService().updateFile(file.getLocation(), file.getName(), file.getContent(), null);
    }

    /** Queues the listing of the folder at path; the task sends it. */
    public void listFiles(String path, DialogTask task) {
        client.getFileService().listFiles(path, null, null);
    }

    /**
     * Opens the folder at path in the file browser: the session's current folder changes to it and
     * the folder is listed, while message shows. An empty path lists the current folder again.
     */
    public void postMessage(String path, String message) {
        changeFolder(path, message);
    }

    /** Changes the session's current folder to path and lists it (see postMessage). */
    public void changeFolder(String path, String message) {
        FileOperationTask task = new FileOperationTask(this, true, message, false, new FlagCommand(path, true), null, false, true);
        currentTask = task;
        runTask(task);
    }

    private static String faultText(com.mathworks.mlsclient.api.dataobjects.ResponseDO response) {
        if (!response.hasFaults()) {
            return "";
        }
        com.mathworks.mlsclient.api.dataobjects.MessageFaultDO fault = response.getMessageFaults().get(0);
        return fault.getMessage() != null ? fault.getMessage() : String.valueOf(fault.getFaultCode());
    }
}
