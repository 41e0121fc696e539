package app.ui;

import java.util.List;

/**
 * Receives the entries reported for a named source.
 */
public interface FileNamesListener {
    void onFileNames(final String source, final List<ftb> entries);
}
