/*
 * Argument-free ServiceException that passes a fixed message and a second fixed string.
 */
package app.ui;

public final class ClientDeprecatedException extends ServiceException {
  public ClientDeprecatedException() {
    super("MATLAB client deprecated", "MATLABClientDeprecated");
  }
}
