package app.ui;

import java.io.IOException;

/**
 * Thrown when a file handed to the app is larger than the app reads into memory.
 */
public class FileSizeLimitException extends IOException {
    public FileSizeLimitException(String message) {
        super(message);
    }
}
