/*
 * A text view that, when highlighting is enabled, re-runs syntax highlighting in the background
 * after each text change. Every constructor registers a HighlightTextWatcher. On each edit the
 * watcher hides the editor fragment's hint and replaces any pending highlight task with a new one
 * tagged by the shared versionCounter. The view exposes that counter, and whether it is attached,
 * through Versioned.
 */
package app.ui

import android.content.Context
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.mathworks.matlabmobile.nativeeditor.plugins.syntaxhighlighter.AsyncSyntaxHighlightTask

open class HighlightingTextView : TextView, Versioned {

    var useSyntaxHighlighting: Boolean = false

    var editorFileFragment: EditorFragment? = null

    var highlightTask: AsyncSyntaxHighlightTask? = null

    constructor(context: Context) : super(context) {
        addTextChangedListener(HighlightTextWatcher())
    }

    constructor(context: Context, attrs :AttributeSet?) : super(context,attrs) {
        addTextChangedListener(HighlightTextWatcher())
    }

    constructor(context: Context, attrs :AttributeSet?, defStyleAttr:Int) : super(context,attrs,defStyleAttr) {
        addTextChangedListener(HighlightTextWatcher())
    }

    inner class HighlightTextWatcher :  TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
        {
            // editorFileFragment must be set before the first edit, or this line throws.
            editorFileFragment!!.hintView.visibility = View.GONE
        }

        override fun afterTextChanged(s: Editable?) {
            if (useSyntaxHighlighting) {
                // Cancelling the earlier task leaves only the newest request live, and tasks run
                // one at a time on the serial executor.
                highlightTask?.cancel(true)
                highlightTask = AsyncSyntaxHighlightTask()
                // The view is passed along with the incremented version and the cursor position.
                // After two edits, the newer task holds the larger version, which matches
                // getVersion.
                highlightTask!!.executeOnExecutor(
                    AsyncSyntaxHighlightTask.SERIAL_EXECUTOR, this@HighlightingTextView,
                    ++versionCounter, selectionStart
                )
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    fun isHighlighting() = highlightTask?.status == AsyncTask.Status.RUNNING

    /** A highlight is only worth applying while the view is on screen. */
    override fun isValid() = isAttachedToWindow

    override fun getVersion() = versionCounter

    companion object {
        /**
         * The counter is shared by all instances, so versions rise across every view, not per
         * view.
         */
        var versionCounter = 0
    }
}
