package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The native editor of a script (.m) or text file, shown in R.id.newTextEditLayout by
 * BaseFileBrowserFragment.showEditor. The file is the current entry of RecentFiles (name, location,
 * content) when the editor loads it; the editor keeps that entry while the browser moves on. Saving writes the text back through a FileOperationTask; running saves and then runs
 * the script in the session; the menu offers run, undo, redo, save and save as.
 */
class EditorFragment : BaseFragment() {
    lateinit var codeEditor: CodeEditText
    lateinit var hintView: View
    lateinit var suggestionsView: ListView

    /** Set while the editor is being replaced by another one, so it does not save on its way out. */
    var replacing = false

    /** True once the text was edited after it was loaded or saved. */
    var localHistoryPending = false

    var undoItem: MenuItem? = null
    var redoItem: MenuItem? = null

    private var binding: MainLayoutBinding? = null
    private val completer = MatlabCompleter()

    /** The file being edited. */
    private var file: FileEntry? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = MainLayoutBinding.inflate(inflater)
        binding = b
        codeEditor = b.overlay.mLabel
        hintView = b.overlay.mHint
        suggestionsView = b.root.findViewById<ListView>(R.id.editor_suggestions)!!
        codeEditor.setEditorFileFragment(this)
        b.overlay.mHint.editorFileFragment = this
        suggestionsView.setOnItemClickListener { parent, _, position, _ ->
            completeWord(parent.getItemAtPosition(position).toString())
        }
        // The text size of Settings (and of a pinch) applies to the editor, as to the command window.
        val zoom = ViewModelProvider(requireActivity()).get(PinchZoomDetector::class.java)
        b.overlay.setViewModel(zoom)
        b.scrollLayout.setFontSizeViewModel(zoom)
        b.lifecycleOwner = viewLifecycleOwner
        refreshContent()
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MenuHost)?.addMenuProvider(EditorMenu(), viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        // Edits are kept on the current entry, so reopening the editor shows them again.
        if (::codeEditor.isInitialized && !replacing) {
            file?.content = codeEditor.text.toString()
            // Marked so that the main screen asks before another file replaces them.
            if (localHistoryPending) file?.stale = true
        }
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Loads the current file into the editor and sets up highlighting for its type. */
    fun refreshContent() {
        if (!::codeEditor.isInitialized) return
        val entry = RecentFiles.getCurrent() ?: return
        file = entry
        codeEditor.setFileType(FileNameUtils.getExtension(entry.name) ?: "")
        codeEditor.setText(entry.content ?: "")
        hintView.visibility = if (codeEditor.text.isEmpty()) View.VISIBLE else View.GONE
        localHistoryPending = false
    }

    /** Saves the text, then runs the script in the session. */
    fun runCode(fromUi: Boolean) {
        val entry = file ?: return
        val context = context ?: return
        Analytics.logEvent(
            if (fromUi) Analytics.EventCategory.RUN_SCRIPT else Analytics.EventCategory.HARDWARE_KEYBOARD_SHORTCUT,
            UsageReporter.exportResult(null, null, if (fromUi) "Matlab UI Event" else "runScript", "m")
        )
        SaveRunnable().run()
        val path = (entry.location + entry.name).replace("'", "''")
        ExecutionService.getInstance(MobileSessionManager.getInstance(context)).evaluate("run('$path')", true)
    }

    /** Offers the completer's suggestions for the text before the cursor and the text's own names. */
    fun suggestCompletion(textBeforeCursor: String) {
        val userDefined = codeEditor.getUserDefined()
        viewLifecycleOwner.lifecycleScope.launch {
            val results = completer.complete(textBeforeCursor, userDefined)
            val context = context ?: return@launch
            val names = if (results.inString) emptyList() else results.suggestions
            suggestionsView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
            suggestionsView.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Replaces the word before the cursor with the chosen suggestion. */
    private fun completeWord(word: String) {
        val end = codeEditor.selectionStart
        if (end < 0) return
        val text = codeEditor.text.toString().substring(0, end)
        val start = end - text.takeLastWhile { it.isLetterOrDigit() || it == '_' }.length
        codeEditor.replaceRange(start, end, word)
        suggestionsView.visibility = View.GONE
    }

    fun onEditorFocusChanged() {
        if (!codeEditor.hasFocus()) {
            suggestionsView.visibility = View.GONE
        }
        hintView.visibility = if (codeEditor.text.isEmpty() && !codeEditor.hasFocus()) View.VISIBLE else View.GONE
    }

    fun showLargeFileWarning() {
        context?.let { Toast.makeText(it, R.string.large_file_warning, Toast.LENGTH_LONG).show() }
    }

    /** Writes the editor text over the current file. */
    inner class SaveRunnable : Runnable {
        override fun run() {
            val entry = file ?: return
            val context = context ?: return
            val text = codeEditor.text.toString()
            entry.content = text
            entry.stale = false
            val manager = MobileSessionManager.getInstance(context)
            val command = PropertyCommand(entry.location, entry.name, text, false, true, true)
            manager.runTask(FileOperationTask(manager, context.getString(R.string.saving_file), command))
            localHistoryPending = false
        }
    }

    private inner class EditorMenu : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.editor_menu, menu)
            undoItem = menu.findItem(R.id.mm_undo)
            redoItem = menu.findItem(R.id.mm_redo)
            setItemEnabled(undoItem, codeEditor.undoManager.undoStack.isNotEmpty())
            setItemEnabled(redoItem, codeEditor.undoManager.redoStack.isNotEmpty())
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                R.id.mm_run -> runCode(true)
                R.id.mm_undo -> codeEditor.undo(true)
                R.id.mm_redo -> codeEditor.redo(true)
                R.id.mm_save -> SaveRunnable().run()
                R.id.mm_save_as -> file?.let {
                    // The name dialog's Save As writes the current entry's text under the new name.
                    it.content = codeEditor.text.toString()
                    RecentFiles.setCurrent(it)
                    FileDialogs.showNewItemDialog(FileDialogs.NewItemType.SCRIPT, it.location, "", it.name, true, requireActivity())
                }
                else -> return false
            }
            return true
        }
    }

    companion object {
        @JvmStatic
        fun setItemEnabled(item: MenuItem?, enabled: Boolean) {
            item?.isEnabled = enabled
        }
    }
}
