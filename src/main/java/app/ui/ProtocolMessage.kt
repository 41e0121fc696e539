package app.ui

class ProtocolMessage() : HashMap<String, Any>() {
    companion object {
        /**
         * These are var, so reassigning one changes the key used by every later message.
         */
        var HANDSHAKE_ARGS = "handshakeArgs"
        var STREAM_ARGS = "streamArgs"

        private const val STATUS = "status"
        private const val COMMAND = "command"
        private const val COMMAND_ARGS = "commandArgs"
        private const val VERSION = "version"
        private const val HANDSHAKE_TIMEOUT = "handshakeTimeout"
        private const val SENSOR_ON = "sensorOn"
        private const val SENSOR_OFF = "sensorOff"
        private const val ACQUIRE_ON = "acquireOn"
        private const val ACQUIRE_OFF = "acquireOff"
        private const val SENSORS_STATE = "sensorsState"
        private const val SET_SAMPLE_RATE = "setSampleRate"
        private const val SAMPLE_RATE = "sampleRate"
        private const val ACQUIRING_STATE = "acquiringState"
        private const val LOGGING_MODE = "loggingMode"
        private const val SNAPSHOT = "snapshot"
        private const val CLOSE_CAM = "closeCam"
        private const val OPEN_CAM = "openCam"
        private const val CAMERA_LIST = "cameraList"
        private const val SET_FLASH_MODE = "setFlashMode"
        private const val SET_AUTOFOCUS_MODE = "setAutofocusMode"
        private const val SET_CAMERA_RESOLUTION = "setCameraResolution"
        private const val SET_CAMERA_ZOOM = "setCameraZoom"
        private const val MIC_LIST = "micList"
        private const val SET_MIC = "setMic"
        private const val SET_MIC_SAMPLE_RATE = "setMicSampleRate"
        private const val MM_ERROR = "mmError"
        private const val ERROR_DOMAIN = "ErrorDomain"
        private const val ERROR_CODE = "ErrorCode"
        private const val ERROR_DATA = "ErrorData"

        /**
         * Key names are reached only through these accessors, since the constants are private.
         */
        fun status(): String = STATUS

        fun command(): String = COMMAND

        fun commandArgs(): String = COMMAND_ARGS

        fun version(): String = VERSION

        fun handshakeTimeout(): String = HANDSHAKE_TIMEOUT

        fun sensorOn(): String = SENSOR_ON

        fun sensorOff(): String =
            SENSOR_OFF

        fun acquireOn(): String =
            ACQUIRE_ON

        fun acquireOff(): String =
            ACQUIRE_OFF

        fun sensorsState(): String =
            SENSORS_STATE

        fun setSampleRate(): String =
            SET_SAMPLE_RATE

        fun sampleRate(): String =
            SAMPLE_RATE

        fun acquiringState(): String =
            ACQUIRING_STATE

        fun loggingMode(): String =
            LOGGING_MODE

        fun snapshot(): String =
            SNAPSHOT

        fun closeCam(): String =
            CLOSE_CAM

        fun openCam(): String =
            OPEN_CAM

        fun cameraList(): String =
            CAMERA_LIST

        fun setFlashMode(): String =
            SET_FLASH_MODE

        fun setAutofocusMode(): String =
            SET_AUTOFOCUS_MODE

        fun setCameraResolution(): String =
            SET_CAMERA_RESOLUTION

        fun setCameraZoom(): String =
            SET_CAMERA_ZOOM

        fun micList(): String =
            MIC_LIST

        fun setMic(): String =
            SET_MIC

        fun setMicSampleRate(): String =
            SET_MIC_SAMPLE_RATE

        fun mmError(): String =
            MM_ERROR

        fun errorDomain(): String =
            ERROR_DOMAIN

        fun errorCode(): String =
            ERROR_CODE

        fun errorData(): String =
        ERROR_DATA

        /**
         * FIRST and FIRST_ALT are both 1, and ZERO and ZERO_ALT both 0. Keep each pair matching.
         */
        private const val NO_VALUE = -1
        private const val FIRST = 1
        private const val FIRST_ALT = 1
        private const val ONE = 1
        private const val TWO = 2
        private const val THREE = 3
        private const val FOUR = 4
        private const val FIVE = 5
        private const val SIX = 6
        private const val ZERO = 0
        private const val ZERO_ALT = 0

        fun noValue() = NO_VALUE

        fun zeroAlt() = ZERO_ALT

        fun first() = FIRST

        fun zero() = ZERO

        fun firstAlt() = FIRST_ALT

        fun one() = ONE

        fun two() = TWO

        fun three() = THREE

        fun four() = FOUR

        fun five() = FIVE

        fun six() = SIX

    }

    /**
     * The primary constructor and init run first, so status is added after the handshake and
     * version entries.
     */
    constructor(status: Int) : this() {
        // Stored as Long even though it is passed as Int.
        put(ProtocolMessage.status(), status.toLong())
    }

    init {
        put(HANDSHAKE_ARGS, DeviceInfo.DeviceProperties.deviceProperties())
        // Version goes out as the Double 3.5, not as a string.
        put(ProtocolMessage.version(), 3.5)
        // The timeout is only sent when the current session provides one
        LocationTracker.sessionId()?.let {
            put(ProtocolMessage.handshakeTimeout(), it)
        }
    }

    fun setStreamArgs(list: Map<Int,String>) {
        // Numeric keys become prefixed strings, so {2: "x"} becomes {"s2": "x"}. A second call
        // replaces the earlier stream args.
        val stringKeys = list.mapKeys{ (key,_) -> "s$key"}
        put(STREAM_ARGS, stringKeys)
    }

    /**
     * The keys, command names and handshake status codes under the names the communication
     * service reads them by. A command's name is under "command" and its arguments under
     * "commandArgs"; a handshake status under "status", with the server's protocol version under
     * "version" and its poll interval in seconds under "handshakeTimeout".
     */
    object keys {
        fun okCode() = one()
        fun dataCode() = two()
        fun failCode() = three()
        fun stopCode() = four()
        fun pingCode() = five()

        fun nameKey() = command()
        fun payloadKey() = commandArgs()
        fun arrayIdKey() = status()
        fun valueKey() = version()
        fun intervalKey() = handshakeTimeout()

        fun sensorOnName() = sensorOn()
        fun sensorOffName() = sensorOff()
        fun acquireOnName() = acquireOn()
        fun acquireOffName() = acquireOff()
        fun sampleRateName() = setSampleRate()
        fun snapshotName() = snapshot()
        fun openCameraName() = openCam()
        fun closeCameraName() = closeCam()
        fun autofocusName() = setAutofocusMode()
        fun flashName() = setFlashMode()
        fun resolutionName() = setCameraResolution()
        fun micName() = setMic()
        fun micRateName() = setMicSampleRate()
        fun zoomName() = setCameraZoom()
    }

    class SensorState(
        sensor: Int,
        state: Int) : HashMap<String, Any>() {

        companion object {
            var SENSOR = "sensor"
            var STATE = "state"
        }

        /**
         * Sensor and state stay Int here, unlike the Long status.
         */
        init {
            put(SENSOR, sensor)
            put(STATE, state)
        }
    }

    class Payload(domain: Int, code: Int, data: HashMap<String, Any>?) : HashMap<String, Any>() {
        init {
            put(errorDomain() , domain)
            put(errorCode(), code)
            // When data is null the key is left out instead of being stored.
            if (data != null) put(errorData(), data)
        }
    }
}
