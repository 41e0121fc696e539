/*
 * Shows the session's current folder as a sortable list, lets the user open, rename, delete or
 * copy the path of its entries, and starts uploads of photos, videos, media and files into the
 * folder being shown. Listing data comes from RecentFiles, is sorted by an option kept in the
 * SETTINGS preferences, and updateUploadState decides which of the list, the empty text, the
 * progress pane or the error pane is visible. Uploads go through an activity-scoped LinkViewModel.
 * Before a camera or picker is launched, the fragment records the target folder there, and for
 * photos it also records the capture path and URI. onActivityResult then starts the upload, and
 * UploadObserver feeds each UploadState back into updateUploadState. Folder changes and refreshes
 * are requested by posting messages to the session manager, and those view model fields survive
 * recreation through onSaveInstanceState and onCreate.
 */
package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.ViewModelProvider
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mathworks.matlabmobile.MatlabActivity
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.MatlabFragmentActivity
import com.mathworks.matlabmobile.PreviewActivity
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The fragment is its own swipe-refresh listener. Every lateinit view field below is assigned in
 * onCreateView, so updateUploadState, updateProgress and the upload callbacks must not run before
 * that method has finished.
 */
class FileBrowserFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var emptyView: TextView
    private var optionsMenu: Menu? = null
    /**
     * popupMenu holds the add menu built in onOptionsItemSelected, and itemPopupMenu holds the
     * most recent per-entry menu. onPause dismisses both, so neither stays on screen after the
     * fragment stops being in front.
     */
    private var popupMenu: PopupMenu? = null
    private var itemPopupMenu: PopupMenu? = null
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var fileList: RecyclerView
    /**
     * The upload progress pane and the upload error pane. updateUploadState makes at most one of
     * them visible at a time, and hides both when there is no upload state or no connection.
     */
    private lateinit var uploadingLayout: RootLayout
    private lateinit var uploadProgress: ProgressBar
    private lateinit var progressText: TextView
    private lateinit var failedLayout: RootLayout
    private lateinit var errorText: TextView
    private lateinit var sessionManager: MobileSessionManager
    /**
     * Public so that the companion helpers and UploadObserver can reach it. It holds the upload
     * target folder, the photo path and URI, the file size, the percentage and the uploadState
     * LiveData. These live in a view model scoped to the activity, not to this fragment instance.
     */
    lateinit var linkViewModel: LinkViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity
        // The session manager receives every listing request this fragment makes: refresh, swipe
        // refresh, opening a folder, and the refresh after an upload finishes.
        sessionManager = MobileSessionManager.getInstance(activity)
        if (activity != null) {
            val application: Application = activity.application
            // Scoping the provider to the activity makes every fragment of that activity that asks
            // this way share the same LinkViewModel, so an upload and its recorded folder outlive
            // this fragment instance.
            linkViewModel = ViewModelProvider(
                activity,
                ViewModelProvider.AndroidViewModelFactory(application)
            ).get(LinkViewModel::class.java)
        }

        // Reads back the three values that onSaveInstanceState wrote under the same keys. The
        // folder goes through FileNameUtils.normalize again, just as it did when it was first
        // recorded before a picker or camera was launched.
        if (savedInstanceState != null) {
            linkViewModel.folder =
                FileNameUtils.normalize(savedInstanceState.getString("uploadFolder"))
            linkViewModel.photoPath = savedInstanceState.getString("photoPath")
            linkViewModel.photoUri = savedInstanceState.getParcelable<Uri>("photoUri")
        }
        // An upload that was already running before recreation keeps reporting into this new
        // fragment through the observer. uploadState may be null when no upload is active, and
        // then nothing is observed here.
        linkViewModel.uploadState?.observe(this, UploadObserver(this))
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Builds the toolbar menu from the connection state and the current RecentFiles entry. It
     * remembers the menu for later sort changes, shows or hides the new-script bubble, and checks
     * the stored sort option.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_file_browser, menu)
        val isConnected = ConnectionManager.connected
        val entryType = RecentFiles.getCurrent()
        val isRootDirectory = entryType.isRootDirectory
        // The current entry counts as empty only when both its location and its name are empty. In
        // that case the add item and the sort/view group are disabled.
        val notEmptyFilePath = !(entryType.location.isEmpty() && entryType.name.isEmpty())
        // Adding needs all three conditions: a connection, a root-directory entry and a non-empty
        // path. For example, if the device is connected but the entry is not a root directory,
        // enableAdd is false and menu_add is greyed out.
        val enableAdd = isConnected && isRootDirectory && notEmptyFilePath

        val addMenuItem = menu.findItem(R.id.menu_add)
        addMenuItem.isEnabled = enableAdd

        // Enable sort / order and view group menu items
        menu.setGroupCheckable(R.id.menu_group_check, true, true)
        // The sort/view group needs only a connection and a non-empty path. It is checkable with
        // exclusive set to true, so checking one item unchecks the others.
        menu.setGroupEnabled(R.id.menu_group_check, isConnected && notEmptyFilePath)
        menu.setGroupDividerEnabled(true)

        // Kept so that setSortOption can re-check the chosen sort item later without being handed
        // the menu.
        optionsMenu = menu

        val actualActivity = activity
        if (actualActivity is MatlabFragmentActivity){
            // The bubble is shown every time the menu is built while ShowNewScriptBubble stays
            // true and adding is enabled. dismissScriptBubble sets that preference to false. In
            // every other case the target view is looked up, stored on the activity and hidden.
            if (enableAdd && requireContext().getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE).getBoolean("ShowNewScriptBubble", true)) {
                val message = actualActivity.getString(R.string.filebrowser_script_tooltip)
                actualActivity.showSnackbar(R.id.menu_add, "", message, ScriptBubbleListener(actualActivity))
            } else {
                val typeView = actualActivity.findViewById<TargetInfoView>(R.id.upload_example_target)
                actualActivity.targetInfoView = typeView
                typeView?.visibility = View.GONE
            }
        }

        // Check and show menu item under Sort
        val sharedPrefs =
            MatlabApplication.getInstance().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        // When nothing has been stored, option 0 is used. setSortOption writes 0, 1 or 2, and
        // checkSortOption maps any other value to the name item.
        val sortOption = sharedPrefs.getInt("FILE_SORTING_OPTION", 0)
        FileBrowserFragment.checkSortOption(optionsMenu, sortOption)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // result stays true for every item handled here. Only a missing activity or an unknown
        // item id falls back to the superclass result.
        var result = true

        // Get the activity
        val activity = activity
        if (activity == null) {
            result = super.onOptionsItemSelected(item)
        } else {
            // Determine which option was selected
            when (item.itemId) {
                R.id.menu_add -> {
                    // The popup is rebuilt on every tap of the add item and anchored on the
                    // menu_add view found in the activity. This lets the visibility and enabled
                    // checks below reflect the state at the moment of the tap.
                    popupMenu = PopupMenu(activity, activity.findViewById(R.id.menu_add))
                    popupMenu?.inflate(R.menu.menu_add_entry)
                    popupMenu!!.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item: MenuItem ->
                        val context: Context? = getActivity()
                        // The activity is read again at click time, because the popup can still be
                        // showing after the tap that built it. A host that is not an
                        // AppCompatActivity leaves the click unhandled.
                        if (context !is AppCompatActivity) {
                            return@OnMenuItemClickListener false
                        }
                        // Without an active network, the login dialog is shown in place of any
                        // create or upload action, and the click is reported as handled.
                        if (!NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                            DialogHelper.showLoginDialog((context as AppCompatActivity?)!!)
                            return@OnMenuItemClickListener true
                        }
                        when (item.itemId) {
                            // The three create entries differ only in their NewItemType. Each
                            // targets folderOf(current entry), so a file entry creates the new
                            // item in the folder that contains it.
                            R.id.menu_add_folder -> {
                                val entryType = RecentFiles.getCurrent()
                                FileDialogs.showNewItemDialog(
                                    FileDialogs.NewItemType.FOLDER,
                                    folderOf(entryType),
                                    "", "", false, (context as Activity?)!!
                                )
                            }

                            R.id.menu_add_live_script -> {
                                val liveScriptType = RecentFiles.getCurrent()
                                FileDialogs.showNewItemDialog(
                                    FileDialogs.NewItemType.LIVE_SCRIPT,
                                    folderOf(liveScriptType),
                                    "", "", false, (context as Activity?)!!
                                )
                            }

                            R.id.menu_add_script -> {
                                val scriptType = RecentFiles.getCurrent()
                                FileDialogs.showNewItemDialog(
                                    FileDialogs.NewItemType.SCRIPT,
                                    folderOf(scriptType),
                                    "", "", false, (context as Activity?)!!
                                )
                            }

                            // Permission request codes 0 (photo) and 1 (video) are matched in
                            // onRequestPermissionsResult, which opens the matching capture intent
                            // once permission is granted. When the camera permission is already
                            // held, the intent opens right away.
                            R.id.menu_upload_photo -> if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.CAMERA
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                requestPermissions(
                                    arrayOf(Manifest.permission.CAMERA),
                                    0
                                )
                            } else {
                                showCameraIntent()
                            }

                            R.id.menu_upload_video -> if (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.CAMERA
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                requestPermissions(
                                    arrayOf(Manifest.permission.CAMERA),
                                    1
                                )
                            } else {
                                showVideoIntent()
                            }

                            R.id.menu_upload_file -> {
                                val context: Activity? = getActivity()
                                if (context != null) {
                                    // The file picker accepts any type, allows several selections
                                    // at once, and uses openable sources only. Its result comes
                                    // back under request code 3, which onActivityResult handles
                                    // together with code 2.
                                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                                    intent.setType("*/*")
                                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                    val fileIntent =
                                        Intent.createChooser(intent, null)

                                    // Only the plain intent is checked for a handler, not the
                                    // chooser. The folder is stored before launching, so the
                                    // result uploads into the folder shown now even if the
                                    // fragment is recreated in the meantime.
                                    if (intent.resolveActivity(context.packageManager) != null) {
                                        val entryType = RecentFiles.getCurrent()
                                        linkViewModel.folder =
                                            FileNameUtils.normalize(folderOf(entryType))
                                        startActivityForResult(fileIntent, 3)
                                    } else {
                                        Toast.makeText(
                                            context,
                                            R.string.upload_error_message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                            R.id.menu_upload_media -> {
                                val context: Activity? = getActivity()
                                if (context != null) {
                                    // Offered as an extra choice next to the picker below
                                    val getIntent =
                                        Intent(Intent.ACTION_GET_CONTENT)
                                    getIntent.addCategory(Intent.CATEGORY_OPENABLE)
                                    getIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                    // Images and videos are requested through EXTRA_MIME_TYPES.
                                    // The type string set below is the same single value used for
                                    // both intents.
                                    val mimeTypes = arrayOf("image/*", "video/*")
                                    getIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                                    getIntent.type = "image/*|video/*"

                                    val pickIntent =
                                        Intent(Intent.ACTION_PICK)
                                    pickIntent.type = "image/*|video/*"
                                    pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                                    // The chooser lists the ACTION_PICK handlers and adds the
                                    // GET_CONTENT intent as an extra initial choice, so the user
                                    // can pick either from a gallery or from a document source.
                                    val mediaIntent =
                                        Intent.createChooser(pickIntent, null)
                                    mediaIntent.putExtra(
                                        Intent.EXTRA_INITIAL_INTENTS,
                                        arrayOf<Intent>(getIntent)
                                    )

                                    val packageManager = context.packageManager
                                    // Launching needs only one of the two intents to have a
                                    // handler. When neither has one, the unsupported-selection
                                    // toast is shown and no folder is recorded.
                                    if (getIntent.resolveActivity(packageManager) != null
                                        || pickIntent.resolveActivity(packageManager) != null
                                    ) {
                                        val entryType = RecentFiles.getCurrent()
                                        linkViewModel.folder =
                                            FileNameUtils.normalize(folderOf(entryType))
                                        startActivityForResult(
                                            mediaIntent,
                                            2
                                        )
                                    } else {
                                        Toast.makeText(
                                            context,
                                            R.string.unsupported_select_msg,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                            else -> return@OnMenuItemClickListener false
                        }
                        true
                    })

                    // findItem returns null for an item that is not in the inflated menu. The
                    // visibility block below runs only when all four upload items exist, while
                    // liveScript is used without a check.
                    val upPhoto = popupMenu!!.menu.findItem(R.id.menu_upload_photo)
                    val upVideo = popupMenu!!.menu.findItem(R.id.menu_upload_video)
                    val upMedia = popupMenu!!.menu.findItem(R.id.menu_upload_media)
                    val upFile = popupMenu!!.menu.findItem(R.id.menu_upload_file)
                    val liveScript = popupMenu!!.menu.findItem(R.id.menu_add_live_script)

                    // A new WebView is created just to read the default user agent. When that
                    // string, lowercased, contains "mobile", the live script item is both hidden
                    // and disabled.
                    val webView = WebView(activity)
                    val defUserAgent: String = webView.settings.userAgentString.lowercase()
                    if (defUserAgent.contains("mobile")){
                        liveScript.isVisible = false
                        liveScript.isEnabled = false
                    }

                    if (upPhoto != null && upVideo != null && upMedia != null && upFile != null) {
                        // Only the CLOUD connection target offers uploads. Any other target hides
                        // all four upload items and leaves the create items as they are.
                        when (ConnectionManager.connectionTarget) {
                            ConnectionManager.ConnectionTarget.CLOUD -> {
                                val packageManager = activity.packageManager
                                // Photo and video capture are shown only on devices that report
                                // some camera. Media and file upload are shown regardless.
                                if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)){
                                    upPhoto.isVisible = true
                                    upVideo.isVisible = true
                                } else {
                                    upPhoto.isVisible = false
                                    upVideo.isVisible = false
                                }
                                upMedia.isVisible = true
                                upFile.isVisible = true
                                // Example: the uploadState value has state UPLOADING, so
                                // enableUpload becomes false and all four items are visible but
                                // disabled. A null LiveData, a null value or any other state
                                // leaves them enabled.
                                var enableUpload = true
                                val data: LiveData<UploadState>? = linkViewModel.uploadState
                                if (data != null) {
                                    val uploadState = data.value
                                    if (uploadState != null && uploadState.state === UploadState.State.UPLOADING) {
                                        enableUpload = false
                                    }
                                }
                                upPhoto.isEnabled = enableUpload
                                upVideo.isEnabled = enableUpload
                                upMedia.isEnabled = enableUpload
                                upFile.isEnabled = enableUpload
                            }
                            else -> {
                                upPhoto.isVisible = false
                                upVideo.isVisible = false
                                upMedia.isVisible = false
                                upFile.isVisible = false
                            }
                        }
                    }
                    popupMenu!!.show()
                }
                // Each sort item stores 0, 1 or 2 and reports the choice to Analytics. Choosing
                // the option that is already stored still reports it, but setSortOption returns
                // without changing anything.
                R.id.menu_view_sort_name -> {
                    setSortOption(0)
                    Analytics.report(Analytics.EventCategory.FILE_SORT, UsageReporter.sortEvent("name"))
                }
                R.id.menu_view_sort_date -> {
                    setSortOption(1)
                    Analytics.report(Analytics.EventCategory.FILE_SORT, UsageReporter.sortEvent("date"))
                }
                R.id.menu_view_sort_size -> {
                    setSortOption(2)
                    Analytics.report(Analytics.EventCategory.FILE_SORT, UsageReporter.sortEvent("size"))
                }
                R.id.menu_terminology -> {
                    startActivity(
                        NavigationHelper.createSharedDataIntent(
                            requireContext()
                        )
                    )
                }
                R.id.menu_login -> {
                    startActivity(
                        NavigationHelper.createLoginIntent(
                            requireContext()
                        )
                    )
                }
                else -> result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    /**
     * Persists the sort choice, checks its menu item and rebuilds the list adapter in the new
     * order. It reads the same SETTINGS key that onCreateOptionsMenu and updateUploadState use.
     */
    private fun setSortOption(sortOption: Int) {
        val sharedPrefs =
            MatlabApplication.getInstance().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        val currentSortOption = sharedPrefs.getInt("FILE_SORTING_OPTION", 0)
        // The same option as the one stored leaves the preference, the menu and the list
        // untouched.
        if (currentSortOption == sortOption) {
            return
        }

        val editor = MatlabApplication.getInstance()
            .getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
        editor.putInt("FILE_SORTING_OPTION", sortOption)
        // apply writes asynchronously, but later reads of the same SharedPreferences instance in
        // this process already see the new value.
        editor.apply()

        FileBrowserFragment.checkSortOption(optionsMenu, sortOption)

        // The list is rebuilt from the files RecentFiles holds, then sorted with the new option.
        // For example, choosing option 2 orders the entries by size.
        var recentFiles = RecentFiles.toFileEntries(RecentFiles.getFiles())
        recentFiles = RecentFiles.sortEntries(recentFiles, sortOption)

        // Load files into list
        val adapter = FileAdapter(recentFiles)
        // Replaces the adapter directly. Unlike updateUploadState, this does not check the
        // connection or an empty list, and it does not switch between the list and the empty text.
        fileList.adapter = adapter
    }

    /**
     * Inflates the layout, wires every view and listener, and then draws the first state. Each
     * lateinit view used by updateUploadState is assigned before the call at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Get the view
        val rootView = inflater.inflate(R.layout.layout_file_browser, container, false)


        // Set up the empty view
        emptyView = rootView.findViewById<TextView>(R.id.empty_text)!!

        // Initialize swipe for refresh
        refreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        refreshLayout.setOnRefreshListener(this)
        // The spinner starts off. onRefresh resets it again straight after posting its request.
        refreshLayout.isRefreshing = false

        // Initialize the recent files list
        fileList = rootView.findViewById<RecyclerView>(R.id.file_list)!!
        // Fixed size tells the RecyclerView that content changes do not change its own size, so it
        // can skip some layout passes.
        fileList.setHasFixedSize(true) // Optimization
        val decoration = DividerDecoration(rootView.context)
        val divider = ContextCompat.getDrawable(rootView.context, R.drawable.file_browser_divider)
        if (divider != null) {
            // When the drawable is not found, the decoration keeps whatever divider it already
            // had.
            decoration.divider = divider
        }
        fileList.addItemDecoration(decoration)
        fileList.layoutManager = LinearLayoutManager(getActivity())

        uploadingLayout = rootView.findViewById<RootLayout>(R.id.file_upload_progress)!!
        uploadProgress = rootView.findViewById<ProgressBar>(R.id.file_upload_determinate_progress)!!
        // A maximum of 100 lets updateProgress store a whole percentage in the bar.
        uploadProgress.max = 100
        progressText = rootView.findViewById<TextView>(R.id.upload_progress_text)!!
        val backButton = rootView.findViewById<ImageButton>(R.id.file_upload_progress_back)!!
        // The back button on the progress pane goes through BackListener, and the refresh button
        // on the error pane through RefreshListener. Both receive this fragment.
        backButton.setOnClickListener(BackListener(this))

        failedLayout = rootView.findViewById<RootLayout>(R.id.file_upload_error)!!
        val refreshButton = rootView.findViewById<ImageButton>(R.id.file_refresh_button)!!
        refreshButton.setOnClickListener(RefreshListener(this))
        errorText = rootView.findViewById<TextView>(R.id.file_upload_error_text)!!

        // Drawing with a null state hides both upload panes and shows either the sorted list or
        // the empty text.
        updateUploadState(null)

        return rootView
    }

    /**
     * Helpers that take the fragment or activity as a parameter. folderOf picks the upload or
     * create target: for a folder entry with location "/work/" and name "plots" it returns
     * "/work/plots", and for a file entry with location "/work/" it returns "/work/".
     */
    companion object {
        /** The folder the pane shows: the current folder, or the folder of the file opened from it. */
        private fun folderOf(current: FileEntry) = if (current.folder) current.location + current.name else current.location

        private val TAG = FileBrowserFragment::class.java.name

        // Check the corresponding session sort option
        private fun checkSortOption(menu: Menu?, sortOption: Int) {
            // Maps the stored option to its menu item: 0 is name, 1 is date, 2 is size. Any other
            // value, such as 7, falls back to name, so one sort item is always chosen.
            var menuId: Int
            when (sortOption) {
                0 -> {
                    menuId = R.id.menu_view_sort_name
                }
                1 -> {
                    menuId = R.id.menu_view_sort_date
                }
                2 -> {
                    menuId = R.id.menu_view_sort_size
                }
                else -> {
                    menuId = R.id.menu_view_sort_name
                }
            }
            // With a null menu, for example before onCreateOptionsMenu has run, nothing is
            // checked. Because the group is exclusive, checking this item clears the previous one.
            val selectedMenuItem = menu?.findItem(menuId)
            selectedMenuItem?.isChecked = true
        }

        /**
         * Turns off the new-script bubble for good by storing false under the key that
         * onCreateOptionsMenu reads, then hides the target view the bubble was pointing at.
         */
        fun dismissScriptBubble(activity: MatlabFragmentActivity) {
            val sharedPrefs = activity.getSharedPreferences("APPLICATION_PREFS", Context.MODE_PRIVATE)
            val editor = sharedPrefs.edit()
            editor.putBoolean("ShowNewScriptBubble", false)
            editor.apply()
            activity.targetInfoView = activity.findViewById(R.id.upload_example_target)
            activity.targetInfoView?.visibility = View.GONE
        }

        /**
         * Shows the cancel-upload confirmation dialog under its tag in the activity's
         * fragmentManager. Without an activity, nothing happens.
         */
        fun showUploadCancelDialog(fragment: FileBrowserFragment) {
            val activity = fragment.activity
            if (activity != null) {
                // Create message, buttons, create, and show dialog
                val dialogFragment = MessageDialogFragment2.newInstanceWithResId(
                    R.string.upload_confirm_cancel_title,
                    R.string.upload_confirm_cancel_message,
                    R.string.cancel_text, null
                )
                dialogFragment.show(
                    activity.fragmentManager,
                    DialogTags.UPLOAD_CONFIRM_CANCEL_DIALOG_TAG.toString()
                )
            }
        }

        /**
         * Stops this fragment from observing the upload before cancelling it, then drops the
         * LiveData so a later menu build sees no active upload. Finally it redraws with a null
         * state, which hides both upload panes.
         */
        fun cancelUpload(fragment: FileBrowserFragment) {
            fragment.linkViewModel.uploadState?.removeObservers(fragment)
            fragment.linkViewModel.cancelUpload()
            fragment.linkViewModel.uploadState = null
            fragment.updateUploadState(null)
        }

        /**
         * Picks the message and the reported error code from the upload error number. Error 4
         * keeps the generic message with its own code, 11, 12 and 13 replace both, and any other
         * number keeps the defaults.
         */
        private fun showUploadError(fragment: FileBrowserFragment, error: Int) {
            var errorMessage: String = fragment.resources.getString(R.string.upload_error_message)
            var errorCode: String =
                RequestError(6).toString()
            when (error) {
                4 ->{
                    errorCode = "TIME_OUT_ERROR"
                }
                13 -> {
                    errorMessage = fragment.resources.getString(R.string.no_file_selected)
                    errorCode = "PAYLOAD_LOADING_ERROR"
                }
                11 -> {
                    errorMessage = fragment.resources.getString(R.string.not_enough_space_error)
                    errorCode = "NOT_ENOUGH_SPACE_ERROR"
                }
                12 -> {
                    val manualSizeLimitFormat = fragment.resources.getString(R.string.file_size_too_large)
                    // The size-limit message is filled in with the number 500 through
                    // String.format.
                    errorMessage = String.format(manualSizeLimitFormat, 500L)
                    errorCode = "FILE_SIZE_TOO_LARGE_ERROR"
                }
            }
            // Only sets the error text and reports the error. The error pane itself is made
            // visible by updateUploadState, which UploadObserver calls just before this.
            fragment.errorText.text = errorMessage
            val usageReporter = UsageReporter()
            Analytics.report(
                Analytics.EventCategory.FILE_BROWSER_UPLOAD_ERROR,
                UsageReporter.exportResult("Error", errorCode, null, null)
            )
        }

        /**
         * Chooses the empty-list text. Offline it shows the not-connected message. Online it shows
         * the RecentFiles status message if there is one, otherwise the no-files text, and an
         * empty string when the current entry has neither a location nor a name.
         */
        private fun getEmptyText(context: Context): String {
            var empty_text = ""
            if (ConnectionManager.connected) {
                if (RecentFiles.hasStatusMessage()) {
                    empty_text = RecentFiles.getStatusMessage()
                } else {
                    val recentFile = RecentFiles.getCurrent()
                    if (recentFile.location.isEmpty() && recentFile.name.isEmpty()) {
                        return empty_text
                    }
                    empty_text = context.resources.getString(R.string.no_files_on_drive)
                }
            } else {
                empty_text = context.resources.getString(R.string.not_connected_message)
            }
            return empty_text
        }

        /**
         * Opens PreviewActivity with the entry's location, name and type as extras. openEntry
         * calls it only for images or videos within the size limit.
         */
        private fun openPreview(fragment: FileBrowserFragment, selectedFile: FileEntry) {
            val previewIntent = Intent(fragment.activity, PreviewActivity::class.java)
            previewIntent.putExtra("drive_location_dir", selectedFile.location)
            previewIntent.putExtra("drive_file_name", selectedFile.name)
            previewIntent.putExtra("drive_file_type", selectedFile.type)
            fragment.startActivity(previewIntent)
        }

        /**
         * The message is shown only when the host is the activity type checked in onAttach. With
         * any other host, or no host, nothing is shown.
         */
        private fun showMessage(fragment: FileBrowserFragment, message: String) {
            val matlabActivity = fragment.activity
            if (matlabActivity is MatlabFragmentActivity) {
                matlabActivity.showUploadMessage(message)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Mark the current entry offline when not connected
        val current = RecentFiles.getCurrent()
        // The current entry is flagged offline each time the screen resumes without a connection,
        // and cleared again once connected.
        current.offline = !ConnectionManager.connected
    }

    override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(UsageReporter.AppScreen.FILE)
    }

    /**
     * Dismissing here keeps neither popup open after the fragment pauses. Each is rebuilt the next
     * time it is needed.
     */
    override fun onPause() {
        super.onPause()
        if (itemPopupMenu != null) {
            itemPopupMenu!!.dismiss()
        }
        if (popupMenu != null) {
            popupMenu!!.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host is rejected at attach time with a ClassCastException, before onCreate
        // runs.
        if (context !is MatlabFragmentActivity) {
            throw ClassCastException("$context must implement MatlabFragmentActivity")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Saves the three view model values that onCreate restores under the same keys, so a pending
     * camera or picker result still knows its folder, path and URI.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("uploadFolder", linkViewModel.folder)
        outState.putString("photoPath", linkViewModel.photoPath)
        outState.putParcelable("photoUri", linkViewModel.photoUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Handles the results of photo capture, video capture and media or file selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request codes match the launches: 0 is photo capture, 1 is video capture, 2 is media
        // selection and 3 is file selection. Results other than RESULT_OK are ignored silently.
        when (requestCode) {
            // Video capture
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Video capture must return a URI in data.data. If it is missing, a "no file
                    // selected" toast is shown and no upload starts.
                    if (data != null && data.data != null) {
                        val activity = activity
                        if (activity != null) {
                            NavigationHelper.checkNotificationPermission(activity, 5)
                        }
                        val folder = linkViewModel.folder
                        linkViewModel.startUpload(
                            FileUploader.IntentUriSource(data),
                            folder,
                            Analytics.EventCategory.FILE_BROWSER_UPLOAD
                        )
                        // The uploadState is read again after startUpload and observed, so
                        // progress from this upload reaches updateUploadState.
                        val uploadState = linkViewModel.uploadState
                        if (uploadState != null) {
                            uploadState.observe(this, UploadObserver(this))
                        }
                    } else {
                        val activity = activity
                        if (activity != null) {
                            Toast.makeText(activity, R.string.no_file_selected, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
            // Photo capture
            0 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val activity_photo = activity
                    if (activity_photo != null) {
                        // The photo result uses the path and URI recorded in showCameraIntent, not
                        // the returned Intent, because the capture was written to the URI passed
                        // as EXTRA_OUTPUT.
                        val photoPath = linkViewModel.photoPath
                        val photoUri = linkViewModel.photoUri
                        if (photoPath != null && photoUri != null) {
                            if (ImageCaptureHelper.instance == null) {
                                ImageCaptureHelper.instance = ImageCaptureHelper()
                            }
                            val helper = ImageCaptureHelper.instance

                            // Calling run executes ImageSaveRunnable on the current thread, so the
                            // save finishes before the upload below starts. An empty path skips
                            // the save but still uploads the URI.
                            if (photoPath.isNotEmpty()) {
                                Thread(
                                    ImageSaveRunnable(
                                        helper, photoPath, activity_photo
                                    )
                                ).run()
                            }

                            // The single photo URI is wrapped in a list, because the upload source
                            // takes a list of URIs.
                            val uploadUris: MutableList<Uri> = ArrayList()
                            uploadUris.add(photoUri)

                            activity?.let { NavigationHelper.checkNotificationPermission(it, 5) }
                            val folder = linkViewModel.folder
                            linkViewModel.startUpload(
                                FileUploader.UriListSource(uploadUris),
                                folder,
                                Analytics.EventCategory.FILE_BROWSER_UPLOAD
                            )
                            linkViewModel.uploadState?.observe(
                                this@FileBrowserFragment,
                                UploadObserver(this@FileBrowserFragment)
                            )
                        } else {
                            Toast.makeText(activity_photo, R.string.no_file_selected, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }
            }
            // Media or file selection
            2,
            3 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Media and file selection both upload straight from the returned Intent,
                    // which can carry one URI or several, since multiple selection was allowed.
                    if (data != null) {
                        val activity = activity
                        if (activity != null) {
                            NavigationHelper.checkNotificationPermission(activity, 5)
                        }
                        val folder = linkViewModel.folder
                        linkViewModel.startUpload(
                            FileUploader.IntentUriSource(data),
                            folder,
                            Analytics.EventCategory.FILE_BROWSER_UPLOAD
                        )
                        linkViewModel.uploadState?.observe(this, UploadObserver(this))
                    } else if (activity != null) {
                        Toast.makeText(activity, R.string.no_file_selected, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Codes 0 and 1 are the camera permission requests made from the add menu. If the result
        // array is empty or the permission is denied, the no-camera toast is shown.
        if (requestCode == 0) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCameraIntent()
            } else {
                Toast.makeText(requireContext(), R.string.no_camera, Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == 1) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showVideoIntent()
            } else {
                Toast.makeText(requireContext(), R.string.no_camera, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Prepares a capture file and its URI, then launches a camera chooser that writes the photo to
     * that URI. Each failure step shows the camera-failed toast and launches nothing.
     */
    private fun showCameraIntent() {
        val actualActivity = activity
        if (actualActivity != null) {
            if (ImageCaptureHelper.instance == null) {
                ImageCaptureHelper.instance = ImageCaptureHelper()
            }
            val photoFile = ImageCaptureHelper.getImageFile(actualActivity)
            if (photoFile == null) {
                Toast.makeText(
                    actualActivity,
                    R.string.camera_upload_failed_message,
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (ImageCaptureHelper.instance == null) {
                ImageCaptureHelper.instance = ImageCaptureHelper()
            }
            val photoUri = ImageCaptureHelper.getImageUri(photoFile, actualActivity)
            if (photoUri == null) {
                Toast.makeText(
                    actualActivity,
                    R.string.camera_upload_failed_message,
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            if (ImageCaptureHelper.instance == null) {
                ImageCaptureHelper.instance = ImageCaptureHelper()
            }
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // EXTRA_OUTPUT makes the camera app save the full image at photoUri. That is why the
            // result handler reads the stored URI instead of the returned data.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

            // If cameraIntent can resolve we can assume there is a camera app on
            // the Android
            // device.
            if (cameraIntent.resolveActivity(actualActivity.packageManager) != null) {
                // The photo URI, path and target folder are recorded only once a camera app is
                // known to exist, so a failed launch leaves the earlier values in place.
                val callCameraIntent = Intent.createChooser(cameraIntent, null)
                linkViewModel.photoUri = photoUri
                linkViewModel.photoPath = photoFile.absolutePath
                val entryType = RecentFiles.getCurrent()
                linkViewModel.folder =
                    FileNameUtils.normalize(folderOf(entryType))
                startActivityForResult(callCameraIntent, 0)
            } else {
                Toast.makeText(
                    actualActivity,
                    R.string.camera_upload_failed_message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Launches a video capture chooser with no output URI, so the recorded video's URI comes back
     * in the result Intent. Only the target folder is recorded beforehand.
     */
    private fun showVideoIntent() {
        val actualActivity = activity
        if (actualActivity != null) {

            if (ImageCaptureHelper.instance == null) {
                ImageCaptureHelper.instance = ImageCaptureHelper()
            }
            val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            if (videoIntent.resolveActivity(actualActivity.packageManager) != null) {
                val callVideoIntent = Intent.createChooser(videoIntent, null)
                val entryType = RecentFiles.getCurrent()
                linkViewModel.folder =
                    FileNameUtils.normalize(folderOf(entryType))
                startActivityForResult(callVideoIntent, 1)
            } else {
                Toast.makeText(
                    actualActivity,
                    R.string.video_upload_failed_message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The central redraw. It reloads and sorts the RecentFiles entries, then sets which panes are
     * visible from the connection and the upload state. A null state also redraws the list or the
     * empty text. It returns early once the fragment has no activity.
     */
    fun updateUploadState(uploadState: UploadState?) {
        val actualActivity = activity
        if (actualActivity == null) {
            return
        }

        var files = RecentFiles.toFileEntries(RecentFiles.getFiles())

        val sharedPrefs =
            MatlabApplication.getInstance().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
        val sortOption = sharedPrefs.getInt("FILE_SORTING_OPTION", 0)

        // Sort files if available
        if (files != null) {
            // A null files array skips sorting and is treated below like an empty list.
            files = RecentFiles.sortEntries(files, sortOption)
        }

        // Load files into list or show empty message
        if (ConnectionManager.connected) {
            // NOT_STARTED and UPLOADING show the progress pane, FAILED shows the error pane, and
            // any other state or a null state hides both.
            val state = uploadState?.state
            if (state === UploadState.State.NOT_STARTED || state === UploadState.State.UPLOADING) {
                uploadingLayout.visibility = View.VISIBLE
                failedLayout.visibility = View.GONE
                updateProgress(uploadState)
            } else if (state === UploadState.State.FAILED) {
                uploadingLayout.visibility = View.GONE
                failedLayout.visibility = View.VISIBLE
            } else {
                uploadingLayout.visibility = View.GONE
                failedLayout.visibility = View.GONE
            }
            refreshLayout.isEnabled = true
            // The list and the empty text are redrawn only for a null state. During an upload, or
            // after a failure, the list keeps whatever it showed before.
            if (state == null) {
                if (files == null || files.isEmpty()) {
                    fileList.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE

                    emptyView.text = getEmptyText(actualActivity)
                    emptyView.gravity = Gravity.CENTER
                } else {
                    fileList.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                    // A fresh item menu anchored on the list replaces the old reference.
                    // showItemMenu replaces it again for each entry menu it opens.
                    itemPopupMenu = PopupMenu(actualActivity, fileList)
                    val adapter = FileAdapter(files)
                    fileList.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // Offline, pull-to-refresh is disabled and only the empty text is visible, showing the
            // not-connected message from getEmptyText.
            refreshLayout.isEnabled = false
            fileList.visibility = View.GONE
            uploadingLayout.visibility = View.GONE
            failedLayout.visibility = View.GONE
            emptyView.visibility = View.VISIBLE

            emptyView.text = getEmptyText(actualActivity)
            emptyView.gravity = Gravity.CENTER
        }
    }

    /**
     * Sets the bar from bytes sent over the view model's file size. For example, 250 of 1000 bytes
     * gives 0.25, so the bar shows 25. A zero or negative size, or a null state, leaves the bar
     * and the text unchanged.
     */
    private fun updateProgress(uploadState: UploadState?) {
        val total = linkViewModel.fileSize
        if (uploadState != null && total > 0) {
            val uploadFraction = uploadState.bytes.toDouble() / total
            uploadProgress.progress = (uploadFraction * 100).toInt()
            // The text shows the view model's uploadPercent, which is computed separately from the
            // bar fraction above.
            val percentage: Int = linkViewModel.uploadPercent
            progressText.text = String.format(resources.getString(R.string.upload_progress), percentage)
        }
    }

    /**
     * The session's current folder changed (MatlabActivity.folderViews): relist asks for the
     * listing of the new current folder, clearStatus drops a status text shown in its place.
     */
    fun refresh(relist: Boolean, clearStatus: Boolean) {
        // Clearing the status with an empty message lets getEmptyText fall back to its own texts.
        if (clearStatus) {
            RecentFiles.setStatus(false, "")
        }
        // A relist posts a request to the session manager, while the other path only redraws the
        // data RecentFiles already holds.
        if (relist) onRefresh() else updateUploadState(null)
    }

    /**
     * The folder target could not be made current: the pane opens target again when open is
     * set, else it lists location, the folder that the session's current folder is in.
     */
    fun showFolder(target: String, open: Boolean, location: String) {
        // For example, when open is true and the target is "/work/plots", that folder is requested
        // again. When open is false, location is requested instead. Either request carries the
        // refreshing text.
        sessionManager.postMessage(if (open) target else location, getString(R.string.refreshing_files))
    }

    /** Shared file data changed (MatlabActivity.updateListeners): the pane shows it again. */
    fun onUpdate() {
        updateUploadState(null)
    }

    /**
     * Pull-to-refresh posts a request with an empty path and the refreshing text. The spinner is
     * reset at once, so it does not wait for the new listing.
     */
    override fun onRefresh() {
        val activity = this.activity
        if (activity != null) {
            val message = activity.getString(R.string.refreshing_files)
            sessionManager.postMessage("", message)
        }
        refreshLayout.isRefreshing = false
    }

    /**
     * Applies each UploadState to the fragment that created it. Only non-null values with an
     * attached activity are handled. Losing the connection cancels the upload, and success
     * schedules a refresh after a short pause.
     */
    class UploadObserver(private val fragment: FileBrowserFragment) : Observer<UploadState?> {
        override fun onChanged(value: UploadState?) {
            val activity: Activity? = fragment.activity
            if (value != null && activity != null) {
                // Drop the upload once the connection is gone
                if (!ConnectionManager.connected && !ConnectionManager.connecting) {
                    fragment.linkViewModel.uploadState?.removeObservers(fragment)
                    fragment.linkViewModel.cancelUpload()
                    fragment.linkViewModel.uploadState = null
                    fragment.updateUploadState(null)
                    return
                }
                when (value.state) {
                    UploadState.State.NOT_STARTED -> fragment.updateUploadState(value)
                    UploadState.State.UPLOADING -> fragment.updateUploadState(value)
                    UploadState.State.SUCCEEDED -> {
                        // The observers are removed first, so no later value for this upload
                        // reaches the fragment while the delayed refresh is pending.
                        fragment.linkViewModel.uploadState?.removeObservers(fragment)
                        fragment.linkViewModel.uploadState = null
                        // Keep the finished progress visible for a moment before refreshing
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            delay(3000L)
                            if (isActive) {
                                fragment.updateUploadState(null)
                                val context: Activity? = fragment.activity
                                if (context != null) {
                                    Toast.makeText(context, R.string.upload_complete_message, Toast.LENGTH_LONG)
                                        .show()
                                    fragment.sessionManager.postMessage(
                                        "",
                                        context.getString(R.string.refreshing_files)
                                    )
                                }
                            }
                        }
                    }
                    // A failure cancels the notification with id 31417. It then shows the error
                    // pane through updateUploadState and fills in its text through
                    // showUploadError, in that order.
                    UploadState.State.FAILED -> {
                        (MatlabApplication.getInstance()
                            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                            .cancel(31417)
                        fragment.updateUploadState(value)
                        showUploadError(fragment, value.error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Binds FileEntry values to rows and routes taps to openEntry and the item menu. A null array
     * shows no rows, and the date format is short date plus short time in the default locale.
     */
    inner class FileAdapter(private val files: Array<out FileEntry?>?) :
        RecyclerView.Adapter<FileAdapter.FileViewHolder>() {
        private val dateFormat: DateFormat =
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            // A null entry, or a fragment with no activity, leaves the recycled row with its old
            // content.
            val entry = files?.get(position) ?: return
            val activity = activity ?: return
            holder.nameText.text = entry.name
            val date = entry.date
            holder.dateText.text = if (date != null) dateFormat.format(date) else ""
            // Files show their size and are truncated in the middle, so the end of the name stays
            // visible. Folders show no size and are truncated at the end.
            if (!entry.folder) {
                holder.sizeText.text = Formatter.formatShortFileSize(requireContext(), entry.size)
                holder.nameText.ellipsize = TextUtils.TruncateAt.MIDDLE
            } else {
                holder.sizeText.text = ""
                holder.nameText.ellipsize = TextUtils.TruncateAt.END
            }
            // The order matters: a shared folder takes the shared icon even when it is also a root
            // directory. Files get an icon chosen from their type and name.
            val iconRes = if (entry.folder && entry.isShared) {
                R.drawable.ic_folder_shared
            } else if (entry.folder && entry.isRootDirectory) {
                R.drawable.ic_folder_root
            } else if (entry.folder && !entry.isRootDirectory) {
                R.drawable.ic_folder
            } else {
                FileNameUtils.getFileIconResource(entry.type, entry.name, false)
            }
            holder.icon.setImageResource(iconRes)
            // The tag keeps the drawable resource id the row is showing, so it can be read back
            // from the view.
            holder.icon.tag = iconRes
            // Entries that cannot be opened are dimmed
            val alpha = resources.getFraction(
                if (!EntrySupport.isSupported(entry)) R.fraction.unsupported_entry_alpha
                else R.fraction.supported_entry_alpha,
                1, 1
            )
            // getFraction with base 1 returns the resource's fraction as it is. Unsupported
            // entries get the unsupported alpha on both the icon and the details, and openEntry
            // ignores them.
            holder.icon.alpha = alpha
            holder.details.alpha = alpha
            // The more button and a long press on the row open the same item menu, anchored on the
            // row's more icon. A plain click opens the entry.
            holder.moreView.setOnClickListener { view ->
                showItemMenu(view.findViewById<View>(R.id.entry_more_icon)!!, entry, activity)
            }
            holder.rootView.setOnLongClickListener { view ->
                showItemMenu(view.findViewById<View>(R.id.entry_more_icon)!!, entry, activity)
                true
            }
            holder.rootView.setOnClickListener {
                openEntry(entry, this@FileBrowserFragment, activity)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_file_entry, parent, false)
            return FileViewHolder(view)
        }

        override fun getItemCount(): Int {
            return files?.size ?: 0
        }

        /**
         * Builds and shows a menu for one entry, offering copy path, delete and rename. The delete
         * and rename dialogs are told whether the entry is a folder or a file.
         */
        @Suppress("DEPRECATION")
        private fun showItemMenu(view: View, entry: FileEntry, activity: Activity) {
            itemPopupMenu = PopupMenu(activity, view)
            itemPopupMenu?.inflate(R.menu.menu_file_item)
            itemPopupMenu?.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_copy_path -> {
                        val manager =
                            activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        if (manager != null) {
                            manager.setPrimaryClip(
                                ClipData.newPlainText(
                                    activity.resources.getString(R.string.file_path_label),
                                    entry.location + entry.name
                                )
                            )
                            Toast.makeText(activity, R.string.path_copied, Toast.LENGTH_SHORT).show()
                        }
                        Analytics.report(
                            Analytics.EventCategory.FILE_COPYPATH,
                            UsageReporter.exportResult(
                                null, null, if (entry.folder) "folder" else "file", null
                            )
                        )
                        // Copy path returns false from the click listener, while delete and rename
                        // return true.
                        false
                    }
                    R.id.menu_delete -> {
                        // The confirm dialog gets only the entry's name and its kind (FOLDER or
                        // FILE), not its location.
                        if (entry.folder) {
                            ConfirmFileDialog.newInstance(entry.name, EntryType.FOLDER)
                                .show(
                                    activity.fragmentManager,
                                    DialogTags.DELETE_FILE_OR_FOLDER_DIALOG_TAG.toString()
                                )
                        } else {
                            ConfirmFileDialog.newInstance(entry.name, EntryType.FILE)
                                .show(
                                    activity.fragmentManager,
                                    DialogTags.DELETE_FILE_OR_FOLDER_DIALOG_TAG.toString()
                                )
                        }
                        true
                    }
                    R.id.menu_rename -> {
                        // The rename dialog is given the entry's name both as the old name and as
                        // the starting text, along with its type and whether it is a folder.
                        if (entry.folder) {
                            FileDialogs.showRenameDialog(
                                true, entry.type, entry.name, "", entry.name, true, activity
                            )
                        } else {
                            FileDialogs.showRenameDialog(
                                false, entry.type, entry.name, "", entry.name, true, activity
                            )
                        }
                        true
                    }
                    else -> false
                }
            }
            itemPopupMenu?.show()
        }

        /**
         * Checks run in this order: unsupported entries do nothing, then images and videos are
         * previewed, external files are opened by the host, folders are requested through the
         * session manager, view-only files are opened read-only, and other files are opened in the
         * editor unless they are too large.
         */
        private fun openEntry(entry: FileEntry, fragment: FileBrowserFragment, activity: FragmentActivity) {
            if (EntrySupport.isSupported(entry)) {
                if (!entry.folder && (FileNameUtils.isImageFile(entry.type, entry.name)
                            || FileNameUtils.isVideoFile(entry.type, entry.name))
                ) {
                    // Example: an image of 150000000 bytes is over 100000000, so the preview-limit
                    // message formatted with 100 is shown and no preview opens.
                    if (entry.size > 100000000L) {
                        val message = String.format(fragment.getString(R.string.preview_size_limit), 100)
                        showMessage(fragment, message)
                        return
                    }
                    openPreview(fragment, entry)
                    return
                }
                if (!entry.folder && FileNameUtils.isExternalFile(entry.type, entry.name)) {
                    (activity as MatlabFragmentActivity).openExternalFile(entry.name, entry.size)
                    return
                }
                val name = entry.name
                val folder = entry.location
                val size = entry.size
                // Opening a folder only posts its full path to the session manager. The new
                // listing arrives later, through refresh or onUpdate.
                if (entry.folder) {
                    fragment.sessionManager.postMessage(
                        folder + name,
                        activity.getString(R.string.refreshing_files)
                    )
                    return
                }
                if (FileNameUtils.isViewOnlyFile(entry.type, entry.name)) {
                    (activity as MatlabActivity).openFile(folder, name, true)
                    return
                }
                // Example: a 400000-byte file is over 300000, so it gets the too-large message. A
                // 200000-byte file opens in the editor.
                if (size > 300000L) {
                    showMessage(fragment, fragment.getString(R.string.file_too_large_to_open))
                    return
                }
                (activity as MatlabActivity).openInEditor(folder, name)
            }
        }

        /**
         * Looks up each row view once per inflated item_file_entry layout. Every lookup asserts
         * non-null, so the layout must contain all seven ids.
         */
        inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val rootView: View = view
            val icon: ImageView = view.findViewById<ImageView>(R.id.entry_icon)!!
            val details: View = rootView.findViewById<View>(R.id.entry_details)!!
            val nameText: TextView = rootView.findViewById<TextView>(R.id.entry_name)!!
            val dateText: TextView = rootView.findViewById<TextView>(R.id.entry_date)!!
            val sizeText: TextView = rootView.findViewById<TextView>(R.id.entry_size)!!
            val moreView: View = rootView.findViewById<View>(R.id.entry_more)!!
            private val moreIcon: ImageView = rootView.findViewById<ImageView>(R.id.entry_more_icon)!!
        }
    }

}
