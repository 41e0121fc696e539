package app.ui;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.execution.FEvalResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.GenericObjectContainerDO;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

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

    @Override
    protected final Object openFile() {
        if(!isCancelled()) {
            Connection consumer = (DefaultConnection) DynamicInvoker.invoke(
                    new Object[]{MatlabApplication.getInstance()},
                    359038374, -359038371, (int) System.currentTimeMillis());
            // When the figure provider already holds a figure for this connection, no server call
            // is made and the file is handed over locally as an "mlx" entry.
            if (consumer != null && FigureProvider.getFigureProvider().hasFigure(consumer.getId())) {
                FileEntry result = new FileEntry(fileName, filePath, false);
                result.extension = "mlx";
                result.startPosition = startPosition;
                result.endPosition = endPosition;
                return result;
            }
            try {
                if (!isCancelled() && renameIfNeeded) {
                    String newFileLocation = LiveEditorRecentFiles.resolveLocation(filePath);
                    RenameCommand renameCommand = new RenameCommand(filePath + fileName, newFileLocation);
                    sessionManager.executeRename(renameCommand.fromPath, renameCommand.toPath, this);

                    // Check file's info, see if it meets opening criterias
                    GenericObjectContainerDO container =
                            sessionManager.client.getResponse(UUID.randomUUID().toString());
                    if (!isCancelled()) {
                        ListFileResponseDO response = (ListFileResponseDO)
                                container.getAndConsumeObject(ListFileResponseDO.class);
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
                                        FileFaultMessages.getFaultMessage(fault, sessionManager.context);
                                // Analytics
                                String errorCode = FileFaultMessages.getFaultCode(fault);
                                // An empty fault message is replaced by a resource string so the
                                // error passed on is never blank.
                                String analyticsErrorMessage =
                                        "".equals(errorMessage) ? sessionManager.context.getResources().getString(2132017329) : errorMessage;
                                Analytics.Con category = Analytics.Con.FILE_OPEN;
                                new UsageReporter();
                                Analytics.report(
                                        category,
                                        UsageReporter.exportResult(
                                                "Error",
                                                errorCode,
                                                "File fault error",
                                                FileNameUtils.getFileType(fileName)));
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
                                    sessionManager.context.getResources().getString(2132017608));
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
                MobileSessionManager manager = sessionManager;
                try {
                    manager.client.getEvaluator()
                            .feval("matlab.internal.liveeditor.LiveEditorUtilities.generateRichDocumentId",
                                    new String[0], 1, 3);
                } catch (EvaluationException e) {
                    // Evaluation and service failures are handled here without leaving the method,
                    // so the response is still read below.
                    manager.handleEvaluationException(e, this, false);
                } catch (ServiceException e) {
                    manager.handleServiceException(e, this, false);
                }
                GenericObjectContainerDO container =
                        sessionManager.client.getResponse(UUID.randomUUID().toString());
                // A cancellation that arrives while waiting for the response drops the result.
                if (isCancelled())
                    return null;

                FEvalResponseDO response = (FEvalResponseDO)
                        container.getAndConsumeObject(FEvalResponseDO.class);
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
                    sessionManager.handleServiceException(e, this, false);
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
            if ((resultObj instanceof String) && (sessionManager != null)) {
                String content = (String) resultObj;
                for (ArrayMetadataListener listener : sessionManager.listeners.getArrayMetadataListeners()) {
                    listener.onFileOpened(content, filePath, fileName, canWrite, sessionManager.getSessionState(), startPosition, endPosition);
                }
            } else {
                // Every non-String result, including null, clears the progress state.
                ProgressStateHolder.setInProgress(false, "");
                if ((resultObj instanceof FileEntry)) {
                    LiveEditorRecentFiles.open((FileEntry) resultObj);
                } else if ((resultObj instanceof IOException)) {
                    if (sessionManager != null) {
                        for (FileCommandListener listener : sessionManager.listeners.getFileCommandListeners()) {
                            listener.onFileError(((IOException) resultObj).getMessage(), fileName, filePath);
                        }
                    }
                } else if ((sessionManager != null)) {
                    // Checked only after the FileEntry and IOException cases.
                    if ((resultObj instanceof NoInternetException)) {
                        sessionManager.handleNoInternet();
                    } else if (!ConnectionManager.connected) {
                        sessionManager.updateState(false, false, null);
                    } else {
                        for (ArrayMetadataListener listener : sessionManager.listeners.getArrayMetadataListeners()) {
                            listener.onFileOpenFailed();
                        }
                    }
                }
            }
        }
        // Unregistration runs even when the task was cancelled, so it is never left registered
        // with the session manager.
        if(sessionManager != null) {
            sessionManager.unregisterTask(this);
        }
    }

    @Override
    protected final void onCancelled(){
        super.onCancelled();
        if (sessionManager != null){
            // A cancelled task never reaches onPostExecute, so it unregisters itself here too.
            sessionManager.unregisterTask(this);
        }
    }

}
