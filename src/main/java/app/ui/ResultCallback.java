/*
 * Receiver of file list results as an entry map, a cursor or a request error; it can also report
 * whether it is resumed.
 */
package app.ui;

import android.database.Cursor;

import java.util.concurrent.ConcurrentHashMap;

public interface ResultCallback {

  boolean isResumedState();

  void onFileListLoaded(ConcurrentHashMap<String, FileListEntry> entries);

  void onCursorLoaded(Cursor cursor);

  void onCursorChanged(Cursor newCursor);

  void onRequestError(RequestError error);
}
