package app.ui

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Handler
import android.text.Editable
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.nativeeditor.plugins.syntaxhighlighter.AsyncSyntaxHighlightTask
import java.util.LinkedList
import java.util.SortedMap
import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

/**
 * This EditText class handles syntax highlighting within the EditorFragment.
 *
 * There are variables that keep track of when changes were made to the editor.
 * Specifically, the insertedText variables are so they can be undone later as
 * a complete, multi-key stroke change.
 */
class CodeEditText : FilterEditText, Versioned {
    /* Variables to track text changes */
    private var changeStart: Int = 0
    /**
     * Lengths of the replaced and inserted runs for the current change, copied from onTextChanged
     * and possibly narrowed there; afterTextChanged picks the TextEdit kind from the beforeLength
     * and newLength pair.
     */
    private var beforeLength: Int = 0
    private var newLength: Int = 0
    /**
     * Extension string set by setFileType; it is passed with every analytics event and decides
     * which editing aids are on.
     */
    private var fileType: String? = null
    /**
     * Set when a paste starts from the context menu and cleared at the end of afterTextChanged;
     * while it is set, onTextChanged keeps the pasted text whole instead of trimming a shared
     * prefix.
     */
    private var pasting = false
    /**
     * Selection end before the change minus the count of replaced characters, shifted in
     * onTextChanged when a common prefix is trimmed; the newline branch of auto-indent turns it
     * into the line the Enter started on.
     */
    private var cursorOffset = 0
    /**
     * Selection ends captured around each change and stored in the TextEdit as the caret positions
     * that undo and redo restore.
     */
    private var selectionEndBeforeChange = 0
    private var selectionEndAfterChange = 0
    /**
     * Text about to be replaced and text just inserted, narrowed in onTextChanged to their real
     * difference before afterTextChanged records them.
     */
    private var removedText: String? = ""
    private var insertedText: String = ""
    /**
     * True from the start of an undo or redo until just before its final setSelection, which stops
     * onSelectionChanged from clearing programmaticChange during the replayed edit itself.
     */
    private var undoRedoInProgress: Boolean = false
    /**
     * Keeps the large-file warning to at most one showing for the life of this view.
     */
    private var largeFileWarningShown: Boolean = false
    /**
     * Debounce delay in milliseconds between the last scheduled change and the start of a
     * highlight pass; setDelay overrides it.
     */
    private var highlightDelay = 500L
    /**
     * Increases by one for each change after the initial load; scheduleHighlight hands the value
     * current at scheduling time to the highlight task, and getVersion exposes the live value.
     */
    private var editVersion: Int = 0
    /**
     * Bound to the looper of the thread that builds the view; it runs the delayed removal of
     * bracket underlines and moves timer callbacks back onto that thread.
     */
    private val handler = Handler()

    /**
     * False until the first afterTextChanged, which is taken as the initial load of the document.
     */
    private var initialChangeDone = false

    /**
     * Raised through setIsDocumentChangedByAutoIndent so the flagged change skips bracket
     * highlighting and another auto-indent pass; afterTextChanged schedules a highlight for it and
     * lowers the flag.
     */
    private var documentChangedByAutoIndent = false
    /**
     * Marks a change not typed by the user, set by undo, redo and
     * setIsDocumentChangedByUndoManager. Such changes are not recorded, do not clear the redo
     * stack and skip auto-indent, and onSelectionChanged clears the flag once no undo or redo is
     * in progress.
     */
    private var programmaticChange = false
    /**
     * Skips one bracket-underline pass in onSelectionChanged, which clears the flag right after
     * the check; afterTextChanged raises it before underlining brackets itself.
     */
    private var suppressBracketHighlight = false
    var editorFragment: EditorFragment? = null
    var undoManager = UndoManager()

    /**
     * Per-file feature switches, all four set together by setFileType.
     */
    private var syntaxHighlightEnabled = false
    private var autoIndentEnabled = false
    private var parenMatchEnabled = false
    private var codePredictionEnabled = false

    private var touched = false

    /**
     * Line count saved in beforeTextChanged, so onTextChanged notifies lineChangeListener only
     * when the count really differs.
     */
    private var lineCountBeforeChange: Int = -1
    @JvmField
    var lineChangeListener: LineChangeListener? = null
    /**
     * Read only by the initial-load pass, which uses it for the large-file check; while it holds
     * -1 that check can never fire.
     */
    var cachedLineCount = -1
    /**
     * Text of the pair most recently inserted, plus the cursor targets afterTextChanged applies
     * when adjustSelectionPending is set: a quote pair of '' or "" uses selectionAfterQuotePair
     * plus one, and anything else uses selectionAfterEdit.
     */
    var quotePair = ""
    var selectionAfterEdit = -1
    var selectionAfterQuotePair = -1
    var symbolSuggestionsTapCount = 0
    var wordSuggestionsTapCount = 0

    private var inQuotes = false

    /**
     * The one watcher installed by attachTextWatcher; it also owns the current highlight task.
     */
    var textWatcher: EditorTextWatcher? = null

    constructor(context : Context) : super(context) {
        attachTextWatcher()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        attachTextWatcher()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        attachTextWatcher()
    }

    /**
     * Each constructor calls this, so every instance gets its own EditorTextWatcher.
     */
    private fun attachTextWatcher() {
        textWatcher = EditorTextWatcher()
        addTextChangedListener(textWatcher)
    }

    fun setDelay(delay: Long) {
        this.highlightDelay = delay
    }

    /**
     * Sets suppressBracketHighlight, so passing true skips the next bracket-underline pass in
     * onSelectionChanged; the delayed runnable in highlightBrackets calls it with false.
     */
    fun setIsDocumentChangedByUser(state: Boolean) {
        this.suppressBracketHighlight = state
    }

    /**
     * Records that the user touched the view before the normal touch handling runs;
     * afterTextChanged clears the mark.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touched = true
        return super.onTouchEvent(event)
    }

    /**
     * Returns the token index gathered by the current highlight task, or an empty sorted map when
     * no task exists yet, for example before the first highlight or while highlighting is off.
     */
    fun getUserDefined() : SortedMap<String, List<Int>> {
        val task = textWatcher?.highlightTask ?: return TreeMap()
        return task.tokenIndex
    }

    override fun getVersion(): Int {
        return this.editVersion
    }

    /** A highlight is only worth applying while the view is on screen. */
    override fun isValid(): Boolean = isAttachedToWindow

    /**
     * Only an AsyncTask status of RUNNING counts; a pending, finished or missing task gives false.
     */
    fun isHighlightRunning(): Boolean {
        return textWatcher?.highlightTask?.status === AsyncTask.Status.RUNNING
    }

    /**
     * Lets other components mark the next change as auto-indent output or as an undo-manager edit;
     * see the fields these setters write.
     */
    fun setIsDocumentChangedByAutoIndent(state: Boolean) {
        this.documentChangedByAutoIndent = state
    }

    fun setIsDocumentChangedByUndoManager(state: Boolean) {
        this.programmaticChange = state
    }

    fun setEditorFileFragment(frag: EditorFragment?) {
        this.editorFragment = frag
    }

    /**
     * After the text is replaced, attaches a SpanWatcher over the whole new text so syntax color
     * spans keep their own start and end in step as edits move them.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        val textWatcher: SpanWatcher? = object : SpanWatcher {
            override fun onSpanAdded(
                text: Spannable,
                what: Any?,
                start: Int,
                end: Int
            ) {
            }

            override fun onSpanRemoved(
                text: Spannable,
                what: Any?,
                start: Int,
                end: Int
            ) {
            }

            // Only position changes matter here; copying nstart and nend into a SyntaxColorSpan
            // lets code that reads the span object see its current bounds without asking the
            // Spannable.
            override fun onSpanChanged(
                text: Spannable,
                what: Any?,
                ostart: Int,
                oend: Int,
                nstart: Int,
                nend: Int
            ) {
                if (what is AsyncSyntaxHighlightTask.SyntaxColorSpan) {
                    what.setStart(nstart)
                    what.setEnd(nend)
                }
            }
        }

        // SPAN_INCLUSIVE_INCLUSIVE lets the watcher span grow with text typed at either end, so it
        // keeps covering the whole document.
        if (getText() != null) getText()
            .setSpan(textWatcher, 0, getText().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Handles hardware keyboard shortcuts; returning true consumes the key, and any key not
     * handled falls through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Right arrow with a collapsed caret already at the end of the text is consumed, so no
            // default handling runs for it.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (getText() != null && getText().length == getSelectionEnd() && getSelectionEnd() == getSelectionStart()) return true
            }

            // F5 and Ctrl+R both call runCode(false) on the editor fragment and consume the key.
            KeyEvent.KEYCODE_F5 -> {
                editorFragment!!.runCode(false)
                return true
            }

            KeyEvent.KEYCODE_R -> {
                if (event.isCtrlPressed) {
                    editorFragment!!.runCode(false)
                    return true
                }

                return super.onKeyDown(keyCode, event)
            }

            // Ctrl+Shift+Z is tested before plain Ctrl+Z, so the shifted chord redoes instead of
            // undoing; Ctrl+Y is a second redo chord. Passing false logs the action as a keyboard
            // shortcut.
            KeyEvent.KEYCODE_Z -> {
                if (event.isCtrlPressed && event.isShiftPressed) {
                    redo(false)
                    return true
                } else if (event.isCtrlPressed) {
                    undo(false)
                    return true
                }

                return super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_Y -> {
                if (event.isCtrlPressed) {
                    redo(false)
                    return true
                }

                return super.onKeyDown(keyCode, event)
            }

            // Cut and copy are only logged here; the key still reaches the default handling, which
            // does the actual clipboard work.
            KeyEvent.KEYCODE_X -> {
                if (event.isCtrlPressed) {
                    UsageReporter()
                    Analytics.logEvent(
                        Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
                        UsageReporter.exportResult(null, null, "cutText", fileType)
                    )
                }

                return super.onKeyDown(keyCode, event)
            }

            KeyEvent.KEYCODE_C -> {
                if (event.isCtrlPressed) {
                    UsageReporter()
                    Analytics.logEvent(
                        Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
                        UsageReporter.exportResult(null, null, "copyText", fileType)
                    )
                }

                return super.onKeyDown(keyCode, event)
            }

            // Ctrl+S logs, runs the fragment's save runnable synchronously on this thread and
            // consumes the key.
            KeyEvent.KEYCODE_S -> {
                if (event.isCtrlPressed) {
                    UsageReporter()
                    Analytics.logEvent(
                        Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
                        UsageReporter.exportResult(null, null, "saveFile", fileType)
                    )
                    editorFragment!!.SaveRunnable().run()
                    return true
                }

                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Underlines brackets around the new selection unless the change came from a replay or from
     * auto-indent, or afterTextChanged already did it. Then it resets the one-shot flags and
     * refreshes completion suggestions.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        if (parenMatchEnabled && !programmaticChange && !suppressBracketHighlight && !documentChangedByAutoIndent) {
            // Initial highlight
            highlightBrackets(selStart, selEnd, false)
        }

        // During a replay, the selection changes caused by the edit itself must keep
        // programmaticChange set; the final setSelection in undo or redo happens after
        // undoRedoInProgress is lowered and lands here to clear it.
        if (!undoRedoInProgress) {
            programmaticChange = false
        }

        suppressBracketHighlight = false

        updateCodePrediction()
    }

    /**
     * Pops the newest command from the undo stack, pushes it onto the redo stack, reverses it in
     * the text and puts the caret at the first edit's cursorBefore. fromUi only picks which
     * analytics event is logged.
     */
    fun undo(fromUi: Boolean) {
        if (!undoManager.undoStack.isEmpty()) {
            undoRedoInProgress = true
            if (fromUi) {
                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_UNDO,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", fileType)
                )
            } else {
                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
                    UsageReporter.exportResult(null, null, "undo", fileType)
                )
            }
            var undoCommand: LinkedList<TextEdit>? = null
            if (!undoManager.undoStack.isEmpty()) {
                undoCommand = undoManager.undoStack.pop()
                undoManager.redoStack.push(undoCommand)
            }
            // A command with more than one edit is handled only for the two single-character
            // kinds, where each edit's start is the offset of its one character.
            if (undoCommand!!.size > 1) {
                // Typing 'abc' at offsets 10, 11 and 12 gives first.start 10 and last.start 12, so
                // delete(10, 13) removes all three characters.
                if (undoCommand.first.type == "INSERT_SINGLE_CHARACTER") {
                    var edit = undoCommand.first
                    val lastEdit = undoCommand.last
                    val start = edit.start
                    val end = lastEdit.start
                    // programmaticChange must be raised before the text edit, so afterTextChanged
                    // neither records this reversal nor clears the redo stack.
                    programmaticChange = true
                    getEditableText().delete(start, end + 1)
                    // Lowered before setSelection, so the onSelectionChanged that follows clears
                    // programmaticChange again.
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                if (undoCommand.first.type == "DELETE_SINGLE_CHARACTER") {
                    // Backspacing 'abc' away records edits at 12, 11 and 10 holding 'c', 'b' and
                    // 'a'. Walking them from the last edit back to the first rebuilds 'abc', which
                    // is reinserted at the last edit's start, 10.
                    val iterator: MutableIterator<TextEdit?> = undoCommand.descendingIterator()
                    var allText = ""
                    while (iterator.hasNext()) {
                        val editTmp = iterator.next()
                        val charToInsert = editTmp!!.oldText
                        allText += charToInsert
                    }
                    val position = undoCommand.last.start
                    val edit = undoCommand.first
                    programmaticChange = true
                    getEditableText().insert(position, allText)
                    undoRedoInProgress = false
                    setSelection(edit?.cursorBefore!!)
                    return
                }
            } else {
                // Single edits are reversed by kind: inserts and breaks are deleted from start
                // over their length, deletions put oldText back at start, and a replacement swaps
                // its newLength inserted characters back for oldText.
                val edit = undoCommand.first
                if (edit!!.type == "INSERT_SINGLE_CHARACTER") {
                    programmaticChange = true
                    getEditableText().delete(edit.start, edit.start + 1)
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                if (edit.type == "INSERT_MULTIPLE_CHARACTERS") {
                    programmaticChange = true
                    getEditableText().delete(edit.start, edit.start + edit.newLength)
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                if (edit.type == "DELETE_SINGLE_CHARACTER") {
                    programmaticChange = true
                    getEditableText().insert(edit.start, edit.oldText)
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                if (edit.type == "DELETE_MULTIPLE_CHARACTERS") {
                    programmaticChange = true
                    getEditableText().insert(edit.start, edit.oldText)
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                if (edit.type == "INSERT_BREAK") {
                    programmaticChange = true
                    getEditableText().delete(edit.start, edit.start + 1)
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
                // Replacing 'foo' with 'ab' at 4 stores oldText 'foo' and newLength 2, so undo
                // replaces the range 4 to 6 with 'foo'.
                if (edit.type == "REPLACE_SELECTION") {
                    programmaticChange = true
                    getEditableText().replace(
                        edit.start,
                        edit.start + edit.newLength,
                        edit.oldText
                    )
                    undoRedoInProgress = false
                    setSelection(edit.cursorBefore)
                }
            }
        }
    }

    /**
     * Mirror of undo: pops from the redo stack, pushes the command back onto the undo stack and
     * reapplies it, leaving the caret at the last edit's cursorAfter.
     */
    fun redo(fromUi: Boolean) {
        if (!undoManager.redoStack.isEmpty()) {
            undoRedoInProgress = true
            if (fromUi) {
                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_REDO,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", fileType)
                )
            } else {
                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
                    UsageReporter.exportResult(null, null, "redo", fileType)
                )
            }
            var redoCommand: LinkedList<TextEdit>? = null
            if (!undoManager.redoStack.isEmpty()) {
                redoCommand = undoManager.redoStack.pop()
                undoManager.undoStack.push(redoCommand)
            }
            if (redoCommand!!.size > 1) {
                if (redoCommand.first.type == "INSERT_SINGLE_CHARACTER") {
                    var charsToInsert = ""
                    // Concatenating newText in recorded order rebuilds the typed run, so 'a', 'b',
                    // 'c' become 'abc', inserted at the first edit's start.
                    val i: MutableIterator<TextEdit?> = redoCommand.listIterator()
                    while (i.hasNext()) {
                        val edit1 = i.next()
                        charsToInsert += edit1!!.newText
                    }

                    val edit = redoCommand.first
                    val start = edit.start
                    programmaticChange = true
                    getEditableText().insert(start, charsToInsert)
                    undoRedoInProgress = false
                    setSelection(redoCommand.last.cursorAfter)
                }
                // A backspaced run from 12 down to 10 has last.start 10 and first.start 12, so
                // delete(10, 13) removes it again.
                if (redoCommand.first.type == "DELETE_SINGLE_CHARACTER") {
                    val lastEdit = redoCommand.last
                    val firstEdit = redoCommand.first
                    val start = lastEdit.start
                    val end = firstEdit.start
                    programmaticChange = true
                    getEditableText().delete(start, end + 1)
                    undoRedoInProgress = false
                    setSelection(redoCommand.last.cursorAfter)
                    return
                }
            } else {
                // Single edits are reapplied forward: inserts and breaks put newText back at
                // start, deletions remove oldLength characters from start, and a replacement swaps
                // oldLength characters for newText.
                val edit = redoCommand.first
                if (edit!!.type == "INSERT_SINGLE_CHARACTER") {
                    programmaticChange = true
                    getEditableText().insert(edit.start, edit.newText)
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
                if (edit.type == "INSERT_MULTIPLE_CHARACTERS") {
                    programmaticChange = true
                    getEditableText().insert(edit.start, edit.newText)
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
                if (edit.type == "DELETE_SINGLE_CHARACTER") {
                    programmaticChange = true
                    getEditableText().delete(edit.start, edit.start + edit.oldLength)
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
                if (edit.type == "DELETE_MULTIPLE_CHARACTERS") {
                    programmaticChange = true
                    getEditableText().delete(edit.start, edit.start + edit.oldLength)
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
                if (edit.type == "INSERT_BREAK") {
                    programmaticChange = true
                    getEditableText().insert(edit.start, edit.newText)
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
                if (edit.type == "REPLACE_SELECTION") {
                    programmaticChange = true
                    getEditableText().replace(
                        edit.start,
                        edit.start + edit.oldLength,
                        edit.newText
                    )
                    undoRedoInProgress = false
                    setSelection(edit.cursorAfter)
                }
            }
        }
    }

    /**
     * Explicit setter for the public lineChangeListener field.
     */
    fun setLineChangeListener(listener: LineChangeListener) {
        lineChangeListener = listener
    }

    /**
     * Highlights paired parens, brackets, and brace characters around cursor.
     */
    private fun highlightBrackets(selStart: Int, selEnd: Int, resetDocumentChanged: Boolean) {
        val text = getEditableText()
        val matcher = BracketMatcher(text)
        // Needs at least two characters to hold a pair. findMatch fills matchFirst and
        // matchSecond, with -1 meaning no partner was found.
        if (text.length > 1) {
            matcher.findMatch(selStart, selEnd)

            //quick return
            if ((matcher.matchFirst == -1) || (matcher.matchSecond == -1)) return

            val s = matcher.matchFirst
            val e = matcher.matchSecond
            // Each bracket gets a one-character UnderlineSpan; EXCLUSIVE_EXCLUSIVE keeps text
            // typed right beside it from being underlined too.
            if (s != -1 && e != -1 && s < e) {
                text.setSpan(UnderlineSpan(), s, s + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(UnderlineSpan(), e, e + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Two seconds later the runnable removes the underlines at the offsets the match found
            // and, when resetDocumentChanged is true, clears suppressBracketHighlight.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    val s = matcher.matchFirst
                    val e = matcher.matchSecond
                    if (s != -1 && e != -1 && s < e) {
                        UnderlineRemover.removeUnderlineAt(text, s)
                        UnderlineRemover.removeUnderlineAt(text, e)
                    }
                    if (resetDocumentChanged == true) {
                        setIsDocumentChangedByUser(false)
                    }
                }
            }, 2000)
        }
    }

    /**
     * Logs copy and paste picked from the text context menu, and for paste rewrites the clipboard
     * first; the default handler still carries out every action afterwards.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        when (id) {
            android.R.id.copy -> {
                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_COPY,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", fileType)
                )
            }

            android.R.id.paste -> {
                val clipboard =
                    getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item is read. Its text is rewritten with normalized line
                // endings, so the default paste that follows inserts the cleaned text. An item
                // with no text leaves the clipboard as it is.
                if (clipboard.hasPrimaryClip()) {
                    val clipboardData = clipboard.primaryClip!!.getItemAt(0).text
                    if (clipboardData != null) {
                        val cleanClipboardData = TextUtils2.normalizeLineEndings(clipboardData.toString())
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                ClipDescription.MIMETYPE_TEXT_PLAIN,
                                cleanClipboardData
                            )
                        )
                    }
                }
                // Tells onTextChanged not to trim a shared prefix from the pasted text;
                // afterTextChanged clears it.
                pasting = true

                UsageReporter()
                Analytics.logEvent(
                    Analytics.EventCategory.FILE_PASTE,
                    UsageReporter.exportResult(null, null, "Matlab UI Event", fileType)
                )
            }
        }
        return super.onTextContextMenuItem(id)
    }

    /**
     * Replaces a range in the editable and asks afterTextChanged to move the caret afterwards. An
     * empty range with empty text changes nothing, so the method returns before raising the flag.
     */
    fun replaceRange(start: Int, stop: Int, text: String) {
        if (start == stop && text == "") return
        adjustSelectionPending = true
        getEditableText().replace(start, stop, text)
    }

    /**
     * Sends the text from the document start up to the caret to the editor fragment for
     * completion. This happens only when the EDITOR_SUGGESTIONS preference, true by default, and
     * code prediction are both on.
     */
    fun updateCodePrediction() {
        val sharedPreferences = MatlabApplication.appContext
            .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("EDITOR_SUGGESTIONS", true)) {
            if (codePredictionEnabled && editorFragment != null) {
                val endIndex = getSelectionStart()
                // getSelectionStart gives -1 when there is no selection, and substring would fail
                // on it.
                if (endIndex >= 0) {
                    val textBeforeCursor = getText().toString().substring(0, endIndex)
                    editorFragment!!.suggestCompletion(textBeforeCursor)
                }
            }
        }
    }

    /**
     * Set by replaceRange and used once by the next afterTextChanged, which repositions the caret
     * and clears it.
     */
    var adjustSelectionPending: Boolean = false

    /**
     * Lets the editor fragment react to every focus gain and loss after the default handling.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        editorFragment?.onEditorFocusChanged()
    }

    fun setInQuotes(inQuotes: Boolean) {
        this.inQuotes = inQuotes
    }


    /**
     * Carries each text change through the before, on and after callbacks while filling the outer
     * view's shared change fields, and owns the debounce timer and the current highlight task.
     */
    inner class EditorTextWatcher : TextWatcher {
        /**
         * Replaced with a new Timer on each schedule, because a cancelled Timer cannot accept more
         * tasks.
         */
        private var timer = Timer()

        var highlightTask: AsyncSyntaxHighlightTask? = null

        /**
         * Runs before the text changes: hides the suggestions view and saves the count characters
         * about to go from start, the line count and the selection end.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            val suggestionsView = editorFragment!!.suggestionsView
            suggestionsView.visibility = View.GONE
            removedText = s.toString().substring(start, start + count)
            /* Save line count to run update if changed */
            lineCountBeforeChange = getLineCount()
            cursorOffset = getSelectionEnd() - count
            selectionEndBeforeChange = getSelectionEnd()
        }

        /**
         * Here count characters starting at start are new, and insertedText is cut out of the new
         * text.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            changeStart = start
            beforeLength = before
            newLength = count
            insertedText = s.toString().substring(start, start + count)
            /* Removal text and insertion text back to back in a transaction should be saved as one bulk transaction. */
            /* removedText begins at start but insertedText will be shifted over. This will normalize */
            if (!pasting && removedText!!.length > 0 && insertedText.startsWith(removedText!!)) {
                /* text replacement starting at beginning */
                insertedText = insertedText.substring(removedText!!.length)
                // For example, 'ab' at 5 replaced by 'abc' leaves insertedText 'c', newLength 1,
                // changeStart 5 + (3 - 1) = 7 and beforeLength 0. It is then recorded as a
                // single-character insert at 7, and cursorOffset moves by the same 2.
                removedText = ""
                newLength = insertedText.length
                changeStart = start + (count - insertedText.length)
                beforeLength = removedText!!.length
                cursorOffset += count - insertedText.length
            } else if (!pasting && insertedText.length > 0 && removedText!!.startsWith(insertedText)) {
                /* text replacement starting from end */
                removedText = removedText!!.substring(insertedText.length)
                // For example, 'abc' at 5 replaced by 'ab' leaves removedText 'c' at changeStart 7
                // with newLength 0 and beforeLength 1, which is recorded as a single-character
                // delete.
                changeStart = start + insertedText.length
                insertedText = ""
                newLength = insertedText.length
                beforeLength = removedText!!.length
            }

            /* Update line count if necessary */
            if (lineChangeListener != null && getLayout() != null && getLineCount() != lineCountBeforeChange) {
                // Without a layout getLineCount returns 0, so the check waits until a layout
                // exists.
                lineChangeListener!!.onLineCountChanged(getLineCount())
            }
        }

        /**
         * Runs after every change. It restores the caret for inserted pairs and refreshes
         * completions. It then either handles the initial load or records the edit, updates the
         * undo and redo menu items, advances editVersion and starts auto-indent or a highlight.
         */
        override fun afterTextChanged(s: Editable?) {
            selectionEndAfterChange = getSelectionEnd()
            touched = false

            /* If a paired bracket was just inserted move cursor back between brackets */
            if (adjustSelectionPending) {
                // With text length 10 and selectionAfterQuotePair 9, the caret goes to 10; at 10
                // the strict check skips the move, since 11 would be past the end.
                val textLength = getText().length
                if (quotePair != "''" && quotePair != "\"\"") {
                    if (selectionAfterEdit <= textLength) {
                        setSelection(selectionAfterEdit)
                    }
                } else {
                    if (selectionAfterQuotePair < textLength) {
                        setSelection(selectionAfterQuotePair + 1)
                    }
                }
            }

            // Reset the flag
            adjustSelectionPending = false

            updateCodePrediction()


            // first invocation must handle initial line count callback
            if (!initialChangeDone) {
                // On the initial load there is no undo record and no version bump. The large-file
                // check uses cachedLineCount and, when highlighting is on, a highlight starts at
                // once on the serial executor with the current editVersion.
                initialChangeDone = true

                // callback for initial load
                warnIfLargeFile(cachedLineCount)
                if (syntaxHighlightEnabled) {
                    highlightTask = AsyncSyntaxHighlightTask()

                    val prefs =
                        MatlabApplication.appContext
                            .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                    val suggestionsEnabled =
                        prefs.getBoolean("EDITOR_SUGGESTIONS", true)
                    // keepResults depends on both the suggestions preference and code prediction,
                    // the same rule scheduleHighlight applies.
                    highlightTask!!.keepResults = suggestionsEnabled && codePredictionEnabled
                    highlightTask!!.executeOnExecutor(
                        AsyncSyntaxHighlightTask.SERIAL_EXECUTOR,
                        this@CodeEditText,
                        editVersion,
                        getSelectionStart()
                    )
                }
            } else {
                // The current file now holds unsaved edits; its content follows the editor.
                val frag = editorFragment
                if (frag != null) {
                    frag.localHistoryPending = true
                    RecentFiles.getCurrent()?.content = frag.codeEditor.text.toString()
                }


                // Only user edits are recorded, and any of them drops the redo history. The
                // (beforeLength, newLength) pair picks the kind: typing x gives (0, 1), Enter
                // gives (0, 1) with a newline, inserting 'foo' in one step gives (0, 3), backspace
                // gives (1, 0), deleting a 3-character selection gives (3, 0), typing over it
                // gives (3, 1), and (0, 0) records nothing.
                if (!programmaticChange) {
                    undoManager.redoStack.clear()
                    if (beforeLength == 0 && newLength > 1) {
                        undoManager.recordEdit(TextEdit("INSERT_MULTIPLE_CHARACTERS", changeStart, "", insertedText, false, selectionEndBeforeChange, selectionEndAfterChange))
                    }

                    if (beforeLength == 0 && newLength == 1 && insertedText != "\n") {
                        // Only the two single-character kinds pass true as the fifth argument, and
                        // they are the only kinds that undo and redo handle when a command holds
                        // several edits.
                        undoManager.recordEdit(TextEdit("INSERT_SINGLE_CHARACTER", changeStart, "", insertedText, true, selectionEndBeforeChange, selectionEndAfterChange))
                    }
                    if (beforeLength == 0 && newLength == 1 && insertedText == "\n") {
                        undoManager.recordEdit(TextEdit("INSERT_BREAK", changeStart, "", insertedText, false, selectionEndBeforeChange, selectionEndAfterChange))
                    }
                    if (beforeLength == 1 && newLength == 0) {
                        undoManager.recordEdit(TextEdit("DELETE_SINGLE_CHARACTER", changeStart, removedText!!, "", true, selectionEndBeforeChange, selectionEndAfterChange))
                    }
                    if (beforeLength > 1 && newLength == 0) {
                        undoManager.recordEdit(TextEdit("DELETE_MULTIPLE_CHARACTERS", changeStart, removedText!!, "", false, selectionEndBeforeChange, selectionEndAfterChange))
                    }
                    if (beforeLength > 0 && newLength > 0) {
                        undoManager.recordEdit(TextEdit("REPLACE_SELECTION", changeStart, removedText!!, insertedText, false, selectionEndBeforeChange, selectionEndAfterChange))
                    }
                }
                // The undo and redo menu items follow the stacks after every post-load change,
                // programmatic ones included.
                if (editorFragment != null) {
                    val m1 = editorFragment!!
                    val canUndo = !undoManager.undoStack.isEmpty()
                    val canRedo = !undoManager.redoStack.isEmpty()
                    EditorFragment.setItemEnabled(m1.undoItem, canUndo)
                    EditorFragment.setItemEnabled(m1.redoItem, canRedo)
                }

                // Advanced for every change after the initial load, including undo, redo and
                // auto-indent edits.
                editVersion += 1

                // For user edits only, this checks the line count against the large-file limit,
                // then auto-indents or schedules a highlight, then underlines brackets.
                if (!documentChangedByAutoIndent && !programmaticChange) {
                    warnIfLargeFile(getLineCount())
                    run autoIndent@{
                        if (autoIndentEnabled) {
                            // Each time, the caret after the change and the whole new text feed a
                            // fresh TextLines buffer and LuaBlockMatcher, and the matcher's lexer
                            // tokenizes the buffer before any branch runs.
                            val position = getSelectionStart()
                            val code: String = s.toString()

                            // Create a TextLines object for this text and apply edits
                            val buffer = TextLines(code)

                            // instantiate matcher with this buffer
                            val m = LuaBlockMatcher(this@CodeEditText, buffer)


                            // insertedText and cursorOffset are just quick copies
                            // of private fields in onTextChanged
                            val inserted = insertedText
                            val offset = cursorOffset


                            // Tokenize the buffer for the matcher and indenter
                            m.autoIndenter.lexer.tokenize()

                            // handle different operations separately
                            var success = true
                            // The branch follows insertedText: empty means a deletion, a lone
                            // newline means Enter, and anything else is an insertion. When a caret
                            // cannot be mapped to a position, or a step reports failure, the
                            // change falls back to a plain highlight.
                            when (inserted) {
                                "" -> {
                                    // Find the line of the removal
                                    val startPos = buffer.positionOf(position)
                                    if (startPos == null) {
                                        scheduleHighlight(this@CodeEditText, editVersion)
                                        return@autoIndent
                                    }
                                    val removedLines = startPos.line

                                    // Retokenizes from the caret's line, then lets the matcher
                                    // react to the deletion as a backspace.
                                    m.autoIndenter.lexer.tokenizer
                                        .update(buffer.text, removedLines)

                                    // Perform the removal
                                    success = m.matches("\b", startPos)
                                }
                                "\n" ->{
                                    val beforeOffset = offset
                                    val afterOffset = position

                                    // Convert to line/column Positions
                                    val beforePos = buffer.positionOf(beforeOffset)
                                    val curPos = buffer.positionOf(afterOffset)
                                    if (beforePos==null || curPos==null) {
                                        scheduleHighlight(this@CodeEditText, editVersion)
                                        return@autoIndent
                                    }

                                    val startLine = beforePos.line
                                    val endLine = curPos.line

                                    val endLineText = if (endLine in buffer.lines.indices) buffer.lines[endLine] else null

                                    val allText = buffer.text


                                    val lastHandled = Math.max(0, endLine - 1)
                                    m.autoIndenter.lexer.tokenizer.update(allText, lastHandled)

                                    // Apply edit for each line until one succeeds
                                    var anyApplySuccess = false
                                    for (line in startLine until endLine) {
                                        val posEnd = Position(line, buffer.lines.getOrNull(line)!!.length)
                                        anyApplySuccess = anyApplySuccess || m.matches("\n", posEnd)
                                    }
                                    // compute indent  if editor: set caret
                                    val result = m.autoIndenter.indentLine(endLine)
                                    val newIndent = result.indent


                                    // The caret goes to the start of the new line when that line
                                    // is a block end; otherwise it goes past the indent computed
                                    // for the line.
                                    if (m.editText != null) {
                                        if (LineChecker.isBlockEnd(endLineText)) {
                                            m.editText.setSelection(buffer.lineRange(endLine).start)
                                        } else {

                                            m.editText.setSelection(buffer.lineRange(endLine).start + newIndent)
                                        }
                                    }

                                    //returns true, does not continue to highlightSyntax...
                                    if (anyApplySuccess || result.changed) return@autoIndent
                                    // When no matcher step applied and the indent did not change,
                                    // the Enter still needs a highlight.
                                    success = false
                                }
                                else ->{
                                    // Insertions that contain a newline among other characters
                                    // skip auto-indent and only highlight.
                                    if (inserted.contains("\n")){
                                        scheduleHighlight(this@CodeEditText, editVersion)
                                        return@autoIndent
                                    }
                                    //Insertion AT offset
                                    val pos = buffer.positionOf(position)
                                    if (pos==null){
                                        scheduleHighlight(this@CodeEditText, editVersion)
                                        return@autoIndent

                                    }
                                    val lineIdx = pos.line

                                    val line = if (lineIdx in buffer.lines.indices) buffer.lines[lineIdx] else null

                                    val row = lineIdx

                                    //Now retokenize the modified line
                                    val tokenizer = m.autoIndenter.lexer.tokenizer
                                    // Retokenizes the changed line from the tokenizer state stored
                                    // for that row, then lets the matcher act on the inserted text
                                    // at the caret.
                                    tokenizer.parseLine(line ?: "", row, tokenizer.states[row])

                                    success = m.matches(inserted, pos)

                                }
                            }
                            if (!success) {
                                scheduleHighlight(this@CodeEditText, editVersion)
                            }


                        } else {
                            // With auto-indent off, every user edit just schedules a highlight.
                            scheduleHighlight(this@CodeEditText, editVersion)
                        }
                    }
                    // suppressBracketHighlight makes the onSelectionChanged that follows skip its
                    // own underline pass; the delayed runnable, started with true, clears it as
                    // well.
                    if (parenMatchEnabled) {
                        suppressBracketHighlight = true
                        highlightBrackets(getSelectionStart(), getSelectionEnd(), true)
                    }
                }

                // Auto-indent and programmatic changes skip the block above, so they schedule
                // their highlight here. The auto-indent flag is lowered here, while
                // programmaticChange is left for onSelectionChanged to clear.
                if (documentChangedByAutoIndent) {
                    scheduleHighlight(this@CodeEditText, editVersion)
                    documentChangedByAutoIndent = false
                }
                if (programmaticChange) {
                    scheduleHighlight(this@CodeEditText, editVersion)
                }
            }
            // Clears the paste mark after every change, initial load included.
            pasting = false

        }

        /**
         * More than 1000 lines shows the warning once; largeFileWarningShown keeps later changes
         * from repeating it.
         */
        private fun warnIfLargeFile(numOfLines: Int) {
            if (!largeFileWarningShown && numOfLines > 1000) {
                editorFragment!!.showLargeFileWarning()
                largeFileWarningShown = true
            }
        }

        /**
         * Debounces highlighting: each call cancels the pending timer, so with the default 500 ms
         * delay, changes at 0, 200 and 400 ms start a single pass at about 900 ms. The timer
         * thread posts back through handler, where the previous task is cancelled and a new one
         * runs on the serial executor with the version passed in.
         */
        private fun scheduleHighlight(editor: CodeEditText?, version: Int) {
            if (syntaxHighlightEnabled) {
                // Schedule highlighting
                timer.cancel() //Terminate the timer thread
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        handler.post {
                            /* Disregard previous highlight results */
                            highlightTask!!.cancel(true)

                            /* Start highlighting off UI thread */
                            highlightTask = AsyncSyntaxHighlightTask()
                            highlightTask!!.keepResults = MatlabApplication
                                .appContext
                                .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                                .getBoolean("EDITOR_SUGGESTIONS", true) && codePredictionEnabled

                            highlightTask!!.executeOnExecutor(
                                AsyncSyntaxHighlightTask.SERIAL_EXECUTOR,
                                editor,
                                version,
                                getSelectionStart()
                            )
                        }
                    }
                }, highlightDelay)
            }
        }
    }

    /**
     * Only the extension "m" turns on highlighting, auto-indent, bracket matching and code
     * prediction; every other type turns all four off.
     */
    fun setFileType(type: String) {
        fileType = type
        if ("m" == type) {
            setUseSyntaxHighlight(true)
            setAutoindent(true)
            setParenMatch(true)
            setUseCodePrediction(true)
        } else {
            // explicitly disable
            setUseSyntaxHighlight(false)
            setAutoindent(false)
            setParenMatch(false)
            setUseCodePrediction(false)
        }
    }

    /**
     * @return true if syntax highlighting has been enabled for this file.
     */
    fun getUseSyntaxHighlighting(): Boolean {
        return syntaxHighlightEnabled
    }

    /**
     * @return true if auto indent has been enabled for this file.
     */
    fun getUseAutoIndent(): Boolean {
        return autoIndentEnabled
    }

    /**
     * @return true if paren matching has been enabled for this file.
     */
    fun getUseParenMatch(): Boolean {
        return parenMatchEnabled
    }

    /**
     * Reports the switch last set by setFileType or setUseCodePrediction.
     */
    fun getUseCodePrediction(): Boolean {
        return codePredictionEnabled
    }

    /**
     * Enables or disables syntax highlighting.
     */
    fun setUseSyntaxHighlight(value: Boolean) {
        // scheduleHighlight does nothing while this is false, so a change here takes effect at the
        // next scheduled highlight.
        syntaxHighlightEnabled = value
    }

    /**
     * Enables or disables auto indent.
     */
    fun setAutoindent(enabled: Boolean) {
        this.autoIndentEnabled = enabled
    }

    /**
     * Enables or disables paren matching.
     */
    fun setParenMatch(enabled: Boolean) {
        this.parenMatchEnabled = enabled
    }

    /**
     * Completions are requested, and highlight results kept, only when the EDITOR_SUGGESTIONS
     * preference is also on.
     */
    fun setUseCodePrediction(enabled: Boolean) {
        this.codePredictionEnabled = enabled
    }
}
