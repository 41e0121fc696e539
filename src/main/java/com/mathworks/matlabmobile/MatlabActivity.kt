package com.mathworks.matlabmobile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.launch
import app.ui.CommandHistoryEditText
import app.ui.CompletionAdapter
import app.ui.CompletionFilter
import app.ui.ConnectionManager
import app.ui.ConsoleController
import app.ui.ConsoleLayout
import app.ui.ExecutionService
import app.ui.FigureProvider
import app.ui.ResizeTransformation
import com.mathworks.matlabmobile.layout.ThumbnailLayout
import com.squareup.picasso.Picasso
import app.ui.InputViewModel
import app.ui.MobileSessionManager
import app.ui.ReservedWords
import app.ui.ArrayMetadataListener
import app.ui.EditorFragment
import app.ui.FileEntry
import app.ui.FileNameUtils
import app.ui.FileOpenTask
import app.ui.MergeTask
import app.ui.RecentFiles
import app.ui.SensingFragment
import app.ui.SessionStore
import app.ui.TierUpgradeDialogFragment
import com.j256.ormlite.dao.DaoManager
import com.mathworks.matlabmobile.database.Command
import com.mathworks.matlabmobile.database.CommandResult

/**
 * The main screen: the command window of the compute session. The output list shows each command
 * with its prompt and what the session printed for it (output and errors, in the order they came);
 * the command line under it sends what the user typed through ExecutionService; the floating
 * button cancels a running command; the status line shows when the session is disconnected or
 * reconnecting. The options menu opens the command history, whose pick comes back to the command
 * line. The navigation drawer switches between the sections: the command window and the panes
 * (sensors) that show in its place. Under the sections, the drawer
 * holds the file browser of the session's drive folders (FileBrowserFragment in R.id.filebrowser).
 */
class MatlabActivity : MatlabFragmentActivity(), TierUpgradeDialogFragment.UpgradeListener, app.ui.ResponseListProvider,
    ArrayMetadataListener, app.ui.MessageDialogFragment2.DialogActionListener {
    lateinit var commandLine: CommandHistoryEditText
    private lateinit var outputList: ListView
    private val outputAdapter = OutputAdapter()
    /** Whether the file browser asked for the current folder since the session connected. */
    private var filesListed = false
    lateinit var drawerLayout: DrawerLayout
    private lateinit var navList: ListView
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /** The drawer's panel (sections, recent files, file pane). */
    lateinit var parentLayout: View
    private val suggestionAdapter = SuggestionAdapter()
    /** The drive folders that the screen opens: current folder, repositories and their progress. */
    lateinit var repoViewModel: app.ui.RepoViewModel
    /** Back does nothing while the status panel shows progress. */
    private val progressController: OnBackPressedCallback = BackPressCallback()
    /** While the drawer is open, Back goes up from a subfolder in its file pane, else closes it. */
    private val navigationController = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (!showParentFolder()) drawerLayout.closeDrawers()
        }
    }

    companion object {
        /** Request code of the history screen. */
        const val REQUEST_HISTORY = 3
        /** Request code of the clone screen of a repository link. */
        const val REQUEST_CLONE = 11

        /** Sections of the navigation drawer, in its order. */
        const val SECTION_COMMANDS = 0
        const val SECTION_SENSORS = 1
        /** Entries of the drawer that open a screen of their own. */
        const val SECTION_SETTINGS = 2
        const val SECTION_HELP = 3
        const val SECTION_ACCOUNT = 4
        const val SECTION_WORKSPACE = 5
        const val SECTION_EXAMPLES = 6

        @JvmStatic
        fun getListView(activity: MatlabActivity): ListView = activity.navList

        /** The section last chosen in the drawer. */
        var selectedSection = SECTION_COMMANDS
            private set

        @JvmStatic
        fun selectSection(section: Int) {
            selectedSection = section
        }

        /** The panel under the status line that shows progress and its Cancel (ProgressStateListener). */
        @JvmStatic
        fun getStatusPanel(activity: MatlabActivity): View = activity.findViewById(R.id.statusPanel)!!

        @JvmStatic
        fun getProgressController(activity: MatlabActivity): OnBackPressedCallback = activity.progressController

        @JvmStatic
        fun getNavigationController(activity: MatlabActivity): OnBackPressedCallback = activity.navigationController

        @JvmStatic
        fun refreshOptionsMenu(activity: MatlabActivity) = activity.invalidateOptionsMenu()

        /** The live script that was loading was cancelled: its editor pane closes. */
        @JvmStatic
        fun clearLoadedFile(activity: MatlabActivity) {
            val pane = activity.supportFragmentManager.findFragmentById(R.id.newTextEditLayout)
            if (pane is app.ui.LiveScriptFragment) {
                activity.supportFragmentManager.beginTransaction().remove(pane).commit()
                activity.showSection(SECTION_COMMANDS)
            }
        }

        /** A clone was cancelled: the file pane lists the drive folder as it is now. */
        @JvmStatic
        fun onCloneCancelled(activity: MatlabActivity) = activity.relistFiles()

        /** Mode 1 shows the file pane: the drawer opens on it. */
        @JvmStatic
        fun setFolderMode(activity: MatlabActivity, mode: Int) {
            if (mode == 1) activity.drawerLayout.openDrawer(activity.parentLayout)
        }

        /** A tap on the command line while no session is connected: the user is told so. */
        @JvmStatic
        fun onActivityClick(activity: MatlabActivity) {
            if (!ConnectionManager.connected && !ConnectionManager.connecting) {
                activity.commandLine.post(app.ui.ActivityRunnable(activity.suggestionAdapter))
            }
        }

        /** A tap on the "no connection" view connects again. */
        @JvmStatic
        fun onActivityTap(activity: MatlabActivity) = activity.connect()

        /** The in-app command keyboard is not part of this version; the system keyboard is used. */
        @JvmStatic
        fun isCustomKeyboardEnabled(): Boolean = false

        /** The app went to the background: the command window keeps its state in the database. */
        @JvmStatic
        fun onApplicationBackground() {
            ExecutionService.resetSentWindowWidth()
        }

        /** The file last shown in the native editor (its entry keeps edits the drive has not got). */
        private var editedFile: FileEntry? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matlab)
        drawerLayout = findViewById(R.id.drawerLayout)!!
        navList = findViewById(R.id.navList)!!
        navList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_activated_1,
            listOf(getString(R.string.section_commands), getString(R.string.section_sensors),
                getString(R.string.title_settings_activity), getString(R.string.help_title),
                getString(R.string.title_activity_profile), getString(R.string.title_activity_workspace),
                getString(R.string.title_activity_examples)))
        navList.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                SECTION_SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java))
                SECTION_HELP -> startActivity(Intent(this, HelpActivity::class.java))
                SECTION_ACCOUNT -> startActivity(Intent(this, ProfileActivity::class.java))
                SECTION_WORKSPACE -> app.ui.NavigationHelper.openWorkspace(this)
                SECTION_EXAMPLES -> startActivity(Intent(this, ExamplesActivity::class.java))
                else -> showSection(position)
            }
            drawerLayout.closeDrawers()
        }
        navList.setItemChecked(SECTION_COMMANDS, true)
        drawerToggle = DrawerToggleListener(this, drawerLayout)
        drawerLayout.addDrawerListener(drawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        drawerToggle.syncState()
        sessionManager = MobileSessionManager.getInstance(this)
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        // The status panel, the drawer's Back and file pane, and the folder the session is in.
        parentLayout = findViewById(R.id.parentLayout)!!
        onBackPressedDispatcher.addCallback(this, progressController)
        onBackPressedDispatcher.addCallback(this, navigationController)
        repoViewModel = ViewModelProvider(this, app.ui.RepoViewModel.RepoViewModelFactory(app.ui.RemoteFileService(sessionManager)))
            .get(app.ui.RepoViewModel::class.java)
        repoViewModel.progressState.observe(this, ProgressStateListener(this, repoViewModel)::invoke)
        repoViewModel.currentFolder.observe(this, CurrentFolderListener(this)::invoke)
        repoViewModel.repoCheckEvent.observe(this, SharedDataClearListener(this)::invoke)
        findViewById<View>(R.id.folderUp)!!.setOnClickListener { showParentFolder() }
        findViewById<View>(R.id.noConnectionView)!!.setOnClickListener(app.ui.MatlabActivityTapListener(this))
        // A file that a command opened (edit foo.m) or another screen picked opens in the editor.
        RecentFiles.getOpenedEntryData().observe(this) { event ->
            event?.getOnlyIfUnconsumed()?.let { openEntry(it) }
        }
        // The drawer's file browser pane: the drive folders of the session.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.filebrowser, app.ui.FileBrowserFragment()).commit()
        }

        setDataFrameView(findViewById<View>(R.id.statusFrame))
        setStatusText(findViewById<TextView>(R.id.statusText))
        initFloatingButton()
        observeExecutionState()

        outputList = findViewById<ListView>(android.R.id.list)!!
        outputList.adapter = outputAdapter
        commandLine = findViewById<CommandHistoryEditText>(R.id.commandEditText)!!
        commandLine.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE ||
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                submitCommand()
                true
            } else {
                false
            }
        }
        suggestionAdapter.activity = this
        commandLine.setAdapter(suggestionAdapter)
        commandLine.setOnClickListener(app.ui.MatlabActivityClickListener(this))
        val console = findViewById<ConsoleLayout>(R.id.consoleRoot)!!
        console.setCommandFragment(ConsoleController(this, findViewById<TextView>(R.id.outputText),
            resources.getDimensionPixelSize(R.dimen.console_output_padding)))
        // The text size of Settings (and of a pinch) applies to the command window.
        val zoom = ViewModelProvider(this).get(app.ui.PinchZoomDetector::class.java)
        console.setFontSizeViewModel(zoom)
        zoom.scaleLive.observe(this) { size ->
            listOf(commandLine, findViewById<TextView>(R.id.outputText)!!).forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size) }
            outputAdapter.notifyDataSetChanged()
        }

        // The output list follows the commands and results that ExecutionService stores.
        val inputViewModel = ViewModelProvider(this).get(InputViewModel::class.java)
        inputViewModel.dimensionsChanged.observe(this) { refreshOutput() }
        inputViewModel.state.observe(this) { state ->
            // Once connected, the file browser lists the session's current folder.
            if (state == ExecutionService.ExecutionState.NOT_CONNECTED) {
                filesListed = false
            } else if (!filesListed && ConnectionManager.connected) {
                filesListed = true
                sessionManager.postMessage("", getString(R.string.refreshing_files))
            } else if (state == ExecutionService.ExecutionState.READY) {
                followCurrentFolder()
            }
            refreshOutput()
            refreshStatus()
            findViewById<View>(R.id.noConnectionView)!!.visibility =
                if (state == ExecutionService.ExecutionState.NOT_CONNECTED && !ConnectionManager.connecting) View.VISIBLE else View.GONE
        }
        inputViewModel.result.observe(this) { prompt -> findViewById<TextView>(R.id.suggestBox)!!.text = prompt }

        // The server's deprecation entry for this version: an "error" one opens the update screen
        // (MatlabApplication) in place of connecting.
        val deprecation = ViewModelProvider(this)[app.ui.PathCacheViewModel::class.java].cache
        val connectNow = savedInstanceState == null && !ConnectionManager.connected && !ConnectionManager.connecting
        Thread {
            val entry = try {
                app.ui.ServiceProtocol.parseDeprecation(sessionManager.apiClient.post(SessionStore.serverUrl() + "/valueengine",
                    app.ui.ServiceProtocol.buildValueEngineRequest(this), null))
            } catch (e: app.ui.ServiceException) {
                null
            }
            runOnUiThread {
                entry?.let { deprecation.update(it) }
                if (connectNow && entry?.name != "error") connect()
            }
        }.start()
        observeRepository()
        if (savedInstanceState == null) handleSentIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSentIntent(intent)
    }

    // ---- A file or a repository link sent by another app (OpenWithMMActivity) ----

    /** A sent file or repository link waits for the browser's listing (its folder, the session). */
    private var sentIntent: Intent? = null

    private fun handleSentIntent(intent: Intent) {
        if (intent.getBooleanExtra("openFileActivated", false) || intent.getBooleanExtra("cloneGithubActivated", false)) {
            sentIntent = Intent(intent)
            intent.removeExtra("openFileActivated")
            intent.removeExtra("cloneGithubActivated")
            if (ConnectionManager.connected && RecentFiles.getSelection().location.isNotEmpty()) openSent()
        }
    }

    private fun openSent() {
        val intent = sentIntent ?: return
        sentIntent = null
        if (intent.getBooleanExtra("openFileActivated", false)) {
            openSentFile(intent)
        } else {
            startActivityForResult(Intent(this, CloneGithubActivity::class.java).setData(intent.data), REQUEST_CLONE)
        }
    }

    /**
     * Reads the sent file (NavigationHelper refuses one over 300 kB) into the editor as a file of the
     * browser's folder (openEntry asks first while the editor holds unsaved edits).
     */
    private fun openSentFile(intent: Intent) {
        val text = try {
            app.ui.NavigationHelper.readTextFromIntent(intent, this)
        } catch (e: java.io.IOException) {
            showErrorDialog(getString(R.string.generic_file_error), getString(R.string.file_too_large_to_open), true)
            return
        } ?: return
        val name = app.ui.NavigationHelper.getFileName(intent, this) ?: intent.data?.lastPathSegment ?: return
        val folder = RecentFiles.getSelection().let { if (it.name.isEmpty()) it.location else it.location + it.name + "/" }
        openEntry(FileEntry(name, folder.ifEmpty { "/MATLAB Drive/" }, false).apply { content = text })
    }

    /** Whether the editor holds edits that the drive has not got. */
    fun hasUnsavedEdits(): Boolean =
        (supportFragmentManager.findFragmentById(R.id.newTextEditLayout) as? EditorFragment)?.localHistoryPending == true ||
            editedFile?.stale == true

    /** Before another file opens: the editor's edits are saved to the drive. */
    fun prepareFileOpen() {
        val editor = supportFragmentManager.findFragmentById(R.id.newTextEditLayout) as? EditorFragment
        if (editor?.view != null) {
            editor.SaveRunnable().run()
        } else if (editedFile?.stale == true) {
            val entry = editedFile!!
            entry.stale = false
            sessionManager.runTask(app.ui.FileOperationTask(sessionManager, getString(R.string.saving_file),
                app.ui.PropertyCommand(entry.location, entry.name, entry.content, false, true, true)))
        }
    }

    /** The clone's result (its progress shows in the status panel), then the repository and its file open. */
    private fun observeRepository() {
        repoViewModel.cloneEvent.observe(this) { event ->
            val clone = event?.getOnlyIfUnconsumed() ?: return@observe
            when (clone.result) {
                app.ui.RepoViewModel.ResultCode.SUCCESS -> openRepository(clone.repoPath, clone.filePath, clone.fileLine ?: -1)
                app.ui.RepoViewModel.ResultCode.TIMEOUT -> showErrorDialog(getString(R.string.error_title), getString(R.string.clone_timeout, clone.url), true)
                app.ui.RepoViewModel.ResultCode.ERROR -> showErrorDialog(getString(R.string.error_title), getString(R.string.clone_failed, clone.url), true)
            }
        }
        repoViewModel.repoOpened.observe(this) { event ->
            val opened = event?.getOnlyIfUnconsumed() ?: return@observe
            relistFiles()
            if (opened.filePath.isNotEmpty()) {
                val path = opened.repoPath + "/" + opened.filePath
                sessionManager.runTask(app.ui.FileOperationTask(sessionManager, getString(R.string.loading),
                    app.ui.IndexedCommand(path.substringBeforeLast('/') + "/", path.substringAfterLast('/'), opened.fileLine ?: -1, -1)))
            }
        }
    }

    private fun openRepository(repoPath: String, filePath: String, line: Int) {
        repoViewModel.viewModelScope.launch { app.ui.OpenRepoLambda(repoViewModel, repoPath, filePath, line).open() }
    }

    override fun onResume() {
        super.onResume()
        sessionManager.activity = this
        sessionManager.responseListProvider = this
        showRecentFiles()
        refreshStatus()
    }

    /**
     * Shows a section of the drawer: the command window, or a pane in its place (the sensors'
     * SensingFragment, kept by its tag while other sections show).
     */
    fun showSection(section: Int) {
        selectSection(section)
        navList.setItemChecked(section, true)
        findViewById<View>(R.id.newTextEditLayout)!!.visibility = View.GONE
        val paneView = findViewById<View>(R.id.command_view)!!
        val console = findViewById<View>(R.id.consoleRoot)!!
        val current = supportFragmentManager.findFragmentById(R.id.command_view)
        if (section == SECTION_SENSORS) {
            if (current !is SensingFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.command_view, SensingFragment(), SensingFragment.tagName())
                    .commitNow()
            }
            paneView.visibility = View.VISIBLE
            console.visibility = View.GONE
        } else {
            current?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
            paneView.visibility = View.GONE
            console.visibility = View.VISIBLE
        }
    }

    /** A pane's tip (the sensors' info bubble): shown until its action dismisses it. */
    override fun showSnackbar(resId: Int, text: String, actionText: String, actionListener: View.OnClickListener) {
        com.google.android.material.snackbar.Snackbar.make(drawerLayout, text,
            com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
            .setAction(actionText, actionListener).show()
    }

    /** The sensor log screen finished after handing logs to the drive upload: says how many. */
    fun handleSensorResult(uploads: Int) {
        if (uploads > 0) {
            Toast.makeText(this, resources.getQuantityString(R.plurals.sensor_logs_uploading, uploads, uploads),
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the drive file name in folder from the file browser or the recent files. A PDF or
     * image opened readOnly is only shown (PreviewActivity), a script or text file opened so goes
     * to its editor; any other is read from the drive into the session's open file.
     */
    fun openFile(folder: String, name: String, readOnly: Boolean) {
        val type = app.ui.FileNameUtils.getExtension(name)
        if (readOnly && !FileNameUtils.isViewOnlyFile(type, name) && !FileNameUtils.isImageFile(type, name)) {
            openInEditor(folder, name)
            return
        }
        if (readOnly) {
            startActivity(Intent(this, PreviewActivity::class.java)
                .putExtra("drive_location_dir", folder)
                .putExtra("drive_file_name", name)
                .putExtra("drive_file_type", app.ui.FileNameUtils.getExtension(name)))
            return
        }
        if (hasUnsavedEdits()) {
            // Asks first; its Save saves the edits, then opens this file.
            RecentFiles.getInstance().pendingLocation = folder
            RecentFiles.getInstance().pendingFileName = name
            RecentFiles.setPendingFile(null)
            app.ui.UnsavedFileDialogFragment.showUnsavedDialog(supportFragmentManager)
            return
        }
        sessionManager.runTask(app.ui.FileOperationTask(sessionManager, getString(R.string.loading), app.ui.IndexedCommand(folder, name)))
    }

    /** Opens the drive file name in folder for editing: a live script in the Live Editor. */
    fun openInEditor(folder: String, name: String) {
        if (FileNameUtils.isMlxFile(FileNameUtils.getExtension(name), name)) {
            openEntry(FileEntry(name, folder, false).apply { type = "mlx" })
        } else {
            openFile(folder, name, false)
        }
    }

    /**
     * Opens a file in the editor pane: a live script (.mlx) in the Live Editor once FileOpenTask
     * has its document id, any other file, whose content the entry holds, in the native editor; while
     * the editor holds unsaved edits, UnsavedFileDialogFragment asks first.
     */
    fun openEntry(entry: FileEntry) {
        if (FileNameUtils.isMlxFile(entry.type, entry.name)) {
            // the current task, which the status panel's Cancel stops
            sessionManager.currentTask = FileOpenTask(sessionManager, entry.location, entry.name, entry.line,
                entry.column, getString(R.string.opening_live_script, entry.name))
            sessionManager.runTask(sessionManager.currentTask)
        } else if (hasUnsavedEdits()) {
            // Asks first; its Save saves the edits, then opens this entry.
            RecentFiles.setPendingFile(entry)
            app.ui.UnsavedFileDialogFragment.showUnsavedDialog(supportFragmentManager)
        } else {
            RecentFiles.setCurrent(entry)
            showEditor(EditorFragment())
        }
    }

    /** Shows an editor in the editor pane, in place of the command window; the drawer lists the opened file. */
    private fun showEditor(editor: androidx.fragment.app.Fragment) {
        if (editor is EditorFragment) editedFile = RecentFiles.getCurrent()
        // At once: the native editor loads the current entry, which a listing may replace later.
        supportFragmentManager.beginTransaction().replace(R.id.newTextEditLayout, editor).commitNow()
        findViewById<View>(R.id.newTextEditLayout)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.command_view)!!.visibility = View.GONE
        findViewById<View>(R.id.consoleRoot)!!.visibility = View.GONE
        showRecentFiles()
        drawerLayout.closeDrawers()
    }

    /** FileOpenTask has the live script's document id: the Live Editor page opens on it. */
    override fun onFileOpened(rtcId: String, location: String, name: String, canWrite: Boolean,
                              workerRoutingHost: String, line: Int, column: Int) {
        showEditor(MergeTask().apply {
            arguments = Bundle().apply {
                putString("KEY_RTC_ID", rtcId)
                putString("KEY_LOCATION", location)
                putString("KEY_NAME", name)
                putBoolean("KEY_WRITABLE", canWrite)
                putString("KEY_WORKER_ROUTING_HOST", workerRoutingHost)
                putInt("KEY_CURSOR_LINE", line)
                putInt("KEY_CURSOR_COLUMN", column)
            }
        })
    }

    override fun onFileOpenFailed() {
        showErrorDialog(getString(R.string.generic_file_error), getString(R.string.live_script_open_failed), true)
    }

    override fun getArrayMetadataListeners(): List<ArrayMetadataListener> = listOf(this)

    /** Shows the file browser's listing again (RecentFiles holds the current folder's files). */
    fun refreshFileBrowser() {
        openSent()
        showRecentFiles()
        findViewById<View>(R.id.folderUp)!!.visibility = if (RecentFiles.getSelection().location.length > 1) View.VISIBLE else View.GONE
        val browser = supportFragmentManager.findFragmentById(R.id.filebrowser) as? app.ui.FileBrowserFragment ?: return
        browser.updateUploadState(browser.linkViewModel.uploadState?.value)
        invalidateOptionsMenu()
    }

    /** The file panes that show the session's current folder (CurrentFolderListener). */
    fun folderViews(): List<app.ui.FileBrowserFragment> =
        listOfNotNull(supportFragmentManager.findFragmentById(R.id.filebrowser) as? app.ui.FileBrowserFragment)

    /** The views that show shared file data again when it changes (SharedDataClearListener). */
    fun updateListeners(): List<app.ui.FileBrowserFragment> = folderViews()

    /** Opens the drive folder name in location in the file pane. */
    fun showFolder(location: String, name: String) {
        sessionManager.postMessage(location + name, getString(R.string.refreshing_files))
    }

    /**
     * The way up in the file pane: the session's current folder becomes the parent of the folder
     * that the pane lists, and CurrentFolderListener has the pane list it. False at the drive's root.
     */
    fun showParentFolder(): Boolean {
        val parent = RecentFiles.getSelection().location
        if (parent.length <= 1) return false
        lifecycleScope.launch {
            try {
                repoViewModel.currentFolder.post(app.ui.Consumable(repoViewModel.fileService.getCurrentFolder(parent)))
            } catch (e: Exception) {
                showFileFault(e.message)
            }
        }
        return true
    }

    /**
     * After a command (cd sub), the session's current folder is asked for, in turn with the
     * session's tasks (AsyncTask's serial executor); when the pane lists another folder, it goes
     * to CurrentFolderListener, which has the pane list it.
     */
    private fun followCurrentFolder() {
        android.os.AsyncTask.execute {
            val result = try {
                sessionManager.getCurrentFolder("")
            } catch (e: Exception) {
                null
            }
            val folder = result?.response?.currentFolder
            val shown = RecentFiles.getSelection()
            if (result != null && result.success && folder != null && shown != null &&
                !RecentFiles.isSamePath(RecentFiles.toFileEntry(folder), shown.location + shown.name)) {
                repoViewModel.currentFolder.post(app.ui.Consumable(result))
            }
        }
    }

    /** The drawer's recent files, most recent first; a tap opens one (FileItemClickListener). */
    private fun showRecentFiles() {
        val list = findViewById<ViewGroup>(R.id.recentFiles)!!
        list.removeAllViews()
        // A file task's thread may change the list meanwhile (RecentFiles.setCurrent): a copy is shown.
        val files = synchronized(RecentFiles::class.java) { ArrayList(RecentFiles.getRecentFiles()) }
        files.forEachIndexed { index, file ->
            val row = layoutInflater.inflate(android.R.layout.simple_list_item_1, list, false) as TextView
            row.text = file.location + file.name
            row.setOnClickListener(app.ui.FileItemClickListener(this, SECTION_COMMANDS, index))
            list.addView(row)
        }
    }

    /** The drive changed: the current folder is listed again. */
    fun relistFiles() {
        sessionManager.postMessage("", getString(R.string.refreshing_files))
    }

    private fun showFileFault(message: String?) {
        showErrorDialog(getString(R.string.error_title), message, true)
    }

    override fun getFileCommandListeners(): List<app.ui.FileCommandListener> = listOf(fileEvents)

    override fun getFileEventListeners(): List<app.ui.FileEventListener> = listOf(liveScriptEvents)

    /** A live script created from the file browser is listed and opens in the Live Editor; a failure shows. */
    private val liveScriptEvents = object : app.ui.FileEventListener {
        override fun onFileCreated(folder: String, name: String) {
            relistFiles()
            openInEditor(folder, name)
        }
        override fun onFileCreationFailed(folder: String, name: String, message: String?) =
            showErrorDialog(getString(R.string.generic_file_error), message, true)
    }

    /** The file requests' events: listings show in the file browser, faults in a dialog. */
    private val fileEvents = object : app.ui.FileCommandListener {
        override fun onListSuccess() = refreshFileBrowser()
        override fun onFolderListed(fileList: String?, scrollToEnd: Boolean) = refreshFileBrowser()
        override fun onFolderOpened(open: Boolean) = refreshFileBrowser()
        override fun onFileOpened() {
            refreshFileBrowser()
            // the opened file is the current entry: it shows in the native editor
            showEditor(EditorFragment())
        }
        override fun onFileCreated(response: com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO?) = relistFiles()
        override fun onFileSaved(fileDirectory: String?, fileName: String?) = relistFiles()
        override fun onFileUpdated() = relistFiles()
        override fun onFolderCreated() = relistFiles()
        override fun onFileRenamed() = relistFiles()
        override fun onFolderRenamed() = relistFiles()
        override fun onFileDeleted() = relistFiles()
        override fun onFolderDeleted() = relistFiles()
        override fun onError(message: String?) = showFileFault(message)
        override fun onCreateFolderFault(message: String?, command: app.ui.PairCommand?) = showFileFault(message)
        override fun onCreateFileFault(message: String?, command: app.ui.PropertyCommand?,
                                       faultConditions: List<com.mathworks.matlabserver.internalservices.faults.FaultCondition>?) = showFileFault(message)
        override fun onRenameFileFault(message: String?, command: app.ui.FileInfoCommand?, faultId: String?) = showFileFault(message)
        override fun onRenameFolderFault(message: String?, command: app.ui.FileInfoCommand?, faultId: String?) = showFileFault(message)
        override fun onDeleteFileFault(message: String?, faultId: String?) = showFileFault(message)
        override fun onDeleteFolderFault(message: String?, faultId: String?) = showFileFault(message)
        override fun onOpenFileFault(message: String?, name: String?, location: String?) = showFileFault(message)
        override fun onFileError(message: String?, webMessage: String?) =
            showFileFault(if (webMessage == null) message else "$message $webMessage")
        override fun onFolderChange(message: String?, suppressErrors: Boolean, folder: String?) {
            if (!suppressErrors) showFileFault(message)
        }
        override fun onRetry(title: String?, message: String?, initiated: Boolean, suppressErrors: Boolean) {
            if (initiated && !suppressErrors) showErrorDialog(title ?: getString(R.string.error_title), message, true)
        }
        // This version keeps no drive sync settings; nothing changes with them.
        override fun onSyncSettingsChanged(isRefreshOnStartup: Boolean, isWifiOnly: Boolean) {}
    }

    /** Connects to the compute session of the signed-in account. */
    fun connect() {
        sessionManager.connect(SessionStore.connection(), false, null, null, null, null)
    }

    /** Sends the command line's text for evaluation and clears the line. */
    fun submitCommand() {
        val text = commandLine.text.toString()
        if (text.isBlank() && ExecutionService.isPromptNone()) return
        commandLine.setText("")
        ExecutionService.getInstance(sessionManager).evaluate(text, true)
    }

    /** Reloads the output list from the stored commands of this session. */
    fun refreshOutput() {
        val db = FigureProvider.getDatabase()
        // After a clc only the clearing command's result and the later ones show.
        val query = DaoManager.createDao(db.connectionSource, CommandResult::class.java)
            .queryBuilder().orderBy(CommandResult.ID, true)
        db.commandId?.let { query.where().ge(CommandResult.ID, it) }
        val results = query.query()
        if (db.commandDao == null) {
            db.commandDao = DaoManager.createDao(db.connectionSource, Command::class.java)
        }
        results.forEach { db.commandDao.refresh(it.command) }
        outputAdapter.results = results
        outputAdapter.notifyDataSetChanged()
        outputList.setSelection(outputAdapter.count - 1)
    }

    override fun setCharsPerLine(chars: Int) {
        ExecutionService.setWindowWidth(chars)
    }

    /** The free-tier reminder's upgrade button: the account screen opens on its upgrade. */
    override fun onUpgradeRequested(dialogFragment: android.app.DialogFragment) {
        dialogFragment.dismiss()
        startActivity(Intent(this, ProfileActivity::class.java).putExtra("Upgrade", true))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_matlab, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle.onOptionsItemSelected(item)) return true
        if (item.itemId == R.id.menu_history) {
            startActivityForResult(Intent(this, HistoryActivity::class.java), REQUEST_HISTORY)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** OK on the sensors pane's Discard confirmation drops the stopped log and closes its naming dialog. */
    override fun onDialogAction(dialog: app.ui.MessageDialogFragment2) {
        if (app.ui.DialogTags.UPLOAD_CONFIRM_CANCEL_DIALOG_TAG.toString() == dialog.tag) {
            (supportFragmentManager.findFragmentById(R.id.filebrowser) as? app.ui.FileBrowserFragment)
                ?.let { app.ui.FileBrowserFragment.cancelUpload(it) }
        }
        if (app.ui.DialogTags.CONFIRM_DELETE_SENSOR_DATA_DIALOG_TAG.toString() == dialog.tag) {
            app.ui.LocationTracker.discardRecording()
            (supportFragmentManager.findFragmentByTag(app.ui.DialogTags.SAVE_SENSOR_DATA_DIALOG_TAG.toString())
                as? androidx.fragment.app.DialogFragment)?.dismiss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sessionManager.activity = this
        if (requestCode == REQUEST_CLONE && resultCode == Activity.RESULT_OK && data != null) {
            val repoPath = data.getStringExtra(CloneGithubActivity.EXTRA_REPO_PATH) ?: return
            val file = data.getStringExtra(CloneGithubActivity.EXTRA_FILE).orEmpty()
            val line = data.getIntExtra(CloneGithubActivity.EXTRA_LINE, -1)
            if (data.getBooleanExtra(CloneGithubActivity.EXTRA_OPEN, false)) {
                openRepository(repoPath, file, line)
            } else {
                val url = data.getStringExtra(CloneGithubActivity.EXTRA_URL).orEmpty()
                repoViewModel.job = repoViewModel.viewModelScope.launch {
                    app.ui.CheckCloneLambda(getString(R.string.cloning_repository, url), repoViewModel, url, repoPath, file, line).check()
                }
            }
        }
        if (requestCode == REQUEST_HISTORY && resultCode == Activity.RESULT_OK) {
            // The picked command goes back to the command line, ready to run again.
            data?.getStringExtra("command")?.let {
                commandLine.setText(it)
                commandLine.setSelection(it.length)
            }
        }
    }

    /**
     * The command line's completions: names that start with the identifier before the cursor,
     * the most used first. While it searches, and when nothing matches, the pop-up shows
     * statusText.
     */
    class SuggestionAdapter : BaseAdapter(), CompletionAdapter {
        /** The screen whose command line shows the completions. */
        var activity: Activity? = null
        @JvmField
        var emptyMessage: String = ""
        var statusText: String
            get() = emptyMessage
            set(value) {
                emptyMessage = value
            }
        var items: ArrayList<String> = ArrayList()

        private val filter = object : CompletionFilter() {
            override fun performFiltering(text: CharSequence): Any {
                val word = identifierBeforeCursor.matcher(text).let { if (it.find()) it.group() else "" }
                if (word.isEmpty()) return ArrayList<String>()
                val names = synchronized(ReservedWords.USAGE_COUNTS) {
                    (ReservedWords.USAGE_COUNTS.subMap(word, word + Character.MAX_VALUE).entries + app.ui.FunctionIndex.functionCounts.entries)
                        .filter { it.key.startsWith(word) && it.key != word }
                        .sortedByDescending { it.value }
                        .map { it.key }
                }
                return ArrayList(names.take(MAX_SUGGESTIONS))
            }

            override fun publishResults(text: CharSequence, results: Any?): Int {
                @Suppress("UNCHECKED_CAST")
                items = (results as? ArrayList<String>) ?: ArrayList()
                notifyDataSetChanged()
                return items.size
            }
        }

        override fun getCompletionFilter(): CompletionFilter = filter

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): String = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = (convertView as? TextView) ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_suggestion, parent, false) as TextView
            view.text = items[position]
            return view
        }

        companion object {
            private const val MAX_SUGGESTIONS = 20
            private val identifierBeforeCursor = java.util.regex.Pattern.compile("[A-Za-z_][A-Za-z_0-9.]*$")
        }
    }

    /** One row a command: its prompt and text, then what it printed. */
    inner class OutputAdapter : BaseAdapter() {
        var results: List<CommandResult> = emptyList()

        override fun getCount(): Int = results.size

        override fun getItem(position: Int): CommandResult = results[position]

        override fun getItemId(position: Int): Long = results[position].id

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_command_output, parent, false)
            val result = getItem(position)
            val command = result.command
            row.findViewById<TextView>(R.id.commandText)!!.apply {
                text = if (command.command.isEmpty()) "" else promptText(command.prompt) + command.command
                visibility = if (command.command.isEmpty()) View.GONE else View.VISIBLE
            }
            val size = app.ui.SharedFloatCache.sharedTextSize.value ?: 14f
            row.findViewById<TextView>(R.id.commandText)!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            row.findViewById<TextView>(R.id.resultText)!!.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
                text = result.result.trimEnd('\n')
                visibility = if (result.result.isEmpty()) View.GONE else View.VISIBLE
            }
            // The live figures the command drew, as thumbnails; a tap opens one in the figure screen.
            row.findViewById<ThumbnailLayout>(R.id.figureThumbnails)!!.apply {
                removeAllViews()
                val width = resources.getDimensionPixelSize(R.dimen.thumbnail_width)
                val height = resources.getDimensionPixelSize(R.dimen.thumbnail_height)
                FigureProvider.getDatabase().readableDatabase.rawQuery(
                    "select _id from FIGURE where isLive = 1 and command_id = ? order by _id asc",
                    arrayOf(command.id.toString())).use { figures ->
                    while (figures.moveToNext()) {
                        val figureId = figures.getLong(0)
                        val thumbnail = ImageView(context)
                        thumbnail.contentDescription = getString(R.string.figure_text)
                        thumbnail.setOnClickListener { openFigure(figureId) }
                        addView(thumbnail)
                        Picasso.with(context).load(FigureProvider.figureUri(figureId))
                            .transform(ResizeTransformation(width, height)).into(thumbnail)
                    }
                }
                visibility = if (childCount == 0) View.GONE else View.VISIBLE
            }
            return row
        }

        /** The prompt a command was typed at: K>> while debugging, none for input() answers. */
        private fun promptText(prompt: Int): String = when (prompt) {
            1, 2 -> "K>> "
            3, 4 -> ""
            else -> ">> "
        }
    }
}
