/*
 * Shows the current folder or file path as a row of clickable segments and reacts to file-command
 * callbacks for a file browser screen. `refreshList` builds the segments: it calls `parse` on
 * `currentEntry`, wraps the result in a new `FileListAdapter`, and attaches it to `listView`.
 * Tapping a segment runs a `FileOperationTask` that opens that path. In cloud sessions,
 * `updateBackStack` compares each new listing with the previous one and keeps `backStack`, which
 * is tied to one connection id and stored in the saved state. `onNavigateBack` reads the top of
 * that stack. Failure callbacks either reopen a folder or show a dialog, and other helpers swap
 * the editor and file browser fragments in their containers.
 */
package app.ui

import androidx.core.view.ViewCompat
import androidx.core.content.res.ResourcesCompat
import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat

import com.mathworks.matlabserver.internalservices.file.FileInfoDO
import com.mathworks.matlabmobile.MatlabFragmentActivity
import com.mathworks.matlabmobile.database.File
import com.mathworks.matlabserver.internalservices.faults.FaultCondition
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO

import java.util.Stack
import java.util.regex.Pattern

/**
 * Base fragment for the file browser path bar.
 * Shows the current folder path and handles the file browser callbacks.
 */
abstract class BaseFileBrowserFragment : BaseFragment(), KeyboardStateCallbacks, FileCommandListener, SharedDataListener {

    /**
     * Obtained in onCreate from `MobileSessionManager.getInstance`, so it must not be read before
     * onCreate runs; used for folder changes and for running tasks.
     */
    lateinit var sessionManager: MobileSessionManager

    /**
     * List holding one item per path segment; `scrollToEnd` measures item widths against it, and
     * `refreshList` swaps its adapter.
     */
    lateinit var listView: AlwaysTouchView

    /**
     * Replaced by a fresh instance on every successful `refreshList`; being lateinit, callbacks
     * that can arrive before the first refresh check `isInitialized` first.
     */
    lateinit var fileAdapter: FileListAdapter

    /**
     * Set by `suppressNextReset` so that the next `onCreateView` keeps the back stack and adapter;
     * `onCreateView` clears it again, so it lasts for one view creation.
     */
    private var suppressReset = false

    /**
     * Stays 0 until the first global layout of `listView`, after which `scrollToEnd` subtracts it
     * from an item's measured width.
     */
    private var viewportWidth = 0

    /**
     * Stack of path entries that back navigation returns to; `updateBackStack` pushes and pops it,
     * `onNavigateBack` peeks its top, and it survives recreation through the saved state.
     */
    val backStack = Stack<FileEntry>()

    /**
     * Id of the connection the back stack was built for; -1 after `clearBackStack`. When
     * `updateBackStack` sees a different current id, it discards the stack.
     */
    private var backStackConnection = -1L

    /**
     * Starts true and stays true after recreation from saved state; `onCreateView` sets it false
     * only when there is no saved state, and `markNeedsInit` raises it again.
     */
    var needsInit = true
        private set

    /**
     * The entry whose location the path bar shows; `refreshList` parses it, and the adapter reads
     * its flags to decorate the last item.
     */
    abstract val currentEntry: FileEntry

    /**
     * Called by `onFolderReset` after the recent-files state has been reset to the new path.
     */
    abstract fun updatePath()

    fun markNeedsInit() {
        needsInit = true
    }

    /**
     * Restores the back stack and its connection id from the saved state. Back navigation is
     * enabled once per restored entry, so any non-empty saved stack enables it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = MobileSessionManager.getInstance(hostActivity)
        if (savedInstanceState != null) {
            savedInstanceState.getParcelableArrayList<Parcelable>("backStack")?.let { entries ->
                for (entry in entries) {
                    // Every saved element must be a `FileEntry`; anything else throws
                    // `ClassCastException` here.
                    backStack.add(entry as FileEntry)
                    (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(true)
                }
            }
            backStackConnection = savedInstanceState.getLong("backStackConnection")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.path_bar, container, false)
        // On recreation from saved state, `needsInit` keeps its value; on a fresh creation, it is
        // cleared.
        if (savedInstanceState == null) {
            needsInit = false
        }
        listView = view.findViewById(R.id.pathList)
        listView.contentDescription = getString(R.string.pathBarContentDescription)

        // record the visible width of the list once it has been laid out
        listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first means the width is captured only for the first
                // layout; later size changes leave `viewportWidth` unchanged.
                listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                viewportWidth = listView.width
            }
        })

        val pathBar = view.findViewById<LinearLayout>(R.id.pathBar)

        // hide the path bar while the keyboard is shown in landscape on small screens
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val keyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // All three conditions are needed to hide the bar: keyboard visible, landscape
            // orientation and a non-tablet resource flag. Otherwise, the bar and system bars are
            // shown again.
            if (keyboardVisible && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    && !resources.getBoolean(R.bool.isTablet)) {
                pathBar.visibility = View.GONE
                val activity = hostActivity as? MatlabFragmentActivity
                // System bars are hidden only on API level 30 or higher and only outside
                // multi-window and picture-in-picture modes.
                if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !activity.isInMultiWindowMode
                        && !activity.isInPictureInPictureMode) {
                    activity.hideSystemBars()
                }
            } else {
                pathBar.visibility = View.VISIBLE
                (hostActivity as? MatlabFragmentActivity)?.showSystemBars()
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        listView.overScrollMode = View.OVER_SCROLL_ALWAYS
        listView.isFocusable = false
        listView.isClickable = false
        listView.setDivider(ResourcesCompat.getDrawable(resources, R.drawable.pathDivider, listView.context.theme))

        // On a fresh creation that is not suppressed, the back stack is reset and an empty adapter
        // is installed. After recreation, `fileAdapter` stays uninitialized until `refreshList`
        // assigns it.
        if (savedInstanceState == null && !suppressReset) {
            clearBackStack()
            fileAdapter = FileListAdapter(emptyArray())
        }
        suppressReset = false
        return view
    }

    /**
     * Adapter with one item per path segment; the last item stands for `currentEntry` itself and
     * gets extra styling.
     */
    inner class FileListAdapter(internal val entries: Array<FileEntry>) : BaseAdapter() {
        /**
         * Appended to the last item's label when the current file is modified.
         */
        private val separator = "*"

        private val layoutRes = R.layout.al_click

        override fun getItem(i: Int): Any {
            return entries[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getCount(): Int {
            return entries.size
        }

        /**
         * The last item and any item whose path is null or empty are not clickable. For example,
         * with three entries, only positions 0 and 1 can be enabled.
         */
        override fun isEnabled(position: Int): Boolean {
            val path = entries[position].path

            return position != entries.size - 1 && path != null && path != ""
        }

        /**
         * Returns null when the fragment has no host activity. Otherwise, it reuses the
         * `ViewHolder` stored in the view's tag when the view is recycled.
         */
        override fun getView(position: Int, cachedView: View?, parent: ViewGroup): View? {
            val context = hostActivity ?: return null
            val filepath: String
            var currentView = cachedView
            val holder: ViewHolder

            if (currentView == null) {
                val inflater = context.layoutInflater
                currentView = inflater.inflate(layoutRes, parent, false)
                holder = ViewHolder()
                holder.label = currentView!!.findViewById(R.id.folderName)
                holder.button = currentView.findViewById(R.id.editOpenButton)
                currentView.tag = holder
            } else {
                holder = currentView.tag as ViewHolder
            }

            filepath = entries[position].name
            holder.label.text = filepath
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.darkFont))

            // A recycled view may still show the button from an earlier last item, so it is hidden
            // and its listener removed before the last-item check.
            holder.button.visibility = View.GONE
            holder.button.setOnClickListener(null)

            // The decoration reads the flags of `currentEntry`, not of `entries[position]`. For a
            // non-folder that is read-only and modified, the label becomes the name, then a space
            // and the read-only text, then "*".
            if (position == entries.size - 1) {
                val descText = SpannableStringBuilder(filepath)
                if (!currentEntry.isFolder) {
                    // mark files that cannot be written
                    if (!currentEntry.isWritable) {
                        val suffix = " " + context.getString(R.string.readOnly)
                        val writeableSpan = SpannableStringBuilder(suffix)
                        writeableSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.darkenedMidGreyFont)), 0, suffix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        descText.append(writeableSpan)
                    }

                    // The open button appears only when the file is both modified and saveable;
                    // modified alone only adds the marker.
                    if (currentEntry.isModified) {
                        descText.append(separator)
                        if (currentEntry.isSaveable) {
                            holder.button.visibility = View.VISIBLE
                            holder.button.setOnClickListener(OpenFileClickListener(this@BaseFileBrowserFragment, context))
                        }
                    }
                }

                holder.label.setTextColor(ContextCompat.getColor(context, R.color.lightFont))
                holder.label.text = descText
            }

            return currentView
        }

        inner class ViewHolder {
            lateinit var label: TextView
            lateinit var button: ImageButton
        }
    }

    /**
     * Refreshes the file listing for the new browser folder location.
     */
    open fun refresh() {
        // Rebuilds the path list; `onResume` and keyboard changes call this, and subclasses may
        // override it.
        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = hostActivity
        // The usage screen is cleared only on a real destroy, not when the activity is recreated
        // for a configuration change.
        if (activity != null && !activity.isChangingConfigurations) {
            UsageReporter.clearScreen(UsageReporter.AppScreen.FILE_EDITOR)
        }
    }

    override fun onResume() {
        // Back navigation is enabled exactly when the back stack has entries; the list is then
        // rebuilt.
        super.onResume()
        (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(backStack.isEmpty() == false)
        refresh()
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Any other host type fails fast here, although later code still casts with `as?`.
        if (activity !is MatlabFragmentActivity) {
            throw ClassCastException("$activity must implement MatlabFragmentActivity")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The stack is copied into an `ArrayList` for the bundle; `onCreate` reads these two keys
        // back.
        outState.putParcelableArrayList("backStack", ArrayList(backStack))
        outState.putLong("backStackConnection", backStackConnection)
        super.onSaveInstanceState(outState)
    }

    final override fun onCreateFolderConnectionError() {
        // Each connection-error callback in this class calls `showErrorMessage`, which requests
        // the current folder again.
        showErrorMessage()
    }

    final override fun onCreateFolderFailed(parentPath: String, fileMetatype: PairCommand) {
        // A null name becomes "", and the new-folder dialog reopens with the failed name,
        // targeting the current folder (path + name).
        val name = fileMetatype.name ?: ""
        val activity = hostActivity

        if (activity != null) {
            val itemType = FileDialogs.NewItemType.FOLDER
            val entry = RecentFiles.currentFolder()
            val targetFolder = entry.path + entry.name
            FileDialogs.showNewItemDialog(itemType, targetFolder, parentPath, name, true, activity)
        }
    }

    final override fun onMoveConnectionError() {
        showErrorMessage()
    }

    final override fun onMoveFailed(file: String, createFolderResponse: FileInfoCommand, reasonCode: String?) {
        val parentFolder = createFolderResponse.parentFolder ?: ""
        val rootFolder = createFolderResponse.rootFolder ?: ""
        val a = hostActivity

        if (a != null) {
            // A missing source reopens the folder with force set to true. Any other reason shows
            // the file-exists dialog, whose first argument is false here and true in
            // `onCopyFailed`.
            if ("FileNotFound" == reasonCode) {
                showFolder(file, null, true)
            } else {
                FileDialogs.showFileExistsDialog(false, rootFolder, parentFolder, file, parentFolder, true, a)
            }
        }
    }

    final override fun onCopyConnectionError() {
        showErrorMessage()
    }

    final override fun onCopyFailed(file: String, fileMetatype: FileInfoCommand, reasonCode: String?) {
        val parentFolder = fileMetatype.parentFolder ?: ""
        val rootFolder = fileMetatype.rootFolder ?: ""
        val a = hostActivity

        if (a != null) {
            if ("FileNotFound" == reasonCode) {
                showFolder(file, null, true)
            } else {
                FileDialogs.showFileExistsDialog(true, rootFolder, parentFolder, file, parentFolder, true, a)
            }
        }
    }

    final override fun onOpenFolderConnectionError() {
        showErrorMessage()
    }

    final override fun onOpenFolderFailed(dir: String, reasonCode: String?) {
        // Only the `FileNotFound` reason passes force = true to `showFolder`; every other reason,
        // including null, passes false.
        if ("FileNotFound" == reasonCode) {
            showFolder(dir, null, true)
        } else {
            showFolder(dir, null, false)
        }
    }

    final override fun onChangeFolderConnectionError() {
        showErrorMessage()
    }

    final override fun onChangeFolderFailed(path: String, reasonCode: String?) {
        if ("FileNotFound" == reasonCode) {
            showFolder(path, null, true)
        } else {
            showFolder(path, null, false)
        }
    }

    final override fun onFolderReset(resetPath: String) {
        // Shows the reset path first, then empties the cached listing of the current folder and
        // marks the path as pending, so `updatePath` runs against the reset state.
        showFolder(resetPath, null, false)
        RecentFiles.setFiles(RecentFiles.currentFolder(), emptyArray<FileInfoDO>())
        RecentFiles.setPendingPath(true, resetPath)
        updatePath()
    }

    final override fun onConnectionChanged() {
        // Invalidates the list if it exists and closes the file-API-error and blocking-save-failed
        // dialogs if either is showing.
        if (this::fileAdapter.isInitialized) {
            fileAdapter.notifyDataSetInvalidated()
        }

        dismissDialog(DialogTags.FILE_API_ERROR_DIALOG_TAG.toString())
        dismissDialog(DialogTags.BLOCKING_SAVE_FAILED_DIALOG_TAG.toString())
    }

    /**
     * Looks up the tag in both the framework and the support fragment managers. A fragment is
     * dismissed only when it belongs to this same host activity and has the matching dialog type.
     */
    private fun dismissDialog(dialogTag: String) {
        val activity = hostActivity
        activity?.fragmentManager?.findFragmentByTag(dialogTag)?.let {
            if (it.activity === activity) {
                (it as? DialogFragment)?.dismiss()
            }
        }

        activity?.supportFragmentManager?.findFragmentByTag(dialogTag)?.let {
            if (it.hostActivity === activity) {
                (it as? BaseDialogFragment)?.dismiss()
            }
        }
    }

    final override fun onFolderListed(fileList: String, scrollToEnd: Boolean) {
        if (this::fileAdapter.isInitialized) {
            // Scrolling needs at least one item, because `scrollToEnd` asks the adapter for
            // position count - 1.
            if (scrollToEnd && fileAdapter.count > 0) {
                scrollToEnd()
            }

            fileAdapter.notifyDataSetInvalidated()
        }
    }

    /**
     * Scrolls the last list item to the end of the viewport, so that the
     * currently selected final entry (file/folder) is displayed.
     */
    fun scrollToEnd() {
        // Callers make sure the adapter has items, since a count of 0 would request position -1.
        val adapter = fileAdapter
        val count = fileAdapter.count

        // Find the width of the last element of the path, and use it to decide how to scroll
        // it into view
        val dummyParent = listView as ViewGroup
        // not available yet, just abort
        val child = adapter.getView(count - 1, null, dummyParent) as? RelativeLayout ?: return
        // `UNSPECIFIED` lets the item measure to its natural width with no limit from the list.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        child.measure(spec, spec)
        // For example, if the item measures 500 px and the viewport is 300 px, the overflow is
        // 200, so the item is placed 200 px left of the start and its right end is visible.
        val textWidth = child.measuredWidth - viewportWidth
        if (textWidth > 0) {
            // it is too long to be entirely visible, so scroll the listView accordingly
            listView.setSelectionFromLeft(fileAdapter.count - 1, -textWidth)
        } else {
            // it is narrow enough to be completely visible, so just scroll to the end of the listView
            listView.setSelection(fileAdapter.count - 1)
        }
    }

    final override fun onCreateFileFailed(dir: String, fileMetatype: PropertyCommand, fileFormats: List<FaultCondition>?) {
        // No dialog is shown when the user cancelled or when the failure was already handled
        // elsewhere.
        if (!fileMetatype.userCancelled && !fileMetatype.alreadyHandled) {
            val name = fileMetatype.name ?: ""

            val activity = hostActivity
            if (activity != null) {
                val itemType = FileDialogs.NewItemType.SCRIPT
                val entry = RecentFiles.currentFolder()
                val targetFolder = entry.path + entry.name
                FileDialogs.showNewItemDialog(itemType, targetFolder, dir, name, true, activity)
            }
        }
    }

    /**
     * Retrieves the [EditorFragment].
     *
     * @return a reference to the EditorFragment, or null if the EditorFragment has not been
     * created.
     */
    val editorFragment: EditorFragment?
        get() {
            // Returns null before the fragment is added and when the editor container holds
            // something that is not an `EditorFragment`.
            if (!isAdded) {
                return null
            }

            return hostFragmentManager.findFragmentById(R.id.newTextEditLayout) as? EditorFragment
        }

    /**
     * Removes the fragment shown in the given view.
     */
    fun replaceFragment(viewId: Int) {
        // Despite its name, this removes whatever fragment is in `viewId`. Nothing happens if the
        // fragment is not added, the container is empty, or the state is already saved, which
        // avoids committing after `onSaveInstanceState`.
        if (!isAdded) return

        val fm = hostFragmentManager
        val fragment = fm.findFragmentById(viewId)
        if (fragment != null && !fm.isStateSaved) {
            val transaction = fm.beginTransaction()
            transaction.disallowAddToBackStack()

            // An `EditorFragment` is flagged as being replaced before it is removed.
            if (viewId == R.id.newTextEditLayout) {
                (fragment as? EditorFragment)?.replacing = true
            }

            transaction.remove(fragment)
            transaction.commit()
        }
    }

    fun showEditor(debug: Boolean) {
        // Needs the editor container in the host layout and an unsaved fragment-manager state.
        if (!isAdded) return

        val fm = hostFragmentManager
        if (hostActivity?.findViewById<View>(R.id.newTextEditLayout) != null && !fm.isStateSaved) {
            val editor = editorFragment
            // An existing editor is kept unless `debug` is true; with `debug`, it is flagged and
            // replaced by a fresh `EditorFragment`.
            if (editor != null && !debug) {
                return
            }
            val newEditor = EditorFragment()
            val transaction = fm.beginTransaction()
            transaction.disallowAddToBackStack()

            if (editor != null) {
                editor.replacing = true
            }

            transaction.replace(R.id.newTextEditLayout, newEditor)
            transaction.commit()

            // After the editor is installed, the file browser fragment is removed.
            replaceFragment(R.id.filebrowser)
        }
    }

    fun refreshAndShowEditor() {
        // Rebuilds the path list and then forces a fresh editor, because `debug` is true.
        refreshList()
        showEditor(true)
    }

    /**
     * Recovery for connection errors: asks the session to change to the current folder again with
     * a loading message. Nothing happens when detached, because the message is then null.
     */
    fun showErrorMessage() {
        val context = hostActivity
        val loadingMessage = context?.getString(R.string.loading)

        if (loadingMessage != null) {
            val entry = RecentFiles.currentFolder()
            sessionManager.changeFolder(entry.path + entry.name, loadingMessage)
        }
    }

    /**
     * Refresh the file listing for the new browser folder location.
     */
    fun refreshList() {
        // Returns early when detached, not added, missing the editor container, or with saved
        // state, so no adapter or listener changes happen then.
        val a = hostActivity ?: return

        if (!isAdded) return

        val fm = hostFragmentManager

        if (a.findViewById<View?>(R.id.newTextEditLayout) == null || fm.isStateSaved) {
            return
        }

        // remember the last entry of the current listing before it is replaced
        var targetFileEntry: FileEntry? = null
        // Keeps the previous listing's last entry, so `updateBackStack` can tell whether the move
        // went down one level.
        if (this::fileAdapter.isInitialized) {
            if (fileAdapter.count > 0) {
                targetFileEntry = fileAdapter.entries[fileAdapter.count - 1]
            }
        }

        // For a file, `parse` yields only its folder segments, so the file entry itself is
        // appended. For example, path "/a/b/" and name "c.m" give entries a, b and c.m.
        val fileInfoEntries: Array<FileEntry>? = if (!this.currentEntry.isFolder) {
            parse(this.currentEntry)?.let {
                it + currentEntry
            }
        } else {
            parse(this.currentEntry)
        }

        if (fileInfoEntries != null) {
            // The new adapter is assigned before `updateBackStack`, which reads the new entries
            // and compares them with `targetFileEntry`.
            fileAdapter = FileListAdapter(fileInfoEntries)

            if (ConnectionManager.isCloudSession) {
                updateBackStack(targetFileEntry)
            }
        }

        // This simplifies to: no adapter when `parse` failed or when the entry is a folder outside
        // a cloud session. So files always get the list, and folders only in cloud sessions.
        val adapter: BaseAdapter? = if (this.currentEntry.isFolder && (!this.currentEntry.isFolder || !ConnectionManager.isCloudSession) || fileInfoEntries == null)
            null
        else
            fileAdapter

        // The list's adapter is swapped only when it differs; a non-empty new list is then
        // scrolled so its last segment shows.
        if (adapter != listView.adapter) {
            listView.setAdapter(adapter)

            if (adapter != null && adapter.count > 0) {
                scrollToEnd()
                adapter.notifyDataSetChanged()
            }
        }

        // open the tapped path entry
        fileInfoEntries?.let { fileNames ->
            listView.setOnItemClickListener { view, i ->
                if (i < fileNames.size) {
                    // The tapped segment's cumulative path becomes the target of a `FlagCommand`
                    // task.
                    val inputPath = fileNames[i].path

                    val sessionManager = sessionManager
                    var generalFileLocation = FileOperationTask(sessionManager, true,
                            a.getString(R.string.loading), false, FlagCommand(inputPath, true), null, false, true)
                    var chained = true

                    // In an `ActionFragment`, if the current file is writable and modified and a
                    // connection exists, a `FileCommand` task for that file wraps the folder task,
                    // with the folder task passed as its follow-up.
                    val connection = sessionManager.activeConnection

                    if (this@BaseFileBrowserFragment is ActionFragment && RecentFiles.currentFile().isWritable && RecentFiles.currentFile().isModified && connection != null) {
                        val name = RecentFiles.currentFile().name
                        val path = RecentFiles.currentFile().path
                        val alternate = RecentFiles.currentFile().alternatePath
                        val type = RecentFiles.currentFile().separator
                        val connectionID = connection.getId()
                        val batch = RecentFiles.currentFile().encoding
                        val fileLocationCommand = File(name, path, alternate, type, connectionID, batch)
                        // run a task for the modified file ahead of the folder change
                        generalFileLocation = FileOperationTask(sessionManager, true, a.getString(R.string.loading), false, FileCommand(fileLocationCommand), generalFileLocation, true, true)
                    } else {
                        chained = false
                    }

                    // Outside cloud sessions, the task runs on the active connection, and nothing
                    // runs without one. In cloud sessions, a chained task goes through `runTask`;
                    // otherwise, it becomes the current task and is prepared and started directly.
                    if (!ConnectionManager.isCloudSession) {
                        connection?.let { sessionManager.runOnConnection(it, false, generalFileLocation, null, null, null) }
                    } else if (chained) {
                        sessionManager.runTask(generalFileLocation)
                    } else {
                        sessionManager.currentTask = generalFileLocation
                        generalFileLocation.prepare()
                        sessionManager.currentTask.start()
                    }

                    (a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    /**
     * The top entry is only peeked. `updateBackStack` pops it later, when the resulting listing
     * ends at that same path.
     */
    final override fun onNavigateBack() {
        if (backStack.size > 0) {
            val a = hostActivity ?: return
            val fileEntry = backStack.peek()
            val downloadHandler = FileOperationTask(sessionManager, true, a.getString(R.string.loading), false,
                    FlagCommand(fileEntry.path, true), null, false, false)
            sessionManager.currentTask = downloadHandler
            downloadHandler.prepare()
            sessionManager.currentTask.start()
        }
    }

    /**
     * Keeps the back stack in step with navigation: `pathToAdd` is the last entry before this
     * refresh, and `fileAdapter` already holds the new listing. `ActionFragment` instances and
     * empty listings leave the stack untouched.
     */
    private fun updateBackStack(pathToAdd: FileEntry?) {

        if (this is ActionFragment || fileAdapter.count == 0) {
            return
        }

        // `previousEntry` is the parent of the new location, or null when the new listing has one
        // segment.
        val previousEntry = if (fileAdapter.count > 1) fileAdapter.entries[fileAdapter.count - 2] else null
        val currentEntry = fileAdapter.entries[fileAdapter.count - 1]

        val connection = hostContext

        // The current connection is resolved through `SessionStore.dispatch`; a null result is
        // treated like a different connection.
        connection?.let { conn ->

            val currentConnected = SessionStore.dispatch(
                    arrayOf<Any>(conn), 359038374, -359038371,
                    System.currentTimeMillis().toInt()) as DefaultConnection?

            if (currentConnected == null || backStackConnection != currentConnected.getId()) {
                // create a new back stack for the current connection, and record its connection id
                backStack.clear()
                (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(false)

                // When no connection was resolved, the old id stays, so the next call resets the
                // stack again.
                currentConnected?.let { backStackConnection = it.getId() }
            } else {
                // The new location equals the top of the stack, so the pending back navigation has
                // completed.
                if (backStack.size > 0 && currentEntry.path == backStack.peek().path) {
                    backStack.pop()

                    // if the back stack has emptied, clear the state
                    if (backStack.isEmpty()) {
                        (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(false)
                    }
                    // check whether we're going "back" to a folder; compare the paths
                } else if (pathToAdd != null) {
                    // A move one level down pushes the parent: going from "/a/" to "/a/b/" gives a
                    // `previousEntry` of "/a/", which matches the old last entry, so "/a/" is
                    // pushed. A refresh of the same path leaves the stack unchanged.
                    if (previousEntry != null && pathToAdd.path == previousEntry.path) {
                        // we're going back to a parent path, so push the parent's name,
                        // path and folder flag onto the back stack
                        backStack.add(FileEntry(previousEntry.name,
                                previousEntry.path, previousEntry.isFolder))

                        (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(true)

                        // record the connection that this back stack is used for
                        backStackConnection = currentConnected.getId()
                    } else if (pathToAdd.path != currentEntry.path) {
                        // we're navigating somewhere entirely new, so clear the backstack
                        backStack.clear()
                        (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(false)
                    }
                }
            }
        }
    }

    final override fun suppressNextReset() {
        // Read and cleared by the next `onCreateView`.
        suppressReset = true
    }

    protected fun clearBackStack() {
        backStack.clear()
        // Resetting the id to -1 makes the next `updateBackStack` treat the current connection as
        // new.
        backStackConnection = -1L
        (hostActivity as? MatlabFragmentActivity)?.setBackNavigationEnabled(false)
    }

    /**
     * Shows a folder browser.
     *
     * @param pathToShow  The initial path to show in the folder browser.
     * @param viewToShow  The view to show next to the folder browser. May be null.
     * @param force       Passed on to the activity.
     */
    fun showFolder(pathToShow: String, viewToShow: String?, force: Boolean) {
        (hostActivity as? MatlabFragmentActivity)?.showFolder(pathToShow, viewToShow, force)
    }

    /**
     * Show the File Browser Fragment
     */
    fun showFileBrowser() {
        // When the file browser container is missing or the state is saved, only the open-on-load
        // flag is set. In every case, the editor fragment is then removed, subject to the checks
        // in `replaceFragment`.
        if (!isAdded) return

        val fm = hostFragmentManager
        if (hostActivity?.findViewById<View>(R.id.filebrowser) != null && !fm.isStateSaved) {
            val transaction = fm.beginTransaction()
            transaction.disallowAddToBackStack()

            val fileBrowserFragment = FileBrowserFragment()
            transaction.replace(R.id.filebrowser, fileBrowserFragment)
            transaction.commit()
        } else {
            // set flag so file browser will be automatically opened
            RecentFiles.currentFolder().openBrowserOnLoad = true
        }

        replaceFragment(R.id.newTextEditLayout)
    }

    final override fun onKeyboardVisibilityChanged(keyboardHidden: Boolean) {
        // Rebuilds the list only when the fragment is visible; the bar's own visibility is handled
        // by the insets listener.
        if (isVisibleToUser) {
            refresh()
        }
    }

    final override fun refreshEditor() {
        // Does nothing when no editor fragment is present.
        editorFragment?.refreshContent()
    }

    /**
     * Empty and final, so subclasses cannot react to this callback here.
     */
    final override fun onFileSaved(fileDirectory: String, filename: String?) {
    }

    /**
     * Empty and final.
     */
    final override fun onFileCreated(response: CreateFileResponseDO) {
    }

    /**
     * Empty, but open, so subclasses may override it.
     */
    override fun onFileWritten(destinationPath: String?, padding: String?, showToast: Boolean, overwriting: Boolean) {
    }

    /**
     * Dialog about the working folder, configured by `newInstance`.
     */
    class FolderErrorDialogFragment : BaseDialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // `gatekeeper` is true only when `REQUESTED_FOLDER` was stored as an empty string; a
            // missing key or null arguments give false.
            val gatekeeper = "" == arguments?.getString("REQUESTED_FOLDER")

            var messageResourceId: String? = arguments?.getString("CURRENT_FOLDER_ERROR_MESSAGE")
            // When `gatekeeper` is false, a missing message falls back to the generic text, and
            // the clear-folder prompt is appended after a space.
            if (gatekeeper == false) {
                // use the generic error message if no message was passed
                if (TextUtils2.isEmpty(messageResourceId)) {
                    messageResourceId = hostActivity?.getString(R.string.wokringFolderGenericError)
                }

                // add the prompt about clearing the working folder
                messageResourceId = "${messageResourceId ?: ""} ${hostActivity?.getString(R.string.wokringFolderClearFolderPrompt) ?: ""}"
            }

            // When `gatekeeper` is false, the positive button asks for a change to "" with a
            // loading message. When it is true, the same button only cancels the dialog and no
            // Cancel button is added.
            val builder = AlertDialog.Builder(hostActivity)
            builder.setMessage(messageResourceId)
                    .setPositiveButton(R.string.clearWorkingFolder) { dialog, _ ->
                        if (!gatekeeper) {
                            MobileSessionManager.getInstance(hostActivity)?.changeFolder("", hostActivity?.getString(R.string.loading) ?: "")
                        } else {
                            dialog.cancel()
                        }
                    }

            if (gatekeeper == false) {
                builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            }

            return builder.create()
        }

        companion object Factory {

            /**
             * Stores both values under the keys that `onCreateDialog` reads back.
             */
            fun newInstance(message: String?, requestedLocation: String?): FolderErrorDialogFragment {
                val dialog = FolderErrorDialogFragment()
                val bundle = Bundle()
                bundle.putString("CURRENT_FOLDER_ERROR_MESSAGE", message)
                bundle.putString("REQUESTED_FOLDER", requestedLocation)
                dialog.arguments = bundle
                return dialog
            }
        }
    }

    companion object PathHelper {

        private val TAG = BaseFileBrowserFragment::class.java.name

        /**
         * Folders, scripts and text files always count. Live scripts, MAT files, figures and
         * images count only when the connection target is `CLOUD`, because `&&` binds tighter than
         * `||`. A null entry gives false.
         */
        fun isCloudPath(fileEntry: FileEntry?): Boolean {
            return fileEntry != null && (fileEntry.isFolder || FileTypes.isScript(fileEntry.location, fileEntry.name)
                    || FileTypes.isTextFile(fileEntry.location, fileEntry.name)
                    || (FileTypes.isLiveScript(fileEntry.location, fileEntry.name)
                    || FileTypes.isMatFile(fileEntry.location, fileEntry.name)
                    || FileTypes.isFigure(fileEntry.location, fileEntry.name)
                    || FileTypes.isImage(fileEntry.location, fileEntry.name))
                    && ConnectionManager.connectionTarget === ConnectionTarget.CLOUD)
        }

        /**
         * Parses a folder path into its corresponding [FileEntry] objects.
         *
         * @param pathLabel the path of the folder to be parsed.
         * @return an array of [FileEntry] objects which represent the folder path provided; or
         * null, if no entries could be found corresponding to the folder path provided.
         */
        @JvmStatic
        fun parse(pathLabel: FileEntry): Array<FileEntry>? {
            // if there is no path label, then return null
            if ("" == pathLabel.path && "" == pathLabel.name) {
                // An entry with both path and name empty yields null, so `refreshList` shows no
                // list.
                return null
            }

            // A folder contributes its own name as the last segment; a file contributes only its
            // containing folder.
            var currentFolder = if (pathLabel.isFolder) (pathLabel.path + pathLabel.name)
            else
                pathLabel.path

            val separator = pathLabel.separator
            if (currentFolder != null) {
                var path = currentFolder
                var normalizedPath = ""

                // remove leading separators, accumulating them so that we can
                // get the complete relative path
                var firstSeparatorIndex = 0
                // Each leading separator is stripped and counted. For example, "//a/b" becomes
                // "a/b" with `normalizedPath` "//", so the cumulative paths below keep the
                // original prefix. The loop ends once `indexOf` returns anything other than 0.
                while (firstSeparatorIndex == 0) {
                    firstSeparatorIndex = path.indexOf(separator)
                    if (firstSeparatorIndex == 0) {
                        path = path.substring(firstSeparatorIndex + separator.length)
                        normalizedPath += separator
                    }
                }

                // remove the leading separators from the folder path itself
                firstSeparatorIndex = 0
                // The same stripping is applied to `currentFolder`, which is the string split
                // below.
                while (firstSeparatorIndex == 0) {
                    firstSeparatorIndex = currentFolder.indexOf(separator)
                    if (firstSeparatorIndex == 0) {
                        currentFolder = currentFolder.substring(firstSeparatorIndex + separator.length)
                    }
                }

                TAG
                // The separator is quoted so it is matched literally, and trailing empty parts are
                // dropped: "a/b/" gives [a, b], while "a//b" keeps an empty middle segment.
                val directoryNames = currentFolder.split(Pattern.quote(separator).toRegex()).dropLastWhile { it.isEmpty() }
                val fileNameUtils = Array(directoryNames.size) { FileEntry() }

                // accumulate each folder entry starting at the root
                for (i in directoryNames.indices) {
                    fileNameUtils[i].name = directoryNames[i]
                    fileNameUtils[i].separator = separator
                    // Each entry's path is the prefix up to and including its own name and a
                    // trailing separator. For example, "/a/b/" gives paths "/a/" and "/a/b/", so
                    // tapping a segment opens that folder.
                    normalizedPath += directoryNames[i] + separator

                    fileNameUtils[i].path = normalizedPath
                    TAG
                    val entryPath = fileNameUtils[i].path
                    val entryName = fileNameUtils[i].name
                    val entry = fileNameUtils[i]
                    val loggedPath = entry.path
                    val loggedName = entry.name
                }

                return fileNameUtils
            }

            // Reached only when the entry's path is null.
            return null
        }
    }
}
