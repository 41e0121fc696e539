/*
 * Argument-free ServiceException that always carries the same one-string message.
 */
package app.ui;

public final class ConnectionRefusedException extends ServiceException {
  public ConnectionRefusedException() {
    super("Connection refused");
  }
}
