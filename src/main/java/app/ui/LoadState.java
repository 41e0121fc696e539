/*
 * Keeps one load status and a flag in static fields shared across the process, starting at
 * NOT_LOADED and unflagged. Each setter except setPending also clears the flag, so a flag marked
 * while pending lasts until the load succeeds, fails or is reset.
 */
package app.ui;

public final class LoadState {
  private static boolean flagged = false;
  private static LoadStatus status = LoadStatus.NOT_LOADED;

  public static boolean isPending() {
    return status == LoadStatus.PENDING;
  }

  public static boolean isNotLoaded() {
    return status == LoadStatus.NOT_LOADED;
  }

  public static boolean isSucceeded() {
    return status == LoadStatus.SUCCEEDED;
  }

  public static boolean isFailed() {
    return status == LoadStatus.FAILED;
  }

  public static void setPending() {
    status = LoadStatus.PENDING;
  }

  public static void setSucceeded() {
    flagged = false;
    status = LoadStatus.SUCCEEDED;
  }

  public static void setFailed() {
    flagged = false;
    status = LoadStatus.FAILED;
  }

  public static void setNotLoaded() {
    flagged = false;
    status = LoadStatus.NOT_LOADED;
  }

  public static boolean isFlagged() {
    return flagged;
  }

  public static void markFlagged() {
    flagged = true;
  }

  public enum LoadStatus {
    NOT_LOADED,
    PENDING,
    SUCCEEDED,
    FAILED
  }
}
