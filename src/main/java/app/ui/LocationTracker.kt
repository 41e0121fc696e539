package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.PermissionDialogActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The sensing engine. It holds one source per sensor id (1 acceleration, 2 magnetic field,
 * 3 orientation, 4 angular velocity, 5 position, 7 microphone; 6 is the camera, driven by
 * CameraController), runs the enabled ones while the app is in the foreground and the sensing
 * screen is shown, or while a log or stream is on, and hands their readings to the screen.
 */
object LocationTracker {

    @JvmField
    val instance: LocationTracker = this

    /** The sensing screen. All calls come from sensor threads; the screen moves to its UI thread. */
    interface SensorCallback {
        fun onCommand(code: Int, arg: Any?)
        fun onElapsedTime(millis: Long)
        fun onSensorSample(sensorId: Int, sample: DecibelData)
    }

    /** Tells the sensing screens that the sensor settings (rates, microphone) changed. */
    class SensorStateViewModel : ViewModel() {
        val refreshEvent: LiveData<Consumable<Boolean>> = refreshEvents
    }

    private val refreshEvents = LiveDataHolder<Consumable<Boolean>>()

    /** Below this many free bytes no log is written. */
    private const val MIN_FREE_BYTES = 5120L

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val sources = LinkedHashMap<Int, SampleBuffer>()
    private val enabled = LinkedHashSet<Int>()
    private var callback: SensorCallback? = null
    private var foreground = false
    private var screenShown = false
    private var recording = false
    private var recordingStart = 0L
    /** Motion sensor rate in Hz, kept in the settings (read on first use). */
    private var sampleRateHz = 0.0
        get() {
            if (field == 0.0) field = SensorPrefs.sampleRate
            return field
        }

    fun hostContext(): Context = MatlabApplication.appContext

    val sensorManager: SensorManager?
        get() = hostContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager?

    val locationManager: LocationManager?
        get() = hostContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /** SensorComponent.sampleRate already holds the sampling period in microseconds. */
    const val samplingScale = 1.0

    /** Position updates are requested only while the location permission is held. */
    val trackingEnabled: Boolean
        get() = isReady()

    /** Shortest time between position updates: one sampling period, at least one second. */
    fun minTimeMillis(): Int = maxOf(1000, (1000.0 / sampleRateHz).toInt())

    /** The app came to the foreground. */
    fun activate() {
        synchronized(this) { foreground = true }
        updateSources()
        if (isTracking()) updateService()
    }

    /** The app went to the background: sources keep running only for a log or a stream. */
    fun deactivate() {
        synchronized(this) { foreground = false }
        updateSources()
    }

    /** Ends everything: the log, and every sensor. */
    fun stop() {
        synchronized(this) {
            recording = false
            enabled.clear()
        }
        updateSources()
    }

    fun setCallback(callback: SensorCallback?) {
        this.callback = callback
    }

    fun isSensorAvailable(id: Int): Boolean = when (id) {
        1 -> sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
        2 -> sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
        3 -> sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
        4 -> sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
        5 -> locationManager?.allProviders?.isNotEmpty() == true
        7 -> hostContext().packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
        else -> false
    }

    /** The location permission is held. */
    fun isReady(): Boolean {
        val context = hostContext()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the location permission; position can be switched on once it is granted. */
    fun startRecording() {
        val context = hostContext()
        Intent(context, PermissionDialogActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(PermissionDialogActivity.permissionNameKey, Manifest.permission.ACCESS_FINE_LOCATION)
            context.startActivity(this)
        }
    }

    fun isSensorEnabled(id: Int): Boolean = synchronized(this) { enabled.contains(id) }

    /** Some sensor is switched on. */
    fun isSensorActive(): Boolean = synchronized(this) { enabled.isNotEmpty() }

    fun getSensorIds(): IntArray = synchronized(this) { enabled.toIntArray() }

    fun setSensorEnabled(id: Int, on: Boolean) {
        synchronized(this) {
            if (on) enabled.add(id) else enabled.remove(id)
        }
        updateSources()
    }

    /** The start button is on. */
    fun canRecord(): Boolean = recording

    /** A log is being collected: the start button is on and some sensor runs. */
    fun isRecording(): Boolean = recording && isSensorActive()

    fun setRecording(on: Boolean) {
        synchronized(this) {
            if (on && !recording) {
                recordingStart = System.currentTimeMillis()
                Defaults.defaultOffset = recordingStart
                if (isStorageReady() && !isStreaming()) openLog()
                mainHandler.removeCallbacks(elapsedTick) // a stop and start within a second keeps one tick
                mainHandler.post(elapsedTick)
            }
            recording = on
        }
        updateSources()
        callback?.onCommand(if (on) 4 else 5, null)
    }

    fun stopRecording() = setRecording(false)

    /** Tells the sensing screen the elapsed time of the log or stream once a second while it runs. */
    private val elapsedTick: Runnable = object : Runnable {
        override fun run() {
            if (!recording) return
            callback?.onElapsedTime(elapsedMillis())
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /** The log being written (or stopped and not yet archived), null in streaming mode. */
    fun logWriter(): SensorLogWriter? = writer

    /** The running log's writer, or one over the log folder (where the archives are) when none runs. */
    fun getWriter(): SensorLogWriter = writer ?: SensorLogWriter()

    /** Archives the stopped log into its zip (under the name the user may have given it). */
    fun finishRecording() {
        val w = synchronized(this) { writer.also { writer = null } } ?: return
        synchronized(w) { w.finishZip() }
    }

    /** Drops the stopped log: its files are deleted, and no archive is kept or uploaded. */
    fun discardRecording() {
        val w = synchronized(this) { writer.also { writer = null } } ?: return
        synchronized(w) {
            w.closeStreams()
            for (i in 0 until w.sensorNames.size()) {
                File(w.logDirectory, String.format(w.filePattern(w.pendingZipName), w.sensorNames.valueAt(i))).delete()
            }
        }
        SensorPrefs.clearTimestampString()
    }

    /** The log hit its size limit or the storage ran full: the log stops with reason 12. */
    fun reportStop(reason: String) {
        SensorPrefs.sensorLoggingStopReason = 12
        LocalBroadcastManager.getInstance(hostContext()).sendBroadcast(SensorIntent(reason))
        mainHandler.post {
            setRecording(false)
            finishRecording()
            callback?.onCommand(12, null)
        }
    }

    /** The list of log archives changed. */
    fun onLogsChanged() {
        callback?.onCommand(11, null)
    }

    private var writer: SensorLogWriter? = null

    /** Starts a log run named after its start time, with a file per switched-on sensor. */
    private fun openLog() {
        writer?.let { old -> synchronized(old) { old.finishZip() } }
        val w = SensorLogWriter()
        File(w.logDirectory).mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(recordingStart))
        w.pendingZipName = stamp
        SensorPrefs.putString("newFNameTimestampString", stamp)
        w.sizeLimit = minOf(SensorLogWriter.maxFileSize(), w.freeSpace() - MIN_FREE_BYTES)
        w.sizeLimitPending = true
        for (id in enabled) w.openStream(id)
        writer = w
    }

    private fun log(id: Int, sample: DecibelData) {
        val w = writer ?: return
        if (!recording) return
        val entry: Any = if (sample is MicrophoneData) {
            AudioSample(sample.timestamp, AudioController.currentSampleRate(), AudioDeviceDescriptor.encoding(),
                AudioController.channelCount())
        } else sample
        synchronized(w) {
            w.openStream(id)
            w.writeSamples(SampleBatch(id, listOf(entry)))
        }
    }

    /** Milliseconds since the log started, 0 when none runs. */
    fun elapsedMillis(): Long = if (recording) System.currentTimeMillis() - recordingStart else 0L

    /** Motion sensor rate in Hz. */
    fun sampleRate(): Double = sampleRateHz

    fun setSampleRate(hz: Double) {
        sampleRateHz = hz
        SensorPrefs.sampleRate = hz
        SensorComponent.sampleRate = (1_000_000.0 / hz).toInt()
        // A running source takes the new rate when it starts again.
        restartSources()
        callback?.onCommand(10, null)
    }

    /** The microphone or its rate changed: the screen shows the new rate, a running microphone reopens. */
    fun refreshSensorInfo() {
        val mic = synchronized(this) { sources[7] }
        if (mic != null && mic.running) {
            mic.stop()
            updateSources()
        }
        callback?.onCommand(10, null)
        refreshEvents.post(Consumable(true))
    }

    /** The microphone permission may have been granted: starts the microphone if it is switched on. */
    fun refreshMicrophone() = updateSources()

    /** Sets the motion rate from the server's text such as "50" or "12.5", whatever the locale. */
    @Throws(java.text.ParseException::class)
    fun sampleRate(text: String) {
        setSampleRate(java.text.NumberFormat.getInstance(Locale.US).parse(text)!!.toDouble())
        refreshEvents.post(Consumable(true))
    }

    /** Shared storage can be written. */
    fun isStorageWritable(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    fun isStorageLow(): Boolean = isStorageWritable() &&
        Environment.getExternalStorageDirectory().usableSpace < MIN_FREE_BYTES

    /** 0 storage is fine, 1 storage is nearly full, 2 storage can't be written. */
    fun storageState(): Int = when {
        !isStorageWritable() -> 2
        isStorageLow() -> 1
        else -> 0
    }

    /** Shared storage can take a log (it is written only when not streaming). */
    fun isStorageReady(): Boolean = storageState() == 0

    /** The log files screen was opened at this many unseen files (0: all seen). */
    fun setCurrentPage(unseen: Int) {
        SensorPrefs.unseenSensorFilesNumber = unseen
        callback?.onCommand(11, null)
    }

    /** Forgets the last position fix, so the next one is taken whatever its accuracy. */
    fun resetLocation() {
        synchronized(this) { sources[5] }?.initialize()
    }

    /** The sensing screen shows: the connection follows the mode set, as when the mode is chosen. */
    fun onFragmentStarted() {
        screenShown = true
        updateSources()
        updateService()
    }

    fun onFragmentStopped() {
        screenShown = false
        updateSources()
    }

    /** The sources that run now, by sensor id. */
    fun runningSources(): LinkedHashMap<Int, SampleBuffer> = synchronized(this) {
        LinkedHashMap(sources.filterValues { it.running })
    }

    /**
     * The callers reach some members through a numbered call (the number is a + b); args hold the
     * call's arguments.
     */
    fun callWith(args: Array<out Any?>, a: Int, b: Int, seed: Int): Any? = when (a + b) {
        3 -> isSensorEnabled(7)
        5 -> elapsedMillis()
        7 -> setSensorEnabled(args[1] as Int, args[2] as Boolean)
        12 -> setBackgroundTransfer(args[0] as Boolean)
        14 -> isSensorEnabled(args[0] as Int)
        24 -> sampleRate()
        28 -> runningSources()
        29 -> foreground
        30 -> onFragmentStarted()
        else -> throw IllegalArgumentException("no call ${a + b}")
    }

    fun dispatch(args: Array<out Any?>, a: Int, b: Int, seed: Int): Any? = callWith(args, a, b, seed)

    /** The id of the stream to the compute server, while one is open. */
    @Volatile
    private var streamSessionId: String? = null

    /** Sends the stream's messages; set while a connection to the compute server is up. Open screens redraw when it comes or goes. */
    @Volatile
    var sender: ((Message2) -> Unit)? = null
        set(value) {
            val changed = (field == null) != (value == null)
            field = value
            if (changed) refreshEvents.post(Consumable(true))
        }

    fun sessionId(): String? = streamSessionId

    fun setSessionId(id: String?) {
        streamSessionId = id
    }

    /** Hands a message (image frame, error, ...) to the connection; dropped when there is none. */
    fun post(message: Message2) {
        sender?.invoke(message)
    }

    /** Tells the compute server about a device error: domain is an ErrorType code. */
    fun reportError(domain: Int, code: Int, data: HashMap<String, Any>?) {
        val message = ProtocolMessage()
        message[ProtocolMessage.mmError()] = ProtocolMessage.Payload(domain, code, data)
        post(Message2(message))
    }

    /** Readings go to the compute server (true) or into a log file on the device (false). */
    fun isStreaming(): Boolean = SensorPrefs.isFileStreaming

    fun setStreaming(on: Boolean) {
        SensorPrefs.isFileStreaming = on
        updateService()
        callback?.onCommand(3, null)
    }

    /** Readings are being taken for a log or a stream. */
    fun isSensing(): Boolean = isRecording()

    /** A connection to the compute server is up. */
    fun isConnected(): Boolean = sender != null

    /** New log files the user has not looked at yet. */
    fun badgeCount(): Int = SensorPrefs.unseenSensorFilesNumber

    /** The compute server may connect to this device (remote access); kept in the settings. */
    fun isTracking(): Boolean = SensorPrefs.isAllowSensorRemoteControl()

    /** Readings may be sent while the app is in the background (the settings' location switch). */
    fun setBackgroundTransfer(on: Boolean) {
        SensorPrefs.putBoolean("ALLOW_BACKGROUND_SENSOR_DATA_TRANSFER", on)
    }

    fun setTracking(on: Boolean) {
        SensorPrefs.putBoolean("ALLOW_SENSOR_REMOTE_CONTROL", on)
        updateService()
    }

    /**
     * The connection to the compute server (CommunicationService) runs while remote access or
     * streaming is on and ends when both are off.
     */
    private fun updateService() {
        val context = hostContext()
        val service = Intent(context, CommunicationService::class.java)
        if (isTracking() || isStreaming()) {
            if (!commandsRegistered) {
                commandsRegistered = true
                LocalBroadcastManager.getInstance(context).registerReceiver(commandReceiver, SensorIntent.ActionFilter())
            }
            context.startService(service)
        } else context.stopService(service)
    }

    private var commandsRegistered = false

    /**
     * The compute server's sensor commands, as CommunicationService hands them on: sensors on and
     * off, the acquisition, the motion rate, the microphone and its rate. The microphone only with
     * the user's consent to its remote control; else the refusal goes back.
     */
    private val commandReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val micCommand = intent.action == "SET_MIC" || intent.action == "SET_MIC_SAMPLE_RATE" ||
                intent.action == "SENSOR_SWITCH_ON" && intent.getIntExtra("SENSOR_TYPE", -1) == 7
            if (micCommand && !SensorPrefs.isAllowMicrophoneRemoteControl()) {
                AudioController.reportError(MicrophoneError.MicrophoneRemoteAccessDenied)
                return
            }
            when (intent.action) {
                "SENSOR_SWITCH_ON", "SENSOR_SWITCH_OFF" -> {
                    val id = intent.getIntExtra("SENSOR_TYPE", -1)
                    if (id in 1..5 || id == 7) setSensorEnabled(id, intent.action == "SENSOR_SWITCH_ON")
                }
                "ACQUIRE_ON" -> setRecording(true)
                "ACQUIRE_OFF" -> setRecording(false)
                "SET_SAMPLE_RATE" -> when (val rate = intent.extras?.get("SENSOR_SAMPLE_RATE")) {
                    is String -> try { sampleRate(rate) } catch (e: java.text.ParseException) { }
                    is Double -> setSampleRate(rate)
                }
                "SET_MIC" -> (intent.extras?.get("MICROPHONE_ARGS") as? String)?.let { AudioController.selectDeviceByName(it) }
                "SET_MIC_SAMPLE_RATE" -> (intent.extras?.get("MICROPHONE_ARGS") as? Number)?.let { AudioController.selectSampleRate(it.toInt()) }
            }
        }
    }

    /** The protocol version the compute server reported in its handshake, 0.0 while none is known. */
    @Volatile
    private var serverVersion = 0.0

    fun accuracy(): Double = serverVersion

    fun setAccuracy(version: Double) {
        serverVersion = version
    }

    /** Readings stream to the server through this tracker while a connection is up. */
    fun uploadService(): LocationTracker? = if (sender != null) this else null

    /** Stops handing readings and frames to the connection. */
    fun cancelUpload() {
        sender = null
    }

    /** The connection ended: no sender, no reported version, no stream session. */
    fun reset() {
        sender = null
        serverVersion = 0.0
        streamSessionId = null
    }

    private fun shouldRun(id: Int): Boolean =
        enabled.contains(id) && (recording || (foreground && screenShown))

    private fun sourceFor(id: Int): SampleBuffer? {
        sources[id]?.let { return it }
        val source: SampleBuffer = when (id) {
            1 -> SensorEventMapper(3).apply { setSensor(sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) }
            2 -> SensorEventMapper(3).apply { setSensor(sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)) }
            3 -> RotationVectorSource()
            4 -> SensorEventMapper(3).apply { setSensor(sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)) }
            5 -> LocationSource()
            7 -> MicrophoneSource()
            else -> return null
        }
        source.listener = { sample -> onSample(id, sample) }
        sources[id] = source
        return source
    }

    private fun onSample(id: Int, sample: DecibelData) {
        log(id, sample)
        // While streaming, each reading taken from Start until Stop (or while the server's
        // acquisition is on) goes to the compute server on its sensor's channel.
        if (isStreaming() && recording) sender?.invoke(Message2(id).apply { messages.add(sample) })
        callback?.onSensorSample(id, sample)
    }

    private fun restartSources() {
        val running = synchronized(this) { sources.filterValues { it.running } }
        running.values.forEach { it.stop() }
        updateSources()
    }

    /**
     * Sound level of the selected input device: 16-bit mono PCM read with AudioRecord on its own
     * thread, one reading per tenth of a second, in dB relative to full scale.
     */
    private class MicrophoneSource : SampleBuffer(5) {
        private var thread: Thread? = null
        @Volatile
        private var generation = 0

        override fun start() {
            if (!AudioController.hasMicPermission()) {
                AudioController.reportError(MicrophoneError.NoMicrophonePermission)
                return
            }
            val rate = AudioController.currentSampleRate().takeIf { it > 0 } ?: 44100
            val minBuffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            val record = try {
                AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, rate / 5))
            } catch (e: RuntimeException) {
                AudioController.reportError(MicrophoneError.UnknownMicrophone)
                return
            }
            AudioController.currentDevice?.let { record.setPreferredDevice(it.deviceInfo) }
            super.start()
            val gen = ++generation
            thread = Thread({
                val buffer = ShortArray(maxOf(1, rate / 10))
                try {
                    record.startRecording()
                    while (running && gen == generation) {
                        val count = record.read(buffer, 0, buffer.size)
                        if (count > 0) emit(buffer.copyOf(count))
                    }
                    record.stop()
                } catch (e: IllegalStateException) {
                    AudioController.reportError(MicrophoneError.UnknownMicrophone)
                } finally {
                    record.release()
                }
            }, "Microphone level").also { it.start() }
        }

        override fun stop() {
            super.stop()
            generation++
            thread = null
        }

        override fun convert(value: Any): DecibelData? {
            val samples = value as? ShortArray ?: return null
            var sum = 0.0
            for (s in samples) sum += s.toDouble() * s
            val rms = Math.sqrt(sum / samples.size)
            // Silence would be minus infinity; the floor is the quietest level 16 bits can carry.
            val decibel = if (rms < 1.0) -90.3 else 20.0 * Math.log10(rms / 32768.0)
            return MicrophoneData(decibel, System.currentTimeMillis() - SampleBuffer.timeOffset())
        }
    }

    /** Starts the sources that should run and stops the others. */
    private fun updateSources() {
        val toStart = ArrayList<SampleBuffer>()
        val toStop = ArrayList<SampleBuffer>()
        synchronized(this) {
            for (id in intArrayOf(1, 2, 3, 4, 5, 7)) {
                val run = shouldRun(id)
                val source = if (run) sourceFor(id) else sources[id]
                if (source != null && run != source.running) {
                    if (run) toStart.add(source) else toStop.add(source)
                }
            }
        }
        val start = {
            toStop.forEach { it.stop() }
            toStart.forEach { it.start() }
        }
        // LocationManager wants a looper thread for its callbacks.
        if (Looper.myLooper() == Looper.getMainLooper()) start() else mainHandler.post(start)
    }
}
