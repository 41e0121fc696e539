/*
 * Lets the user review files handed over by another app and upload them to a folder chosen from a
 * stored sharing location. On first creation it loads the shared content on a background thread
 * into a holder kept in the view model, and an observer then switches between a file list and an
 * empty state. The share button checks the session, the network and the notification permission,
 * then starts the upload and follows its state through an observer that updates a progress
 * overlay, renames listed files, or reports success or failure. The view model outlives
 * configuration changes, so state is read back from it instead of being reloaded, and that
 * observer is removed when the upload ends, is cancelled, or the activity is destroyed.
 */
package com.mathworks.matlabmobile

import android.app.DialogFragment
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.ActivityShareBinding
import app.ui.Analytics
import app.ui.DialogHelper
import app.ui.DialogTags
import app.ui.DriveBaseFragment
import app.ui.FileNameUtils
import app.ui.FileUploader
import app.ui.LiveDataHolder
import app.ui.MessageDialogFragment
import app.ui.MessageDialogFragment2
import app.ui.NavigationHelper
import app.ui.NetworkUtils
import app.ui.RequestError
import app.ui.SessionStore
import app.ui.ShareUploadListItemBinding
import app.ui.SharedFileInfo
import app.ui.SharingLocationSetting
import app.ui.UploadState
import app.ui.UsageReporter
import app.ui.VariableListViewModel
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Activity that uploads one or more files shared from another application.
 */
class ShareActivity : AppCompatActivity(), DriveBaseFragment.Listener, MessageDialogFragment2.DialogActionListener, MessageDialogFragment.DialogListener {
    /**
     * View references are assigned in onCreate and used by every helper below, so none of them may
     * be called before setContentView has run.
     */
    private lateinit var binding: ActivityShareBinding
    private lateinit var uploadOverlay: View
    private lateinit var emptyStateContainer: View
    private lateinit var fileListContainer: View
    private lateinit var shareButton: Button
    private lateinit var locationView: TextView
    private lateinit var progressText: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * True once the failure dialog has been shown for the current upload attempt; it is saved in
     * onSaveInstanceState so a recreated activity does not show the same error again, and
     * uploadSharedFiles resets it for each new attempt.
     */
    private var uploadErrorShown = false

    /**
     * Reads its items from the view model rather than holding its own copy, so a
     * notifyDataSetChanged is enough to show a new list.
     */
    private val fileAdapter = FileListAdapter()
    /**
     * Lazily obtained so the view model is shared with earlier instances of this activity
     * recreated by a configuration change, which is why sharedFiles and uploadState survive
     * rotation.
     */
    private val viewModel: VariableListViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(getApplication()))
            .get(VariableListViewModel::class.java)
    }
    /**
     * Registered with observeForever, so it is not tied to the activity lifecycle and must be
     * removed by hand on success, failure, cancel and in onDestroy.
     */
    private val uploadStateObserver: Observer<UploadState> by lazy {
        object : Observer<UploadState> {
            override fun onChanged(value: UploadState) {
                val uploadState: UploadState = value
                when (uploadState.state) {
                    UploadState.State.SUCCEEDED -> {
                        // A long toast on the application context can outlive this activity, which
                        // is finished on the next line.
                        val context: Context? = this@ShareActivity.getApplicationContext()
                        if (context != null) {
                            Toast.makeText(
                                context,
                                this@ShareActivity.getString(R.string.upload_finished_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        finishAndRemoveTask()
                        // The upload is over, so the forever observer is detached to stop further
                        // callbacks into a finished activity.
                        viewModel.uploadState?.removeObserver(this)
                    }
                    UploadState.State.UPLOADING -> {
                        setUploadProgress(true)
                        updateProgress(uploadState)

                        // Replace the shared file names with the names reported by the upload.
                        val fileNames: List<String>? = uploadState.fileNames
                        // Names are only applied when the reported list matches the shared list
                        // one to one; for example three reported names against three files rename
                        // each in order, while two names against three files leave the list
                        // untouched.
                        if (fileNames != null && fileNames.size > 0) {
                            val files: List<SharedFileInfo>? = viewModel.sharedFiles?.value
                            val newFiles: ArrayList<SharedFileInfo> = ArrayList()
                            if (files != null && fileNames.size == files.size) {
                                for (i in files.indices) {
                                    val info: SharedFileInfo = files[i]
                                    info.name = fileNames[i]
                                    newFiles.add(info)
                                }
                                // Setting a new list object triggers the sharedFiles observer,
                                // which refreshes the adapter; the SharedFileInfo objects
                                // themselves are changed in place.
                                viewModel.sharedFiles!!.value = newFiles
                            }
                        }
                    }
                    UploadState.State.FAILED -> {
                        // Cancel the upload notification
                        val notificationManager: NotificationManager =
                            MatlabApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Removes the upload notification under this fixed id, so the id has to
                        // match the one used when that notification is posted.
                        notificationManager.cancel(31417)
                        setUploadProgress(false)
                        showUploadError(uploadState.error)
                        viewModel.uploadState?.removeObserver(this)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareBinding.inflate(layoutInflater)
        // Restores the flag before any observer can fire, so a failure replayed after recreation
        // does not reopen the error dialog.
        uploadErrorShown = savedInstanceState?.getBoolean(UPLOAD_ERROR_SHOWN) ?: false
        setContentView(binding.root)

        // Set up share progress screen.
        uploadOverlay = binding.uploadOverlay.root
        progressBar = binding.uploadOverlay.shareProgressBar
        // Progress is expressed as a percentage, matching the scaling in updateProgress.
        progressBar.max = 100

        // Set up the UI for an overlay that is displayed while uploading
        val progressCancel: ImageButton = binding.uploadOverlay.cancelProgressView
        progressCancel.setOnClickListener(View.OnClickListener { view: View -> this.showCancelDialog() })
        progressText = binding.uploadOverlay.shareProgressText

        // Location where the file will be uploaded.
        locationView = binding.locationLayout.shareLocation
        val prefs: SharedPreferences =
            MatlabApplication.getInstance().getSharedPreferences("SETTINGS", MODE_PRIVATE)
        // Falls back to the drive root when the user has never picked a sharing folder.
        locationView.setText(
            prefs.getString(
                "SHARING_MATLAB_DRIVE_LOCATION",
                "/MATLAB Drive/"
            )
        )
        locationView.setOnClickListener(View.OnClickListener { view: View -> this.showLocationDialog() })

        // Empty state
        emptyStateContainer = binding.emptyStateContainer
        fileListContainer = binding.fileListContainer
        val emptyStateCancel: View = binding.cancelButton
        shareButton = binding.shareButton

        // Set up list view
        val recyclerView: RecyclerView = binding.uploadList
        recyclerView.setHasFixedSize(true)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.setAdapter(fileAdapter)
        // The view model may already hold a loaded list after recreation, so the right container
        // is chosen now rather than waiting for the observer.
        val currentFiles: List<SharedFileInfo>? = viewModel.sharedFiles?.value
        if (currentFiles != null && currentFiles.size > 0) {
            showFileList()
        } else {
            showEmptyState()
        }
        emptyStateCancel.setOnClickListener(View.OnClickListener { v: View -> this.showCancelDialog() })
        shareButton.setOnClickListener(View.OnClickListener { v: View -> this.uploadSharedFiles() })

        // Upload may still be in progress at this point
        val state: UploadState.State? = viewModel.uploadState?.value?.state
        // Shows the overlay straight away if an upload started by an earlier instance is still
        // running.
        uploadOverlay.setVisibility(
            if (state == UploadState.State.UPLOADING) View.VISIBLE else View.GONE
        )

        // Set up list
        if (viewModel.sharedFiles == null) {
            // Load appropriate data for the specified intent.
            val source = FileUploader.IntentUriSource(getIntent())
            // Only done when the view model has no list yet, so the intent content is loaded once
            // per view model; the loader thread is given this holder, which the observer below
            // watches.
            val result = LiveDataHolder<List<SharedFileInfo>>()
            // Start loading the content.
            Thread(
                FileUploader.UriLoader(
                    viewModel.uploader,
                    source,
                    viewModel.getApplication(),
                    result
                )
            ).start()
            viewModel.sharedFiles = result
        }

        // Display the content when they are loaded.
        viewModel.sharedFiles!!.observe(
            this,
            Observer { result: List<SharedFileInfo>? ->
                // Error: null result
                if (result == null) {
                    // A null list means loading failed; the dialog cannot be dismissed, and
                    // confirming it finishes the activity through onDialogConfirmed.
                    val dialog: MessageDialogFragment =
                        MessageDialogFragment.newInstance(R.string.share_unable_to_load_content)
                    dialog.isCancelable = false
                    dialog.show(
                        getFragmentManager(),
                        DialogTags.SHARE_ACTIVITY_UNABLE_TO_LOAD_CONTENT_TAG.toString()
                    )
                } else if (result.size > 0) {
                    showFileList()
                    // The adapter takes its count and items from the view model, so this redraws
                    // the whole list from the new value.
                    fileAdapter.notifyDataSetChanged()
                } else {
                    showEmptyState()
                }
            })

        // Follow the state of a running upload.
        viewModel.uploadState?.observeForever(uploadStateObserver)

        // Back navigation asks for confirmation instead of closing, so a running upload is not
        // left behind silently.
        onBackPressedDispatcher.addCallback(this) {
            this@ShareActivity.showCancelDialog()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(UPLOAD_ERROR_SHOWN, uploadErrorShown)
        super.onSaveInstanceState(outState)
    }

    private fun startSharing() {
        val prefs = MatlabApplication.getInstance().getSharedPreferences("SETTINGS", MODE_PRIVATE)
        // The stored value must start with the 14-character default prefix, which is cut off so
        // the view model receives a path relative to the drive root; for example "/MATLAB
        // Drive/Photos" becomes "Photos" and the default becomes an empty string.
        var folder: String = prefs.getString(
            "SHARING_MATLAB_DRIVE_LOCATION",
            "/MATLAB Drive/"
        )!!
        folder = folder.substring(14)
        viewModel.openFile(folder, Analytics.EventCategory.PHOTOSHARE_UPLOAD)
        // Relies on openFile having created uploadState, as the non-null assertion requires.
        viewModel.uploadState!!.observeForever(uploadStateObserver)
    }

    private fun showEmptyState() {
        fileListContainer.setVisibility(View.GONE)
        emptyStateContainer.setVisibility(View.VISIBLE)
        // Sharing is only possible while there are files to list.
        shareButton.isEnabled = false
    }

    private fun showFileList() {
        fileListContainer.setVisibility(View.VISIBLE)
        emptyStateContainer.setVisibility(View.GONE)
        shareButton.isEnabled = true
    }

    /**
     * Re-reads the stored preference rather than showing newLocation, so the label always reflects
     * what startSharing will use.
     */
    override fun onFolderChanged(newLocation: String) {
        // Analytic Event
        Analytics.track(
            arrayOf<Any>(Analytics.EventCategory.PHOTOSHARE_FOLDERCHANGE),
            964376453,
            -964376452,
            System.currentTimeMillis().toInt()
        )
        val prefs: SharedPreferences =
            MatlabApplication.getInstance().getSharedPreferences("SETTINGS", MODE_PRIVATE)
        locationView.setText(
            prefs.getString(
                "SHARING_MATLAB_DRIVE_LOCATION",
                "/MATLAB Drive/"
            )
        )
    }

    // MessageDialogFragment$DialogListener
    override fun onDialogConfirmed(dialog: DialogFragment) {
        // Finish the activity when the user responds to "unable to load content" dialog.
        if ((DialogTags.SHARE_ACTIVITY_UNABLE_TO_LOAD_CONTENT_TAG.toString() == dialog.getTag())) {
            // Other dialogs confirmed through this listener leave the activity open.
            finishAndRemoveTask()
        }
    }

    override fun onStart() {
        super.onStart()

        UsageReporter.setScreen(UsageReporter.AppScreen.PHOTOSHARE)
    }

    override fun onStop() {
        super.onStop()
        // A rotation keeps the activity's work going, so the Glide memory cache and screen
        // tracking are only cleared when the activity is really stopping.
        if (!this.isChangingConfigurations()) {
            // clearing the cache memory at the end of the sharing file activity
            val glide: Glide = Glide.get(this)
            glide.clearMemory()
            UsageReporter.clearScreen(UsageReporter.AppScreen.PHOTOSHARE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives this activity, so leaving the forever observer attached would
        // keep a reference to a destroyed activity.
        viewModel.uploadState?.removeObserver(uploadStateObserver)
    }

    /**
     * Display a dialog asking if the user wants to cancel the upload
     */
    private fun showCancelDialog() {
        // The positive action of this dialog is what triggers onDialogAction to cancel the upload.
        val cancelDialogFragment: MessageDialogFragment2 =
            MessageDialogFragment2.newInstanceWithMessage(
                this.getString(R.string.cancel_upload_dialog_title),
                R.string.retry_upload_okay,
                R.string.cancel_upload_dialog_continue, null
            )
        cancelDialogFragment.show(
            getFragmentManager(),
            DialogTags.UPLOAD_CONFIRM_CANCEL_DIALOG_TAG.toString()
        )
    }

    override fun onDialogAction(dialog: MessageDialogFragment2) {
        if (DialogTags.UPLOAD_CONFIRM_CANCEL_DIALOG_TAG.toString() == dialog.getTag()) {
            // The observer is detached before releasing state so no late update reaches the
            // closing activity; clearing uploadState also stops a later onCreate from attaching to
            // the old upload.
            viewModel.uploadState?.removeObserver(uploadStateObserver)
            viewModel.releaseState()
            // Clear the state of the old upload and activity
            viewModel.uploadState = null
            finishAndRemoveTask()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Start sharing once the permission request returns
        if (requestCode == 1) {
            startSharing()
        }
    }

    /**
     * Display an upload failure message
     */
    private fun showUploadError(error: Int) {
        // An error code of 0 means there is nothing to report, and nothing is shown or logged.
        if (error != 0) {
            var message: String = this.getString(R.string.upload_error_generic)
            var eventName: String = RequestError(6).toString()
            // Codes not listed keep the generic message and event name; code 4 changes only the
            // logged event, not the message.
            when (error) {
                1 -> {
                    message = this.getString(R.string.session_expired)
                    eventName = "INVALID_TOKEN"
                }
                4 -> eventName = "TIME_OUT_ERROR"
                11 -> {
                    message = this.getString(R.string.upload_error_storage_space)
                    eventName = "NOT_ENOUGH_SPACE_ERROR"
                }
                12 -> {
                    message = String.format(
                        this.getString(R.string.upload_error_file_size),
                        500L
                    )
                    eventName = "FILE_SIZE_TOO_LARGE_ERROR"
                }
                else -> {}
            }
            // cancel upload if it fails for certain errors
            if (viewModel.cancelUploadAndClose()) {
                val context: Context? = getApplicationContext()
                if (context != null) {
                    Toast.makeText(
                        context, this.getString(R.string.upload_error_generic),
                        Toast.LENGTH_LONG
                    ).show()
                }
                finishAndRemoveTask()
            } else if (getFragmentManager().findFragmentByTag(DialogTags.SHARE_ACTIVITY_UPLOAD_FAILED_DIALOG_TAG.toString()) == null && !uploadErrorShown) {
                val dialog: MessageDialogFragment =
                    MessageDialogFragment.newInstance(message, null, false)
                dialog.show(
                    getFragmentManager(),
                    DialogTags.SHARE_ACTIVITY_UPLOAD_FAILED_DIALOG_TAG.toString()
                )
                uploadErrorShown = true
            }
            UsageReporter()
            // The error event is logged in both branches, using the event name chosen above.
            Analytics.logEvent(
                Analytics.EventCategory.PHOTOSHARE_ERROR,
                UsageReporter.exportResult("Error", eventName, null, null)
            )
        }
    }

    private fun updateProgress(uploadState: UploadState?) {
        val totalBytes: Long = viewModel.totalSize()
        // A total of zero bytes is skipped to avoid dividing by zero; otherwise, for example, 250
        // of 1000 bytes gives 0.25 and a bar value of 25.
        if (uploadState != null && totalBytes > 0) {
            val progressDouble: Double = uploadState.bytes.toDouble() / totalBytes
            progressBar.progress = (progressDouble * 100).toInt()
            val uploadedCount: Int = viewModel.fileCount()
            // The count shown is the number of shared files, not the number finished so far.
            progressText.text =
                String.format(this.getString(R.string.uploading_count_files), uploadedCount)
        }
    }

    private fun setUploadProgress(inProgress: Boolean) {
        // While uploading, the share button and the location picker are disabled so neither a
        // second upload nor a folder change can start mid-transfer.
        if (inProgress) {
            uploadOverlay.setVisibility(View.VISIBLE)
            shareButton.isEnabled = false
            // Disable the change location option
            locationView.isEnabled = false
        } else {
            uploadOverlay.setVisibility(View.GONE)
            shareButton.isEnabled = true
            locationView.isEnabled = true
        }
    }

    /**
     * Checks the session and the connection, then starts uploading the shared files
     */
    private fun uploadSharedFiles() {
        // A missing session is reported with the same dialog tag as upload failures, so
        // showUploadError will not stack another failure dialog over it.
        if (!SessionStore.hasSession()) {
            UsageReporter()
            Analytics.logEvent(
                Analytics.EventCategory.PHOTOSHARE_ERROR,
                UsageReporter.exportResult("Error", "NO_TOKEN", null, null)
            )
            val noSessionError: MessageDialogFragment =
                MessageDialogFragment.newInstance(R.string.session_expired)
            noSessionError.show(
                getFragmentManager(),
                DialogTags.SHARE_ACTIVITY_UPLOAD_FAILED_DIALOG_TAG.toString()
            )
        } else if (!NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
            DialogHelper.showNetworkError(this)
        } else {
            // A new attempt may show its own failure dialog even if an earlier attempt already
            // did.
            uploadErrorShown = false
            // When the permission is already granted sharing starts at once; otherwise
            // startSharing is called later from onRequestPermissionsResult with the same request
            // code.
            if (NavigationHelper.checkNotificationPermission(
                    this,
                    1
                )
            ) {
                startSharing()
            }
        }
    }

    private fun showLocationDialog() {
        val fromStr: String = this.getString(R.string.choose_share_location_title)
        val fragment: SharingLocationSetting = SharingLocationSetting()
        val b: Bundle = Bundle()
        // The location dialog reads its title from the "TITLE" argument.
        b.putString("TITLE", fromStr)
        fragment.setArguments(b)
        fragment.show(
            getFragmentManager(),
            DialogTags.SHARE_ACTIVITY_MATLAB_DRIVE_LOCATION_DIALOG_TAG.toString()
        )
    }

    /*
     * Adapter for listing the selected files.
     */
    private inner class FileListAdapter : RecyclerView.Adapter<FileListAdapter.FileViewHolder>() {
        inner class FileViewHolder(
            itemBinding: ShareUploadListItemBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            val nameView: TextView = itemBinding.text
            val iconView: ImageView = itemBinding.icon
        }

        /**
         * The count comes from the view model, which may differ from the loaded list size, so
         * onBindViewHolder guards the position.
         */
        override fun getItemCount(): Int {
            // Show the number of available files
            return viewModel.fileCount()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
            return FileViewHolder(ShareUploadListItemBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            // Prepare to display an icon based on the MIME type.
            var fileIcon: Int
            val fileName: String

            val files: List<SharedFileInfo>? = viewModel.sharedFiles?.value
            // Positions beyond the current list, or a list not yet loaded, yield no info and the
            // row is left as is.
            val fileInfo: SharedFileInfo? =
                if (files == null || position >= files.size) null else files[position]
            // If no file info is available, leave the file list blank until the data is returned.
            if (fileInfo != null) {
                fileName = fileInfo.name
                holder.nameView.text = fileInfo.name
                // Set a thumbnail for images and videos
                val mimeType: String = fileInfo.mimeType
                // Images and videos get a thumbnail loaded from their URI; every other type falls
                // back to an icon chosen from the file name's extension.
                if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
                    val requestBuilder = Glide.with(this@ShareActivity)
                        .load(fileInfo.uri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    // The shared request options are created once and then reused
                    if (thumbnailOptions == null) {
                        // Created once and shared by all bindings through the companion object;
                        // autoClone makes any later change produce a copy instead of altering the
                        // shared options.
                        thumbnailOptions = RequestOptions().optionalCenterCrop().autoClone()
                    }
                    requestBuilder.apply(thumbnailOptions!!)
                        .into(holder.iconView)
                } else {
                    // Get and set the system file icon.
                    val extension: String? = FileNameUtils.getExtension(fileName)
                    fileIcon = FileNameUtils.getFileIconResource(extension, fileName, true)
                    holder.iconView.setImageResource(fileIcon)
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key for the uploadErrorShown flag saved across recreation.
         */
        private const val UPLOAD_ERROR_SHOWN: String = "UPLOAD_ERROR_SHOWN"

        private var thumbnailOptions: RequestOptions? = null
    }
}
