package app.ui;

/**
 * The outcome of a failed drive or upload request. Codes include 0 none, 1 authentication
 * failed, 3 cancelled, 4 timed out, 6 other failure, 8 already exists, 9 does not exist, 10 local
 * file error and 11 over the storage quota.
 */
public final class RequestError {

    public final int code;

    /**
     * Text from the server or the exception, when there is one.
     */
    public String detail;

    /**
     * Extra data some codes carry, such as the retry timing of an over-quota error.
     */
    public Object payload;

    public RequestError(int code) {
        this.code = code;
    }

    /** An over-quota error (code 11) carrying the storage usage that was checked. */
    public RequestError(Object payload) {
        this.code = 11;
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "RequestError{code=" + code + ", detail=" + detail + '}';
    }
}
