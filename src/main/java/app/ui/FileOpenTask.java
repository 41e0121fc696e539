package app.ui;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;

import java.io.IOException;
import java.util.List;

/**
 * Implements an asynchronous task for performing server-side operations related to opening a
 * file in the user workspace.
 */
public final class FileOpenTask extends DialogTask<Void, Void, Object> {

    private final String filePath;
    private final String fileName;
    private boolean canWrite;
    private final int startPosition;
    private final int endPosition;
    private final String progressText;
    private boolean renameIfNeeded;

    @Override
    protected final Object doInBackground(Void... params) {
        return openFile();
    }

    /**
     * Creates a new instance of the file open task.
     *
     * @param sessionManager the session manager to execute this task
     * @param filePath the path of the file to open
     * @param fileName the name of the file to open
     * @param startPosition the starting position of lines to be displayed
     * @param endPosition the ending position of lines to be displayed
     * @param progressText the text to be displayed in the progress dialog
     */
    public FileOpenTask(
            MobileSessionManager sessionManager,
            String filePath,
            String fileName,
            int startPosition,
            int endPosition,
            String progressText) {
        // Defaults to write access and to the rename and info check before opening.
        this(sessionManager, filePath, fileName, true, startPosition, endPosition, progressText, true);
    }

    /**
     * Creates a new instance of the file open task.
     * @param sessionManager the session manager to execute this task
     * @param filePath the path of the file to open
     * @param fileName the name of the file to open
     * @param canWrite the write access of the file
     * @param startPosition the starting position of lines to be displayed
     * @param endPosition the ending position of lines to be displayed
     * @param progressText the text to be displayed in the progress dialog
     * @param renameIfNeeded whether to prepare the file location and check the file's info
     *                       on the server before opening it
     */
    public FileOpenTask(MobileSessionManager sessionManager,
                        String filePath,
                        String fileName,
                        boolean canWrite,
                        int startPosition,
                        int endPosition,
                        String progressText, boolean renameIfNeeded) {
        super(sessionManager, false, false, null, false);
        this.filePath = filePath;
        this.fileName = fileName;
        this.canWrite = canWrite;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.progressText = progressText;
        this.renameIfNeeded = renameIfNeeded;
    }

    @Override
    protected final void onPreExecute() {
        // A task cancelled before it starts shows no progress dialog.
        if (!isCancelled()) {
            super.onPreExecute();
            ProgressStateHolder.setInProgress(true, progressText);
        }
    }

    protected final Object openFile() {
        if(!isCancelled()) {
            ConnectionInfo consumer = (DefaultConnection) SessionStore.getConnection(
                    new Object[]{MatlabApplication.getAppContext()},
                    359038374, -359038371, (int) System.currentTimeMillis());
            // When the database already holds files of this connection, no server call is made
            // and the file is handed over locally as an "mlx" entry.
            if (consumer != null && FigureProvider.getDatabase().hasFiles(consumer.getId())) {
                FileEntry result = new FileEntry(fileName, filePath, false);
                result.type = "mlx";
                result.line = startPosition;
                result.column = endPosition;
                return result;
            }
            try {
                if (!isCancelled() && renameIfNeeded) {
                    // Check file's info, see if it meets opening criterias
                    ListFileResponseDO response = manager.listFileResponse(filePath);
                    if (!isCancelled()) {
                        // A missing list response is treated like any other service failure and
                        // ends in the catch below.
                        if (response == null) {
                            throw new ServiceException();
                        }
                        List<MessageFaultDO> faults = response.getMessageFaults();
                        // Only the first fault is used; any further faults are ignored.
                        if (faults != null && faults.size() > 0) {
                            MessageFaultDO fault = faults.get(0);
                            if (fault != null) {
                                String errorMessage =
                                        FileFaultMessages.getFaultMessage(fault, manager.context);
                                // Analytics
                                String errorCode = fault.getFaultCode();
                                // An empty fault message is replaced by a resource string so the
                                // error passed on is never blank.
                                String analyticsErrorMessage =
                                        "".equals(errorMessage) ? manager.context.getResources().getString(2132017329) : errorMessage;
                                Analytics.logEvent(
                                        Analytics.EventCategory.FILE_OPEN,
                                        UsageReporter.exportResult(
                                                "Error",
                                                errorCode,
                                                "File fault error",
                                                FileNameUtils.getExtension(fileName)));
                                // The exception is returned, not thrown, so onPostExecute can pass
                                // its message to the file command listeners.
                                return new IOException(analyticsErrorMessage);
                            }
                        }
                        FileInfoDO folderInfo = response.getFolder();
                        // Folders reported above 20,000,000 by getSize are rejected before a
                        // document id is requested.
                        if (folderInfo != null && folderInfo.getSize() > 20000000L) {
                            return new IOException(
                                    manager.context.getResources().getString(2132017608));
                        } else {
                            if (folderInfo != null && folderInfo.getFilePermissions() != null) {
                                // canWrite keeps its constructor value unless the server reports
                                // permissions.
                                canWrite = folderInfo.getFilePermissions().isCanWrite();
                            }
                        }
                    }
                }
                // Request a rich document id for the file
                String requestUUID = manager.client.getComputeClient()
                        .feval("matlab.internal.liveeditor.LiveEditorUtilities.generateRichDocumentId",
                                new String[0], 1, 3);
                ClientMessageContainerDO container = manager.client.sendRequest(requestUUID);
                // A cancellation that arrives while waiting for the response drops the result.
                if (isCancelled())
                    return null;

                FEvalResponseDO response = container.getObject(FEvalResponseDO.class);
                if (response == null)
                    return null;
                boolean isError = response.isError();
                List<MessageFaultDO> faults = response.getMessageFaults();
                if (!isError && faults.size() <= 0) {
                    String content = response.getResults();
                    if (content != null) {
                        // The result is wrapped in square brackets and double quotes: ["..."]
                        char[] bracketCheck = content.toCharArray();
                        // Requires at least five characters so the ["..."] wrapper has something
                        // inside it: ["abc"] (7 chars) becomes substring(2, 5) = "abc", while [""]
                        // (4 chars) falls through and yields null.
                        if (bracketCheck.length > 4 && bracketCheck[0] == '[' && bracketCheck[1] == '"' &&
                                bracketCheck[bracketCheck.length - 2] == '"' && bracketCheck[bracketCheck.length - 1] == ']') {
                            return content.substring(2, content.length() - 2);
                        }
                    }
                }
                return null;
            } catch (ServiceException e) {
                if (!isCancelled()) {
                    if (e instanceof NoInternetException) {
                        // Only the no-connection case is passed to onPostExecute; other service
                        // errors are handled here and the method returns null.
                        return e;
                    }
                    manager.handleServiceError(e, this, false);
                }
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object resultObj) {
        if (!isCancelled()) {
            // A String result means a document id was obtained and goes to the array metadata
            // listeners; the progress state is not cleared on this path.
            if ((resultObj instanceof String) && (manager != null) && manager.responseListProvider != null) {
                String content = (String) resultObj;
                for (ArrayMetadataListener listener : manager.responseListProvider.getArrayMetadataListeners()) {
                    listener.onFileOpened(content, filePath, fileName, canWrite, manager.getWebServerUrl(), startPosition, endPosition);
                }
            } else {
                // Every non-String result, including null, clears the progress state.
                ProgressStateHolder.setInProgress(false, "");
                if ((resultObj instanceof FileEntry)) {
                    RecentFiles.setOpenedEntry((FileEntry) resultObj);
                } else if ((resultObj instanceof IOException)) {
                    if (manager != null && manager.responseListProvider != null) {
                        for (FileCommandListener listener : manager.responseListProvider.getFileCommandListeners()) {
                            listener.onFileError(((IOException) resultObj).getMessage(), null);
                        }
                    }
                } else if ((manager != null)) {
                    // Checked only after the FileEntry and IOException cases.
                    if ((resultObj instanceof NoInternetException)) {
                        manager.onNoInternet();
                    } else if (!ConnectionManager.connected) {
                        manager.setUiState(false, false, null);
                    } else if (manager.responseListProvider != null) {
                        for (ArrayMetadataListener listener : manager.responseListProvider.getArrayMetadataListeners()) {
                            listener.onFileOpenFailed();
                        }
                    }
                }
            }
        }
        // Unregistration runs even when the task was cancelled, so it is never left registered
        // with the session manager.
        if(manager != null) {
            manager.unregister(this);
        }
    }

    @Override
    protected final void onCancelled(){
        super.onCancelled();
        if (manager != null){
            // A cancelled task never reaches onPostExecute, so it unregisters itself here too.
            manager.unregister(this);
        }
    }

}
