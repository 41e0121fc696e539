/*
 * Declares the four download phases; the private state starts at NOT_STARTED.
 */
package app.ui;

public final class LoadTracker {

    private DownloadState state = DownloadState.NOT_STARTED;


    /**
     * the download state
     */
    public enum DownloadState {
        NOT_STARTED, DOWNLOADING, SUCCEEDED, FAILED
    }
}
