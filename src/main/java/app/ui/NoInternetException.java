/*
 * Argument-free ServiceException that always carries the fixed no-connection message.
 */
package app.ui;

public final class NoInternetException extends ServiceException {
  public NoInternetException() {
    super("No internet connection is available.");
  }
}
