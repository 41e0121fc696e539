/*
 * Holds an error code, its creation time and an optional payload; toString turns codes 0 to 13
 * into their constant names.
 */
package app.ui;

/**
 * Wrapper class for request error information.
 */
public final class DownloadError {

    /**
     * Error code representing the nature of the error
     */
    public int code;

    /**
     * Time that the error was created. Set in the constructor.
     */
    private long timestamp;

    /**
     * Extra payload information that may accompany the error
     */
    public Object payload;

    /**
     * Payload errors always get code 11, which toString reports as NOT_ENOUGH_SPACE_ERROR whatever
     * the payload holds.
     */
    public DownloadError(final Object payload) {
        code = 11;
        // The timestamp is taken at construction, in milliseconds since the epoch.
        timestamp = System.currentTimeMillis();
        this.payload = payload;
    }

    /**
     * Code-only errors carry no payload, and the code is stored as given, with no range check.
     */
    public DownloadError(final int code) {
        this.code = code;
        timestamp = System.currentTimeMillis();
        this.payload = null;
    }

    @Override
    public final String toString() {
        // Codes outside 0 to 13 match no case, so toString returns this empty string; for example,
        // new DownloadError(14) prints nothing.
        String errorString = "";
        switch (code) {
            case 0:
                errorString = "NO_ERROR";
                break;
            case 1:
                errorString = "AUTH_ERROR";
                break;
            case 2:
                errorString = "CONNECTION_ERROR";
                break;
            case 3:
                errorString = "CANCEL_ERROR";
                break;
            case 4:
                errorString = "TIMEOUT_ERROR";
                break;
            case 5:
                errorString = "EVAL_ERROR";
                break;
            case 6:
                errorString = "GENERIC_SERVER_ERROR";
                break;
            case 7:
                errorString = "NO_NETWORK_ERROR";
                break;
            case 8:
                errorString = "RESOURCE_EXISTS_ERROR";
                break;
            case 9:
                errorString = "RESOURCE_DOES_NOT_EXIST_ERROR";
                break;
            case 10:
                errorString = "LOCAL_FILE_ERROR";
                break;
            case 11:
                errorString = "NOT_ENOUGH_SPACE_ERROR";
                break;
            case 12:
                errorString = "FILE_SIZE_TOO_LARGE_ERROR";
                break;
            case 13:
                errorString = "PAYLOAD_LOADING_ERROR";
                break;
        }
        return errorString;
    }
}
