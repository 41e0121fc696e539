/*
 * Runs one file request against the remote session on a background thread and turns the reply into
 * listener callbacks, changes to the current recent-file entry, local database writes and
 * analytics events. onPreExecute publishes the progress flag and, for a FileCommand with a uuid,
 * starts a FileCacheTask that writes the file to the local database. runTask then calls
 * performRequest, which has the command write its request, sends it under a fresh random id and
 * pulls out the response class expected for that command class. onPostExecute passes a single
 * response, or both halves of a Pair, to handleFault; that method either reports the first fault
 * or applies the success effects. A null or exception result instead leads to a retry notice, a
 * no-internet notice or a reconnect. Last, the task unregisters and either hands its dialog to the
 * parent task or dismisses it, with state shared through RecentFiles, the stored File row of the
 * current connection and ProgressStateHolder.
 */
package app.ui;

import android.os.AsyncTask;
import app.ui.Analytics.EventCategory;
import android.util.Pair;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabmobile.database.File;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.ResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.DeleteFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.RenameFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.UpdateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Background task that sends a file request (list, open, update, create, rename, delete, current folder) through the
 * session and passes the responses on to the registered listeners. Files of update commands are stored locally by
 * {@link FileCacheTask}.
 */
public final class FileOperationTask extends DialogTask<Void,Void,Object> {

    /**
     * The request this task sends. Its runtime class alone picks the response class read in
     * performRequest and the branch taken in handleFault and onPostExecute; those checks run in a
     * fixed order and the first match wins.
     */
    AppCommand command;
    /**
     * When true, failures are reported quietly: performRequest skips analytics and handleError for
     * every command but FlagCommand, and listeners receive the flag in onRetry and onFolderChange.
     * performRequest clears it for a failed FlagCommand before passing the error to the manager.
     */
    private boolean suppressErrors;
    /**
     * Read only by onPostExecute when the connection is down: if set, a copy of this task is
     * passed to manager.connect so the request runs again after reconnecting.
     */
    private boolean retry;
    /**
     * Published to ProgressStateHolder in onPreExecute; dismissProgress sets the holder back to
     * false whatever this value was.
     */
    private boolean showProgress;
    /**
     * Set by performRequest when a FileCommand cannot be sent yet but a parent task exists;
     * onPostExecute then skips the retry notice for that command.
     */
    private boolean deferred;
    /**
     * Snapshot of the constructor arguments, used only to build a fresh task for a reconnect,
     * since an AsyncTask instance can be executed just once.
     */
    private TaskParams params;
    /**
     * May be set by other code before the background step starts; runTask then cancels the task
     * and sends nothing.
     */
    public boolean stopRequested;

    public static final String TAG = "com.mathworks.matlabmobile.dataservice.async.AsyncFilesTask";

    /**
     * All network work is delegated to runTask so that it runs inside the finally block that calls
     * cacheFile.
     */
    @Override
    protected final Object doInBackground(Void... params) {
        return runTask();
    }

    /**
     * Defaults: shows progress, not cancelable, no parent task, errors reported and no retry on
     * reconnect.
     */
    public FileOperationTask(final MobileSessionManager manager, final String title, final AppCommand command) {
        this(manager, true, title, false, command, null, false, false);
    }

    public FileOperationTask(final MobileSessionManager manager, final boolean showProgress, final String title, final boolean cancelable, final AppCommand command, final DialogTask callback,
                             final boolean suppressErrors, final boolean retry) {
        super(manager, false, true, title, cancelable);
        this.command = command;
        // parent gets this task's progress dialog and a completion call from the manager once this
        // task ends well; it may be null, and performRequest clears it after a no-internet
        // failure.
        this.parent = callback;
        this.suppressErrors = suppressErrors;
        this.retry = retry;
        this.showProgress = showProgress;
        // Built after the fields are set so a reconnect can recreate an equal task; retry is not
        // stored because the copy always passes true.
        params = new TaskParams(manager, showProgress, title, cancelable, command, callback, suppressErrors);
    }

    @Override
    protected final void onPreExecute() {
        // A task already cancelled skips the base-class preparation, but the progress flag and the
        // cache step below still run.
        if(!this.isCancelled())
            super.onPreExecute();
        ProgressStateHolder.INSTANCE.setInProgress(showProgress);
        // For update commands whose file carries a uuid, the file is written to the local database
        // by a separate AsyncTask alongside the request; without a uuid nothing is cached, and
        // performRequest will not send such a command either.
        if(this.command instanceof FileCommand) {
            if(((FileCommand)this.command).file.getUuid()!=null) {
                FileCacheTask task = new FileCacheTask();
                task.execute(this.command);
            }
        }
    }

    /**
     * Returns null when cancelled or stopped, otherwise whatever performRequest returns: a
     * response, a Pair or an exception used as a value. The finally block runs cacheFile on every
     * path, including cancellation and runtime errors.
     */
    protected final Object runTask() {
        try {
            if(this.isCancelled())
                return null;
            if(stopRequested) {
                // cancel(true) makes isCancelled true, so the framework calls onCancelled instead
                // of onPostExecute, and the task unregisters there.
                this.cancel(true);
                return null;
            }
            return performRequest();
        } finally {
            cacheFile();
        }
    }

    /**
     * Dispatches on the shape of the result: a ResponseDO goes to handleFault, a Pair from a
     * folder change is checked half by half, and anything else (null or a returned exception) is
     * handled as a failed or held-back request.
     */
    @Override
    protected final void onPostExecute(final Object result) {
        if(this.isCancelled())
            return;
        boolean faulted = false;
        if(this.manager!=null) {
            // The value of faulted decides later whether the parent task is continued and whether
            // an offline reconnect is attempted.
            if(result!=null && result instanceof ResponseDO)
                faulted = handleFault(result);
            else if(result!=null && result instanceof Pair<?,?>) {
                Pair<?,?> pair = (Pair<?,?>)result;
                faulted = handleFault(pair.first);
                // The listing half is applied only if the folder half had no fault, unless errors
                // are suppressed; then both halves are applied and faulted reflects only the
                // listing.
                if(!faulted || suppressErrors)
                    faulted = handleFault(pair.second);
            } else {
                // Reached for a null result or an exception value.
                if(this.command instanceof FileCommand && !deferred) {
                    // initiated records whether a refresh was already under way, so onRetry is
                    // told to start one only on the first failure; refreshing stays true
                    // afterwards.
                    boolean initiated = RecentFiles.getCurrent().refreshing;
                    RecentFiles.getCurrent().refreshing = true;
                    // Only quiet requests or a lost connection produce this retry notice; a plain
                    // null result from a request that reports errors gets none here.
                    if(suppressErrors || result instanceof NoInternetException) {
                        for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                            listener.onRetry(null, null, !initiated, suppressErrors || result instanceof NoInternetException);
                        }
                    }
                } else if(this.command instanceof FlagCommand && !suppressErrors && result instanceof FileIoException) {
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        FlagCommand flag = (FlagCommand)this.command;
                        String title = manager.context.getResources().getString(R.string.folder_change);
                        // An empty target folder replaces the folder-change title with the
                        // unknown-folder one.
                        if("".equals(flag.folder)) {
                            title = manager.context.getResources().getString(R.string.unknown_folder);
                        }
                        listener.onFolderChange(title, suppressErrors, flag.folder);
                    }
                    // Marking this as a fault keeps the reconnect below from firing and stops the
                    // parent from being continued.
                    faulted = true;
                }
                // A no-internet result goes to the manager's offline handling; otherwise, when
                // offline, the request reports errors and nothing faulted, a reconnect is started.
                if(result instanceof NoInternetException)
                    manager.onNoInternet();
                else if(!ConnectionManager.connected && !suppressErrors && !faulted) {
                    // With retry set, the copy is built from the saved arguments and itself has
                    // retry true, so it can ask for another reconnect if it also ends offline.
                    FileOperationTask local = null;
                    if(retry)
                        local = new FileOperationTask(params.sessionManager, params.showProgress, params.title, params.cancelable, params.command, params.parentTask, params.suppressErrors, true);
                    manager.connect(SessionStore.connection(), true, local, null, null, null);
                }
            }
        }
        // If the task was cancelled during the dispatch above, it unregisters and dismisses its
        // dialog, but does not hand it on.
        if(this.manager!=null)
            manager.unregister(this);
        if(this.isCancelled()) {
            this.dismissProgress();
            return;
        }
        // The parent continues only while connected and when errors are suppressed or nothing
        // faulted. The open dialog is handed to the parent if its cancel settings match, so the
        // same dialog stays up for the parent; otherwise it is dismissed here.
        if(this.parent!=null && ConnectionManager.connected && (suppressErrors || !faulted)) {
            if(progressDialog != null) {
                if(parent.matches(this.cancelable, this.hasCancelButton))
                    parent.attachDialog(this.progressDialog);
                else
                    this.dismissProgress();
            } else
                this.dismissProgress();
            if(this.manager!=null)
                manager.onTaskComplete(parent);
        } else
            this.dismissProgress();
    }

    /**
     * Cleanup for a cancelled task, matching the end of onPostExecute: the dialog is dismissed,
     * the progress flag cleared and the task unregistered.
     */
    @Override
    protected final void onCancelled() {
        super.onCancelled();
        this.dismissProgress();
        if(this.manager!=null)
            manager.unregister(this);
    }

    /**
     * Sends the command and returns the typed response, a Pair for a successful folder open, an
     * exception value for offline or folder IO failures, or null. A missing typed response is
     * turned into a ServiceException, so the catch block handles it the same way as a transport
     * error.
     */
    private Object performRequest() {
        try {
            if(this.isCancelled())
                return null;
            if((this.command instanceof FileCommand)) {
                // A FileCommand is held back when the current recent-file entry is not ready, when
                // its file has no uuid, or when it is a quiet request made while offline. Without
                // a parent the task cancels itself; with one it is marked deferred and returns
                // null so onPostExecute can still pass control on.
                if(!(RecentFiles.getCurrent().isReady()) || ((FileCommand)this.command).file.getUuid()==null || (!ConnectionManager.connected && this.suppressErrors)) {
                    if(this.parent==null) {
                        this.cancel(true);
                    } else {
                        deferred = true;
                    }
                    return null;
                }
            }
            // Only a read-only PropertyCommand takes this extra round trip; its objectId is used
            // as the target folder path.
            if(this.command instanceof PropertyCommand && ((PropertyCommand) this.command).readOnly) {
                // list the target folder first so that the new file gets a name not used there yet
                String location = ((PropertyCommand) this.command).objectId;
                char separator = RecentFiles.getSeparator(location);
                // The separator is taken from the location string itself. The RenameCommand is
                // used here as a listing request, since the reply read below is a
                // ListFileResponseDO. execute must run before sendRequest, which sends under a new
                // random id.
                RenameCommand link = new RenameCommand(location, String.valueOf(separator));
                link.execute(this.manager, this);
                String identifier = UUID.randomUUID().toString();
                // sendRequest returns the reply container on this worker thread; a cancellation
                // during the wait is checked right after.
                ClientMessageContainerDO container = this.manager.client.sendRequest(identifier);
                if(this.isCancelled())
                    return null;
                // getAndConsumeObject takes the typed object out of the container; null means the
                // reply held no listing, which becomes a ServiceException.
                ListFileResponseDO response = container.getAndConsumeObject(ListFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                FileInfoDO[] items = response.getFileInfoArray();
                Set<String> known = new HashSet<>();
                if(items!=null) {
                    // Collecting into a set drops duplicate names; with a null array the set stays
                    // empty, so getUniqueName sees no names to avoid.
                    known = Arrays.stream(items)
                            .map(i -> i.getName())
                            .collect(Collectors.toSet());
                }
                ((PropertyCommand) this.command).name = FileNameUtils.getUniqueName(((PropertyCommand) this.command).name, known);
            }
            // Without a manager nothing is sent and the result is null.
            if(this.manager==null)
                return null;
            // The command writes its request through the manager, then sendRequest sends it under
            // a fresh random id and returns the container holding the reply.
            this.command.execute(this.manager, this);
            String id = UUID.randomUUID().toString();
            ClientMessageContainerDO container = this.manager.client.sendRequest(id);
            if(this.isCancelled())
                return null;
            // Each branch expects one response class: a listing for RenameCommand, an open reply
            // for IndexedCommand, an update reply for FileCommand, a current-folder reply for
            // FlagCommand, a create reply for PropertyCommand and PairCommand, a rename reply for
            // FileInfoCommand and a delete reply for FileEntryCommand. Any other command class
            // yields null.
            if(this.command instanceof RenameCommand) {
                ListFileResponseDO response = container.getAndConsumeObject(ListFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                return response;
            } else if(this.command instanceof IndexedCommand) {
                OpenFileResponseDO response = container.getAndConsumeObject(OpenFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                return response;
            } else if(this.command instanceof FileCommand) {
                UpdateFileResponseDO response = container.getAndConsumeObject(UpdateFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                // A reply with faults, or without file info, is returned unchanged for handleFault
                // to report; the local bookkeeping below runs only after a clean update.
                List<MessageFaultDO> faults = response.getMessageFaults();
                if(faults!=null && faults.size()>0)
                    return response;
                if(response.getFileInfo()==null)
                    return response;
                // wait up to three seconds for the session manager
                long timeout = System.currentTimeMillis() + 3000;
                while(this.manager==null && System.currentTimeMillis()<timeout) {}
                if(this.manager==null)
                    return response;
                // Without a stored connection the uuid cannot be recorded, so the response is
                // returned without touching local state.
                ConnectionInfo connection = SessionStore.connection();
                if(connection==null)
                    return response;
                // Records the sent file's uuid for this connection and ends the refresh that the
                // failure paths switch on.
                FigureProvider.getDatabase().setFileUuid(connection.getId(), ((FileCommand)this.command).file.getUuid());
                RecentFiles.getCurrent().refreshing = false;
                // If the update was for the file the current recent entry points at, that entry is
                // marked fresh and its uuid cleared, so later updates no longer match it here.
                if(((FileCommand)this.command).file.getUuid().equals(RecentFiles.getCurrent().uuid)) {
                    FileEntry state = RecentFiles.getCurrent();
                    state.stale = false;
                    state.uuid = null;
                }
                return response;
            } else if(this.command instanceof FlagCommand) {
                // A reply without a current folder, one with faults, a command that does not open,
                // or a host folder other than the one asked for returns the folder reply alone for
                // handleFault to judge.
                CurrentFolderResponseDO folder = container.getAndConsumeObject(CurrentFolderResponseDO.class);
                if(folder==null) {
                    throw new ServiceException();
                }
                if(folder.getCurrentFolder()==null)
                    return folder;
                // faults is true when the reply carries no message faults; the next check needs it
                // true to go on.
                boolean faults = (folder.getMessageFaults()==null || folder.getMessageFaults().size()==0);
                if(!((FlagCommand)this.command).open || !faults || !RecentFiles.isSamePath(RecentFiles.toFileEntry(folder.getCurrentFolder()), ((FlagCommand)this.command).folder))
                    return folder;
                // Only a clean opening switch to the requested folder goes further: the host
                // folder becomes the current entry, marked as navigating, and is then listed.
                FileEntry current = RecentFiles.toFileEntry(folder.getCurrentFolder());
                current.navigating = true;
                RecentFiles.setCurrent(current);
                // wait up to three seconds for the session manager
                long timeout = System.currentTimeMillis() + 3000;
                while(this.manager==null && System.currentTimeMillis()<timeout) {}
                if(this.manager==null)
                    return null;
                // The folder path is location plus name, listed with the folder's own separator;
                // for example location /work/ and name data give /work/data.
                RenameCommand link = new RenameCommand(current.location + current.name, current.separator);
                link.execute(this.manager, this);
                String id2 = UUID.randomUUID().toString();
                ClientMessageContainerDO container2 = this.manager.client.sendRequest(id2);
                if(this.isCancelled())
                    return null;
                ListFileResponseDO response = container2.getAndConsumeObject(ListFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                // Both replies go back as a Pair, folder first, and onPostExecute unpacks them in
                // that order.
                return new Pair<>(folder, response);
            } else if((this.command instanceof PropertyCommand) || (this.command instanceof PairCommand)) {
                CreateFileResponseDO response = container.getAndConsumeObject(CreateFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                return response;
            } else if(this.command instanceof FileInfoCommand) {
                RenameFileResponseDO response = container.getAndConsumeObject(RenameFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                return response;
            } else if(this.command instanceof FileEntryCommand) {
                DeleteFileResponseDO response = container.getAndConsumeObject(DeleteFileResponseDO.class);
                if(response==null) {
                    throw new ServiceException();
                }
                return response;
            }
            return null;
        } catch(final ServiceException xception) {
            // Checked before suppressErrors, so a folder IO failure always reaches onPostExecute,
            // which reports it as a folder change unless errors are suppressed.
            if(this.command instanceof FlagCommand && xception instanceof FileIoException)
                return xception;
            if(!this.suppressErrors) {
                // When the failed open targets the file the current entry already shows, that
                // entry is marked closed and due for refresh; its error text is the
                // connection-problem string for a lost connection and empty otherwise.
                if((this.command instanceof IndexedCommand) && RecentFiles.getCurrent().location.equals(((IndexedCommand)this.command).location) &&
                        RecentFiles.getCurrent().name.equals(((IndexedCommand)this.command).name)) {
                    FileEntry state = RecentFiles.getCurrent();
                    String message = "";
                    if(xception instanceof NoInternetException) {
                        message = manager.context.getString(R.string.connection_problem);
                    }
                    state.isOpen = false;
                    state.errorMessage = message;
                    RecentFiles.getCurrent().needsRefresh = true;
                }
                // An opening folder change without internet is shown as a status message and logs
                // no analytics event.
                if((xception instanceof NoInternetException) && this.command instanceof FlagCommand && ((FlagCommand)this.command).open) {
                    String message = manager.context.getString(R.string.no_internet_founder);
                    RecentFiles.setStatus(true, message);
                } else {
                    // Each command class logs one failure event, preferring the exception's detail
                    // over its message when present. For FileInfoCommand and FileEntryCommand the
                    // entry type picks file or folder wording, and folder events send no name.
                    if(this.command instanceof PropertyCommand) {
                        String fileName = FileNameUtils.getFileName(((PropertyCommand) this.command).name);
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_CREATE,
                                UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "File", fileName));
                    }
                    else if(this.command instanceof PairCommand) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_CREATE,
                                UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "Folder", null));
                    }
                    else if(this.command instanceof FileInfoCommand) {
                        FileInfoCommand fileInfoCommand = ((FileInfoCommand) this.command);
                        if(fileInfoCommand.entryType == EntryType.FILE) {
                            UsageReporter usageReporter = new UsageReporter();
                            Analytics.report(EventCategory.FILE_RENAME,
                                    UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "File", FileNameUtils.getFileName(((FileInfoCommand) this.command).path)));
                        } else if(((FileInfoCommand) this.command).entryType == EntryType.FOLDER) {
                            UsageReporter usageReporter = new UsageReporter();
                            Analytics.report(EventCategory.FILE_RENAME,
                                    UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "Folder", null));
                        }
                    }
                    else if(this.command instanceof FileEntryCommand) {
                        FileEntryCommand fileEntryCommand = ((FileEntryCommand) this.command);
                        if(fileEntryCommand.type == EntryType.FILE) {
                            UsageReporter usageReporter = new UsageReporter();
                            Analytics.report(EventCategory.FILE_DELETE,
                                    UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "File", FileNameUtils.getFileName(((FileEntryCommand) this.command).name)));
                        } else if(((FileEntryCommand) this.command).type == EntryType.FOLDER) {
                            UsageReporter usageReporter = new UsageReporter();
                            Analytics.report(EventCategory.FILE_DELETE,
                                    UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "Folder", null));
                        }
                    }
                    else if(this.command instanceof IndexedCommand) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_OPEN,
                                UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "File", FileNameUtils.getFileName(((IndexedCommand) this.command).name)));
                    }
                    else if(this.command instanceof FileCommand) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_UPDATE,
                                UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "File", FileNameUtils.getFileName(((FileCommand) this.command).file.getName())));
                    }
                }
                // parent is cleared so onPostExecute does not continue the chain, and the
                // exception is returned so onPostExecute calls onNoInternet.
                if(xception instanceof NoInternetException) {
                    this.parent = null;
                    return xception;
                }
                // Other errors go to the manager, and the null result sends onPostExecute down its
                // null-result path.
                this.manager.handleError(xception, this, false);
                return null;
            } else if(this.command instanceof FlagCommand) {
                if(((FlagCommand)this.command).open) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_OPEN,
                            UsageReporter.exportResult("Error", xception.detail != null ? xception.detail : xception.getMessage(), "Folder", null));
                }
                if(xception instanceof NoInternetException) {
                    this.parent = null;
                    return xception;
                }
                // Clearing suppressErrors makes onPostExecute treat the null result like one from
                // a request that reports errors, which can start a reconnect when offline.
                this.suppressErrors = false;
                this.manager.handleError(xception, this, false);
            }
        }
        return null;
    }

    /**
     * Returns true when the response should count as a failure for chaining. Without faults it
     * applies the success effects for the response class, though a clean listing, folder or update
     * reply lacking its folder or file info still returns true. With faults it reports only the
     * first fault, using a per-operation fallback text when the mapped message is empty.
     */
    private boolean handleFault(Object result) {
        List<MessageFaultDO> faults = ((ResponseDO)result).getMessageFaults();
        // An empty fault list is treated like a missing one.
        if(faults==null || faults.size()<=0)
        {
            if(result instanceof ListFileResponseDO) {
                ListFileResponseDO response = (ListFileResponseDO)result;
                if(response.getFolder()==null) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_NULL_RESPONSE,
                            UsageReporter.exportResult("Error", "ListFileResponseDO FileInfoDO folder is null", "List file no fault error", null));
                    notifyError(manager.context.getResources().getString(R.string.generic_server_error));
                    return true;
                } else {
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        RecentFiles.setSelectionWithFiles(RecentFiles.toFileEntry(response.getFolder()), response.getFileInfoArray());
                        RecentFiles.setStatus(false, "");
                        listener.onListSuccess();
                    }
                    return false;
                }
            } else if(result instanceof CurrentFolderResponseDO) {
                CurrentFolderResponseDO response = (CurrentFolderResponseDO)result;
                if(response.getCurrentFolder()==null) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_NULL_RESPONSE,
                            UsageReporter.exportResult("Error", "CurrentFolderResponseDO FileInfoDO fileInfo is null", "Current folder no fault error", null));
                    // An opening switch that returns no folder shows the generic server error; any
                    // other folder switch shows the generic folder error.
                    String message = manager.context.getResources().getString( ((FlagCommand)this.command).open ? R.string.generic_server_error :  R.string.generic_folder_error );
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onFolderChange(message, suppressErrors, ((FlagCommand)this.command).folder);
                    }
                    return true;
                } else if(!RecentFiles.isSamePath(RecentFiles.toFileEntry(response.getCurrentFolder()), ((FlagCommand)this.command).folder)) {
                    String message = manager.context.getResources().getString(R.string.generic_folder_error);
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onFolderChange(message, suppressErrors, ((FlagCommand)this.command).folder);
                    }
                    return false;
                } else {
                    // On success, analytics is logged only for an opening switch, and then every
                    // listener learns whether the switch was an open.
                    if (((FlagCommand) command).open) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_OPEN,
                                UsageReporter.exportResult("Success", "File opened", "Folder", null));
                    }
                    for (FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onFolderOpened(((FlagCommand) this.command).open);
                    }
                    return false;
                }
            } else if(result instanceof OpenFileResponseDO) {
                OpenFileResponseDO response = (OpenFileResponseDO)result;
                // A reply without a file or file info is accepted quietly: nothing is stored and
                // false is returned.
                if(response.getFile()==null || response.getFile().getFileInfo()==null)
                    return false;
                String type = response.getFile().getFileInfo().getType();
                UsageReporter usageReporter = new UsageReporter();
                Analytics.report(EventCategory.FILE_OPEN,
                        UsageReporter.exportResult("Success", "File opened", "File", type));

                FileEntry current = RecentFiles.toFileEntry(response.getFile().getFileInfo());
                current.content = TextUtils2.normalizeLineEndings(response.getFile().getContent());
                // The cursor position is copied only when the command set at least one of line and
                // column; -1 in both means no position was asked for.
                if(((IndexedCommand)this.command).line != -1 || ((IndexedCommand)this.command).column != -1) {
                    current.line = ((IndexedCommand)this.command).line;
                    current.column = ((IndexedCommand)this.command).column;
                }
                ConnectionInfo connectionInfo = SessionStore.connection();
                // The opened file always becomes the current entry, but listeners hear
                // onFileOpened only when no connection is stored or the database holds no files
                // for it.
                if(connectionInfo == null || !FigureProvider.getDatabase().hasFiles(connectionInfo.getId())) {
                    RecentFiles.setCurrent(current);
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onFileOpened();
                    }
                } else {
                    RecentFiles.setCurrent(current);
                }

            } else if(result instanceof UpdateFileResponseDO) {
                UpdateFileResponseDO response = (UpdateFileResponseDO)result;
                // A clean update reply with no file info counts as a failure: onRetry gets a
                // generic file-error title with no detail, and the refresh flag is set as in
                // onPostExecute.
                if(response.getFileInfo()==null) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_NULL_RESPONSE,
                            UsageReporter.exportResult("Error", "UpdateFileResponseDO FileInfoDO fileInfo is null", "Update file no fault error", null));
                    String title = manager.context.getResources().getString(R.string.generic_file_error);
                    boolean initiated = RecentFiles.getCurrent().refreshing;
                    RecentFiles.getCurrent().refreshing = true;
                    notifyRetry(title, null, !initiated);
                    return true;
                }
                UsageReporter usageReporter = new UsageReporter();
                Analytics.report(EventCategory.FILE_UPDATE,
                        UsageReporter.exportResult("Success", "File updated", "File", response.getFileInfo().getType()));
                for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                    response.getFileInfo();
                    listener.onFileUpdated();
                }
            } else if(result instanceof CreateFileResponseDO) {
                if(this.command instanceof PropertyCommand) {
                    CreateFileResponseDO response = (CreateFileResponseDO)result;
                    // A create that is not persistent and is visible is logged as a file creation;
                    // otherwise, if the reply carries a file, its size is logged as an upload.
                    if(!((PropertyCommand) this.command).persistent && !!((PropertyCommand) this.command).visible) {
                        String fileName = FileNameUtils.getFileName(((PropertyCommand) this.command).name);
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_CREATE,
                                UsageReporter.exportResult("Success", "File created", "File", fileName));
                    }else if(response.getFile() != null) {
                        // For example, a 2048-byte file sends shareStats(0, 0, 1, "2048").
                        long fileSize = response.getFile().getSize();
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.PHOTOSHARE_UPLOAD, UsageReporter.shareStats(0,
                                0, 1, String.valueOf(fileSize)));
                    }
                    if(response.getFile() != null) {
                        FileEntry current = RecentFiles.toFileEntry(response.getFile());
                        // The new entry takes its content from the command's value, not from the
                        // reply, with line endings normalized as for opened files.
                        current.content = TextUtils2.normalizeLineEndings(((PropertyCommand) this.command).value);
                        ConnectionInfo connectionInfo = SessionStore.connection();
                        // As for opens, the created file always becomes current, and listeners get
                        // onFileCreated only without a stored connection or stored files for it.
                        if (connectionInfo == null || !FigureProvider.getDatabase().hasFiles(connectionInfo.getId())) {
                            RecentFiles.setCurrent(current);
                            for (FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                                listener.onFileCreated(response);
                            }
                        } else {
                            RecentFiles.setCurrent(current);
                        }
                    }
                } else if(this.command instanceof PairCommand) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_CREATE,
                            UsageReporter.exportResult("Success", "Folder created", "Folder", null));
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onFolderCreated();
                    }
                }
            } else if(result instanceof RenameFileResponseDO) {
                RenameFileResponseDO response = (RenameFileResponseDO)result;
                FileInfoDO info = response.getFileInfo();
                FileEntry current = RecentFiles.toFileEntry(info);
                // oldName comes from the command's path field and oldLocation from its name field
                // plus the reply's separator; both are compared with the stored file and passed to
                // the recent-file list.
                String oldName = ((FileInfoCommand)this.command).path;
                String oldLocation = ((FileInfoCommand)this.command).name + info.getSeparator();
                ConnectionInfo connectionInfo = SessionStore.connection();
                // With no stored connection nothing local changes and no listener is told.
                if(connectionInfo != null) {
                    long id = connectionInfo.getId();
                    if(this.command instanceof FileInfoCommand && ((FileInfoCommand)this.command).entryType == EntryType.FILE) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_RENAME,
                                UsageReporter.exportResult("Success", "File renamed", "File", FileNameUtils.getFileName(((FileInfoCommand) this.command).path)));
                        MatlabDatabase database = FigureProvider.getDatabase();
                        File file = database.getFile(id);
                        // The stored row for this connection is renamed only when both its name
                        // and location match the file before the rename.
                        if(file != null && oldName.equals(file.getName()) && oldLocation.equals(file.getLocation())) {
                            // Writes take fileLock, and the DAO is created on first use inside it.
                            synchronized (MatlabDatabase.fileLock) {
                                try {
                                    if(database.fileDao == null)
                                        database.fileDao = DaoManager.createDao(database.getConnectionSource(), File.class);
                                    Dao<File, Long> fileDao = database.fileDao;
                                    file.setName(current.name);
                                    file.setLocation(current.location);
                                    fileDao.update(file);
                                } catch (SQLException ignore) {}
                            }
                        }
                        RecentFiles.renameRecentFile(oldName, oldLocation, current);
                        for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                            listener.onFileRenamed();
                        }
                    }
                    else {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_RENAME,
                                UsageReporter.exportResult("Success", "Folder renamed", "Folder", null));
                        String separator = info.getSeparator();
                        // Example: command name /a and separator / give oldLocation /a/; with path
                        // b the prefix is /a/b/, which every path inside the old folder starts
                        // with.
                        String oldFolderLocation = oldLocation + oldName + separator;
                        MatlabDatabase database = FigureProvider.getDatabase();
                        File file = database.getFile(id);
                        // The stored file is moved only if its location lies inside the renamed
                        // folder; the old prefix is then swapped for the new folder path.
                        if(file != null && file.getLocation() != null && file.getLocation().startsWith(oldFolderLocation)) {
                            synchronized (MatlabDatabase.fileLock) {
                                try {
                                    if(database.fileDao == null)
                                        database.fileDao = DaoManager.createDao(database.getConnectionSource(), File.class);
                                    Dao<File, Long> fileDao = database.fileDao;
                                    // the old folder path is a literal prefix, not a pattern
                                    file.setLocation(file.getLocation().replaceFirst(Pattern.quote(oldFolderLocation),
                                            Matcher.quoteReplacement(current.location + current.name + current.separator)));
                                    fileDao.update(file);
                                } catch (SQLException ignore) {}
                            }
                        }
                        // Recent entries under the old prefix are rewritten against the new folder
                        // entry.
                        RecentFiles.replacePathPrefix(oldFolderLocation, RecentFiles.toFileEntry(info));
                        for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                            listener.onFolderRenamed();
                        }
                    }
                }
            } else if (result instanceof DeleteFileResponseDO) {
                DeleteFileResponseDO response = (DeleteFileResponseDO)result;
                FileInfoDO info = response.getFileInfo();
                ConnectionInfo connectionInfo = SessionStore.connection();
                if(connectionInfo != null) {
                    long id = connectionInfo.getId();
                    if (this.command instanceof FileEntryCommand && ((FileEntryCommand) this.command).type == EntryType.FILE) {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_DELETE,
                                UsageReporter.exportResult("Success", "File deleted", "File", FileNameUtils.getFileName(((FileEntryCommand) this.command).name)));
                        // The recent entry is removed by the reply's name and location; the stored
                        // row for the connection is compared with the same pair and removed on a
                        // match.
                        RecentFiles.removeRecentFile(info.getName(), info.getLocation());
                        MatlabDatabase database = FigureProvider.getDatabase();
                        String fileName = info.getName();
                        String fileLocation = info.getLocation();
                        File file = database.getFile(id);
                        if (file != null && fileLocation.equals(file.getLocation()) && fileName.equals(file.getName())) {
                            database.removeFile(file);
                        }
                        for (FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                            listener.onFileDeleted();
                        }
                    } else {
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_DELETE,
                                UsageReporter.exportResult("Success", "Folder deleted", "Folder", null));
                        // Prefix of everything inside the deleted folder, e.g. location /a/, name
                        // b and separator / give /a/b/; recent entries and a stored file under it
                        // are dropped.
                        String fileFolderLocation = info.getLocation() + info.getName() + info.getSeparator();
                        RecentFiles.removeRecentFilesUnder(fileFolderLocation);
                        MatlabDatabase database = FigureProvider.getDatabase();
                        File file = database.getFile(id);
                        if(file != null && file.getLocation() != null && file.getLocation().startsWith(fileFolderLocation)) {
                            database.removeFile(file);
                        }
                        for (FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                            listener.onFolderDeleted();
                        }
                    }
                }
            }
        }
        else
        {
            // Only the first fault is reported; a null first entry returns false, so the reply
            // counts as clean.
            MessageFaultDO fault = faults.get(0);
            if(fault==null)
                return false;

            // faultMessage is the text shown to the user and faultLog the fault id sent to
            // analytics and some listeners; an empty message is replaced per operation below.
            String faultMessage = FileFaultMessages.getFaultMessage(fault, manager.context);
            String faultLog = FileFaultMessages.getFaultId(fault);
            if(result instanceof CreateFileResponseDO) {
                if(this.command instanceof PropertyCommand) {
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_file_create_error);
                    }
                    // Analytics is skipped only when a persistent create fails because the file
                    // already exists; listeners are told in every case.
                    if(!((PropertyCommand) this.command).persistent || !"FileAlreadyExists".equals(faultLog)) {
                        String fileName = FileNameUtils.getFileName(((PropertyCommand) this.command).name);
                        UsageReporter usageReporter = new UsageReporter();
                        Analytics.report(EventCategory.FILE_CREATE,
                                UsageReporter.exportResult("Error", faultLog, "File fault error", fileName));
                    }
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onCreateFileFault(faultMessage, ((PropertyCommand) this.command), fault.getFaultConditionsList());
                    }
                } else if(this.command instanceof PairCommand) {
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_folder_create_error);
                    }
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_CREATE,
                            UsageReporter.exportResult("Error", faultLog, "Folder fault error", null));
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onCreateFolderFault(faultMessage, ((PairCommand) this.command));
                    }
                }
            } else if(result instanceof RenameFileResponseDO) {
                // The entry type picks file or folder wording, fallback text and listener method;
                // anything not a file is treated as a folder.
                if(this.command instanceof FileInfoCommand && ((FileInfoCommand)this.command).entryType == EntryType.FILE) {
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_file_rename_error);
                    }
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_RENAME,
                            UsageReporter.exportResult("Error", faultLog, "File fault error", FileNameUtils.getFileName(((FileInfoCommand) this.command).path)));
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onRenameFileFault(faultMessage, ((FileInfoCommand) this.command), faultLog);
                    }
                }
                else {
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_folder_rename_error);
                    }
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_RENAME,
                            UsageReporter.exportResult("Error", faultLog, "Folder fault error", null));
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onRenameFolderFault(faultMessage, ((FileInfoCommand) this.command), faultLog);
                    }
                }
            } else if(result instanceof DeleteFileResponseDO){
                // As for renames, only a FILE entry type gets the file callbacks; every other type
                // is reported as a folder delete.
                if(this.command instanceof FileEntryCommand && ((FileEntryCommand)this.command).type == EntryType.FILE) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_DELETE,
                            UsageReporter.exportResult("Error", faultLog, "File fault error", FileNameUtils.getFileName(((FileEntryCommand) this.command).name)));
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_file_delete_error);
                    }
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onDeleteFileFault(faultMessage, faultLog);
                    }
                }
                else {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_DELETE,
                            UsageReporter.exportResult("Error", faultLog, "Folder fault error", null));
                    if("".equals(faultMessage)) {
                        faultMessage = manager.context.getResources().getString(R.string.generic_folder_delete_error);
                    }
                    for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                        listener.onDeleteFolderFault(faultMessage, faultLog);
                    }
                }
            } else if(result instanceof OpenFileResponseDO) {
                // Open failures fall back to the connection-problem text.
                if("".equals(faultMessage)) {
                    faultMessage = manager.context.getResources().getString(R.string.connection_problem);
                }
                UsageReporter usageReporter = new UsageReporter();
                Analytics.report(EventCategory.FILE_OPEN,
                        UsageReporter.exportResult("Error", faultLog, "File fault error", FileNameUtils.getFileName(((IndexedCommand) this.command).name)));

                for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                    // A plain open, with line and column both -1, gets onOpenFileFault with the
                    // file's name and location; an open at a position gets onFileError instead.
                    if(((IndexedCommand)this.command).line==-1 && ((IndexedCommand)this.command).column==-1)
                        listener.onOpenFileFault(faultMessage, ((IndexedCommand) this.command).name, ((IndexedCommand) this.command).location);
                    else
                        listener.onFileError(faultMessage, null);
                }
            } else if(result instanceof UpdateFileResponseDO) {
                // Update faults use a fixed title with the fault text as detail and, like the
                // clean reply without file info, set the refresh flag and go through notifyRetry.
                String title = manager.context.getResources().getString(R.string.generic_file_error);
                UsageReporter usageReporter = new UsageReporter();
                Analytics.report(EventCategory.FILE_UPDATE,
                        UsageReporter.exportResult("Error", faultLog, "File fault error", FileNameUtils.getFileName(((FileCommand) this.command).file.getName())));
                if("".equals(faultMessage)) {
                    faultMessage = manager.context.getResources().getString(R.string.host_update_missing);
                }
                boolean initiated = RecentFiles.getCurrent().refreshing;
                RecentFiles.getCurrent().refreshing = true;
                notifyRetry(title, faultMessage, !initiated);
                return true;
            } else if(result instanceof CurrentFolderResponseDO) {
                if("".equals(faultMessage)) {
                    faultMessage = manager.context.getResources().getString(R.string.generic_folder_error);
                }
                // Analytics is logged only when the folder change was an open; listeners get
                // onFolderChange in either case.
                if(((FlagCommand)this.command).open) {
                    UsageReporter usageReporter = new UsageReporter();
                    Analytics.report(EventCategory.FILE_OPEN,
                            UsageReporter.exportResult("Error", faultLog, "Folder fault error", null));
                }
                for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
                    listener.onFolderChange(faultMessage, suppressErrors, ((FlagCommand)this.command).folder);
                }
            } else if(result instanceof ListFileResponseDO) {
                // Listing faults fall back to the generic server error and reach listeners through
                // onError.
                if("".equals(faultMessage))
                    faultMessage = manager.context.getResources().getString(R.string.generic_server_error);
                notifyError(faultMessage);
            }
            // Any fault counts as a failure, including reply classes not handled above.
            return true;
        }
        // Reached by clean replies that leave their branch without returning, such as opens,
        // updates, creates, renames and deletes.
        return false;
    }

    /**
     * Sends one message to the onError of every registered file listener.
     */
    private void notifyError(String faultMessage) {
        for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
            listener.onError(faultMessage);
        }
    }

    /**
     * initiated is forwarded as given, while callers pass the negation of the previous refreshing
     * state; the quiet flag is taken from this task.
     */
    private void notifyRetry(String title, String faultMessage, boolean initiated) {
        for(FileCommandListener listener : this.manager.responseListProvider.getFileCommandListeners()) {
            listener.onRetry(title, faultMessage, initiated, suppressErrors);
        }
    }

    /**
     * An IllegalArgumentException from dismissal is ignored, and the progress flag is cleared in
     * every case.
     */
    private void dismissProgress() {
        if(progressDialog!=null) {
            try {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (IllegalArgumentException ignore) {}
        }
        ProgressStateHolder.INSTANCE.setInProgress(false);
    }

    /**
     * Called from runTask's finally block: for a FileCommand while the current entry is not ready,
     * it records the command file's uuid for the stored connection, the same call performRequest
     * makes after a clean update.
     */
    private void cacheFile() {
        if(this.command instanceof FileCommand && !(RecentFiles.getCurrent().isReady())) {
            ConnectionInfo connection = SessionStore.connection();
            if(connection != null) {
                FigureProvider.getDatabase().setFileUuid(connection.getId(), ((FileCommand)this.command).file.getUuid());
            }
        }
    }

    /**
     * Holder of the constructor arguments, read by onPostExecute to build the retry task; it also
     * keeps a reference to the task that created it.
     */
    final class TaskParams {

        public MobileSessionManager sessionManager;
        public boolean showProgress;
        public String title;
        public boolean cancelable;
        public AppCommand command;
        public DialogTask parentTask;
        public boolean suppressErrors;
        private FileOperationTask owner;

        public TaskParams(MobileSessionManager sessionManager, boolean showProgress, String title, boolean cancelable, AppCommand command, DialogTask parentTask, boolean suppressErrors) {
            this.owner = FileOperationTask.this;
            this.sessionManager = sessionManager;
            this.showProgress = showProgress;
            this.title = title;
            this.cancelable = cancelable;
            this.command = command;
            this.parentTask = parentTask;
            this.suppressErrors = suppressErrors;
        }
    }

    /**
     * Stores the file of a {@link FileCommand} in the local database, or updates the stored copy of the same connection.
     */
    public static final class FileCacheTask extends AsyncTask<Object, Void, Void> {

        /**
         * params[0] must be a FileCommand; the cast in cache fails for anything else.
         */
        @Override
        protected final Void doInBackground(final Object[] params) {
            return cache(params);
        }

        /**
         * Does nothing if a row with this file's connection id and uuid already exists. Otherwise
         * the row getFile returns for the connection is overwritten with the file's location,
         * name, content, separator and uuid, or a new row is created when there is none. SQL
         * errors are ignored and never reach the request task.
         */
        private static Void cache(final Object... params) {
            File file = ((FileCommand)params[0]).file;
            // already stored
            if(FigureProvider.getDatabase().hasFile(file.getConnectionId(), file.getUuid())) {
                return null;
            }
            try {
                // renamed is the row already stored for the connection, whatever its uuid.
                File renamed = FigureProvider.getDatabase().getFile(file.getConnectionId());
                if(renamed==null) {
                    MatlabDatabase database = FigureProvider.getDatabase();
                    if(database.fileDao == null)
                        database.fileDao = DaoManager.createDao(database.getConnectionSource(), File.class);
                    database.fileDao.create(file);
                }
                else {
                    renamed.setLocation(file.getLocation());
                    renamed.setName(file.getName());
                    renamed.setContent(file.getContent());
                    renamed.setSeparator(file.getSeparator());
                    renamed.setUuid(file.getUuid());
                    MatlabDatabase database = FigureProvider.getDatabase();
                    if(database.fileDao == null)
                        database.fileDao = DaoManager.createDao(database.getConnectionSource(), File.class);
                    database.fileDao.update(renamed);
                }
            } catch (SQLException ignore) {
            }
            return null;
        }
    }

}
