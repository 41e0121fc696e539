/*
 * Shows and edits the sensor settings screen: remote access with its camera and microphone
 * sub-permissions, location sharing, the sync folder and the auto-upload choice. onCreate fills
 * the reused preference rows and keeps references to their switches and summaries. onResume loads
 * stored state into the switches and then attaches listeners. Turning camera, microphone or remote
 * access on first forces the switch off and opens a confirmation dialog. Only onDialogAction,
 * matched by the dialog's tag, turns the switch back on and stores the permission; the folder and
 * upload rows open dialogs through the companion helpers.
 */
package com.mathworks.matlabmobile.view.sensing

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.Analytics
import app.ui.AutoUploadOptionListener
import app.ui.ButtonBinding2
import app.ui.ChoiceDialogBuilder
import app.ui.DefaultSensorPrefs
import app.ui.DeviceInfo
import app.ui.DialogTags
import app.ui.DismissDialogListener
import app.ui.DriveBaseFragment
import app.ui.LocationTracker
import app.ui.MessageDialogFragment
import app.ui.MessageDialogFragment2
import app.ui.SensingCheckedChangeListener
import app.ui.SensingSettingsClearClickListener
import app.ui.SensingSettingsPrimaryClickListener
import app.ui.SensorPrefs
import app.ui.SensorUploadManager
import app.ui.SyncDirectorySetting
import app.ui.UsageReporter
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.R

/**
 * Implements the callbacks of the folder picker, the upload option dialog and the confirmation
 * dialogs; AutoUploadOptionsDialog picks the activity up as its listener in onAttach.
 */
class SensingSettingsActivity : AppCompatActivity(), DriveBaseFragment.DirectoryListener,
    SensorPrefs.IntListener, MessageDialogFragment2.DialogActionListener {

    // Remote access switch
    private var remoteAccessSwitch: ButtonBinding2? = null
    // Camera access switch
    private var cameraSwitch: ButtonBinding2? = null
    // Microphone access switch
    private var microphoneSwitch: ButtonBinding2? = null
    // Location sharing switch
    private var locationSwitch: ButtonBinding2? = null

    // Camera section, shown/hidden with the remote access mode
    private var cameraSection: View? = null
    // Microphone section, shown/hidden with the remote access mode
    private var microphoneSection: View? = null

    // Remote access status summary
    private var remoteAccessSummary: TextView? = null
    // Current auto upload option
    private var autoUploadSummary: TextView? = null
    // Current sync directory
    private var syncDirectorySummary: TextView? = null

    // Camera switch listener
    val cameraListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        // Keep the switch off until the dialog is confirmed
        cameraSwitch?.let { view ->
            view.isChecked = false
            // The stored camera permission is cleared on every change, so turning the switch off
            // revokes it at once and turning it on leaves it revoked until the dialog is
            // confirmed.
            SensorPrefs.setPermission("ALLOW_CAMERA_REMOTE_CONTROL", false)
            if (isChecked) {
                val message = resources.getString(R.string.connect_mobile_description, "snapshot")
                val dialogFragment = MessageDialogFragment2.newInstanceWithMessage(message, R.string.connect, R.string.cancel, null)
                // The tag is how onDialogAction recognises this dialog, so it must stay in step
                // with the check there.
                dialogFragment.show(this.fragmentManager, DialogTags.CAMERA_REMOTE_ACCESS_DIALOG_TAG.toString())
            }
        }
    }

    // Microphone switch listener
    val microphoneListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        microphoneSwitch?.let{ view ->
            // In some states microphone access can't be turned off;
            // tell the user and keep the switch on
            if (!isChecked && LocationTracker.dispatch(arrayOf<Any?>(), 1365018357, -1365018354,
                            System.currentTimeMillis().toInt()) as Boolean &&
                    LocationTracker.isRecording()) {
                // Refusal needs both the dispatched check and the recording check to be true;
                // every other case, including turning the switch on, falls through to the normal
                // path below.
                val dialogFragment = MessageDialogFragment.newInstance(R.string.ok)
                dialogFragment.show(this.fragmentManager,
                        DialogTags.CANNOT_TURN_OFF_MICROPHONE_ACCESS_DIALOG_TAG.toString())
                // Putting the switch back on undoes the user's toggle.
                view.isChecked = true

                // Returning here skips the permission update below, so the stored microphone
                // permission is left as it was.
                return@OnCheckedChangeListener
            }

            // Same path as the camera: the switch goes off and the permission is revoked now, and
            // it is granted only from onDialogAction after confirmation.
            view.isChecked = false
            SensorPrefs.setPermission("ALLOW_MICROPHONE_REMOTE_CONTROL", false)
            if (isChecked) {
                val message = resources.getString(R.string.connect_mobile_mic_description)
                val dialogFragment = MessageDialogFragment2.newInstanceWithMessage(message, R.string.connect, R.string.cancel, null)
                dialogFragment.show(this.fragmentManager, DialogTags.MICROPHONE_REMOTE_ACCESS_DIALOG_TAG.toString())
            }
        }
    }

    // Remote access switch listener
    val remoteAccessListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        // Keep the switch off until the dialog is confirmed
        remoteAccessSwitch?.let{ view ->
            view.isChecked = false
            // The sub-sections are hidden together with the switch, so camera and microphone can
            // be changed only while remote access is shown as on.
            cameraSection?.visibility = View.GONE
            microphoneSection?.visibility = View.GONE
            // The switch was just forced off, so the summary is rebuilt without the device line.
            remoteAccessSummary?.text = buildRemoteAccessSummary()

            // Location tracking is stopped whenever remote access is toggled, and only the remote
            // access branch of onDialogAction starts it again.
            if (LocationTracker.isTracking()) {
                LocationTracker.setTracking(false)
            }

            if (isChecked) {
                val message = resources.getString(R.string.remote_access_description)
                val dialogFragment = MessageDialogFragment2.newInstanceWithMessage(message, R.string.connect, R.string.cancel, null)
                dialogFragment.show(this.fragmentManager, DialogTags.REMOTE_ACCESS_DIALOG_TAG.toString())
            }
        }
    }

    /**
     * Reads the switch state, so callers must update the switch before calling. With the switch
     * on, the text is the remote access summary, a blank line ("\n\n"), then the connect summary
     * with the device name. With the switch off or not yet bound, it is the remote access summary
     * alone.
     */
    fun buildRemoteAccessSummary(): String {
        val deviceSummary = if (remoteAccessSwitch != null && remoteAccessSwitch!!.isChecked) {
            StringBuilder()
                    .append("\n\n")
                    .append(resources.getString(R.string.connect_mobile_summary, DeviceInfo.getDeviceName()))
                    .toString()
        } else ""
        return StringBuilder()
                .append(resources.getString(R.string.remote_access_summary))
                .append(deviceSummary)
                .toString()
    }

    /**
     * Every row reuses the same child ids (title, subTitle, summary, switchStyleWidget), so each
     * lookup starts from the row's own id; the !! and plain casts throw if a row or child is
     * missing.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The up arrow is handled in onOptionsItemSelected, which finishes the activity.
        supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }
        supportActionBar?.let {it.setTitle(R.string.title_sensor_settings)}

        setContentView(R.layout.fragment_sensing_settings)

        val root = findViewById<View>(R.id.sensing_settings_content) as ScrollView
        // Remote access services preference
        root.findViewById<View>(R.id.preferenceHeader1)!!.
                findViewById<TextView>(R.id.title)!!.
                setText(R.string.headline_connect)
        root.findViewById<View>(R.id.preferenceHeader1)!!.
                findViewById<TextView>(R.id.subTitle)!!.
                setText(R.string.connect_mobile)
        root.findViewById<View>(R.id.preferenceHeader1)!!.
                findViewById<View>(R.id.summary)!!.
                visibility = View.GONE
        // The switches get no checked state or listener here; onResume does both.
        remoteAccessSwitch = root.findViewById<View>(R.id.preferenceHeader1)!!.
                findViewById<ButtonBinding2>(R.id.switchStyleWidget)
        remoteAccessSwitch!!.visibility = View.VISIBLE
        remoteAccessSwitch!!.setContentDescription(this.getText(R.string.connect_mobile))

        // Camera access preferences
        cameraSection = root.findViewById(R.id.preferenceHeaderCamera)
        cameraSection?.findViewById<View>(R.id.title)?.visibility = View.GONE
        cameraSection?.findViewById<View>(R.id.icon_divider)?.visibility = View.GONE
        cameraSection?.findViewById<View>(R.id.summary)?.visibility = View.GONE
        (cameraSection?.findViewById<View>(R.id.subTitle) as TextView).setText(R.string.enable_camera_access)
        remoteAccessSummary = root.findViewById<View>(R.id.remoteAccessSummary) as? TextView
        remoteAccessSummary?.visibility = View.VISIBLE
        // The remote access switch still has its layout default state at this point, so this
        // summary and the section visibility below are recomputed in onResume once saved state is
        // loaded.
        remoteAccessSummary?.text = buildRemoteAccessSummary()
        // Casting the nullable lookup with plain "as" throws if the camera row or its switch is
        // missing.
        cameraSwitch = cameraSection?.findViewById<View>(R.id.switchStyleWidget) as ButtonBinding2
        cameraSwitch!!.visibility = View.VISIBLE
        cameraSwitch!!.setContentDescription(this.getText(R.string.enable_camera_access))
        cameraSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
        
        // Microphone access preferences
        microphoneSection = root.findViewById(R.id.preferenceHeaderMicrophone)
        microphoneSection?.findViewById<View>(R.id.title)?.visibility = View.GONE
        microphoneSection?.findViewById<View>(R.id.icon_divider)?.visibility = View.GONE
        microphoneSection?.findViewById<View>(R.id.summary)?.visibility = View.GONE
        (microphoneSection?.findViewById<View>(R.id.subTitle) as TextView).setText(R.string.enable_microphone_access)
        microphoneSwitch = microphoneSection?.findViewById<View>(R.id.switchStyleWidget) as ButtonBinding2
        microphoneSwitch!!.visibility = View.VISIBLE
        microphoneSwitch!!.setContentDescription(this.getText(R.string.enable_microphone_access))
        microphoneSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
        
        // Location sharing preference
        root.findViewById<View>(R.id.preferenceHeaderLocation)!!.
                findViewById<TextView>(R.id.title)!!.
                setText(R.string.location_share)
        root.findViewById<View>(R.id.preferenceHeaderLocation)!!.
                findViewById<TextView>(R.id.subTitle)!!.
                setText(R.string.location_share_description)
        root.findViewById<View>(R.id.preferenceHeaderLocation)!!.
                findViewById<View>(R.id.summary)!!.
                visibility = View.GONE
        locationSwitch = root.findViewById<View>(R.id.preferenceHeaderLocation)!!.
                findViewById<ButtonBinding2>(R.id.switchStyleWidget)
        locationSwitch!!.visibility = View.VISIBLE
        locationSwitch!!.setContentDescription(this.getText(R.string.location_share_description))
        
        // Sync directory selection button
        root.findViewById<View>(R.id.preferenceHeaderDrive)!!.
                findViewById<TextView>(R.id.title)!!.
                setText(R.string.drive_sync_folder)
        root.findViewById<View>(R.id.preferenceHeaderDrive)!!.
                findViewById<TextView>(R.id.subTitle)!!.
                setText(R.string.sync_directory_title)
        syncDirectorySummary = root.findViewById<View>(R.id.preferenceHeaderDrive)!!.
                findViewById(R.id.summary)
        // Shows the stored folder; onDirectoryChanged refreshes it after a new choice.
        syncDirectorySummary!!.text = DefaultSensorPrefs.getSyncDirectory()
        // Tapping the folder row goes through this click listener, which is given the activity.
        root.findViewById<View>(R.id.preferenceHeaderDrive)!!.
                setOnClickListener(SensingSettingsPrimaryClickListener(this))

        // Auto upload button
        root.findViewById<View>(R.id.preferenceHeaderUpload)!!.
                findViewById<View>(R.id.title)!!.visibility = View.GONE
        root.findViewById<View>(R.id.preferenceHeaderUpload)!!.
                findViewById<View>(R.id.icon_divider)!!.visibility = View.GONE
        root.findViewById<View>(R.id.preferenceHeaderUpload)!!.
                findViewById<TextView>(R.id.subTitle)!!.
                setText(R.string.allow_upload_title)
        autoUploadSummary = root.findViewById<View>(R.id.preferenceHeaderUpload)!!.
                findViewById(R.id.summary)
        val uploadOptionsArray = resources.getStringArray(R.array.autoUploadOptions)
        // The stored index picks the label from the options array, so an index outside the array
        // throws here; onValueChanged and the dialog use the same array.
        autoUploadSummary!!.text =
            uploadOptionsArray[SensorPrefs.getAutoUploadIndex()]
        // Tapping the upload row is handled by a listener that is given the activity.
        root.findViewById<View>(R.id.preferenceHeaderUpload)!!.
                setOnClickListener(SensingSettingsClearClickListener(this))
    }

    /**
     * Each switch gets its saved state before this method attaches its listener. Section
     * visibility is taken from the remote access switch after that switch is loaded.
     */
    override fun onResume() {
        super.onResume()
        remoteAccessSwitch?.setChecked(DefaultSensorPrefs.isRemoteAccessEnabled())
        remoteAccessSwitch?.setOnCheckedChangeListener(remoteAccessListener)
        cameraSwitch?.setChecked(DefaultSensorPrefs.isCameraRemoteAllowed())
        cameraSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
        cameraSwitch?.setOnCheckedChangeListener(cameraListener)
        microphoneSwitch?.setChecked(DefaultSensorPrefs.isMicrophoneRemoteAllowed())
        microphoneSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
        microphoneSwitch?.setOnCheckedChangeListener(microphoneListener)
        remoteAccessSummary?.text = buildRemoteAccessSummary()
        locationSwitch?.setChecked(DefaultSensorPrefs.isLocationSharingEnabled())
        // A new SensingCheckedChangeListener is created on every resume.
        locationSwitch?.setOnCheckedChangeListener(SensingCheckedChangeListener())
    }

    /**
     * The home (up) button closes the activity; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var replied = false
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                replied = true
            }
            else -> replied = super.onOptionsItemSelected(item)
        }
        return replied
    }

    /**
     * Receives the chosen upload option index; for example, value 1 shows the second label. Index
     * 0 also clears the upload manager's last error.
     */
    override fun onValueChanged(value: Int) {
        val uploadOptionsArray = resources.getStringArray(R.array.autoUploadOptions)
        autoUploadSummary?.text = uploadOptionsArray[value]
        if (value == 0) {
            SensorUploadManager.setLastError(null)
        }
    }

    /**
     * The summary is reread from preferences rather than taken from path. For analytics, one
     * trailing slash is removed from both the default and the new path before comparing. So
     * "/MATLAB Drive/MobileSensorData/" and "/MATLAB Drive/MobileSensorData" both count as
     * "default", and any other folder is logged as "custom".
     */
    override fun onDirectoryChanged(path: String) {
        syncDirectorySummary?.text = DefaultSensorPrefs.getSyncDirectory()

        var defaultPath = "/MATLAB Drive/MobileSensorData/"
        if (defaultPath.endsWith("/")) {
            defaultPath = defaultPath.substring(0, defaultPath.length - 1)
        }

        var modifiedPath = path
        if (path.endsWith("/")) {
            modifiedPath = path.substring(0, path.length - 1)
        }

        Analytics.logEvent(Analytics.EventCategory.SENSING_FOLDERCHANGE, UsageReporter.uploadEvent(if (defaultPath == modifiedPath) "default" else "custom"))
    }

    /**
     * Each branch detaches the switch listener, sets the switch on, then reattaches it; the
     * listener would otherwise turn the switch straight back off and reopen the dialog. A tag
     * matching none of the three does nothing.
     */
    override fun onDialogAction(dialog: MessageDialogFragment2) {
        // Check if it's the camera dialog
        if (DialogTags.CAMERA_REMOTE_ACCESS_DIALOG_TAG.toString() == dialog.tag) {
            cameraSwitch?.setOnCheckedChangeListener(null)
            cameraSwitch?.isChecked = true
            SensorPrefs.setPermission("ALLOW_CAMERA_REMOTE_CONTROL", true)
            cameraSwitch?.setOnCheckedChangeListener(cameraListener)
        } else if (DialogTags.REMOTE_ACCESS_DIALOG_TAG.toString() == dialog.tag) {
            // Update remote access options
            remoteAccessSwitch?.setOnCheckedChangeListener(null)
            remoteAccessSwitch?.isChecked = true
            // Confirming remote access turns location tracking on, the counterpart of the listener
            // that turns it off.
            LocationTracker.setTracking(true)
            // The switch was just set on, so both sections become visible and the summary gains
            // the device line.
            cameraSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
            microphoneSection?.visibility = if (remoteAccessSwitch?.isChecked == true) View.VISIBLE else View.GONE
            remoteAccessSummary?.text = buildRemoteAccessSummary()
            remoteAccessSwitch?.setOnCheckedChangeListener(remoteAccessListener)
        } else if (DialogTags.MICROPHONE_REMOTE_ACCESS_DIALOG_TAG.toString() == dialog.tag) {
            microphoneSwitch?.setOnCheckedChangeListener(null)
            microphoneSwitch?.isChecked = true
            SensorPrefs.setPermission("ALLOW_MICROPHONE_REMOTE_CONTROL", true)
            microphoneSwitch?.setOnCheckedChangeListener(microphoneListener)
        }
    }

    /**
     * Single-choice dialog for the auto-upload option with the stored index preselected; a choice
     * goes to the listener captured in onAttach.
     */
    class AutoUploadOptionsDialog : DialogFragment() {
        private var listener: SensorPrefs.IntListener? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = ChoiceDialogBuilder(activity)
            // Without network the last option is removed; for example, three labels become the
            // first two.
            val uploadOptionsArray = activity.resources.getStringArray(R.array.autoUploadOptions).let {
                // Drop the last option if not available
                if (MatlabApplication.hasNetwork) it
                else it.copyOfRange(0, it.size - 1)
            }
            builder.setItems(uploadOptionsArray, SensorPrefs.getAutoUploadIndex(),
                    AutoUploadOptionListener(listener))
                    .setNegativeButton(activity.resources.getString(R.string.cancel),
                            DismissDialogListener())
                    .setTitle(activity.resources.getString(R.string.allow_upload_title))
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        /**
         * onAttach runs before onCreateDialog, so the listener is set before the dialog is built.
         * If the host is not an IntListener, listener stays null and null is passed to
         * AutoUploadOptionListener.
         */
        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            if (activity is SensorPrefs.IntListener) {
                listener = activity
            }
        }
    }

    /**
     * JvmStatic exposes these helpers as static methods of the activity class for Java callers.
     */
    companion object {
        /**
         * Shows the upload option dialog under its tag on the activity's platform fragment
         * manager.
         */
        @JvmStatic
        fun showAutoUploadOptions(activity: SensingSettingsActivity) =
            AutoUploadOptionsDialog().show(activity.fragmentManager, DialogTags.AUTO_UPLOAD_OPTIONS_DIALOG.toString())

        /**
         * Opens the sync folder dialog, titled with the sync directory string, under its tag on
         * the platform fragment manager.
         */
        @JvmStatic
        fun showSyncDirectoryDialog(activity: SensingSettingsActivity) =
            SyncDirectorySetting.newInstance(activity.resources.getString(R.string.sync_directory_title)).show(activity.fragmentManager,
                    DialogTags.SENSING_MATLAB_DRIVE_LOCATION_DIALOG_TAG.toString())

        /**
         * Passes enabled as the only element of the argument array, together with the two fixed
         * numbers and the current time truncated to an Int. The truncation keeps only the low 32
         * bits and can be negative.
         */
        @JvmStatic
        fun updateTracking(enabled: Boolean) {
            LocationTracker.dispatch(arrayOf<Any?>(enabled), -895804348, 895804360,
                    System.currentTimeMillis().toInt())
        }
    }
}
