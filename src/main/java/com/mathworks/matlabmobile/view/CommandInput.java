/*
 * Provides a command-line text field with command history and an optional in-app keyboard. When
 * MatlabActivity reports that the custom keyboard is on, the touch, click, focus, long-press and
 * context-menu overrides call the superclass with programmaticEdit set, then hide the system input
 * method, and they show or hide keyboardView as needed. The up and down arrow keys step through
 * earlier commands. These come from the COMMAND table through the provider's shared
 * DatabaseHelper, filtered by the text typed so far and listed newest first. Any text change sets
 * needsQuery, so the next up arrow runs the query again. The history position, the typed text and
 * the flag survive instance-state saving.
 */
package com.mathworks.matlabmobile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.mathworks.matlabmobile.MatlabActivity;
import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.database.Command;
import com.mathworks.matlabmobile.keyboard.CommandWindowKeyboardView;
import com.mathworks.matlabmobile.provider.MatlabContentProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommandKeyboard;
import unnamed.DatabaseHelper;
import unnamed.SavedStateCreator;

public class CommandInput extends MWAutocompleteTextView {

    private static final String TAG = CommandInput.class.getName();
    /**
     * Rows from queryCommands, newest first: index 0 holds the command text and index 1 holds the
     * _id.
     */
    private List<String[]> results = new ArrayList<String[]>();
    /**
     * Index into results of the command shown; -1 means that the text typed before browsing is
     * shown.
     */
    private int historyIndex;
    /**
     * The text present at the first up arrow after an edit; the down arrow restores it when it
     * moves past the newest match.
     */
    private String originalCommand = "";
    /**
     * Set on every text change. While it is set, the up arrow runs the query again and the down
     * arrow does nothing.
     */
    private boolean needsQuery = true;
    private CommandWindowKeyboardView keyboardView = null;
    /**
     * Set while the superclass handles an event, so that isTextSelectable returns true under the
     * custom keyboard; setLongClick also writes it.
     */
    private boolean programmaticEdit = true;
    /**
     * True only inside onTouchEvent, so onCheckIsTextEditor on API 9–10 returns the superclass
     * answer during a touch.
     */
    private boolean touching = false;

    public CommandInput(Context context) {
        super(context);
        historyIndex = 0;
    }

    public CommandInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        historyIndex = 0;
    }

    public CommandInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        historyIndex = 0;
    }
    
    @Override
    public Parcelable onSaveInstanceState() {
        if (MatlabActivity.isCustomKeyboardEnabled()) {
            // With the custom keyboard on, this moves the cursor to the end before saving;
            // Math.max with a length always yields that length.
            CommandInput.this.setSelection(Math.max(0, CommandInput.this.getText().length()));
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.commandPosition = historyIndex;
        ss.needsQuery = needsQuery;
        ss.originalCommand = originalCommand;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        // Restores the fields, then runs the history query again for originalCommand so that
        // results matches the restored historyIndex. If the query fails or the database is not
        // ready, results keeps its earlier list.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (ss.originalCommand != null) {
            originalCommand = (String) ss.originalCommand;
        }
        historyIndex = ss.commandPosition;
        needsQuery = ss.needsQuery;
        if (originalCommand != null) {
            try {
                queryHistory(originalCommand);
            } catch (SQLException e) {
                // Not possible to do anything with a broken connection.
                // The history will not be available
            }
        }
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order: commandPosition,
     * needsQuery written as 1 or 0, then originalCommand.
     */
    public static class SavedState extends BaseSavedState {
        int commandPosition;
        CharSequence originalCommand;
        boolean needsQuery;

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(commandPosition);
            out.writeInt(needsQuery ? 1 : 0);
            TextUtils.writeToParcel(originalCommand, out, flags);
        }

        @Override
        public String toString() {
            String str = "TextView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " commandPosition=" + commandPosition;
            if (originalCommand != null) {
                str += " originalCommand=" + originalCommand;
            }
            return str + "}";
        }

        public static final Parcelable.Creator<SavedState> CREATOR
        = new SavedStateCreator();

        private SavedState(Parcel in) {
            super(in);
            commandPosition = in.readInt();
            needsQuery = in.readInt() != 0;
            originalCommand = (CharSequence) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
    }

    public void setKeyboardView(CommandWindowKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        programmaticEdit = true;
        super.setText(text, type);
        if (MatlabActivity.isCustomKeyboardEnabled()) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        programmaticEdit = false;
    }

    /**
     * Shows the custom keyboard only when no hardware keyboard is out and a keyboard view has been
     * set. Orientation comes from the display size: 1280x720 counts as landscape, and equal sides
     * count as landscape too. In landscape, if the resource flag asks for it, the tab indicator is
     * hidden.
     */
    public final void hasCompletableWord() {
        Resources res = getContext().getResources();
        if (res.getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES &&
            MatlabActivity.isCustomKeyboardEnabled() && keyboardView != null) {
            keyboardView.setVisibility(View.VISIBLE);

            //Set Command Window Tabs visibility
            Context context = getContext();
            int orientation = context.getResources().getDisplayMetrics().widthPixels <
                context.getResources().getDisplayMetrics().heightPixels ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE && res.getBoolean(R.bool.hide_command_window_tabs_landscape)) {
                View indicator = getRootView().findViewById(R.id.indicator);
                if (indicator != null && indicator.getVisibility() != View.GONE) {
                  indicator.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides a visible custom keyboard and resets shift and the alternate layout, so the next show
     * starts from the base layout. Returns true only if the keyboard was visible. In landscape it
     * shows the indicator again whatever the resource flag says.
     */
    public final boolean updatePopupState() {
        boolean result = false;
        if (null != keyboardView) {
            // hide contextual keyboard
            if (keyboardView.getVisibility() == View.VISIBLE) {
                keyboardView.setVisibility(View.GONE);
                keyboardView.setShiftState(false);
                keyboardView.setAlternateLayout(false);
                result = true;
            }

            //Set Command Window Tabs visibility
            Context context = getContext();
            int orientation = context.getResources().getDisplayMetrics().widthPixels <
                context.getResources().getDisplayMetrics().heightPixels ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View indicator = getRootView().findViewById(R.id.indicator);
                if (indicator != null && indicator.getVisibility() != View.VISIBLE) {
                    indicator.setVisibility(View.VISIBLE);
                }
            }
        }
        return result;
    }

    /**
     * Lets outside code set the flag that isTextSelectable reads.
     */
    public void setLongClick(boolean longClick) {
        programmaticEdit = longClick;
    }

    /**
     * Under the custom keyboard, text counts as selectable during the wrapped superclass calls,
     * and always on API 14 and 15.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean isTextSelectable() {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            return super.isTextSelectable();
        }
        if ((MatlabActivity.isCustomKeyboardEnabled()) && (programmaticEdit || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)) {
            return true;
        }
        return super.isTextSelectable();
    }

    @Override
    public boolean performLongClick() {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            return super.performLongClick();
        }
        // The flag is set around the superclass call so that selection works while the long press
        // is handled.
        programmaticEdit = true;
        boolean ret = super.performLongClick();
        if (MatlabActivity.isCustomKeyboardEnabled()) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        programmaticEdit = false;
        return ret;
    }

    /**
     * Without the custom keyboard, this asks the system input method to show. With it, this shows
     * the custom keyboard and hides the system one.
     */
    @Override
    public boolean performClick() {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            return super.performClick();
        }
        programmaticEdit = true;
        boolean result = super.performClick();
        hasCompletableWord();
        Context context = getContext();
        IBinder token = this.getWindowToken();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        programmaticEdit = false;
        return result;
    }
    /**
     * Returning false turns off input-method suggestions for command text.
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    /**
     * With the custom keyboard on, this reports enabled whatever the superclass state is.
     */
    @Override
    public boolean isEnabled() {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            return super.isEnabled();
        }
        return true;
    }
    /**
     * Under the custom keyboard, gaining focus shows the keyboard and losing focus hides and
     * resets it through updatePopupState; the system input method is hidden in both cases.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
            if (focused) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
            return;
        }
        programmaticEdit = true;
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            hasCompletableWord();
        } else {
            updatePopupState();
        }
        if ((MatlabActivity.isCustomKeyboardEnabled())) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        programmaticEdit = false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            return super.onTouchEvent(event);
        }

        // Both flags are cleared after the superclass call, so they hold only while that call
        // runs.
        touching = true;
        programmaticEdit = true;
        boolean result = super.onTouchEvent(event);

        if (MatlabActivity.isCustomKeyboardEnabled()) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        programmaticEdit = false;
        touching = false;

        // Only for API levels >= GINGERBREAD && < HONEYCOMB
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            setCursorVisible(true);
        }
        return result;
    }

    @Override
    public boolean onTextContextMenuItem(int id) { 
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            return super.onTextContextMenuItem(id);
        }
        boolean result = super.onTextContextMenuItem(id);

        if (MatlabActivity.isCustomKeyboardEnabled()) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return result;
    }

    /**
     * From Jelly Bean on, this overwrites imeOptions with a fixed value and sets the action label
     * from resources. On API 9–10 with the custom keyboard, it returns null so that no input
     * connection is made.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {

        InputConnection ic = super.onCreateInputConnection(outAttrs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            outAttrs.imeOptions = 269090818;
            outAttrs.actionLabel = getResources().getString(R.string.jelly_bean_editor_action);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (MatlabActivity.isCustomKeyboardEnabled()) {
                return null;
            }
            outAttrs.imeOptions = 269090817;
        }
        return ic;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        if (!MatlabActivity.isCustomKeyboardEnabled()) {
            super.onCreateContextMenu(menu);
            return;
        }
        super.onCreateContextMenu(menu);
        if (MatlabActivity.isCustomKeyboardEnabled()) {
            Context context = getContext();
            IBinder token = this.getWindowToken();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * On API 9–10 this reports a text editor outside touches, and during a touch it defers to the
     * superclass.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !touching) {
            return true;
        }
        return super.onCheckIsTextEditor();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // This also runs for setText during history navigation, which is why showOlderCommand and
        // showNewerCommand clear needsQuery after they set the text.
        needsQuery = true;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showPopupAtCursor();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The up and down arrows are consumed here and never reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showOlderCommand();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showNewerCommand();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Under the custom keyboard, switches off the alternate layout unless the keyboard's
     * keyboardMode is 2.
     */
    public final void showPopupAtCursor() {
        if (MatlabActivity.isCustomKeyboardEnabled() && keyboardView != null && keyboardView.getKeyboard() != null) {
            if (((CommandKeyboard) keyboardView.getKeyboard()).keyboardMode != 2) {
                keyboardView.setAlternateLayout(false);
            }
        }
    }

    /**
     * Returns false, leaving results unchanged, when the helper has not been created or is not
     * open. The Command DAO is fetched once and cached on the helper.
     */
    private boolean queryHistory(String interruptedCommand) throws SQLException {
        Dao<Command, Long> dao;
        DatabaseHelper databaseHelper = MatlabContentProvider.getDatabaseHelper();
        if (null == databaseHelper) {
            return false;
        }
        if (!databaseHelper.isOpen()) {
            return false;
        }
        if (databaseHelper.commandDao == null) {
            databaseHelper.commandDao = databaseHelper.getDao(Command.class);
        }
        dao = databaseHelper.commandDao;
        if (dao == null) {
            return false;
        }

        if (databaseHelper.commandDao == null) {
            databaseHelper.commandDao = databaseHelper.getDao(Command.class);
        }
        results = queryCommands(databaseHelper.commandDao, interruptedCommand);
        return true;
    }

    /**
     * The GLOB pattern is the escaped typed text plus "*", giving a case-sensitive prefix match
     * ordered newest first: "pl*" matches "plot(x)" but not "Plot(x)".
     */
    private static List<String[]> queryCommands(Dao<Command, Long> dao, String interruptedCommand) throws SQLException {
        return dao.queryRaw("SELECT command, _id FROM COMMAND where command GLOB ? ORDER BY _id DESC",
                DatabaseHelper.escapeGlob(interruptedCommand) + "*").getResults();
    }

    /**
     * With "pl" typed and matches [plot(y), plot(x)], the first up arrow runs the query, stores
     * "pl" and sets the index to -1, then shows plot(y) at index 0. The next shows plot(x) at
     * index 1, and any further ones stop at the oldest match.
     */
    final public void showOlderCommand() {
        showPopupAtCursor();
        try {
            if (needsQuery) {
                // If no database is available, nothing changes and needsQuery stays set.
                if (!queryHistory(getText().toString())) {
                    return;
                }
                originalCommand = getText().toString();
                needsQuery = false;
                historyIndex = -1;
            }
            if (results.size() > 0 && historyIndex < results.size() - 1) {
                String command = results.get(++historyIndex)[0];
                setText(command);
                setSelection(command.length(), command.length());
                // setText has just set needsQuery through onTextChanged; clearing it keeps the
                // current list for the next arrow key.
                needsQuery = false;
            }
        } catch (SQLException e) {
        }
    }

    /**
     * Continuing the example: from index 1 the down arrow shows plot(y) at index 0, and the next
     * one goes to -1 and restores "pl". It does nothing if the text was edited since the last up
     * arrow.
     */
    final public void showNewerCommand() {
        showPopupAtCursor();
        if (needsQuery) {
            return;
        }
        if (results.size() <= 0) {
            return;
        }
        if (historyIndex > 0) {
            String command = results.get(--historyIndex)[0];
            setText(command);
            setSelection(command.length(), command.length());
        } else {
            historyIndex = -1;
            setText(originalCommand);
            setSelection(originalCommand.length(), originalCommand.length());
        }
        // Clears the flag that setText set through onTextChanged, so browsing can go on.
        needsQuery = false;
    }
}
