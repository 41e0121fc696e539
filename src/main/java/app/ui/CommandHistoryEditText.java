/*
 * An autocomplete text field where Up and Down step through earlier commands that begin with what
 * the user typed, and where syntax highlighting reruns after a pause in typing. The dirty flag
 * marks text the user has edited since the last history load. The first Up press on dirty text
 * queries the database, newest command first, and remembers the typed prefix as originalCommand.
 * After that, Up and Down move historyPosition through the loaded matches, and Down past the
 * newest match brings the prefix back. Each edit bumps a version counter and restarts a 500 ms
 * timer; when it expires, any running highlight task is cancelled and a new one starts with that
 * version and the cursor position.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.nativeeditor.plugins.syntaxhighlighter.AsyncSyntaxHighlightTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommandHistoryEditText extends AutocompleteEditText implements Versioned {
    public List<String[]> matches;
    public String originalCommand;
    public boolean dirty;
    public int historyPosition;

    /**
     * Created in a field initializer, so the watcher and its first task exist before any
     * constructor body runs and adds the watcher as a listener.
     */
    public SyntaxHighlightWatcher highlightWatcher   = new SyntaxHighlightWatcher();
    private long delayMs = 500;
    private int version = 0;

    public CommandHistoryEditText(Context context) {
        super(context);
        matches = new ArrayList<>();
        originalCommand = "";
        dirty = true;
        historyPosition = 0;
        highlightWatcher.task.keepResults = false;
        addTextChangedListener(highlightWatcher);
    }
    public CommandHistoryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        matches = new ArrayList<>();
        originalCommand = "";
        dirty = true;
        historyPosition = 0;
        highlightWatcher.task.keepResults = false;
        addTextChangedListener(highlightWatcher);
    }

    public CommandHistoryEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        matches = new ArrayList<>();
        originalCommand = "";
        dirty = true;
        historyPosition = 0;
        highlightWatcher.task.keepResults = false;
        addTextChangedListener(highlightWatcher);
    }

    /**
     * Stores the history position, the dirty flag and the typed prefix alongside the TextView's
     * own state; the match list itself is not stored.
     */
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.position = historyPosition;
        ss.dirty = dirty;
        ss.originalCommand = originalCommand;
        return ss;
    }

    /**
     * Anything other than a SavedState is passed straight to TextView. The match list is rebuilt
     * by querying again, because only the prefix was saved; a failed query leaves the list as it
     * was.
     */
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        if (ss.originalCommand != null) {
            originalCommand = (String) ss.originalCommand;
        }
        historyPosition = ss.position;
        dirty = ss.dirty;

        if (originalCommand != null) {
            try {
                loadMatches(originalCommand);
            } catch (SQLException e) {
                // Query failed - nothing to do
            }
        }
    }

    /**
     * Replaces imeOptions wholesale with a fixed value, discarding whatever the superclass set,
     * and labels the keyboard action key from a string resource.
     */
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        editorInfo.imeOptions = 269090818;
        editorInfo.actionLabel = getResources().getString(R.string.auto_complete_command);
        return ic;
    }

    /**
     * Every edit marks the text dirty, including the setText calls made by history navigation,
     * which is why onKeyDown clears the flag again after each one.
     */
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        dirty = true;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            try {
                if (dirty) {
                    // loadMatches returns false when no open database is available; the key is
                    // then consumed and nothing moves.
                    if (loadMatches(getText().toString())) {
                        originalCommand = getText().toString();
                        dirty = false;
                        // Starting at -1 makes the pre-increment below read index 0, the newest
                        // match.
                        historyPosition = -1;
                    } else {
                        return true;
                    }
                }
                // With 3 matches, successive Up presses show positions 0, 1 and 2; further presses
                // at 2 change nothing.
                if ((matches.size()) > 0 && (historyPosition < matches.size() - 1)) {
                    setText(matches.get(++historyPosition)[0]);
                    setSelection(length());
                    // setText has just fired onTextChanged, which set dirty to true; clearing it
                    // keeps the next Up press stepping through this list instead of querying
                    // again.
                    dirty = false;
                }
            } catch (SQLException e) {
                // Query failed - nothing to do
            }
            // The key is consumed even when the query throws, so focus never moves on Up.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down acts only after a history load with no typing since; otherwise the key is
            // consumed and does nothing.
            if (!dirty && (matches.size() > 0)) {
                if (historyPosition > 0) {
                    setText(matches.get(--historyPosition)[0]);
                    setSelection(length());
                } else {
                    // From the newest match (position 0), or before any step, Down restores the
                    // typed prefix and resets the position to -1.
                    historyPosition = -1;
                    setText(originalCommand);
                    setSelection(length());
                }
                dirty = false;
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Creates the command DAO on first use and caches it on the shared database object, then
     * replaces matches with a fresh query result.
     */
    public final boolean loadMatches(String query) throws SQLException {
        MatlabDatabase db = FigureProvider.getDatabase();
        if (null != db && db.isOpen()) {
            if (db.commandDao == null) {
                db.commandDao = DaoManager.createDao(db.getConnectionSource(), Command.class);
            }
            if (db.commandDao != null) {
                if (db.commandDao == null) {
                    db.commandDao = DaoManager.createDao(db.getConnectionSource(), Command.class);
                }
                this.matches = queryMatches(db.commandDao, query);
                return true;
            }
        }
        return false;
    }

    /**
     * Each result row is a String array of {command, _id}, so index 0 is the command text. Empty
     * commands and commands with showInHistory not equal to 1 are excluded.
     */
    private static List<String[]> queryMatches(Dao<Command, Long> dao, String query) throws SQLException {
        final String sql = "SELECT command, _id FROM COMMAND where command GLOB ? AND command != \"\" AND showInHistory = 1 ORDER BY _id DESC";
        // The pattern is the input passed through escapeWildcards, followed by "*". Typing "plo"
        // gives "plo*", which matches "plot(x)" but not "subplot".
        return dao.queryRaw(sql, MatlabDatabase.escapeWildcards(query) + "*").getResults();
    }

    /**
     * Returns the edit counter bumped in afterTextChanged; each highlight task is started with the
     * value current at that moment.
     */
    public int getVersion() {
        return this.version;
    }

    /** A highlight is only worth applying while the view is on screen. */
    public boolean isValid() {
        return isAttachedToWindow();
    }

    /**
     * True only while the most recently started task reports RUNNING; an earlier cancelled task
     * does not count.
     */
    public final boolean isHighlighting() {
        return highlightWatcher != null &&
               highlightWatcher.task != null &&
               highlightWatcher.task.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Debounces edits: only the last edit inside a 500 ms window leads to a highlight run.
     */
    public final class SyntaxHighlightWatcher implements TextWatcher {
        private Timer timer = new Timer();
        public  AsyncSyntaxHighlightTask task = new AsyncSyntaxHighlightTask();

        public final void afterTextChanged(Editable editable) {
            // Counted on every edit, even edits whose highlight is later superseded.
            owner().version ++;
            final SyntaxHighlightWatcher watcher = this;
            // A cancelled Timer can never schedule again, so a fresh one replaces it. Cancelling
            // drops the pending run: edits at 0, 200 and 400 ms produce one highlight, at about
            // 900 ms.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                public final void run() {
                    // Runs on the timer thread, and hands the start to the view's thread. The
                    // previous highlight is cancelled before the new one starts.
                    watcher.owner().post(() -> {
                        watcher.task.cancel(true);
                        // An AsyncTask instance can execute only once, so each run needs a new
                        // task object.
                        watcher.task = new AsyncSyntaxHighlightTask();
                        // The serial executor runs highlight tasks one after another rather than
                        // in parallel.
                        watcher.task.executeOnExecutor(AsyncSyntaxHighlightTask.SERIAL_EXECUTOR, watcher.owner(), watcher.owner().version, watcher.owner().getSelectionStart());
                    });
                }
            }, delayMs);
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        final CommandHistoryEditText owner() {
            return CommandHistoryEditText.this;
        }

    }

    /**
     * The parcel layout is position, then dirty as an int, then originalCommand; the Parcel
     * constructor must read in exactly the order writeToParcel writes.
     */
    public static final class SavedState extends BaseSavedState {
        CharSequence originalCommand;
        int position;
        boolean dirty;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
            // The boolean travels as 1 or 0 because it is written with writeInt.
            dirty = in.readInt() != 0;
            originalCommand = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }

        public final void writeToParcel(Parcel out, int toParcelFlags) {
            super.writeToParcel(out, toParcelFlags);
            out.writeInt(position);
            out.writeInt(dirty ? 1 : 0);
            TextUtils.writeToParcel(originalCommand, out, toParcelFlags);
        }

        public final String toString() {
            String str = "TextView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " commandPosition=" + position;
            if (originalCommand != null) {
                str += " originalCommand=" + originalCommand;
            }
            return str + "}";
        }

        /**
         * Parcelable requires this static CREATOR so the system can rebuild the state from a
         * parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public final SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
