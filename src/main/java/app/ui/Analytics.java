package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Usage analytics. Each event is a category with an optional JSON payload (built by
 * UsageReporter); it is queued in the DDUX event table with its date and the session key of this
 * app start. send posts a JSON report to an endpoint; full pages of queued events, and all of them
 * when the app goes to the background, are posted to the telemetry address and then dropped.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    public enum EventCategory {
        APP_BACKGROUND, APP_FOREGROUND, APP_LANDSCAPE, APP_PORTRAIT,
        COMMAND_AUTOCOMPLETE, COMMAND_CANCEL, COMMAND_EVAL_TIME, COMMAND_PASTE,
        CRASH, CREATE_2DFIGURE, CREATE_3DFIGURE,
        EXAMPLES_OPEN, EXAMPLES_SELECT, EXTERNAL_BROWSER,
        FIGURE_2DRESET, FIGURE_2DZOOM, FIGURE_CURSOR, FIGURE_OPERATION, FIGURE_PAN,
        FILE_BROWSER_UPLOAD, FILE_BROWSER_UPLOAD_ERROR, FILE_COPY, FILE_COPYPATH, FILE_CREATE,
        FILE_DELETE, FILE_NULL_RESPONSE, FILE_OPEN, FILE_PASTE, FILE_REDO, FILE_RENAME, FILE_SORT,
        FILE_UNDO, FILE_UPDATE,
        HARDWARE_KEYBOARD_SHORTCUT, HELP, INTRO_SCREEN_VIEWED, KEYSTORE, LOGOUT_TIME,
        MATLAB_KEYBOARD_TYPE, MULTI_WINDOW_MODE, NO_OF_FIGURES,
        PHOTOSHARE_UPLOAD, PHOTOSHARE_FOLDERCHANGE, PHOTOSHARE_ERROR, PROFILE_ID, RUN_SCRIPT,
        SENSING_AUTO_UPLOAD, SENSING_FOLDERCHANGE, SENSING_LOG_UPLOAD, SENSING_SNAPSHOT, SETTINGS_CHANGE, TEXT_ZOOM,
        TIER_UPGRADE,
        TIME_SPENT_COMMAND, TIME_SPENT_EDITOR, TIME_SPENT_EXAMPLES, TIME_SPENT_FIGURE,
        TIME_SPENT_FILE, TIME_SPENT_HISTORY, TIME_SPENT_LIVE_EDITOR, TIME_SPENT_PHOTOSHARE,
        TIME_SPENT_SENSORS, TIME_SPENT_SETTINGS, TIME_SPENT_VARIABLE_EDITOR,
        TIME_SPENT_WORKSPACE_BROWSER, WORKSPACE_BROWSER
    }

    /** A queued event as read back from the DDUX table. */
    public static final class Event {
        public final String key;
        public final String data;
        public final String date;
        public final String sessionKey;

        public Event(String key, String data, String date, String sessionKey) {
            this.key = key;
            this.data = data;
            this.date = date;
            this.sessionKey = sessionKey;
        }
    }

    public static final class Formats {
        /** UTC event dates with milliseconds, e.g. 2024-05-01T10:20:30.123Z. */
        public static final SimpleDateFormat eventDate;

        static {
            eventDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            eventDate.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private Formats() {
        }
    }

    private static Context context;
    private static DduxEventDatabase database;
    private static String sessionKey;

    private Analytics() {
    }

    /**
     * Called once from Application.onCreate: a new session key is stored for this app start.
     */
    public static synchronized void start(Context appContext) {
        context = appContext.getApplicationContext();
        sessionKey = UUID.randomUUID().toString();
        context.getSharedPreferences("Ddux", Context.MODE_PRIVATE).edit()
                .putString("DduxSessionKey", sessionKey).apply();
        prepare();
    }

    /**
     * Opens the event queue if it is not open yet. Work that runs in a fresh process (the crash
     * worker) calls this before sending.
     */
    public static synchronized void prepare() {
        if (database == null && context != null) {
            database = new DduxEventDatabase(context);
            DduxEventDatabase.instance = database;
        }
        if (sessionKey == null && context != null) {
            sessionKey = context.getSharedPreferences("Ddux", Context.MODE_PRIVATE)
                    .getString("DduxSessionKey", null);
        }
    }

    /** Queues one event; data is the JSON payload or null. */
    public static void report(EventCategory category, String data) {
        String date;
        synchronized (Formats.eventDate) {
            date = Formats.eventDate.format(System.currentTimeMillis());
        }
        DduxEventDatabase db;
        synchronized (Analytics.class) {
            db = database;
        }
        if (db == null) {
            Log.d(TAG, category + " " + data);
            return;
        }
        SQLiteDatabase sql = db.acquireDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("DDUXEventKey", category.name());
            values.put("DDUXEventData", data);
            values.put("DDUXEventDate", date);
            values.put("DDUXEventSessionKey", sessionKey);
            sql.insert("DDUXTable", null, values);
        } catch (android.database.SQLException e) {
            Log.w(TAG, "event not queued", e);
        } finally {
            db.releaseDatabase(sql);
        }
        // A full page of events goes to the telemetry address; going to the background sends
        // everything queued up to then.
        boolean background = category == EventCategory.APP_BACKGROUND;
        if (background || db.isBatchFull()) {
            SENDER.execute(() -> sendBatches(db, background ? date : null));
        }
    }

    private static final java.util.concurrent.Executor SENDER = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Posts the queued events in batches of getEventBatch (after: its date bound), in the crash
     * worker's report form, and deletes each batch the endpoint took. Stops at the first failure.
     */
    static void sendBatches(DduxEventDatabase db, String after) {
        DduxEventDatabase.EventBatch batch;
        while (!(batch = db.getEventBatch(after)).events.isEmpty()) {
            JSONArray events = new JSONArray();
            try {
                for (Event event : batch.events) {
                    events.put(new JSONObject().put("sessionKey", event.sessionKey).put("eventKey", event.key)
                            .put("applicationComponent", "ANDROID").put("eventDate", event.date)
                            .put("eventData", event.data == null ? null : new JSONTokener(event.data).nextValue()));
                }
            } catch (JSONException e) {
                Log.w(TAG, "batch not sent", e);
                return;
            }
            if (!send(GuestSession.getTelemetryUrl(), "{\"Event\":" + events + "}")) {
                return;
            }
            log(batch.events.get(batch.events.size() - 1).date);
            SQLiteDatabase sql = db.acquireDatabase();
            try {
                sql.delete("DDUXTable", "_id BETWEEN ? AND ?", new String[]{String.valueOf(batch.firstId), String.valueOf(batch.lastId)});
            } finally {
                db.releaseDatabase(sql);
            }
        }
    }

    public static void logEvent(EventCategory category, String data) {
        report(category, data);
    }

    public static void sendEvent(EventCategory category, String data) {
        report(category, data);
    }

    public static void track(EventCategory category, String data) {
        report(category, data);
    }

    /**
     * Timed event form: args[0] is the category; the event carries no payload, only its date.
     */
    public static void logEvent(Object[] args, int a, int b, int time) {
        report((EventCategory) args[0], null);
    }

    public static void recordEvent(Object[] args, int a, int b, int time) {
        logEvent(args, a, b, time);
    }

    public static void track(Object[] args, int a, int b, int time) {
        logEvent(args, a, b, time);
    }

    /**
     * Posts a JSON report. Returns true when the endpoint answers 2xx.
     */
    public static boolean send(String url, String json) {
        if (url == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json");
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "report not sent", e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Records the date of the last event that reached the endpoint. */
    public static synchronized void log(String eventDate) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("Ddux", Context.MODE_PRIVATE);
            prefs.edit().putString("DduxLastSentDate", eventDate).apply();
        }
    }
}
