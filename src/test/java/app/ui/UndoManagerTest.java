/*
 * Checks how UndoManager groups single-character edits into commands on its undo stack, where each
 * command holds a list of edits.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UndoManagerTest {

    private static TextEdit insert(int at, String c) {
        // Builds the edit for typing c at position at; the last two arguments run from at to at +
        // 1, as a single typed character moves them.
        return new TextEdit("INSERT_SINGLE_CHARACTER", at, "", c, true, at, at + 1);
    }

    /** Characters typed one after another are undone as one command; a jump starts a new one. */
    @Test
    public void typedWordIsOneCommand() {
        UndoManager undo = new UndoManager();
        undo.recordEdit(insert(10, "a"));
        undo.recordEdit(insert(11, "b"));
        undo.recordEdit(insert(12, "c"));
        assertEquals(1, undo.getUndoStack().size());
        assertEquals(3, undo.getUndoStack().peek().size());

        // Position 40 does not follow 12, so this insert starts a second command. The two deletes
        // then form a third command of two edits, so the stack holds 3 commands and the top one
        // holds 2 edits.
        undo.recordEdit(insert(40, "x"));
        undo.recordEdit(new TextEdit("DELETE_SINGLE_CHARACTER", 40, "x", "", true, 41, 40));
        undo.recordEdit(new TextEdit("DELETE_SINGLE_CHARACTER", 39, "c", "", true, 40, 39));
        assertEquals(3, undo.getUndoStack().size());
        assertEquals(2, undo.getUndoStack().peek().size());
    }
}
