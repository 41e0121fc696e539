/*
 * Callback with one method that receives a source string and a list of OkHttp cookies.
 */
package app.ui;

import java.util.List;

import okhttp3.Cookie;

public interface FileNamesListener {
    void onFileNames(final String source, final List<Cookie> entries);
}
