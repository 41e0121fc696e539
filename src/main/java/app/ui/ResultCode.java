package app.ui;

/**
 * Outcome of an operation, exposed only as an integer code.
 */
public interface ResultCode {

    int code();
}
