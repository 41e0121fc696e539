package app.ui

import java.util.LinkedList

/**
 * Undo and redo history of the code editor. Each entry is one command: a list of edits that are
 * undone together. Typing or backspacing single characters next to each other grows the command on
 * top of the undo stack, so a typed word is undone at once.
 */
class UndoManager {
    val undoStack = LinkedList<LinkedList<TextEdit>>()
    val redoStack = LinkedList<LinkedList<TextEdit>>()

    fun recordEdit(edit: TextEdit) {
        val top = undoStack.peek()
        val last = top?.peekLast()
        // An insert continues one character after the previous insert; a backspace continues one
        // character before the previous one.
        val continues = edit.singleCharacter && last != null && last.type == edit.type && (
                (edit.type == "INSERT_SINGLE_CHARACTER" && edit.start == last.start + 1) ||
                (edit.type == "DELETE_SINGLE_CHARACTER" && edit.start == last.start - 1))
        if (continues) {
            top!!.add(edit)
        } else {
            undoStack.push(LinkedList<TextEdit>().apply { add(edit) })
        }
    }
}
