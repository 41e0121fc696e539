/*
 * Lists the sensor log files kept by SensorUploadManager and lets the user select them, open the
 * sensing settings and start an upload. On resume the activity registers itself as the manager's
 * ResultCallback, asks for a file refresh, shows the manager's last error in a message frame, and
 * queues a UsageTask with itself as the listener. onTiming stores a timing's error back in the
 * manager and asks it to refresh. Manager callbacks may arrive off the UI thread, so they are
 * posted with runOnUiThread before they touch the adapter, badge or message. The callback is
 * cleared in onPause, and the isNavigating flag, which is reset in onActivityResult, keeps the
 * settings screen from being opened twice.
 */
package com.mathworks.matlabmobile.view.sensing

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.DefaultSensorPrefs
import app.ui.DialogTags
import app.ui.MessageDialogFragment2
import app.ui.FileListAdapter
import app.ui.FileListEntry
import app.ui.FigureProvider
import app.ui.LocationTracker
import app.ui.NavigationHelper
import app.ui.RequestError
import app.ui.ResultCallback
import app.ui.SensorLogWriter
import app.ui.SensorUploadManager
import app.ui.Timing
import app.ui.TimingListener
import app.ui.UploadService
import app.ui.UsageTask
import com.mathworks.matlabmobile.R
import java.util.concurrent.ConcurrentHashMap

/**
 * Manage Data Log Files activity
 *
 *   - Allows management of sensor log files.
 *   - Sensor uploading.
 */

class ManageSensorFilesActivity: AppCompatActivity(), ResultCallback, TimingListener,
    MessageDialogFragment2.DialogActionListener {

    /**
     * Created in onCreate and fed either a map of entries or a cursor by the ResultCallback
     * methods.
     */
    private lateinit var adapter: FileListAdapter

    /**
     * Shows DefaultSensorPrefs.summary(), set in onCreate and refreshed on every resume so that
     * changes made in settings appear.
     */
    private var subtitleView: TextView? = null
    /**
     * Retry-count badge, shown or hidden by updateBadge.
     */
    private var badgeView: TextView? = null

    /**
     * Hidden until a request error is reported, then made visible by onResume or onRequestError.
     */
    private var messageFrame: RelativeLayout? = null
    /**
     * Text inside messageFrame; it keeps its last text and click listener until a matching error
     * code replaces them.
     */
    private var messageView: TextView? = null

    // Is this activity on the screen?
    private var isResumed = false

    // Are we navigating away?
    private var isNavigating = false

    /********************************* Lifecycle methods *************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.text_sensor_manage_action_bar_title)
        setContentView(R.layout.fragment_manage_sensor_files)
        val content = findViewById<View>(R.id.manage_sensor_files_content_layout)!!

        // Create list adapter
        adapter = FileListAdapter(this)

        // Section title
        findViewById<TextView>(R.id.fileListTitleTextView)!!.text =
            getString(R.string.text_sensor_manage_title)

        // Subtitle or badge; depends on Default Sensor Configuration.
        val subtitleLayout = content.findViewById<View>(R.id.fileListSubtitle)!!
        subtitleView = content.findViewById(R.id.fileListSubtitleTextView)
        subtitleView?.text = DefaultSensorPrefs.summary()
        subtitleView?.setTextColor(
            getColor(R.color.colorMaterialBlue400))
        badgeView = subtitleLayout.findViewById(R.id.fileListBadge)
        badgeView?.background = resources.getDrawable(R.drawable.gray_upload_badge, theme)
        badgeView?.setTextColor(resources.getColor(R.color.colorMaterialWhite, this.theme))
        // Width and height both use the measured width of "9+", the longest text updateBadge can
        // set, plus padding, so the badge is a fixed square that fits every value it shows.
        badgeView?.width =
            Math.ceil(badgeView?.paint?.measureText("9+")?.toDouble() ?: 0.0).toInt() +
                    resources.getDimensionPixelSize(R.dimen.badge_padding)
        badgeView?.height =
            Math.ceil(badgeView?.paint?.measureText("9+")?.toDouble() ?: 0.0).toInt() +
                    resources.getDimensionPixelSize(R.dimen.badge_padding)

        // "Select All" checkbox
        findViewById<TextView>(R.id.fileListSelectAllTextView)!!.text =
            getString(R.string.text_sensor_manage_select_all)

        findViewById<TextView>(2131427742)!!.text = getString(2132017439)

        // Subtitle click listener.
        subtitleLayout.setOnClickListener { openSettingsOnce(this) }

        // List view
        val listView = content.findViewById<ListView>(R.id.fileListList)!!
        // ListView shows this view in place of the list whenever the adapter reports no items.
        listView.emptyView = content.findViewById<View>(android.R.id.empty) as TextView
        // Multiple choice lets several files stay checked at once, which the select-all listener
        // relies on.
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.adapter = adapter

        // Message area.
        messageFrame = content.findViewById<View>(R.id.fileListMessageFrameLayout) as RelativeLayout
        messageFrame!!.visibility = View.GONE
        messageView = content.findViewById<View>(R.id.fileListMessageTextView) as TextView

        // Select all checkbox listener
        content.findViewById<View>(R.id.fileListSelectAllTextView)!!.setOnClickListener {
            // This only checks items and never unchecks them, so tapping it again leaves every row
            // checked.
            for (i in 0 until listView.count) listView.setItemChecked(i, true)
        }
    }

    override fun onResume() {
        super.onResume()

        if (!SensorLogWriter.isAvailable()) {
            finish()
        }

        // Read by the upload manager through isResumedState and cleared again in onPause.
        isResumed = true

        //update subtitle text
        subtitleView?.text = DefaultSensorPrefs.summary()

        // Listen for upload manager updates and reload.
        SensorUploadManager.setResultCallback(this)
        // Results come back through onFileListLoaded or the cursor callbacks registered on the
        // line above.
        SensorUploadManager.refreshFiles()

        val status = SensorUploadManager.getLastError()
        // When called on the UI thread, runOnUiThread runs the block at once, so the frame is
        // updated before onResume returns.
        runOnUiThread {
            if (status == null) {
                messageFrame!!.visibility = View.GONE
            } else {
                messageFrame!!.visibility = View.VISIBLE
                // Codes 2 and 7 show the same no-files text. Any other code that has no branch
                // leaves the frame visible with whatever text it last held.
                when (status.code) {
                    // No sensor log files.
                    2 -> {
                        messageView!!.text = resources.getString(R.string.text_sensor_manage_no_files)
                    }

                    // No sensor log files.
                    7 -> {
                        messageView!!.text = resources.getString(R.string.text_sensor_manage_no_files)
                    }

                    // No account connected
                    1 -> {
                        // The connect-account text is wrapped in an anchor so it looks like a
                        // link. LinkMovementMethod makes it respond to touch, and the click
                        // listener opens settings through the one-time guard.
                        messageView!!.text = Html.fromHtml(
                            "<a href=\"\">"+
                                    resources.getString(R.string.text_sensor_connect_account) +
                                    "</a>  " +
                                    resources.getString(R.string.text_sensor_and_share)
                        )
                        messageView!!.movementMethod = LinkMovementMethod.getInstance()
                        messageView!!.setOnClickListener { openSettingsOnce(this) }
                    }

                    // Upload in progress
                    11 -> {
                        // The base uploading message is used alone unless the payload is a Timing.
                        // In that case trimIndent removes the shared indent, giving two lines: the
                        // base message, then the formatted timing line.
                        messageView!!.text = kotlin.run {
                            var text = resources.getString(R.string.text_sensor_message_uploading)
                            val detail = status.payload
                            if (detail is Timing) {
                                val timing = detail
                                // The free space is the quota less the usage; both show as sizes.
                                val duration = adapter.formatSize(timing.endTime - timing.startTime)
                                val elapsed = adapter.formatSize(timing.endTime)
                                text = """
                                $text
                                ${resources.getString(R.string.text_sensor_uploading_time, duration, elapsed)}
                                """.trimIndent()
                            }
                            text
                        }
                    }

                    else -> {}
                }
            }
        }

        // Ask the upload service to report back to this listener.
        if (status == null || status.code != 7) {
            val uploadService = UploadService.getInstance()
            uploadService.executor.execute(UsageTask(uploadService, this))
        }

        // Runs on every resume because the retry count may have changed while the activity was
        // hidden.
        updateBadge()
    }

    override fun onPause() {
        isResumed = false
        // Clearing the callback stops the manager from calling back into a paused activity. It is
        // set again in onResume.
        SensorUploadManager.setResultCallback(null)
        super.onPause()
    }

    /*************************************** Action bar menu *******************************/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.upload_sensor_file_activity_action_bar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, including items not handled here.
        when (item.itemId) {
            // Home item
            android.R.id.home -> {
                finish()
            }

            // Upload
            R.id.menuUpload -> {
                // Starts whatever intent NavigationHelper.createWebViewIntent builds for this
                // activity.
                startActivity(NavigationHelper.createWebViewIntent(this))
            }
        }
        return true
    }

    /*********************************** ResultCallback implementation *********************/

    /**
     * Called with updated file entries; update the file list.
     */
    override fun onFileListLoaded(status: ConcurrentHashMap<String,FileListEntry>) {
        // The entry map replaces any previous entries, and the badge is recounted because the file
        // set changed.
        runOnUiThread {
            adapter.entries = status
            adapter.notifyDataSetChanged()
            updateBadge()
        }
    }

    override fun isResumedState(): Boolean {
        // True only between onResume and onPause.
        return isResumed
    }

    override fun onCursorChanged(cursor: Cursor?) {
        runOnUiThread {
            // Entries are cleared before the cursor swap so the adapter stops using the map. With
            // a null cursor the entries are still cleared but the old cursor stays.
            adapter.entries = null
            adapter.notifyDataSetChanged()
            if (cursor != null) {
                adapter.changeCursor(cursor)
            }
        }

    }

    override fun onCursorLoaded(cursor: Cursor?) {
        runOnUiThread {
            // Unlike onCursorChanged, the entries are left untouched here, and a null cursor is
            // ignored.
            if (cursor != null) {
                adapter.changeCursor(cursor)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reset our navigation flag on return.
        if (requestCode == 0) {
            // Request code 0 matches the one used by openSettingsOnce, so returning from settings
            // allows another navigation.
            isNavigating = false
        }
    }

    override fun onTiming(timing: Timing) {
        // Pass the latest drive usage result to the upload manager.
        SensorUploadManager.setLastError(timing.error)

        // Ask the upload manager to refresh.
        SensorUploadManager.onNetworkChanged()
    }

    /**
     * Uses the same code-to-message mapping as onResume. A null status hides the frame, and codes
     * without a branch keep the frame visible with its previous text.
     */
    override fun onRequestError(status: RequestError?) {
        runOnUiThread {
            if (status == null) {
                messageFrame!!.visibility = View.GONE
            } else {
                messageFrame!!.visibility = View.VISIBLE
                when (status.code) {
                    // No files.
                    2 -> {
                        messageView!!.text = resources.getString(R.string.text_sensor_manage_no_files)
                    }

                    // No files.
                    7 -> {
                        messageView!!.text = resources.getString(R.string.text_sensor_manage_no_files)
                    }

                    // No account connected
                    1 -> {
                        messageView!!.text = Html.fromHtml(
                            "<a href=\"\">"+
                                    resources.getString(R.string.text_sensor_connect_account) +
                                    "</a>  " +
                                    resources.getString(R.string.text_sensor_and_share)
                        )
                        messageView!!.movementMethod = LinkMovementMethod.getInstance()
                        messageView!!.setOnClickListener { openSettingsOnce(this) }
                    }

                    // Upload in progress
                    11 -> {
                        messageView!!.text = run {
                            var text = resources.getString(R.string.text_sensor_message_uploading)
                            val detail = status.payload
                            if (detail is Timing) {
                                val timing = detail
                                val duration = adapter.formatSize(timing.endTime - timing.startTime)
                                val elapsed = adapter.formatSize(timing.endTime)
                                text = """
                                $text
                                ${resources.getString(R.string.text_sensor_uploading_time, duration, elapsed)}
                                """.trimIndent()
                            }
                            text
                        }
                    }
                }
            }
        }
    }

    override fun onDialogAction(dialog: MessageDialogFragment2) {
        // Only the delete-confirmation dialog is handled. The file name comes from the dialog's
        // saved state under the key "fname".
        if (DialogTags.CONFIRM_DELETE_SENSOR_LOG_DIALOG_TAG.toString() == dialog.tag) {
            val fname = dialog.stateBundle.getString("fname")
            SensorUploadManager.deleteFile(fname)
        }
    }

    /*********************************** Private methods ***********************************/

    private fun updateBadge() {
        // For example, 0 hides the badge, 4 shows "4", and 12 shows "9+". INVISIBLE keeps the
        // badge's layout space, so the subtitle row does not shift.
        val badCount = SensorUploadManager.currentRetryCount()
        if (badCount == 0) {
            // Hide the badge
            badgeView?.visibility = View.INVISIBLE
        } else {
            // Show the badge
            badgeView?.visibility = View.VISIBLE
            val badgeNum =
                if (badCount <= 9) String.format("%d", badCount) else "9+"
            badgeView?.text = badgeNum
        }
    }

    companion object {

        @JvmStatic
        fun startSensingSettings(activity: ManageSensorFilesActivity) {
            // Unlike openSettingsOnce, this path does not check or set isNavigating.
            val intent = Intent(activity, SensingSettingsActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Finish the activity and set the intent return value.
         */
        @JvmStatic
        fun finishWithResult(activity: ManageSensorFilesActivity) {
            // Set the intent return value.
            activity.setResult(Activity.RESULT_OK, Intent())
            // The result is set before finish so the caller receives RESULT_OK. finish does not
            // stop this method, so the pending uploads are still resumed.
            activity.finish()
            SensorUploadManager.resumePending()
        }
        @JvmStatic
        fun openSettingsOnce(activity: ManageSensorFilesActivity) {
            // A second tap before onActivityResult resets the flag is ignored, so only one
            // settings screen is started.
            if (!activity.isNavigating) {
                activity.isNavigating = true
                activity.runOnUiThread {
                    // Request code 0 is the one onActivityResult checks before clearing the flag.
                    activity.startActivityForResult(
                        Intent(activity, SensingSettingsActivity::class.java), 0)
                }
            }
        }
    }




}// end class
