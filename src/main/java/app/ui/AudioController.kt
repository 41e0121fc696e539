package app.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import androidx.core.content.ContextCompat
import com.mathworks.matlabmobile.MatlabApplication
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * methods for accessing input audio devices and recording functionality,
 * as well as handling changes to the current audio device, and
 * selecting a device and valid sample rate from it
 */
@Suppress("unused")
object AudioController : AudioDeviceCallback() {

    val TAG: String = "AudioController"

    val audioManager: AudioManager =
        appContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    var currentDevice: AudioDeviceDescriptor? = null
        private set

    val deviceNameSource by lazy { LiveDataHolder<String>() }
    val sampleRateSource by lazy { LiveDataHolder<Int>() }

    val deviceNamesSource by lazy { LiveDataHolder<List<CharSequence>>() }
    val sampleRatesSource by lazy { LiveDataHolder<List<Double>>() }

    private var needsRegistration = true

    // backing variables for MicrophonePermission
    private val permissionFlag = AtomicBoolean(false)
    private val lock = Any()
    private var pendingPermissionCallback: (() -> Unit)? = null

    fun appContext(): Context = MatlabApplication.appContext

    // built-in and bluetooth SCO microphones, sorted by name
    val audioDeviceInputTypes: List<AudioDeviceDescriptor>?
        get() {
            return allDescriptors()
                .filter {
                    it.deviceInfo.type == AudioDeviceInfo.TYPE_BUILTIN_MIC ||
                            it.deviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                }.sortedBy { deviceName(it.deviceInfo) }
        }

    /**
     * list the currently connected set of compatible input devices.
     * @return list of names corresponding to appropriate devices.
     */
    fun getInputDevices(): List<CharSequence>? =
        audioDeviceInputTypes?.map { device ->
            // device and microphone details, evaluated for diagnostics only
            val microphone = audioManager.microphones
                ?.filter { it.id == device.deviceInfo.id }
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
            // These calls produce values that are discarded. The result keeps the name order of
            // audioDeviceInputTypes, so list indices match that list.
            describeDevice(device.deviceInfo)
            microphone?.let {
                listOf(it.description, it.type, it.sensitivity, it.maxSpl, it.minSpl, it.address)
            }
            deviceName(device.deviceInfo)
        }

    fun currentSampleRate(): Int = currentDevice?.sampleRate ?: 0

    /**
     * Shown in kHz with three decimals, so 44100 gives "44.100", and "0.000" when no device is
     * selected. The default locale may use a comma as separator.
     */
    fun formattedSampleRate(): String = String.format("%.3f", currentSampleRate() / 1000.0)

    fun channelCount(): Int =
        currentDevice?.run{
            // Any selected device gives the descriptor's shared channel count, and no device gives
            // 1.
            AudioDeviceDescriptor.channelCount()
        } ?: 1

    // selecting microphones
    fun selectDevice(device: AudioDeviceDescriptor?) {
        currentDevice = device
        currentDevice?.let {
            // The name binding is updated only for a non-null device with a name. Clearing the
            // selection leaves the last name shown.
            deviceName(it.deviceInfo)?.let { name -> deviceNameSource.update(name) }
        }

    }

    fun selectSampleRate(sampleRate: Int) {
        // With no current device, nothing is stored or broadcast and only UnknownMicrophone is
        // reported.
        currentDevice?.let { cur ->
            val rates = cur.supportedSampleRates()
            // A null rate set makes this block yield null, so the elvis below reports
            // UnknownMicrophone even though a device is selected.
            rates?.let{ rates ->
                cur.sampleRate = if (rates.contains(sampleRate)) {
                    sampleRate
                } else {
                    // otherwise try to use a sensible default
                    val sortedRates = rates.sorted()
                    // An unsupported request snaps to the next higher supported rate, or to the
                    // highest one if none is higher. With rates {8000, 16000, 48000}, 44100
                    // becomes 48000, and so does 96000.
                    val atLeastSampleRate = sortedRates.filter { it > sampleRate }
                    atLeastSampleRate.firstOrNull() ?: sortedRates.last()
                }
                sampleRateSource.update(currentDevice?.sampleRate)
                LocalBroadcastManager.getInstance(appContext()).sendBroadcast(Intent("MIC_INFO_UPDATED"))
                LocationTracker.refreshSensorInfo()
                reportMicrophoneError(MicrophoneError.NoError)
            }

        } ?: reportMicrophoneError(MicrophoneError.UnknownMicrophone)
    }

    private fun allDescriptors(): Array<AudioDeviceDescriptor> {
        return audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
            .map { AudioDeviceDescriptor(it) }.toTypedArray()
    }

    /**
     * selects the input device with the given name and, if the device changed,
     * updates its sample rates
     * @param name a microphone name selected from a dropdown or similar control
     */
    fun selectDeviceByName(name: String) {
        val preselect = currentDevice?.deviceInfo?.id
        val selection = audioDeviceInputTypes
            ?.firstOrNull { deviceName(it.deviceInfo) == name }
        selectDevice(selection)
        val post = currentDevice
        // A name that matches no input device clears the current selection, because selectDevice
        // has already stored null.
        if (post == null) {
            reportMicrophoneError(MicrophoneError.UnknownMicrophone)
        } else if (preselect != post.deviceInfo.id) {
            currentDevice?.deviceInfo?.let { describeDevice(it) }
            // update available sample rate set
            updateSampleRateSources()
        }
    }

    fun updateSampleRateSources() {
        val channelMasks = currentDevice?.deviceInfo?.channelMasks
        // Stereo is used only when the device lists CHANNEL_IN_STEREO. Otherwise, and when no
        // device is selected, mono is used.
        val channelMask = if (channelMasks != null && currentDevice != null) {
            // prefer stereo (AudioFormat.CHANNEL_IN_STEREO = 12),
            // but use mono (AudioFormat.CHANNEL_IN_MONO = 16) as a fallback
            channelMasks.filter { it == AudioFormat.CHANNEL_IN_STEREO }.firstOrNull() ?: AudioFormat.CHANNEL_IN_MONO
        } else AudioFormat.CHANNEL_IN_MONO
        currentDevice?.channelMask = channelMask

        // Bluetooth SCO devices default to 8000 Hz and others to 44100 Hz. If the device lacks
        // 44100, the first supported rate is used instead.
        val minRate = if (currentDevice?.deviceInfo?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) 8000 else 44100
        var chosenRate = minRate
        if (currentDevice?.deviceInfo?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
            // special-case bluetooth phone mics as having a 'supported set' of 8 kHz only
            sampleRatesSource.update(listOf(minRate / 1000.0))
        } else {
            currentDevice?.supportedSampleRates()?.let { supportedRates ->
                sampleRatesSource.update(supportedRates.map { it / 1000.0 })
                if (supportedRates.contains(minRate)) {
                    // no change to selected value
                } else {
                    chosenRate = supportedRates.first()
                }
            } ?: run {
                // no supported rates known: offer only the default
                sampleRatesSource.update(listOf(minRate / 1000.0))
            }
        }
        // send selection to label and listeners
        selectSampleRate(chosenRate)

        // notify listeners
        sendSensorSwitchOff()
        LocalBroadcastManager.getInstance(appContext()).sendBroadcast(Intent("MIC_INFO_UPDATED"))
        LocationTracker.refreshSensorInfo()
    }

    /**
     * registers for device changes on first use, then selects the first built-in
     * microphone found together with a default sample rate it supports
     */
    fun selectDefaultInputDevice() {
        // The device callback is registered once per process. Later calls only redo the selection.
        if (needsRegistration) {
            audioManager.registerAudioDeviceCallback(this, null)
            needsRegistration = false
        }
        // Only built-in microphones count here. If none exists, the current selection is left
        // unchanged.
        val defaultSelection = audioDeviceInputTypes?.filter {
            // built-in microphones only
            it.deviceInfo.type == AudioDeviceInfo.TYPE_BUILTIN_MIC
        }

        if (!defaultSelection.isNullOrEmpty()) {
            selectDevice(defaultSelection.firstOrNull())
            val minSampleRate =
                if (currentDevice?.deviceInfo?.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) 8000 else 44100
            var chosenRate = minSampleRate
            val support = currentDevice?.supportedSampleRates()
            support?.let{
                chosenRate = support.filter {
                    it == minSampleRate
                }.firstOrNull() ?: support.first()
                selectSampleRate(chosenRate)
            }
            LocationTracker.refreshSensorInfo()
        }

    }

    // Permission handling
    /**
     * represents an active request to the user for microphone permission.
     */
    fun requestMicrophonePermission(callback: () -> Unit) {
        // A newer request replaces an earlier callback that has not yet run.
        pendingPermissionCallback = callback
        val intent = Intent("REQUEST_MICROPHONE_PERMISSION_ACTION")
        LocalBroadcastManager.getInstance(LocationTracker.hostContext()).sendBroadcast(intent)
    }

    fun runPendingPermissionCallback() {
        pendingPermissionCallback?.invoke()
        // The callback is cleared after running, so each request runs it at most once.
        pendingPermissionCallback = null
    }

    var latch = CountDownLatch(0)

    fun readPermissionFlag(): Boolean {
        // Both reads and writes go through the lock, so they are serialized with any other code
        // holding it.
        return synchronized(lock) {
            permissionFlag.get()
        }
    }

    /**
     * sets the permission flag under the lock
     */
    fun writePermissionFlag(value: Boolean) {
        synchronized(lock) {
            permissionFlag.set(value)
        }
    }

    fun isSensorEnabled(): Boolean = LocationTracker.isSensorEnabled(7)

    // AudioDeviceCallback
    override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo?>?) {
        addedDevices?.forEach {
            Log.d(TAG, "added: ${it?.let { info -> describeDevice(info) }}")
        }
    }

    override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo?>?) {
        removedDevices?.forEach {
            Log.d(TAG, "remove: ${it?.let { info -> describeDevice(info) }}")
        }
        if (removedDevices == null) return
        for (device in removedDevices) {
            if (device == null) continue
            val desc = AudioDeviceDescriptor(device)
            // The removed device is matched to the current one by name and type rather than by id.
            // A match falls back to the default microphone and refreshes the name list.
            if (
                (deviceName(desc.deviceInfo) == (currentDevice?.let {
                    descr -> deviceName(descr.deviceInfo)
                })) &&
                (desc.deviceInfo.type == currentDevice?.deviceInfo?.type)
            ) {
                selectDefaultInputDevice()
                // The list becomes "None" only when the input types are null.
                deviceNamesSource.update(getInputDevices() ?: arrayListOf<CharSequence>("None"))
                sendSensorSwitchOff()
                // One match is enough, because the fallback selection has already replaced the
                // current device.
                break
            }
        }
    }

    /**
     *  true when the RECORD_AUDIO permission is granted
     */
    fun hasMicPermission(): Boolean =
        ContextCompat.checkSelfPermission(appContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED

    /**
     * broadcasts that the audio sensor (type 7) is switched off
     */
    private fun sendSensorSwitchOff() {
        val intent = SensorIntent("SENSOR_SWITCH_OFF")
        intent.putExtra("SENSOR_TYPE", 7)
        LocalBroadcastManager.getInstance(appContext()).sendBroadcast(intent)
    }

    fun reportError(microphoneError: MicrophoneError) {
        reportMicrophoneError(microphoneError)
    }

    /**
     * Reports a microphone error under the audio error category
     * @param microphoneError an encoding of the error's cause
     */
    fun reportMicrophoneError(microphoneError: MicrophoneError) {
        LocationTracker.reportError(ErrorType.AudioError.code, microphoneError.code, null)
    }

    fun scheduleRecordingProbe() {
            val timer = Timer()
            // This runs on the Timer's own thread about 1000 ms after scheduling, not on the
            // caller's thread.
            val task: TimerTask = object : TimerTask() {
                override fun run() {
                    // The 8 kHz mono 16-bit recorder is built only when RECORD_AUDIO is granted.
                    // The default device is selected either way.
                    if (hasMicPermission()) {
                        val builder = AudioRecord.Builder()
                            .setAudioFormat(
                                AudioFormat.Builder()
                                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                    .setSampleRate(8000)
                                    .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                                    .build()
                            ).setAudioSource(MediaRecorder.AudioSource.MIC) // rather than DEFAULT = 0
                        builder.build().release()
                    }
                    selectDefaultInputDevice()
                    timer.cancel()
                }
            }
        timer.schedule(task, 1000L)
    }
}
