/*
 * Argument-free ServiceException whose message is always the same file IO text.
 */
package app.ui;

public final class FileIoException extends ServiceException {
  public FileIoException() {
    super("File IO error");
  }
}
