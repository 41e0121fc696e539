package app.ui;

/**
 * Listener for file events.
 */
public interface FileEventListener {
  /** A file was created: its folder (ending in a separator) and its name. */
  void onFileCreated(String folder, String name);

  /** Creating the file name in folder failed; message is the text shown to the user. */
  void onFileCreationFailed(String folder, String name, String message);
}
