/*
 * ServiceException with a fixed message plus a second fixed string passed on.
 */
package app.ui;

public final class SessionExpiredException extends ServiceException {
  public SessionExpiredException() {
    super("MATLAB session expired", "MATLABSessionExpired");
  }
}
