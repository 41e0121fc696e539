/*
 * Drives the sensor screen: it builds one section per sensor (toggle button, sample-rate label and
 * value rows), shows live readings and runs the start/stop recording control. LocationTracker is
 * both the data source and the control point: onCreateView registers this fragment with it, and
 * the tracker then reports readings through onSensorSample, status codes through onCommand and
 * elapsed time through onElapsedTime, each of which posts its work to the UI thread. Readings are
 * kept in savedData, keyed by sensor id, so onResume and a recreated instance can show the last
 * values again. Value rows are looked up later through rowLabels, keyed by sensor id and localized
 * label text, so sections must be built before any reading is shown. The companion's static
 * helpers let outside classes such as SensorCheckHandler reach private steps of the fragment.
 */
package app.ui

import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.mathworks.matlabmobile.MatlabActivity
import com.mathworks.matlabmobile.MatlabFragmentActivity
import com.mathworks.matlabmobile.R
import com.mathworks.matlabmobile.WebViewActivity
import com.mathworks.matlabmobile.view.sensing.ManageSensorFilesActivity
import com.mathworks.matlabmobile.view.sensing.SensingParamsActivity
import com.mathworks.matlabmobile.view.sensing.SensingSettingsActivity
import com.mathworks.matlabmobile.view.sensing.SensorButton
import com.mathworks.matlabmobile.view.sensing.SensorStreamToActivity
import com.mathworks.matlabmobile.view.sensing.StartStopButton
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Most view fields stay null until onCreateView has run, and rootView is set back to null in
 * onDestroyView, so nearly all UI code goes through safe calls.
 */
class SensingFragment : BaseFragment(), KeyboardStateCallbacks, LocationTracker.SensorCallback {

    companion object {
        private val TAG = SensingFragment::class.java.name

        @JvmStatic
        fun tagName(): String = TAG

        /**
         * Gives code outside the fragment access to showSensorDialog, which unchecks the button
         * before it shows the message.
         */
        @JvmStatic
        fun showSensorDialogFor(fragment: SensingFragment, button: SensorButton, msgRes: Int) {
            fragment.showSensorDialog(button, msgRes)
        }

        @JvmStatic
        fun openWebHelp(fragment: SensingFragment) {
            fragment.openWebPage()
        }

        @JvmStatic
        fun openWebHelpAfterCheck(fragment: SensingFragment) {
            fragment.openWebPage()
        }

        /**
         * Applies a sensor being switched on or off. Id 6 only navigates the camera controller
         * back and returns before any other step. Switching on resets the location for id 5 and
         * shows the level bar for id 7. Switching off drops the saved reading and puts the
         * placeholder back into every row the sensor owns.
         */
        @JvmStatic
        fun applySensorState(fragment: SensingFragment, id: Int, enabled: Boolean) {
            if (id == 6) {
                CameraController.navigate("back", SyncMode.none)
                return
            }
            if (enabled) {
                if (id == 5) {
                    LocationTracker.resetLocation()
                }
                if (id == 7) {
                    fragment.micLevelBar?.setVisibility(View.VISIBLE)
                }
            } else {
                // These are the same label lists that addSensorSection passes to addRows. The
                // audio source row of id 7 is not in its list, so it keeps the device name.
                val rows: IntArray? = when (id) {
                    1, 2, 4 -> intArrayOf(R.string.axis_x, R.string.axis_y, R.string.axis_z)
                    3 -> intArrayOf(
                        R.string.pitch,
                        R.string.roll,
                        R.string.yaw
                    )
                    5 -> intArrayOf(
                        R.string.latitude,
                        R.string.longitude,
                        R.string.speed,
                        R.string.direction,
                        R.string.altitude,
                        R.string.distance_accuracy
                    )
                    7 -> intArrayOf(R.string.decibel)
                    else -> null
                }

                // Removing the saved reading stops onResume from painting the old value back into
                // the rows.
                fragment.savedData?.remove(id.toString())
                val dash: String = fragment.getString(R.string.placeholder_value)
                if (rows != null) {
                    for (rowIdx in rows) {
                        fragment.setLabelText(id, rowIdx, dash)
                    }
                }

                if (id == 7) {
                    fragment.micLevelBar?.setVisibility(View.INVISIBLE)
                }
            }

            // The tracker learns of the change through callWith with the tracker, the id and the
            // new state. The UI refresh runs only when the fragment is attached and at least
            // started.
            LocationTracker.callWith(arrayOf<Any?>(LocationTracker, id, enabled), -1660724072, 1660724079, id)
            if (fragment.isReadyToShow()) {
                fragment.refreshRecordingUi()
            }

            // The conditions are checked left to right, so the callWith here runs only when no
            // sensor is active and the tracker can still record. When the map it returns is also
            // empty, the start/stop button is clicked programmatically.
            if (!LocationTracker.isSensorActive() && LocationTracker.canRecord() &&
                (LocationTracker.callWith(
                    arrayOf<Any?>(), 1296678190, -1296678162,
                    System.currentTimeMillis().toInt()
                ) as LinkedHashMap<*, *>).size == 0
            ) {
                fragment.startStopButton?.performClick()
            }
        }

        /**
         * Refreshes the microphone section. The audio source row shows the current device's
         * display name, or null text when no device is set, and the sample-rate label is rewritten
         * as rate plus unit. The MIC_INFO_UPDATED receiver registered in onCreateView calls it.
         */
        @JvmStatic
        fun updateAudioDevice(fragment: SensingFragment) {
            val enumAudioDevices = AudioController.currentDevice
            fragment.setLabelText(
                7,
                R.string.audio_source,
                if (enumAudioDevices != null) AudioDeviceNames.displayName(enumAudioDevices.id) else null
            )
            // Holds the sample-rate label that addSensorSection stored for id 7.
            val view = fragment.sensorValueViews.get(7)
            view.setText(String.format(
                "%s %s",
                AudioController.formattedSampleRate(),
                fragment.textOf(R.string.sample_rate_unit)
            ))
        }

        @JvmStatic
        fun openSettings(fragment: SensingFragment) {
            val act = fragment.getActivity()
            if (act != null) {
                fragment.startActivity(Intent(act, SensingSettingsActivity::class.java))
            }
        }

        @JvmStatic
        fun openParams(fragment: SensingFragment) {
            val act = fragment.getActivity()
            if (act != null) {
                fragment.startActivity(Intent(act, SensingParamsActivity::class.java))
            }
        }

        /**
         * Above API 29 no storage permission check runs. On older releases the file screen opens
         * only when checkPermission, with request code 1, returns true. The screen is started with
         * request code 0, which is the code onActivityResult matches before it hands the result to
         * the host activity.
         */
        @JvmStatic
        fun openSensorFiles(fragment: SensingFragment) {
            val act = fragment.getActivity()
            if (act != null) {
                if (Build.VERSION.SDK_INT > 29 ||
                    NavigationHelper.checkPermission(act, "android.permission.WRITE_EXTERNAL_STORAGE", 1)
                ) {
                    fragment.startActivityForResult(
                        Intent(act, ManageSensorFilesActivity::class.java), 0
                    )
                    LocationTracker.setCurrentPage(0)
                }
            }
        }

        @JvmStatic
        fun openStreamTo(fragment: SensingFragment) {
            val act = fragment.getActivity()
            if (act != null) {
                fragment.startActivity(Intent(act, SensorStreamToActivity::class.java))
            }
        }

        /**
         * The message depends on the hardware. On a device with the microphone feature, the
         * default input device is selected and the permission message is shown. On a device
         * without it, the general sensor error is shown. In both cases showSensorDialog unchecks
         * the button.
         */
        @JvmStatic
        fun showMicError(fragment: SensingFragment, button: SensorButton) {
            val ctx = fragment.getContext()
            val pm = ctx?.getPackageManager()
            val msgId = if (pm != null && pm.hasSystemFeature("android.hardware.microphone")) {
                AudioController.selectDefaultInputDevice()
                R.string.mic_permission_required
            } else {
                R.string.mobile_sensor_error
            }
            fragment.showSensorDialog(button, msgId)
        }

        /**
         * Derives the section's view id from the text "<id>sensor_data_section", for example
         * "7sensor_data_section" for the microphone. addSensorSection uses the same value both to
         * find an existing section and to tag a new one, so a second call for the same id finds
         * the first section and does nothing.
         */
        @JvmStatic
        private fun sectionId(sensorId: Int): Int {
            return abs("${sensorId}sensor_data_section".hashCode())
        }

        /**
         * Maps each sensor id that has a section to its title string. Any other id, such as 6,
         * gives -1. Only the six ids listed in sensorIds reach this method.
         */
        @JvmStatic
        private fun nameRes(sensorId: Int): Int {
            when (sensorId) {
                1    -> return R.string.accelerometer
                2    -> return R.string.magnetometer
                3    -> return R.string.orientation
                4    -> return R.string.gyroscope
                5    -> return R.string.location
                7    -> return R.string.microphone
                else -> return -1
            }
        }

        /**
         * Formats with three decimals in the device locale, so 9.80665 becomes 9.807, or 9,807 in
         * locales that use a decimal comma.
         */
        @JvmStatic
        private fun formatValue(value: Double): String {
            return String.format(Locale.getDefault(), "%.3f", value)
        }

        /**
         * Latitude and longitude get six decimals, so 51.5074 becomes 51.507400.
         */
        @JvmStatic
        private fun formatCoordinate(value: Double): String {
            return String.format(Locale.getDefault(), "%.6f", value)
        }
    }

    /**
     * These six sensors each get a section, a button and value rows. Id 6 has none and is handled
     * only in applySensorState.
     */
    private val sensorIds = intArrayOf(1, 2, 3, 4, 5, 7)

    /**
     * Row text colors, read in onActivityCreated. updateRowColors uses activeColor only while
     * recording is on and the tracker's check for that sensor passes; every other row gets
     * inactiveColor.
     */
    private var activeColor: Int = 0
    private var inactiveColor: Int = 0
    private var rootView: RelativeLayout? = null
    private var inflater: LayoutInflater? = null
    private var sensorGrid: GridLayout? = null
    private var statusPanel: RelativeLayout? = null
    private var statusText: TextView? = null
    private var scrollView: ScrollView? = null
    private var saveRow: RelativeLayout? = null
    private var badgeText: TextView? = null
    /**
     * Set while the microphone section is built. applySensorState shows or hides it, and
     * microphone readings drive its level.
     */
    private var micLevelBar: MicLevelBar? = null
    private var startStopButton: StartStopButton? = null
    private var recordText: TextView? = null
    private var statusDetail: TextView? = null
    /**
     * Kept so that onDestroyView can unregister the receiver that onCreateView registered.
     */
    private var micInfoReceiver: BroadcastReceiver? = null

    /**
     * Sensor buttons and sample-rate labels, keyed by sensor id. addSensorSection fills both, and
     * setSensorsChecked and onCommand code 10 read them.
     */
    private val sensorButtons: SparseArray<SensorButton> = SparseArray()
    private val sensorValueViews: SparseArray<TextView> = SparseArray()
    /**
     * For each sensor id as text, maps the row's localized label to that row's three text views.
     * createRow fills it and setLabelText reads it, both through textOf, so the two sides must
     * resolve a label to the same text.
     */
    private val rowLabels: LinkedHashMap<String, LinkedHashMap<String, LabelViews>> = LinkedHashMap()
    /**
     * Holds the last reading per sensor id as text. onSensorSample writes it, applySensorState and
     * onResume remove entries, and onSaveInstanceState carries it across recreation under
     * currentDataPoints.
     */
    private var savedData: Bundle? = Bundle()

    /**
     * True only when the fragment is attached and its lifecycle is at least STARTED.
     * applySensorState refreshes the recording UI only in that state.
     */
    override fun isReadyToShow(): Boolean {
        return isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getContext()?.let { ctx ->
            activeColor = ContextCompat.getColor(ctx, R.color.white)
            inactiveColor = ContextCompat.getColor(ctx, R.color.med_gray_transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container nothing is built, and neither the tracker callback nor the receiver
        // is registered.
        if (container == null) {
            return null
        }

        // A restored bundle replaces the fresh one. If currentDataPoints is missing, savedData
        // becomes null and every later savedData?. call is skipped.
        if (savedInstanceState != null) {
            savedData = savedInstanceState.getBundle("currentDataPoints")
        }
        // Stored here because addSensorSection and createRow inflate their views from it later.
        this.inflater = inflater
        rootView = inflater.inflate(R.layout.sensing_fragment, container, false) as? RelativeLayout
        sensorGrid = rootView?.findViewById(R.id.sensors_grid_layout)
        statusPanel = rootView?.findViewById(R.id.sensor_status)
        statusPanel?.setOnClickListener(PanelExpandListener(this))
        statusText = rootView?.findViewById(R.id.status_text)
        statusDetail = rootView?.findViewById(R.id.storage_detail_text)
        scrollView = rootView?.findViewById(R.id.sensor_scroll_view)
        val sensorsLabel = rootView?.findViewById<View>(R.id.sensors_title_label)
        (sensorsLabel as? TextView)?.setText(R.string.sensors_label)
        // Each section is placed in its own container, looked up by id. All sections are built
        // before the fragment registers with the tracker below, so the rows exist before any
        // reading can arrive.
        addSensorSection(7)
        addSensorSection(1)
        addSensorSection(4)
        addSensorSection(2)
        addSensorSection(3)
        addSensorSection(5)

        val optionsLabel = rootView?.findViewById<View>(R.id.optionsTitle)
        (optionsLabel as? TextView)?.setText(R.string.options_label)

        // Registers this fragment with the tracker. onDestroyView sets the tracker callback back
        // to null.
        LocationTracker.setCallback(this)
        clearStatus()

        saveRow = rootView?.findViewById(R.id.save_sensor_data)
        saveRow?.findViewById<TextView>(R.id.optionTitleLabel)
            ?.setText(getString(R.string.save_button_label))

        recordText = saveRow?.findViewById(R.id.optionValueLabel)

        saveRow?.setOnClickListener(PanelSaveListener(this))

        val streamToOption = rootView?.findViewById<View>(R.id.stream_to_option)
        (streamToOption?.findViewById<View>(R.id.optionTitleLabel) as? TextView)
            ?.setText(getString(R.string.stream_to_label))

        // The stream-to option's value label serves as a count badge, which updateBadge fills.
        badgeText = streamToOption?.findViewById(R.id.optionValueLabel)
        val badge = badgeText
        if (badge != null) {
            badge.setBackground(
                ResourcesCompat.getDrawable(resources, R.drawable.rounded_setting_status, activity?.theme)
            )
            badge.setTextColor(resources.getColor(R.color.dark_gray_transparent, activity?.theme))
            val pxPerSp = badge.getPaint()
            if (pxPerSp != null) {
                // The badge is sized to fit "9+", the widest text updateBadge sets. If that text
                // measures 20.3 px, it is rounded up to 21, and both width and height become 21
                // plus badge_padding, which makes the badge square.
                val dim = ceil(pxPerSp.measureText("9+").toDouble()).toInt()
                badge.setWidth(resources.getDimensionPixelSize(R.dimen.badge_padding) + dim)
                badge.setHeight(dim + resources.getDimensionPixelSize(R.dimen.badge_padding))
            }
        }
        streamToOption?.setOnClickListener(PanelToggleListener(this))

        val resetLabel = rootView?.findViewById<TextView>(R.id.reset_label)
        resetLabel?.setText(getString(R.string.reset_label))
        resetLabel?.setOnClickListener(PanelCollapseListener(this))

        startStopButton = rootView?.findViewById(R.id.start_stop_button)
        // Runs when the start/stop button's checked state changes. When starting with storage
        // ready, it first makes sure the log directory exists. With a writer present, it refuses
        // to start when free space is below 5120 and unchecks the button; without storage or a
        // writer, recording starts with no space check. Stopping always tells the tracker that
        // recording is off. shouldCheck is false only when the start is refused, and that skips
        // the label and timer update at the end.
        startStopButton?.setOnStartStopListener(OnStartStopChangeListener { toggle, isChecked ->
            val shouldCheck: Boolean

            if (isChecked) {
                if (LocationTracker.isStorageReady()) {
                    val filer = LocationTracker.logWriter()
                    if (filer != null) {
                        val loggingDir = File(filer.directory)
                        if (!loggingDir.exists()) {
                            loggingDir.mkdirs()
                        }
                    }
                }
                if (LocationTracker.isStorageReady()) {
                    val filer = LocationTracker.logWriter()
                    if (filer != null) {
                        val freeSpace = filer.freeSpace()
                        DefaultSensorPrefs.minimumFreeSpace()
                        if (freeSpace < 5120L) {
                            LocationTracker.stopRecording()
                            startStopButton?.setChecked(false)
                            shouldCheck = false
                        } else {
                            LocationTracker.setRecording(true)
                            updateRowColors(true)
                            shouldCheck = true
                        }
                    } else {
                        LocationTracker.setRecording(true)
                        updateRowColors(true)
                        shouldCheck = true
                    }
                } else {
                    LocationTracker.setRecording(true)
                    updateRowColors(true)
                    shouldCheck = true
                }
            } else {
                LocationTracker.setRecording(false)
                updateRowColors(false)
                shouldCheck = true
            }

            // triggeredFromUi separates a user tap from a programmatic change, because
            // setRecordingState clears it around its own setChecked. A user stop with storage
            // ready and unsaved data in the host scrolls to the top and asks for a file name. A
            // programmatic stop with storage ready finishes the recording directly.
            val sb = toggle as StartStopButton
            if (!isChecked) {
                startStopButton?.setText(R.string.start_label)
                if (sb.triggeredFromUi) {
                    if (LocationTracker.isStorageReady()) {
                        val mfa = getActivity() as MatlabFragmentActivity?
                        if (mfa != null && mfa.getHasUnsavedData()) {
                            scrollView?.scrollTo(0, 0)
                            val act = getActivity()
                            if (act != null) {
                                val dlg = FileNameDialog()
                                dlg.show(act.supportFragmentManager,
                                    DialogTags.SAVE_SENSOR_DATA_DIALOG_TAG.toString())
                            }
                        }
                    }
                } else if (LocationTracker.isStorageReady()) {
                    LocationTracker.finishRecording()
                }
            }

            if (shouldCheck) {
                updateRecordLabel()
                if (isChecked) {
                    // The Long from callWith is formatted the same way as the millis in
                    // onElapsedTime, so the button shows a time as soon as recording starts.
                    val startMillis = LocationTracker.callWith(
                        arrayOf<Any?>(), -745507841, 745507846,
                        System.currentTimeMillis().toInt()
                    ) as Long
                    val act2 = getActivity()
                    if (act2 != null) {
                        act2.runOnUiThread {
                            if (LocationTracker.isRecording()) {
                                val total = (startMillis / 1000L).toInt()
                                val hours = total / 3600
                                val minutes = (total / 60) % 60
                                val seconds = total % 60
                                val hoursStr =
                                    String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                                startStopButton?.setText(
                                    hoursStr + Constants.TIME_SEPARATOR + textOf(
                                        R.string.stop_label
                                    )
                                )
                            }
                        }
                    }
                }
            }
        })

        val resetOption = rootView?.findViewById<RelativeLayout>(R.id.reset_option)
        val resetTitle = resetOption?.findViewById<View>(R.id.optionTitleLabel)
        var resetTv: TextView? = null
        if (resetTitle is TextView) {
            resetTv = resetTitle
        }
        resetTv?.setText(getString(R.string.advanced_options_reset))
        resetOption?.setOnClickListener(PanelResetListener(this))

        // Whether the button is enabled follows whether any sensor is active. The recording state
        // is restored only when the button ended up enabled; setRecordingState would not change a
        // disabled button's checked state anyway, though it still colors the rows.
        setStartStopEnabled(LocationTracker.isSensorActive())

        if (startStopButton?.isEnabled() == true) {
            setRecordingState(LocationTracker.isRecording())
        }

        updateBadge()

        // Listens for the local MIC_INFO_UPDATED broadcast and refreshes the microphone's source
        // and rate. onDestroyView unregisters it.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updateAudioDevice(this@SensingFragment)
            }
        }
        getContext()?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, IntentFilter("MIC_INFO_UPDATED"))
        }
        micInfoReceiver = receiver

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider is bound to the view lifecycle and active from RESUMED, so the menu is
        // removed together with the view.
        val host = getActivity() as MenuHost?
        host?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                tagName()
                menuInflater.inflate(R.menu.menu_sensing, menu)
                // The info bubble appears whenever the ShowSensorsBubble preference is true or
                // unset. Its dismiss listener receives the host activity.
                if (getActivity() != null && getContext()
                        ?.getSharedPreferences("APPLICATION_PREFS", 0)
                        ?.getBoolean("ShowSensorsBubble", true) == true
                ) {
                    val mfa = getActivity() as MatlabFragmentActivity?
                    if (mfa != null) {
                        mfa.showSnackbar(
                            R.id.menu_item_sensing_info,
                            getString(R.string.sensor_functionality_info),
                            getString(R.string.bubble_dismiss),
                            SensorsBubbleDismissListener(mfa)
                        )
                    }
                }
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                var consumed = false
                if (item.itemId == R.id.menu_item_sensing_info) {
                    openWebHelp(this@SensingFragment)
                    consumed = true
                }
                return consumed
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED)
    }

    /**
     * Saves the per-sensor readings, which onCreateView reads back under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("currentDataPoints", savedData)
    }

    override fun onShown() {}

    override fun onHidden() {}

    override fun onReset() {}

    override fun onScreenPaused() {}

    /**
     * Unchecks the sensor button so the toggle does not stay on for a sensor that cannot run. It
     * then shows the message through the activity's fragment manager under the tag no_sensors.
     */
    private fun showSensorDialog(button: SensorButton, msgRes: Int) {
        button.setChecked(false)
        val ent1 = MessageDialogFragment.newInstance(msgRes)
        ent1.show(getActivity()?.getFragmentManager(), "no_sensors")
    }

    /**
     * Opens the help URL from GuestSession in the in-app web view. Nothing happens while the
     * fragment is detached.
     */
    private fun openWebPage() {
        val act = getActivity()
        if (act != null) {
            val intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra("Url", GuestSession.url(act))
            startActivity(intent)
        }
    }

    /**
     * The badge is hidden at zero. Counts from 1 to 9 show as digits, and anything above shows as
     * 9+; for example, 12 shows 9+.
     */
    private fun updateBadge() {
        val clearType = LocationTracker.badgeCount()
        if (clearType == 0) {
            badgeText?.setVisibility(View.INVISIBLE)
        } else {
            badgeText?.setVisibility(View.VISIBLE)
            val num = if (clearType <= 9) clearType.toString() else "9+"
            badgeText?.setText(num)
        }
    }

    /**
     * Tells the user whether readings are being saved, when storage is ready, or only collected.
     */
    private fun updateRecordLabel() {
        val id = if (LocationTracker.isStorageReady()) R.string.saving_sensor_data_label else R.string.collect_sensor_data_label
        recordText?.setText(getString(id))
    }

    /**
     * With active true, a sensor's rows get activeColor only when the tracker's callWith check for
     * that id returns true. With active false, every row is grayed. Sensors without rows are
     * passed over by the null-safe lookup.
     */
    private fun updateRowColors(active: Boolean) {
        for (i in sensorIds) {
            val color = if (active) {
                if (LocationTracker.callWith(arrayOf<Any?>(i), 851193225, -851193211, i) as Boolean) activeColor else inactiveColor
            } else {
                inactiveColor
            }
            rowLabels[i.toString()]?.values?.forEach { v ->
                v.secondLabel.setTextColor(color)
                v.thirdLabel.setTextColor(color)
                v.firstLabel.setTextColor(color)
            }
        }
    }

    /**
     * Dispatches tracker status codes on the UI thread, and nothing runs while the fragment is
     * detached. Codes 6 and 7 require an IntArray of sensor ids in arg and switch those buttons on
     * or off. Code 10 refreshes the sample-rate labels, 12 and 13 show the stop dialog, and any
     * code without a branch, such as 8, clears the status panel.
     */
    override fun onCommand(code: Int, arg: Any?) {
        getActivity()?.runOnUiThread(Runnable {
            when (code) {
                // Codes 0 and 9 act only when storage is not ready; otherwise they do nothing.
                0 -> if (!LocationTracker.isStorageReady()) {
                    showStatus(R.string.not_writable)
                    setRecordingState(false)
                    setStartStopEnabled(false)
                }
                1 -> clearStatus()
                2 -> handleStorageError()
                3 -> {
                    clearStatus()
                    setStartStopEnabled(LocationTracker.isSensorActive())
                }
                4 -> {
                    setRecordingState(true)
                    updateRecordLabel()
                }
                5 -> setRecordingState(false)
                6 -> {
                    val ids = arg as IntArray
                    setSensorsChecked(ids, true)
                }
                7 -> {
                    val ids2 = arg as IntArray
                    setSensorsChecked(ids2, false)
                }
                9 -> if (!LocationTracker.isStorageReady()) {
                    showStatus(R.string.low_storage)
                }
                10 -> {
                    // Location (id 5) has no sample-rate label and is skipped. The microphone
                    // shows the audio sample rate. Every other sensor shows the callWith value cut
                    // to an integer, so 49.9 shows as 49 Hz.
                    for (i in sensorIds) {
                        val view = sensorValueViews[i]
                        if (i == 7) {
                            view.setText(String.format(
                                "%s %s",
                                AudioController.formattedSampleRate(),
                                textOf(R.string.sample_rate_unit)
                            ))
                        } else if (i != 5) {
                            val secondMillis = (LocationTracker.callWith(
                                arrayOf<Any?>(), -791171781, 791171805,
                                System.currentTimeMillis().toInt()
                            ) as Double).toInt()
                            view.setText(String.format("%d %s", secondMillis, textOf(R.string.hz_unit)))
                        }
                    }
                }
                11 -> updateBadge()
                12 -> showStopReason(12)
                13 -> showStopReason(13)
                // Opens the sensor file manager with request code 0, which onActivityResult
                // handles.
                14 -> {
                    startActivityForResult(
                        Intent(getActivity(), ManageSensorFilesActivity::class.java),
                        0
                    )
                    LocationTracker.setCurrentPage(0)
                }
                else -> clearStatus()
            }
        })
    }

    /**
     * The posted runnable checks isRecording again, so a tick that arrives after recording stopped
     * leaves the button text alone.
     */
    override fun onElapsedTime(millis: Long) {
        getActivity()?.runOnUiThread(Runnable {
            if (LocationTracker.isRecording()) {
                // For example, 3725000 ms gives a total of 3725 s: 1 hour, 62 % 60 = 2 minutes and
                // 5 seconds, shown as 01:02:05 followed by the separator and the stop label.
                val total = (millis / 1000L).toInt()
                val hours = total / 3600
                val minutes = (total / 60) % 60
                val seconds = total % 60
                startStopButton?.setText(
                    String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) +
                        Constants.TIME_SEPARATOR +
                        textOf(R.string.stop_label)
                )
            }
        })
    }

    /**
     * Each reading is stored in savedData before it is shown, so onResume and a recreated view can
     * paint it again. The branch is chosen by sensor id, and the sample must also have the
     * matching type; otherwise the rows stay unchanged. The cast to Serializable requires every
     * sample type to be serializable.
     */
    override fun onSensorSample(sensorId: Int, sample: DecibelData) {
        val act = getActivity()
        if (act != null) {
            val s = sample
            act.runOnUiThread(Runnable {
                val id = sensorId
                savedData?.putSerializable(id.toString(), s as Serializable)

                when (id) {
                    1, 2 -> run {
                        if (s is SensorSample) {
                            val xs = formatValue((s as SensorSample).x)
                            val ys = formatValue((s as SensorSample).y)
                            val zs = formatValue((s as SensorSample).z)
                            setLabelText(id, R.string.axis_x, xs)
                            setLabelText(id, R.string.axis_y, ys)
                            setLabelText(id, R.string.axis_z, zs)
                        }
                    }
                    4 -> run {
                        if (s is SensorSample) {
                            val mx = formatValue((s as SensorSample).x)
                            val my = formatValue((s as SensorSample).y)
                            val mz = formatValue((s as SensorSample).z)
                            setLabelText(id, R.string.axis_x, mx)
                            setLabelText(id, R.string.axis_y, my)
                            setLabelText(id, R.string.axis_z, mz)
                        }
                    }
                    3 -> run {
                        if (s is SensorSample) {
                            // RotationVectorSource gives azimuth, pitch and roll, as getOrientation does.
                            val yaw = formatValue((s as SensorSample).x)
                            val pitch = formatValue((s as SensorSample).y)
                            val roll = formatValue((s as SensorSample).z)
                            setLabelText(id, R.string.pitch, pitch)
                            setLabelText(id, R.string.roll, roll)
                            setLabelText(id, R.string.yaw, yaw)
                        }
                    }
                    // Coordinates get six decimals, and the other four location fields get three.
                    5 -> run {
                        if (s is LocationData) {
                            val lat = formatCoordinate((s as LocationData).latitude)
                            val lon = formatCoordinate((s as LocationData).longitude)
                            val alt = formatValue((s as LocationData).altitude)
                            val acc = formatValue((s as LocationData).accuracy)
                            val spd = formatValue((s as LocationData).speed)
                            val dir = formatValue((s as LocationData).heading)
                            setLabelText(id, R.string.latitude, lat)
                            setLabelText(id, R.string.longitude, lon)
                            setLabelText(id, R.string.speed, spd)
                            setLabelText(id, R.string.direction, dir)
                            setLabelText(id, R.string.altitude, alt)
                            setLabelText(id, R.string.distance_accuracy, acc)
                        }
                    }
                    // Decibels are shown with one decimal, so 63.27 becomes 63.3, and the same
                    // value drives the level bar.
                    7 -> run {
                        if (s is MicrophoneData) {
                            val db = String.format(
                                Locale.getDefault(), "%.1f",
                                (s as MicrophoneData).decibel
                            )
                            setLabelText(id, R.string.decibel, db)
                            micLevelBar?.setDecibel((s as MicrophoneData).decibel)
                        }
                    }
                }
            })
        }
    }

    /**
     * Clicks only the buttons whose state differs from the wanted one, so repeating a command
     * changes nothing. Ids without a button are ignored, and a null array does nothing.
     */
    private fun setSensorsChecked(ids: IntArray?, checked: Boolean) {
        if (ids != null) {
            for (id in ids) {
                val button = sensorButtons[id]
                if (button != null && button.isChecked() != checked) {
                    button.performClick()
                }
            }
        }
    }

    /**
     * Builds a sensor's section only once: if the grid already holds a view with this sensor's
     * section id, nothing happens. Otherwise it inflates the section, gives child views ids
     * derived from hashed keys, sets up the sample-rate label, wires the button to
     * SensorCheckHandler and ItemCheckListener, adds the value rows and places the section in that
     * sensor's container.
     */
    private fun addSensorSection(sensorId: Int) {
        if (sensorGrid?.findViewById<LinearLayout>(sectionId(sensorId)) == null) {
            val sectionIdValue = sectionId(sensorId)
            val keyId = "${sensorId}sensor_data_section"
            val section = inflater?.inflate(R.layout.sensor_data_section, null) as? LinearLayout
            if (section != null) {
                section.setId(sectionIdValue)
                val sensorName = section.findViewById<TextView>(R.id.sensor_name)
                sensorName?.setId(("${keyId}sensor_name").hashCode())
                sensorName?.setText(nameRes(sensorId))
                val sampleRateLabel = section.findViewById<TextView>(R.id.sample_rate_text_label)
                sampleRateLabel?.setId(("${keyId}sample_rate").hashCode())
                // Location has no sample rate. Its label is hidden and the name bar's height
                // becomes -2, which is LayoutParams.WRAP_CONTENT. The microphone shows the audio
                // sample rate, and other sensors show the callWith value truncated to whole Hz.
                if (sensorId != 5) {
                    if (sensorId != 7) {
                        if (sampleRateLabel != null) {
                            val elapsedInt = (LocationTracker.callWith(
                                arrayOf<Any?>(), -791171781, 791171805,
                                System.currentTimeMillis().toInt()
                            ) as Double).toInt()
                            val hzUnit = textOf(R.string.hz_unit)
                            sampleRateLabel.setText(String.format("%d %s", elapsedInt, hzUnit))
                        }
                    } else if (sampleRateLabel != null) {
                        sampleRateLabel.setText(String.format(
                            "%s %s",
                            AudioController.formattedSampleRate(),
                            textOf(R.string.sample_rate_unit)
                        ))
                    }
                } else {
                    sampleRateLabel?.setVisibility(View.GONE)
                    val tv = section.findViewById<RelativeLayout>(R.id.sensor_name_layout)
                    val lp = if (tv != null) tv.getLayoutParams() else null
                    if (lp is LinearLayout.LayoutParams) {
                        lp.height = -2
                    }
                }

                // Stored for location as well, where the label is hidden; onCommand code 10 skips
                // that id.
                sensorValueViews.put(sensorId, sampleRateLabel)
                val button = section.findViewById<SensorButton>(R.id.sensor_button)
                if (button != null) {
                    val id2 = sensorId
                    // The button's view id becomes the sensor id itself, and the button is
                    // registered in sensorButtons so setSensorsChecked can find it.
                    button.setId(id2)
                    button.setContentDescription(getText(nameRes(id2)))
                    // SensorCheckHandler checks every attempt to switch the sensor on, and
                    // ItemCheckListener receives the checked changes.
                    button.setCheckedHandler(SensorCheckHandler(id2, this, button))
                    button.setOnCheckedChangeListener(ItemCheckListener(this, id2))
                    sensorButtons.put(id2, button)
                    when (id2) {
                        1, 2, 4 -> addRows(
                            id2,
                            intArrayOf(R.string.axis_x, R.string.axis_y, R.string.axis_z),
                            section
                        )
                        3 -> addRows(
                            id2,
                            intArrayOf(R.string.pitch, R.string.roll, R.string.yaw),
                            section
                        )
                        5 -> addRows(
                            id2,
                            intArrayOf(
                                R.string.latitude,
                                R.string.longitude,
                                R.string.speed,
                                R.string.direction,
                                R.string.altitude,
                                R.string.distance_accuracy
                            ),
                            section
                        )
                        // Only the microphone section has three parts: the audio source row, which
                        // has no unit and shows the device name as its value, the decibel row, and
                        // the level bar. The MicLevelBar is then looked up so readings can feed
                        // it.
                        7 -> {
                            val micDevice = AudioController.currentDevice
                            val micRow = createRow(
                                id2,
                                R.string.audio_source,
                                if (micDevice != null) AudioDeviceNames.displayName(micDevice.id) else null
                            )
                            if (micRow != null) {
                                section.addView(micRow)
                            }
                            addRows(id2, intArrayOf(R.string.decibel), section)
                            val bar = inflater?.inflate(R.layout.level_bar, null) as? RelativeLayout
                            if (bar != null) {
                                section.addView(bar)
                            }
                            micLevelBar = section.findViewById<MicLevelBar>(R.id.mic_level)
                        }
                    }
                }
            }

            if (section != null) {
                // Each sensor has a fixed container in the grid. Any other id gives -1, no
                // container is found and the section is not added.
                val gridId = when (sensorId) {
                    1 -> R.id.accelerometer_section
                    2 -> R.id.magnetometer_section
                    3 -> R.id.orientation_section
                    4 -> R.id.gyroscope_section
                    5 -> R.id.location_section
                    7 -> R.id.microphone_section
                    else -> -1
                }
                var container: SectionContainer? = null
                sensorGrid?.let { grid -> container = grid.findViewById<SectionContainer>(gridId) }
                container?.addView(section)
            }
        }
    }

    /**
     * Adds one row per label resource, each showing the placeholder value, and returns the same
     * layout.
     */
    private fun addRows(sensorId: Int, labelRes: IntArray, into: LinearLayout): LinearLayout {
        for (r in labelRes) {
            val row = createRow(sensorId, r, textOf(R.string.placeholder_value))
            if (row != null) {
                into.addView(row)
            }
        }
        return into
    }

    /**
     * Inflates one row of name, unit and value text views and records them in rowLabels under the
     * sensor id and the label text. The view ids are absolute hashes of keys built from the sensor
     * id and label text, with the unit or the initial value appended. It returns null only when
     * inflation fails, and the layout must contain all three views or the !! checks throw.
     */
    private fun createRow(sensorId: Int, labelRes: Int, valueText: String?): LinearLayout? {
        val row = inflater?.inflate(R.layout.sensor_data_row, null) as? LinearLayout
        return if (row == null) {
            null
        } else {
            val keyBase = sensorId.toString() + textOf(labelRes)
            val nameStr = textOf(labelRes)
            val unitStr = labelFor(sensorId, labelRes)

            val nameView = row.findViewById<TextView>(R.id.sensor_data_name)
            nameView?.setId(abs(keyBase.hashCode()))
            nameView?.setText(nameStr)

            val valueView = row.findViewById<TextView>(R.id.sensor_data_value)
            valueView?.setId(abs((keyBase + unitStr).hashCode()))
            valueView?.setText(unitStr)

            // The direction unit is moved up by 3 dp; at density 2.0 that takes 6 px off the top
            // margin.
            if (unitStr == textOf(R.string.direction_unit)) {
                val lp = valueView?.getLayoutParams()
                val mlp = if (lp is LinearLayout.LayoutParams) lp else null
                val dp3 = (resources.getDisplayMetrics().density * 3.0f).toInt()
                if (mlp != null) {
                    mlp.setMargins(mlp.leftMargin, mlp.topMargin - dp3, mlp.rightMargin, mlp.bottomMargin)
                }
            }

            val dataView = row.findViewById<TextView>(R.id.sensor_data_data)
            dataView?.setId(abs((keyBase + valueText).hashCode()))
            dataView?.setText(valueText)

            val views = LabelViews(nameView!!, valueView!!, dataView!!)
            val sensorKey = sensorId.toString()
            var perSensor = rowLabels[sensorKey]
            if (perSensor == null) {
                perSensor = LinkedHashMap<String, LabelViews>()
                rowLabels[sensorKey] = perSensor
            }
            // A second row with the same label text for the same sensor would replace the first
            // one in this map.
            perSensor.put(nameStr, views)
            row
        }
    }

    /**
     * Returns the unit text for a row. Sensors 1 to 4 use one unit for all their rows, location
     * has one unit per field, and the microphone has a unit only for the decibel row. Anything
     * else, such as the audio source row, gets an empty unit.
     */
    private fun labelFor(sensorId: Int, labelRes: Int): String {
        when (sensorId) {
            1 -> return textOf(R.string.acceleration_unit)
            2 -> return textOf(R.string.magnetic_unit)
            3 -> return textOf(R.string.degrees_unit)
            4 -> return textOf(R.string.angular_unit)
            5 -> {
                when (labelRes) {
                    R.string.altitude -> return textOf(R.string.altitude_unit)
                    R.string.direction -> return textOf(R.string.direction_unit)
                    R.string.distance_accuracy -> return textOf(R.string.distance_accuracy_unit)
                    R.string.latitude -> return textOf(R.string.latitude_unit)
                    R.string.longitude -> return textOf(R.string.longitude_unit)
                    R.string.speed -> return textOf(R.string.speed_unit)
                }
            }
            7 -> {
                if (labelRes == R.string.decibel) {
                    return textOf(R.string.audio_unit)
                }
            }
        }
        return ""
    }

    /**
     * Resolves a string through the activity and falls back to an empty string while the fragment
     * is detached.
     */
    private fun textOf(resId: Int): String {
        return getActivity()?.getResources()?.getString(resId) ?: ""
    }

    /**
     * Changes only the row's value view. An unknown sensor or label leaves the UI unchanged.
     */
    private fun setLabelText(sensorId: Int, labelRes: Int, text: String?) {
        val perSensor = rowLabels[sensorId.toString()]
        if (perSensor != null) {
            val views = perSensor[textOf(labelRes)]
            if (views != null) {
                views.thirdLabel.setText(text)
            }
        }
    }

    /**
     * Clears triggeredFromUi around the programmatic setChecked, so the start/stop listener treats
     * this as a non-user change and finishes the recording itself instead of showing the file-name
     * dialog. The checked state changes only on an enabled button, but the rows are colored in
     * every case.
     */
    private fun setRecordingState(on: Boolean) {
        val button = startStopButton
        if (button != null) {
            button.triggeredFromUi = false
            if (button.isEnabled()) {
                button.setChecked(on)
            }
        }
        updateRowColors(on)
        startStopButton?.triggeredFromUi = true
    }

    /**
     * Brings the status panel and the button's enabled state in line with the tracker. Storage
     * that is neither ready nor writable shows the writing error and disables the button. With no
     * active sensor the status is cleared and the button disabled. With storage ready the status
     * is cleared and the button enabled.
     */
    private fun refreshRecordingUi() {
        if (!LocationTracker.isStorageReady() && !LocationTracker.isStorageWritable()) {
            showStatus(R.string.writing_error)
            setStartStopEnabled(false)
        } else {
            if (!LocationTracker.isSensorActive()) {
                clearStatus()
                setStartStopEnabled(false)
            } else {
                if (LocationTracker.isStorageReady()) {
                    clearStatus()
                    setStartStopEnabled(LocationTracker.isSensorActive())
                } else {
                    // Storage state 0 enables the button unless handleStorageError reports and
                    // shows an error. State 1 shows the low-storage warning, and state 2 shows the
                    // not-writable message.
                    when (LocationTracker.storageState()) {
                        0 -> {
                            clearStatus()
                            if (LocationTracker.isSensorActive()) {
                                setStartStopEnabled(!handleStorageError())
                            }
                        }
                        1 -> showStatus(R.string.low_storage)
                        2 -> {
                            showStatus(R.string.not_writable)
                            // isStorageReady was false a moment ago on this path, so the button
                            // stays disabled unless storage has become ready in the meantime.
                            setStartStopEnabled(LocationTracker.isStorageReady())
                        }
                        else -> clearStatus()
                    }
                }
            }
        }

        // Afterwards the checked state, the record label and the badge are brought in sync, and a
        // running recording gets its elapsed time shown right away.
        setRecordingState(LocationTracker.canRecord())
        updateRecordLabel()
        updateBadge()

        if (LocationTracker.isRecording()) {
            val elapsed = LocationTracker.callWith(
                arrayOf<Any?>(), -745507841, 745507846,
                System.currentTimeMillis().toInt()
            ) as Long
            val act = getActivity()
            if (act != null) {
                act.runOnUiThread(Runnable {
                    if (LocationTracker.isRecording()) {
                        val total = (elapsed / 1000L).toInt()
                        val hours = total / 3600
                        val minutes = (total / 60) % 60
                        val seconds = total % 60
                        startStopButton?.setText(
                            String.format(
                                Locale.US,
                                "%02d:%02d:%02d",
                                hours, minutes, seconds
                            ) + Constants.TIME_SEPARATOR + textOf(R.string.stop_label)
                        )
                    }
                })
            }
        }
    }

    private fun clearStatus() {
        statusText?.setText("")
        statusPanel?.setVisibility(View.GONE)
        statusDetail?.setVisibility(View.GONE)
    }

    private fun showStatus(messageId: Int) {
        statusText?.setText(messageId)
        // The detail line is shown only with the storage-unavailable message and is hidden for
        // every other status.
        if (messageId == R.string.storage_unavailable) {
            statusDetail?.setVisibility(View.VISIBLE)
        } else {
            statusDetail?.setVisibility(View.GONE)
        }
        statusPanel?.setVisibility(View.VISIBLE)
    }

    /**
     * Returns true only when storage is not ready, not low, and a sensor is active. In that case
     * it shows the storage-unavailable status, turns recording off and disables the button. In
     * every other case it changes nothing and returns false.
     */
    private fun handleStorageError(): Boolean {
        val storageReady = LocationTracker.isStorageReady()
        if (storageReady) {
            return false
        }
        val lowStorage = LocationTracker.isStorageLow()
        if (!lowStorage && LocationTracker.isSensorActive()) {
            showStatus(R.string.storage_unavailable)
            setRecordingState(false)
            setStartStopEnabled(false)
            return true
        }
        return false
    }

    /**
     * The button is enabled first, so setChecked always runs on an enabled button. The final
     * enabled state is applied last, together with the matching alpha.
     */
    private fun setStartStopEnabled(enabled: Boolean) {
        val button = startStopButton ?: return
        if (!button.isEnabled()) {
            button.setEnabled(true)
        }
        // Disabling always unchecks the button; enabling keeps its current checked state.
        button.setChecked(if (enabled) button.isChecked() else false)
        // With base and pbase set to 1, getFraction returns the fraction unchanged, so a value of
        // 50% gives an alpha of 0.5.
        val alpha = resources.getFraction(
            if (enabled) R.fraction.enabled_alpha else R.fraction.disabled_alpha,
            1, 1
        )
        button.setAlpha(alpha)
        button.setEnabled(enabled)
    }

    override fun onStart() {
        super.onStart()
        UsageReporter.setScreen(UsageReporter.AppScreen.SENSORS)
        val args = arrayOfNulls<Any>(1)
        args[0] = LocationTracker
        LocationTracker.callWith(args, 310851886, -310851856, System.identityHashCode(args[0]))
    }

    override fun onStop() {
        super.onStop()
        LocationTracker.onFragmentStopped()
        val act = getActivity()
        // During a configuration change such as rotation, the usage screen stays set; it is
        // cleared only when the activity is not changing configuration.
        if (act != null && !act.isChangingConfigurations()) {
            UsageReporter.clearScreen(UsageReporter.AppScreen.SENSORS)
        }
    }

    /**
     * The button and row maps hold views of the hierarchy being destroyed, so they are emptied;
     * addSensorSection fills them again in the next onCreateView. The tracker callback and the
     * microphone receiver are removed so neither can reach the destroyed views.
     */
    override fun onDestroyView() {
        sensorButtons.clear()
        rowLabels.clear()
        rootView?.removeAllViewsInLayout()
        rootView = null
        LocationTracker.setCallback(null)
        micInfoReceiver?.let { receiver ->
            getContext()?.let { ctx ->
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver)
            }
        }
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later code casts getActivity() to this activity type, so attaching to any other activity
        // fails at once with ClassCastException.
        if (getActivity() !is MatlabFragmentActivity) {
            throw ClassCastException("$context must implement MatlabFragmentActivity")
        }
    }

    override fun onResume() {
        super.onResume()
        val ids = mutableSetOf<Int>()
        for (id in LocationTracker.getSensorIds()) {
            ids.add(id)
        }

        for (id in sensorIds) {
            // Last reading saved for this sensor id.
            val lastItem: DecibelData? = if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the typed getSerializable is used. Older releases use the untyped
                // call with a safe cast, which gives null for a value of another type.
                savedData?.getSerializable(id.toString(), DecibelData::class.java)
            } else {
                savedData?.getSerializable(id.toString()) as? DecibelData
            }

            // Show the saved reading only for sensors the tracker still reports.
            if (lastItem != null && ids.contains(id)) {
                // The repaint is posted to the UI thread and uses the same formatting as
                // onSensorSample.
                getActivity()?.runOnUiThread(Runnable {
                    savedData?.putSerializable(id.toString(), lastItem as Serializable)

                    when (id) {
                        1, 2 -> run {
                            if (lastItem is SensorSample) {
                                val xStr = formatValue((lastItem.x))
                                val yStr = formatValue((lastItem.y))
                                val zStr = formatValue((lastItem.z))
                                setLabelText(id, R.string.axis_x, xStr)
                                setLabelText(id, R.string.axis_y, yStr)
                                setLabelText(id, R.string.axis_z, zStr)
                            }
                        }
                        4 -> run {
                            if (lastItem is SensorSample) {
                                val xStr = formatValue((lastItem.x))
                                val yStr = formatValue((lastItem.y))
                                val zStr = formatValue((lastItem.z))
                                setLabelText(id, R.string.axis_x, xStr)
                                setLabelText(id, R.string.axis_y, yStr)
                                setLabelText(id, R.string.axis_z, zStr)
                            }
                        }
                        3 -> run {
                            if (lastItem is SensorSample) {
                                val yawStr = formatValue((lastItem.x))
                                val pitchStr = formatValue((lastItem.y))
                                val rollStr = formatValue((lastItem.z))
                                setLabelText(id, R.string.pitch, pitchStr)
                                setLabelText(id, R.string.roll, rollStr)
                                setLabelText(id, R.string.yaw, yawStr)
                            }
                        }
                        5 -> run {
                            if (lastItem is LocationData) {
                                val latStr = formatCoordinate((lastItem.latitude))
                                val longStr = formatCoordinate((lastItem.longitude))
                                val altStr = formatValue((lastItem.altitude))
                                val distAccStr = formatValue((lastItem.accuracy))
                                val speedVal = formatValue((lastItem.speed))
                                val dirVal = lastItem.heading
                                setLabelText(id, R.string.latitude, latStr)
                                setLabelText(id, R.string.longitude, longStr)
                                setLabelText(id, R.string.speed, speedVal)
                                setLabelText(id, R.string.direction, formatValue((dirVal)))
                                setLabelText(id, R.string.altitude, altStr)
                                setLabelText(id, R.string.distance_accuracy, distAccStr)
                            }
                        }
                        7 -> run {
                            if (lastItem is MicrophoneData) {
                                val decibelStr =
                                    String.format(Locale.getDefault(), "%.1f", lastItem.decibel)
                                setLabelText(id, R.string.decibel, decibelStr)
                                micLevelBar?.setDecibel((lastItem.decibel))
                            }
                        }
                    }
                })
            } else {
                // Readings for sensors that the tracker no longer reports are removed, so they
                // cannot appear again later.
                savedData?.remove(id.toString())
            }
        }

        // After the readings are painted, the recording UI is brought in sync, any pending stop
        // reason from DefaultSensorPrefs is shown, and the host's sensingActive flag is cleared.
        refreshRecordingUi()
        showStopReason(DefaultSensorPrefs.pendingStopReason())

        val act = getActivity()
        if (act is MatlabFragmentActivity) {
            act.sensingActive = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 belongs to the file manager started by openSensorFiles and onCommand code
        // 14, and -1 is Activity.RESULT_OK.
        if (requestCode == 0 && resultCode == -1) {
            val act = getActivity() as MatlabActivity?
            if (act != null) {
                act.handleSensorResult(DefaultSensorPrefs.lastResult())
            }
        }
    }

    /**
     * Only codes 12 and 13 map to a message; any other code shows nothing. After the dialog is
     * shown, markStopShown records that the reason was displayed.
     */
    private fun showStopReason(code: Int) {
        val resId = when (code) {
            12 -> R.string.storage_stop_message
            13 -> R.string.transport_stop_message
            else -> -1
        }
        if (resId > 0) {
            val ent1 = MessageDialogFragment.newInstance(resId)
            ent1.show(getActivity()?.getFragmentManager(), "logging_stop_reason")
            DefaultSensorPrefs.markStopShown()
        }
    }
}
