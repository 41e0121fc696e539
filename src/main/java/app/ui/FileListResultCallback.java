package app.ui;

/**
 * Receives the names in a Drive folder, or a null list with the error, when a folder listing ends.
 */
public interface FileListResultCallback {
    void onResult(ListResult result);
}
