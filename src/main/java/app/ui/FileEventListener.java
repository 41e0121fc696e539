package app.ui;

/**
 * Listener for file events.
 */
public interface FileEventListener {

  void onFileEvent(String key, String filePath, String fileEvent);

  /**
   * Reports which listener handled an event of the given type.
   */
  void onFileEventHandled(String winnerListener, String fileEventType);

}
