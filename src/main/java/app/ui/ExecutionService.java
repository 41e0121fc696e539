/*
 * Runs commands for the remote session one at a time and turns the session's pub/sub responses
 * into stored results, state changes and UI signals. Commands wait in pending, and
 * processNextCommand removes the head, adds setup prefixes and publishes it on the dispatcher
 * recorded by onSubscribe or onReady. Responses reach onMessage and are handled in order on a
 * serial executor, except file openings, which go to the UI thread. A completion message schedules
 * FinishCommandTask, whose finishCommand fetches changed figures and then calls processNextCommand
 * again. State, prompt type, window widths and the LiveData holders are static, while the one
 * instance per session manager holds the command in flight.
 */
package app.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.database.CommandResult;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresRequestDO;
import com.mathworks.mlsclient.api.dataobjects.figure.GetFiguresResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;

import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExecutionService implements LoadCallbacks, Dispatcher {
    static final String TAG = "ExecutionDataService";
    /**
     * Every topic here is subscribed in onSubscribe and unsubscribed in onUnsubscribe, and
     * onMessage dispatches on the same strings, so a topic added here also needs a case there to
     * have any effect.
     */
    private static final String[] RESPONSE_TOPICS = new String[]{"/matlab/eval/response/output",
            "/matlab/eval/response/error",
            "/matlab/eval/response/iqminput",
            "/matlab/eval/response/commandwindow/clear",
            "/matlab/eval/response/completion",
            "/matlab/eval/response/suggest",
            "/matlab/eval/response/editor/openfile",
            "/matlab/eval/response/sinktext/output",
            "/matlab/eval/response/sinktext/error",
            "/matlab/web/doc" };

    public static String EXTRA_STATE = "EXECUTION_STATE";
    public static String EXTRA_OLD_STATE = "OLD_EXECUTION_STATE";
    public static String ACTION_STATE = "EXECUTION_STATE_ACTION";

    /**
     * Each update wraps its value in a new Consumable object, so even a repeated value reaches the
     * holder as a fresh instance.
     */
    private static final LiveDataHolder<Consumable<Boolean>> busy = new LiveDataHolder<>(new Consumable<>(false));
    private static final LiveDataHolder<Consumable<String>> errorMessage = new LiveDataHolder<>(new Consumable<String>(null));
    private static final LiveDataHolder<Consumable<String>> suggestion = new LiveDataHolder<>(new Consumable<String>(null));

    private static ExecutionService instance;

    /**
     * windowWidth is the latest width given to setWindowWidth, pendingWindowWidth the width
     * prefixed to the command in flight, and sentWindowWidth is copied from pendingWindowWidth in
     * finishCommand. For example, with windowWidth 80 and sentWindowWidth 0, the next command
     * carries the width prefix and pendingWindowWidth becomes 80; after finishCommand
     * sentWindowWidth is 80, so later commands skip the prefix until the width changes.
     */
    private static int windowWidth;
    private static int sentWindowWidth;
    private static int pendingWindowWidth;

    public enum ExecutionState {
        NOT_CONNECTED,
        RECONNECTING,
        READY,
        EVALUATING
    }
    /**
     * Static, so it is shared by every instance; setState is the path that also updates
     * stateLiveData and sends the local broadcast.
     */
    private static ExecutionState state = ExecutionState.NOT_CONNECTED;
    private static final LiveDataHolder<ExecutionState> stateLiveData =
            new LiveDataHolder<ExecutionState>(state);

    /**
     * Set from PromptTypeLookup in onIqmInput; 0 is treated as the base prompt, where commands are
     * sent one at a time, figures are fetched and evaluation time is measured.
     */
    static int promptType = 0;
    private static final LiveDataHolder<Integer> promptTypeLiveData = new LiveDataHolder<>(promptType);

    /**
     * Set when a command is sent at prompt 0; finishCommand reports the elapsed time and sets it
     * back to 0, so each command is timed once.
     */
    private long evalStartTime;

    /**
     * Both finishCommand and onIqmInput synchronize on this object, and onIqmInput calls
     * finishCommand while holding it, which works because Java monitors are reentrant.
     */
    private final Object lock = promptType;

    MobileSessionManager sessionManager;
    /**
     * Set by processNextCommand when a command is sent, and cleared by finishCommand, cancelAll,
     * onIqmInput or a reconnect at the base prompt.
     */
    public boolean commandInProgress;
    public CommandResult currentResult;

    /**
     * Synchronized because commands are removed from it on the executor and connection callbacks
     * while other threads may clear it through cancelAll.
     */
    public List<CommandResult> pending = Collections.synchronizedList(new LinkedList<CommandResult>());

    /**
     * A serial executor, so response handlers and finishCommand run one after another in the order
     * they were queued.
     */
    Executor executor = AsyncTask.SERIAL_EXECUTOR;
    /** The dispatcher whose onSubscribe or onReady has run: commands go out only over it. */
    private volatile Subscriber subscribedDispatcher;

    /**
     * Synchronized on the class so concurrent callers see a single instance; replacing the
     * instance leaves the static state, prompt type and widths as they were.
     */
    public static ExecutionService getInstance(MobileSessionManager sessionManager) {
        synchronized (ExecutionService.class) {
            // A new session manager (a new application, as each Robolectric test starts one) gets
            // a new service.
            if (instance == null || instance.sessionManager != sessionManager) {
                instance = new ExecutionService(sessionManager);
            }
            return instance;
        }
    }

    private ExecutionService(MobileSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public static void setState(ExecutionState executionState) {
        // The previous state is read before it is overwritten so the broadcast can carry both; the
        // broadcast is sent even when the new state equals the old one.
        ExecutionState oldState = state;
        state = executionState;
        stateLiveData.update(executionState);
        // broadcast the state change locally
        Intent localIntent = new Intent(ACTION_STATE);
        localIntent.putExtra(EXTRA_STATE, executionState);
        localIntent.putExtra(EXTRA_OLD_STATE, oldState);
        LocalBroadcastManager.getInstance(MatlabApplication.getAppContext()).sendBroadcast(localIntent);
    }

    public static ExecutionState getState() {
        return state;
    }

    public static LiveDataHolder<ExecutionState> getStateLiveData() {
        return stateLiveData;
    }

    public static void setWindowWidth(int width) {
        windowWidth = width;
    }

    public static boolean isEvaluating() {
        return state == ExecutionState.EVALUATING;
    }

    public static boolean isReady() {
        return state == ExecutionState.READY;
    }

    public static boolean isPromptNone() {
        return promptType == 0;
    }

    public static boolean isPromptFour() {
        return promptType == 4;
    }

    public static boolean isPromptThree() {
        return promptType == 3;
    }

    public static LiveData<Consumable<Boolean>> getBusy() {
        return busy;
    }

    public static LiveData<Consumable<String>> getErrorMessage() {
        return errorMessage;
    }

    public static LiveData<Consumable<String>> getSuggestion() {
        return suggestion;
    }

    static void markBusy() {
        busy.update(new Consumable<>(true));
    }

    public static void markReconnecting() {
        setState(ExecutionState.RECONNECTING);
    }

    /**
     * With sentWindowWidth at 0, any positive windowWidth differs from it, so the next command
     * sent at a suitable prompt carries the width prefix again.
     */
    public static void resetSentWindowWidth() {
        sentWindowWidth = 0;
    }

    public static void resetPromptType() {
        promptType = 0;
        promptTypeLiveData.update(promptType);
    }

    public static int getPromptType() {
        return promptType;
    }

    public static LiveData<Integer> getPromptTypeLiveData() {
        return promptTypeLiveData;
    }

    /**
     * Called from onSubscribe and onReady. When connected, a command that was in flight is dropped
     * at the base prompt, while at any other prompt the state returns to EVALUATING. Recording the
     * subscriber lets processNextCommand send again, and the queue is then resumed.
     */
    final void onConnectionChanged(Subscriber subscriber) {
        if (ConnectionManager.connected) {
            if (commandInProgress) {
                LoadState.setNotLoaded();
            }
            if (promptType == 0) {
                commandInProgress = false;
                currentResult = null;
            } else {
                setState(ExecutionState.EVALUATING);
            }
        }
        subscribedDispatcher = subscriber;
        processNextCommand();
    }

    @Override
    public final void onSubscribe(Subscriber subscriber) {
        // A failure to subscribe one topic is ignored so the remaining topics are still
        // subscribed.
        for (String topic: RESPONSE_TOPICS) {
            try {
                subscriber.subscribe(topic, this);
            } catch(IllegalStateException ignored) {
            }
        }
        onConnectionChanged(subscriber);
    }

    @Override
    public final void onTopicPublished(String topic, Subscriber subscriber) {
        // nothing to do, but required by the interface
    }

    @Override
    public final void onTopicRemoved(String topic, Subscriber subscriber) {
        // nothing to do, but required by the interface
    }

    @Override
    public final void onFailure(ResultCode resultCode, Subscriber subscriber) {
        // The state changes at once on the calling thread, while the disconnect itself is posted
        // to the main looper.
        setState(ExecutionState.NOT_CONNECTED);
        // The connection is lost for good: it is dropped, and the status line offers to connect again.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ConnectionManager.disconnect(false, null));
    }

    @Override
    public final void onReconnect(Subscriber subscriber) {
        // Clearing the recorded dispatcher stops processNextCommand from sending until onSubscribe
        // or onReady runs again.
        subscribedDispatcher = null;
        setState(ExecutionState.RECONNECTING);
    }

    @Override
    public final void onReady(Subscriber subscriber) {
        onConnectionChanged(subscriber);
    }

    @Override
    public final void onUnsubscribe(Subscriber subscriber) {
        for (String topic: RESPONSE_TOPICS) {
            subscriber.unsubscribe(topic);
        }
    }

    @Override
    public final void onReset(Subscriber subscriber) {
        // nothing to do, but required by the interface
    }

    @Override
    public final void onMessage(String topic, final Object payload, Subscriber subscriber) {
        // The cast requires the session manager's activity to be an Activity.
        if ("/matlab/eval/response/editor/openfile".equals(topic)) {
            ((Activity) sessionManager.activity).runOnUiThread(
                    new OpenFileTask(this, payload));
        } else {
            // events are handled off the dispatcher thread, in the order received
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the serial executor, so it reads and writes currentResult and
                    // commandInProgress one event at a time.
                    switch (topic) {
                        case "/matlab/eval/response/output":
                        case "/matlab/eval/response/error":
                            appendOutput(payload.toString());
                            break;
                        case "/matlab/eval/response/commandwindow/clear":
                            // With a command in flight, the database command id is set to the
                            // current result's id and the command is marked cleared and saved;
                            // otherwise the id is set to null. The command DAO is created on first
                            // use, and a failed save is ignored.
                            boolean hasCommand = false;
                            if (currentResult == null || !commandInProgress ) {
                                FigureProvider.getDatabase().setCommandId(null);
                            } else {
                                FigureProvider.getDatabase().setCommandId(currentResult.getId());
                                hasCommand = true;
                            }
                            if (hasCommand && currentResult != null) {
                                currentResult.getCommand().setWasCleared(true);
                                MatlabDatabase database = FigureProvider.getDatabase();
                                Command command = currentResult.getCommand();
                                try {
                                    if (database.commandDao == null) {
                                        database.commandDao = DaoManager.createDao(database.getConnectionSource(), Command.class);
                                    }
                                    database.commandDao.update(command);
                                } catch (SQLException ignored) {
                                }
                            }
                            busy.update(new Consumable<>(false));
                            break;
                        case "/matlab/eval/response/completion":
                            onCommandComplete();
                            break;
                        case "/matlab/eval/response/suggest":
                            onSuggestion(payload.toString());
                            break;
                        case "/matlab/eval/response/iqminput":
                            onIqmInput(payload.toString());
                            break;
                        case "/matlab/eval/response/sinktext/output":
                            onSinkTextOutput();
                            break;
                        case "/matlab/eval/response/sinktext/error":
                            onSinkTextError();
                            break;
                        case "/matlab/web/doc":
                            openDocumentation(payload.toString());
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Output arriving when no command is current, or after its command was canceled, is dropped.
     */
    private void appendOutput(String output) {
        if (currentResult == null || !currentResult.getCommand().isNotCanceled()) {
            // ignore output for a missing or canceled command
            return;
        }

        String result = currentResult.getResult() + output;
        // Keeps only the newest 44000 characters: with 43990 stored and 20 arriving, the combined
        // 44010 lose their first 10 characters and the result is flagged as truncated.
        if (result.length() > 44000) {
            // truncate
            result = result.substring(result.length() - 44000);
            currentResult.setIsTruncated();
        }
        currentResult.setResult(result);
        // Each append is written to the database at once, before busy is cleared.
        FigureProvider.getDatabase().updateCommandResult(currentResult);
        busy.update(new Consumable<>(false));
    }

    /**
     * Figures are fetched only for an uncanceled command in flight at the base prompt, and not for
     * a command ending in "...". The network call is synchronous, so cancellation is checked again
     * once it returns. When more than 10 figures are open, for example 12, the count is stored
     * unless the response listed no figures and the command was cleared with blank output. A
     * NoInternetException marks the load state not loaded and leaves busy as it is; any other
     * ServiceException goes to handleError and clears busy.
     */
    final void finishCommand() {
        boolean haveSelector = false;
        synchronized (lock) {
            if (promptType == 0 && commandInProgress && currentResult != null &&
                    currentResult.getCommand().isNotCanceled()) {
                commandInProgress = false;
                if (!currentResult.getCommand().getCommand().endsWith("...")) {
                    try {
                        GetFiguresRequestDO request = sessionManager.createFiguresRequest();
                        GetFiguresResponseDO response = sessionManager.client.
                                getFigureService().getChangedFigures(request);
                        if (currentResult.getCommand().isNotCanceled()) {
                            if (!response.isError()) {
                                haveSelector = response.getFigures().size() > 0;
                                FigureRegistry.FigureUpdateResult registry = FigureRegistry.updateFigures(response, currentResult.getCommand());
                                boolean clearedFigures = currentResult.getCommand().getWasCleared() &&
                                        TextUtils2.isBlank(currentResult.getResult());
                                if (registry.openFigureCount > 10) {
                                    if (haveSelector || !clearedFigures) {
                                        currentResult.setNumFiguresInSession(registry.openFigureCount);
                                        FigureProvider.getDatabase().updateCommandResult(currentResult);
                                    }
                                }
                            } else {
                                LoadState.setFailed();
                            }
                            busy.update(new Consumable<>(false));
                        }
                    } catch (ServiceException e) {
                        e.getMessage();
                        if (e instanceof NoInternetException) {
                            LoadState.setNotLoaded();
                        } else {
                            sessionManager.handleError(e, null);
                            busy.update(new Consumable<>(false));
                        }
                    }
                }
            }

            // Example: a command sent at 1000 ms and finished at 3500 ms is reported as 2.5
            // seconds.
            if (currentResult != null && promptType == 0 && evalStartTime > 0) {
                double seconds = (System.currentTimeMillis() - evalStartTime) / 1000.0;
                Analytics.track(Analytics.EventCategory.COMMAND_EVAL_TIME,
                        UsageReporter.commandEvent(currentResult.getCommand().getCommand(), seconds));
                evalStartTime = 0;
            }
            // Copied whether or not this command carried a width prefix, so the width last sent
            // counts as applied.
            sentWindowWidth = pendingWindowWidth;

            // Keeps the queue moving: each finished command triggers the next send.
            if (ConnectionManager.connected) {
                processNextCommand();
            }
        }
    }

    /**
     * At the base prompt a command is sent only when none is in flight, but at any other prompt
     * pending input goes out even while a command runs. When the connection checks fail the
     * command stays at the head of pending for a later call. An empty queue at the base prompt
     * sets READY and may refresh figures.
     */
    final void processNextCommand() {
        if (pending.size() > 0 && (!commandInProgress || promptType != 0)) {
            // Only over the open pub/sub connection once its onSubscribe or onReady has run: those
            // drop the command in progress with its output, so one sent before them would be lost.
            Subscriber dispatcher = sessionManager.dispatcher;
            if (ConnectionManager.connected && dispatcher != null && dispatcher == subscribedDispatcher
                    && dispatcher.snapshot() == ConnectionState.Connected) {
                // send the next pending command
                CommandResult result = pending.remove(0);
                commandInProgress = true;
                currentResult = result;

                String command = result.getCommand().getCommand();
                setState(ExecutionState.EVALUATING);

                if (promptType == 0) {
                    // reset the mobile figure events before a command at the base prompt
                    command = "mls.internal.figure.MobileEventsController.reset();\n" + command;
                }

                // Prompts 3 and 4 get no width prefix. With windowWidth 100 and sentWindowWidth
                // 80, the command is prefixed with a settings statement holding [100 45] and
                // pendingWindowWidth becomes 100.
                if (windowWidth > 0 && sentWindowWidth != windowWidth &&
                        promptType != 3 && promptType != 4) {
                    pendingWindowWidth = windowWidth;
                    command = "matmobcomscrwid=settings;matmobcomscrwid.matlab.commandwindow." +
                            "WindowSize.TemporaryValue=[" + windowWidth +
                            " 45]; clear matmobcomscrwid;\n" + command;
                }
                // the evaluation time is measured only at the base prompt
                if (promptType == 0 ) {
                    evalStartTime = System.currentTimeMillis();
                }
                dispatcher.publish("/matlab/eval/request", command);
            }
        } else if (pending.size() == 0 && promptType == 0) {
            setState(ExecutionState.READY);
            // The refresh runs only when getReportAppState is false, the connection and network
            // are up, and the activity is an Activity.
            if (promptType == 0 &&
                    !MatlabApplication.getReportAppState() &&
                    ConnectionManager.connected &&
                    NetworkUtils.isConnected(NetworkUtils.activeNetwork()) &&
                    sessionManager.activity instanceof Activity) {
                // no more commands, refresh on the UI thread
                ((Activity) sessionManager.activity).runOnUiThread(new FigureRefreshRunnable(this));
            }
        }
    }

    /**
     * Returns false when the response has no file or no file info, and true once the entry is
     * recorded. An mlx file is only set as the opened entry; any other file is also made current
     * when the database holds files for the connection, and the state is then saved.
     */
    public static boolean handleOpenFile(OpenFileResponseDO ofrdo) {
        FileDO fileDO = ofrdo.getFile();
        if (fileDO != null) {
            FileInfoDO fileInfoDO = fileDO.getFileInfo();
            if (fileInfoDO != null) {
                FileEntry entry = RecentFiles.toFileEntry(fileInfoDO);
                entry.content = TextUtils2.normalizeLineEndings(fileDO.getContent());
                if ("mlx".equals(fileInfoDO.getType())) {
                    RecentFiles.setOpenedEntry(entry);
                } else {
                    // the connection is resolved through an indirect call
                    ConnectionInfo connection = (DefaultConnection) SessionStore.getConnection(
                            new Object[]{MatlabApplication.getAppContext()},
                            359038374, -359038371, (int) System.currentTimeMillis());
                    if (connection != null) {
                        if (FigureProvider.getDatabase().hasFiles(connection.getId())) {
                            RecentFiles.setCurrent(entry);
                        }
                    }
                    RecentFiles.setOpenedEntry(entry);
                    RecentFiles.saveState();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Send the given command to the remote session to be evaluated on a background thread.
     *
     * @param text the command to send to the remote session for evaluation
     * @param showLoading when true, the error message is reset first
     */
    public final void evaluate(String text, final boolean showLoading) {
        // The message is reset to an empty string, not to null.
        if (showLoading) {
            errorMessage.update(new Consumable<>(""));
        }

        // Runs on the thread pool rather than the serial executor, so evaluate returns without
        // waiting.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new EvaluateRunnable(this, text));
    }

    /**
     * The canceled flag makes appendOutput and finishCommand ignore the current command. At a
     * non-base prompt commandInProgress stays set and onIqmInput ends the command later.
     */
    public final void cancelAll() {
        if (currentResult != null) {
            currentResult.getCommand().cancel();
        }
        if (promptType == 0) {
            commandInProgress = false;
        }
        pending.clear();
    }

    /**
     * Stores the plain text together with an HTML-highlighted copy and persists the command before
     * it is returned.
     */
    static Command createCommand(String text, int commandType) {
        String escaped = TextUtils2.highlightToHtml(text);
        Command command = new Command(text, escaped, commandType);
        FigureProvider.getDatabase().createCommand(command);
        return command;
    }

    /**
     * Starts with an empty result so that appendOutput concatenates onto an empty string.
     */
    static CommandResult createResult(Command command) {
        CommandResult result = new CommandResult(command, "");
        FigureProvider.getDatabase().createCommandResult(result);
        return result;
    }

    // trace line for a message received from the server
    static String describeIncoming(String topic, String json) {
        return "Client <-- Server: <b>" + topic + "</b> " + json;
    }

    /**
     * Opens a non-null, non-empty URL only while getReportAppState returns true.
     */
    static void openDocumentation(String url) {
        if (url != null) {
            if (!url.isEmpty() && !!MatlabApplication.getReportAppState()) {
                NavigationHelper.openUrl(MatlabApplication.getAppContext(), url);
            }
        }
    }

    private void onCommandComplete() {
        // finish the command after a short delay, on the serial executor
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // FinishCommandTask moves the work onto the serial executor, so finishCommand runs after
        // every response handler already queued there.
        scheduler.schedule(new FinishCommandTask(this),
                200L, TimeUnit.MILLISECONDS);
        // the delayed task still runs; the thread ends once it is done
        scheduler.shutdown();
    }

    /**
     * Creates and persists an empty command of type 4 with a result flagged as holding a
     * suggestion, then clears busy and publishes the text.
     */
    private static void onSuggestion(String suggestionText) {
        Command command = new Command("", "", 4);
        FigureProvider.getDatabase().createCommand(command);
        CommandResult result = new CommandResult(command, "");
        result.setHasSuggestion();
        FigureProvider.getDatabase().createCommandResult(result);
        busy.update(new Consumable<>(false));
        suggestion.update(new Consumable<>(suggestionText));
    }

    static void onSinkTextOutput() {
        // nothing to do
    }

    static void onSinkTextError() {
        // nothing to do
    }

    /**
     * Each flag compares the old prompt type with the new one. promptType is updated before
     * finishCommand runs, so moving from 3 to 0 with a command in flight passes its base-prompt
     * check; commandInProgress is then cleared whatever it did. Moving from any prompt other than
     * 3 into 3 sends the next pending command, even with one in flight. Moving from 0 to 4 sets
     * EVALUATING. Moving from 4 to 0 also ends a canceled current command.
     */
    private void onIqmInput(String prompt) {
        synchronized (lock) {
            boolean finishCommand = (promptType != 0) &&
                    (PromptTypeLookup.lookup(prompt) == 0);

            boolean clearQueue = (promptType == 0) &&
                    (PromptTypeLookup.lookup(prompt) == 4);

            boolean clearInput = (promptType != 3) &&
                    (PromptTypeLookup.lookup(prompt) == 3);

            boolean finishCommand2 = (promptType == 4) &&
                    (PromptTypeLookup.lookup(prompt) == 0);
            promptType = PromptTypeLookup.lookup(prompt);
            promptTypeLiveData.update(promptType);
            if ((commandInProgress || (currentResult != null &&
                    !currentResult.getCommand().isNotCanceled() && finishCommand2)) && finishCommand) {
                finishCommand();
                commandInProgress = false;
            }
            if (clearInput) {
                processNextCommand();
            }
            if (clearQueue) {
                setState(ExecutionState.EVALUATING);
            }
        }
    }
}
