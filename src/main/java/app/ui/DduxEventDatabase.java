/*
 * Stores analytics events as text rows in one SQLite table and hands them back oldest first, at
 * most 20 at a time. Every read goes through acquireDatabase and releaseDatabase, which share
 * openCount under this object's lock, so the connection stays open while any caller holds it.
 * isBatchFull tells whether 20 or more rows are waiting, and getEventBatch returns them with the
 * first and last _id it read.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class DduxEventDatabase extends SQLiteOpenHelper {

    public DduxEventDatabase(Context context) {
        super(context, "DDUXDatabase", null, 1);
    }

    public static DduxEventDatabase instance;

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // The autoincrementing _id gives insertion order, which getEventBatch relies on to
            // read the oldest events first.
            db.execSQL("CREATE TABLE DDUXTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, DDUXEventKey TEXT, DDUXEventData TEXT, DDUXEventDate TEXT, DDUXEventSessionKey TEXT);");
        } catch (SQLException e) {
        }
    }

    // Number of callers currently holding the database; it is closed when this drops to zero.
    private int openCount = 0;

    public final SQLiteDatabase acquireDatabase() {
        synchronized (this) {
            SQLiteDatabase db = super.getWritableDatabase();
            openCount++;
            return db;
        }
    }

    public final void releaseDatabase(SQLiteDatabase db) {
        synchronized (this) {
            // Only the release that brings the count to zero closes the database; after two
            // acquires, the first release leaves it open and the second closes it.
            if (--openCount == 0) {
                if (db != null && db.isOpen()) db.close();
            }
        }
    }

    /**
     * Result of getEventBatch; firstId and lastId stay 0 when no row was read, and events keep
     * ascending _id order.
     */
    public final class EventBatch {
        public int firstId;
        public int lastId;
        public ArrayList<Analytics.Event> events = new ArrayList<>();

        EventBatch() {
        }
    }

    public final EventBatch getEventBatch(String after) {
        SQLiteDatabase db = acquireDatabase();
        EventBatch res = new EventBatch();

        try {
            Cursor cursor = db.rawQuery("Select * from DDUXTable ORDER BY _id ASC limit 20;", null);

            ArrayList<Analytics.Event> events = new ArrayList<>();

            // Without a date, fewer than 20 stored rows gives an empty batch, so only full batches
            // are handed out; with 12 rows nothing is returned.
            if (after == null) {
                if (cursor.getCount() < 20) {
                    cursor.close();
                    return res;
                }
            }

            while (cursor.moveToNext()) {
                // The date check looks only at the first, oldest row; once it passes, the
                // remaining rows are taken whatever their dates.
                if (cursor.isFirst()) {
                    if (after != null) {
                        // The comparison is String.compareTo, so stored dates are ordered as text,
                        // not parsed.
                        String date = cursor.getString(cursor.getColumnIndex("DDUXEventDate"));
                        // Stop when the oldest event is dated after the given date.
                        if (after.compareTo(date) < 0) break;
                    }
                    res.firstId = cursor.getInt(cursor.getColumnIndex("_id"));
                }
                if (cursor.isLast())
                    res.lastId = cursor.getInt(cursor.getColumnIndex("_id"));

                String key =
                        cursor.getString(cursor.getColumnIndex("DDUXEventKey"));
                String data =
                        cursor.getString(cursor.getColumnIndex("DDUXEventData"));
                String date =
                        cursor.getString(cursor.getColumnIndex("DDUXEventDate"));
                String session_key =
                        cursor.getString(cursor.getColumnIndex("DDUXEventSessionKey"));

                events.add(new Analytics.Event(key, data, date, session_key));
            }

            res.events = events;

            cursor.close();
        } catch (SQLException e) {
        } finally {
            // Runs on success, on SQLException and on the early return alike, so every acquire is
            // matched by a release.
            releaseDatabase(db);
        }
        return res;
    }

    public final boolean isBatchFull() {
        SQLiteDatabase db = acquireDatabase();
        try {
            // Counts every row, so the threshold of 20 matches the query limit in getEventBatch; a
            // failed count reports false.
            int entries = (int) DatabaseUtils.queryNumEntries(db, "DDUXTable");
            return entries >= 20;
        } catch (SQLException e) {
            return false;
        } finally {
            releaseDatabase(db);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i1) {
    }
}
