/*
 * Argument-free ServiceException that always carries the fixed timeout message.
 */
package app.ui;

public final class RequestTimeoutException extends ServiceException {
  public RequestTimeoutException() {
    super("The request timed out.");
  }
}
