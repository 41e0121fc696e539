package app.ui;

/**
 * Told by FileOpenTask how opening a live script went: the Live Editor's document id, the file,
 * whether it is writable, the worker routing host that serves the editor page and the cursor
 * position (-1 when unset); or that it could not be opened.
 */
public interface ArrayMetadataListener {
  void onFileOpenFailed();

  void onFileOpened(String rtcId, String location, String name, boolean canWrite, String workerRoutingHost, int line, int column);
}
