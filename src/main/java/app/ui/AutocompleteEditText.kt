/*
 * An editable text field that offers completions for the word before the cursor in a popup placed
 * at the cursor. When a text change passes shouldAutocomplete, the watcher empties the suggestion
 * adapter, shows the popup in a waiting state and posts a delayed filter request to a worker
 * handler. That handler is stored on the CompletionFilter and created under the filter's lock.
 * Results return through onFilterComplete and through the adapter's data-set observer, and both
 * call updatePopup. Choosing an item inserts only the untyped rest of it, with suppressTextChanges
 * set so the insertion does not start another filter. Losing focus, losing window focus or
 * detaching dismisses the popup and clears showPopupEnabled.
 */
package app.ui

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.database.DataSetObserver
import android.graphics.Rect
import android.os.HandlerThread
import android.os.Process
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.widget.ListAdapter
import com.mathworks.matlabmobile.MatlabActivity
import com.mathworks.matlabmobile.MatlabApplication
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

open class AutocompleteEditText : FilterEditText, CompletionFilter.FilterResultListener {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        popup = DropDownPopup(context, attrs)
        popup.setSoftInputAdjustResize()
        popup.clearBackground()
        getContext().resources.getDimensionPixelSize(2131165275)
        val listener: CompletionListView.ItemClickCallback = SelectionCallback()
        popup.itemClickCallback = listener
        isFocusable = true
        addTextChangedListener(AutocompleteTextWatcher())
        // Clicks go to a listener whose onClick does nothing.
        clickListener = NoOpClickListener()
        super.setOnClickListener(clickListener)
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.autoCompleteTextViewStyle)

    private var itemClickCallback: CompletionListView.ItemClickCallback? = null
    private var listAdapter: ListAdapter? = null
    private var adapterObserver: AdapterObserver? = null

    fun getAdapter(): ListAdapter? {
        return listAdapter
    }

    /**
     * Moves the data-set observer from the old adapter to the new one, so only the current adapter
     * notifies this field. The filter is taken from the adapter, and a null adapter clears
     * completionFilter, which stops afterTextChanged from requesting any filtering.
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter?, T : CompletionAdapter? {
        if (adapterObserver == null) {
            adapterObserver = AdapterObserver()
        } else {
            listAdapter?.unregisterDataSetObserver(adapterObserver)
        }
        listAdapter = adapter
        if (adapter != null) {
            completionFilter = adapter.completionFilter
            adapter.registerDataSetObserver(adapterObserver)
        } else {
            completionFilter = null
        }
        popup.setAdapter(listAdapter)
    }

    class CompletionState {
        @JvmField
        var word: String? = null
        @JvmField
        var text: String? = null
    }

    /**
     * Recorded in beforeTextChanged so that afterTextChanged can tell whether the edit closed a
     * popup that was open.
     */
    private var wasPopupShowing = false
    /**
     * While true, the text watcher ignores every change; it is set around programmatic text
     * replacement.
     */
    private var suppressTextChanges = false
    var completionFilter: CompletionFilter? = null
    lateinit var popup: CompletionPopup
    /**
     * When true, choosing an item closes the popup and clears showPopupEnabled.
     */
    private var dismissOnCommit = true
    private var pendingCount = 0
    /**
     * updatePopup shows the popup only while this is true. A text change that starts filtering
     * sets it, and every dismiss path in this class clears it.
     */
    var showPopupEnabled = true
    private var clickListener: NoOpClickListener? = null

    private inner class SelectionCallback : CompletionListView.ItemClickCallback {
        override fun onItemClick(view: View?, position: Int) {
            if (popup.isShowing) {
                // A negative position means no row was given, so the popup's current selection is
                // used. A null item returns from the whole handler, which skips the dismiss below.
                val obj = (if (position < 0) popup.selectedItem else listAdapter!!.getItem(position))
                    ?: return

                Analytics.logEvent(
                    Analytics.EventCategory.COMMAND_AUTOCOMPLETE,
                    UsageReporter.commandResult(null, null, null, obj.toString())
                )

                // The text change must not be handled due to the completion insertion
                suppressTextChanges = true
                val selectedText = obj.toString()
                val text = text.toString()
                val selectionStart = selectionStart
                val textBeforeCursor = text.substring(0, selectionStart)
                val textAfterCursor = text.substring(selectionStart)
                var completion = selectedText
                // Only the last token reaches a branch, because every branch breaks and split(".")
                // never returns an empty array. Text ending in "myStruct." with the completion
                // "myStruct.field" hits the dot branch: the completion up to its last dot is
                // "myStruct.", which equals the token, so only "field" is inserted.
                val tokens = Pattern.compile("[^[\\.a-zA-Z_0-9]]").split(textBeforeCursor)
                for (i in tokens.indices.reversed()) {
                    val token = tokens[i]
                    // For a token ending in "..", the prefix shared by the whole token and the
                    // completion is dropped.
                    if (token.endsWith("..")) {
                        completion = completion.substring(commonPrefix(token, completion).length)
                        break
                    } else if (token.endsWith(".") && completion.contains(".")) {
                        if (token == completion.substring(0, completion.lastIndexOf(".") + 1)) {
                            completion = completion.substring(completion.lastIndexOf(".") + 1)
                        }
                        break
                    } else if (token.endsWith(".")) {
                        break
                    } else {
                        val subtokens = token.split(".").toTypedArray()
                        if (subtokens.isNotEmpty()) {
                            // Example: with "plo" before the cursor and "plot" chosen, the common
                            // prefix is "plo", so only "t" is inserted.
                            completion = completion.substring(commonPrefix(subtokens[subtokens.size - 1], completion).length)
                            break
                        }
                    }
                }

                val newText = textBeforeCursor + completion + textAfterCursor
                setText(newText)
                // The cursor is placed after the inserted part and clamped to the text length.
                Selection.setSelection(getText(), min(selectionStart + completion.length, length()))
                suppressTextChanges = false
            }
            if (dismissOnCommit) {
                popup.dismiss()
                showPopupEnabled = false
            }
        }

    }

    private inner class AutocompleteTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Only user edits refresh this flag, so a programmatic insertion cannot overwrite it.
            if (!suppressTextChanges) {
                wasPopupShowing = popup.isShowing
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (!suppressTextChanges) {
                // If the text is changed while the pull-up is showing, leave it open.
                // In the case of a change while not showing we need an explicit one.
                if (!wasPopupShowing || popup.isShowing) {
                    if (shouldAutocomplete()) {
                        if (completionFilter != null) {
                            showPopupEnabled = true

                            // Request filtering in a worker thread
                            val textBeforeCursor = text.toString().substring(0, selectionStart)
                            (getAdapter() as MatlabActivity.SuggestionAdapter).statusText =
                                context.resources.getString(2132017394)
                            (getAdapter() as MatlabActivity.SuggestionAdapter).items = ArrayList()
                            (getAdapter() as MatlabActivity.SuggestionAdapter).notifyDataSetChanged()
                            updatePopup()
                            // Holding the filter's lock makes the HandlerThread get created once
                            // and stored on the filter, so later edits reuse the same handler.
                            synchronized(completionFilter!!.lock) {
                                var handler = completionFilter!!.handler
                                if (handler == null) {
                                    val thread = HandlerThread(
                                        "Filter",
                                        Process.THREAD_PRIORITY_BACKGROUND
                                    )
                                    thread.start()
                                    handler = completionFilter!!.WorkerHandler(thread.looper)
                                    completionFilter!!.handler = handler
                                }

                                val delayPolicy = completionFilter!!.delayPolicy
                                // The policy picks a delay from the text, and 0 is used when there
                                // is no policy. The value is passed unchanged to
                                // sendMessageDelayed.
                                val delayNs = delayPolicy?.delayFor(textBeforeCursor) ?: 0L
                                val msg = handler.obtainMessage(-791613427)
                                val data = CompletionFilter.FilterMessage()
                                data.text = textBeforeCursor
                                data.editor = this@AutocompleteEditText
                                msg.obj = data
                                handler.apply {
                                    // Pending messages of both codes are removed before sending,
                                    // so fast typing leaves only the newest request queued.
                                    removeMessages(-791613427)
                                    removeMessages(-559038737)
                                    sendMessageDelayed(msg, delayNs)
                                }
                            }
                        }
                    } else {
                        popup.dismiss()
                        showPopupEnabled = false
                    }
                }
            }
        }
    }

    /**
     * A paste first logs an analytics event and then falls through to the default handling.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val time = System.currentTimeMillis()
            Analytics.logEvent(
                arrayOf<Any>(Analytics.EventCategory.COMMAND_PASTE),
                964376453, -964376452, time.toInt()
            )
        }

        return super.onTextContextMenuItem(id)
    }

    override fun onFilterComplete(text: CharSequence, count: Int) {
        // Ignore results for text that no longer matches the text before the cursor.
        if (text == getText().toString().substring(0, selectionStart)) {
            if (count == 0) {
                (getAdapter() as MatlabActivity.SuggestionAdapter).statusText =
                    context.resources.getString(2132017594)
            }
            updatePopup()
        }
    }

    /**
     * Returns false when the AUTOCOMPLETE setting is off (it defaults to on), when the session is
     * inactive, or when the cursor is before index 2. Otherwise the two characters before the
     * cursor must both match identifierPattern. For example, "ab|" passes and "a |" fails.
     */
    fun shouldAutocomplete(): Boolean {
        val prefs: SharedPreferences = MatlabApplication.appContext.getSharedPreferences("SETTINGS", MODE_PRIVATE)
        if (!prefs.getBoolean("AUTOCOMPLETE", true)) {
            return false
        }

        if (!SessionState.isActive) {
            return false
        }

        // Also don't do this for empty or one-character strings.
        val selectionStart = selectionStart
        if (selectionStart < 2) {
            return false
        }

        val textBeforeCursor = text.toString().substring(max(0, selectionStart - 2), selectionStart)
        return identifierPattern.matcher(textBeforeCursor).matches()
    }

    /**
     * A completion picked through the input method selects the popup row at its position.
     */
    public override fun onCommitCompletion(completion: CompletionInfo) {
        if (popup.isShowing) {
            popup.setSelection(completion.position)
        }
    }

    /**
     * Passing false replaces the text without starting filtering or refreshing wasPopupShowing.
     */
    fun setText(text: CharSequence?, filter: Boolean) {
        if (filter) {
            setText(text)
        } else {
            suppressTextChanges = true
            setText(text)
            suppressTextChanges = false
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!hasWindowFocus) {
            popup.dismiss()
            showPopupEnabled = false
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            popup.dismiss()
            showPopupEnabled = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        popup.dismiss()
        showPopupEnabled = false
        super.onDetachedFromWindow()
    }

    /**
     * Nothing happens while the window is GONE. When autocomplete is allowed, the popup is shown
     * only with view focus, window focus and showPopupEnabled; when it is not allowed, an open
     * popup is closed.
     */
    fun updatePopup() {
        if (windowVisibility != GONE) {
            if (shouldAutocomplete()) {
                if (hasFocus() && hasWindowFocus() && showPopupEnabled) {
                    positionPopupAtCursor()
                }
            } else if (popup.isShowing) {
                popup.dismiss()
                showPopupEnabled = false
            }
        }
    }

    private fun positionPopupAtCursor() {
        // Returns before the first layout pass, when no line geometry exists yet.
        if (layout == null) return

        // The anchor is set only if none exists yet, so an anchor assigned elsewhere is kept.
        popup.anchorView ?: run {
            popup.anchorView = this@AutocompleteEditText
        }

        val cursorIndex = selectionStart
        val cursorLine = layout.getLineForOffset(cursorIndex)

        val baseline = layout.getLineBaseline(cursorLine)
        val ascent = layout.getLineAscent(cursorLine)

        // Anchor bottom of popup to the text
        val vertOffset = -(baseline + ascent)

        // The horizontal offset is the cursor's x position within the layout, truncated to an int.
        popup.horizontalOffset = layout.getPrimaryHorizontal(cursorIndex).toInt()
        popup.verticalOffset = vertOffset
        popup.show()
        popup.listView.overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    /**
     * Adapter changes are handled by posting updatePopup to this view's message queue instead of
     * running it inside the notification.
     */
    private inner class AdapterObserver : DataSetObserver() {
        override fun onChanged() {
            if (listAdapter != null) {
                post(object : Runnable {
                    override fun run() {
                        listAdapter?.apply {
                            val isEmpty = count == 0
                            updatePopup()
                        }
                    }
                })
            }
        }
    }

    private inner class NoOpClickListener : View.OnClickListener {
        private var onClickListener: View.OnClickListener? = null

        //Default constructor
        constructor()

        override fun onClick(v: View) {}
    }

    companion object {
        // Identifier characters, including the dots of field references
        private val identifierPattern: Pattern = Pattern.compile("[\\.a-zA-Z_0-9]+?")

        @JvmStatic
        fun isNotIdentifier(token: String): Boolean {
            return !identifierPattern.matcher(token).matches()
        }

        /**
         * Returns the shared leading characters, or an empty string when either argument is null.
         * For example, "plo" and "plot" give "plo", and "fi" and "s.field" give "".
         */
        private fun commonPrefix(leftStr: String?, rightStr: String?): String {
            if (leftStr != null && rightStr != null) {
                val minLen = min(leftStr.length, rightStr.length)
                var i: Int = -1
                do {
                    if (++i >= minLen) {
                        return leftStr.substring(0, i)
                    }
                } while (leftStr[i] == rightStr[i])
                return leftStr.substring(0, i)
            } else {
                return ""
            }
        }

        @JvmStatic
        fun filterSuggestions(text: String?, suggestions: Array<String>?): ArrayList<String?> {
            if (suggestions != null && !suggestions.isEmpty()) {
                val state = CompletionState()
                state.text = text
                state.word = text
                if (isAtDotBoundary(state)) {
                    return java.util.ArrayList<String?>(listOf(*suggestions))
                } else {
                    val filtered = ArrayList<String?>()
                    for (suggestion in suggestions) {
                        if (suggestion.startsWith(state.word!!)) {
                            filtered.add(suggestion)
                        }
                    }
                    return filtered
                }
            } else {
                return ArrayList<String?>()
            }
        }

        // Returns true when the last token ends with a single dot; otherwise stores the word to complete
        @JvmStatic
        fun isAtDotBoundary(state: CompletionState): Boolean {
            val tokens = Pattern.compile("[^[\\.a-zA-Z_0-9]]").split(state.text)
            for (i in tokens.indices.reversed()) {
                val token = tokens[i]
                // A token ending in ".." stores the whole token as the word, dots included.
                if (token.endsWith("..")) {
                    state.word = token
                    return false
                }
                if (token.endsWith(".")) {
                    return true
                }
                val subtokens = token.split(".").toTypedArray()
                if (subtokens.isNotEmpty()) {
                    state.word = subtokens[subtokens.size - 1]
                    return false
                }
            }
            // When the split yields no tokens, the word keeps the value the caller set.
            return false
        }
    }

}
