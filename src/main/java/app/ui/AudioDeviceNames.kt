package app.ui

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

/**
 * The name an input device is shown under: its product name and kind, e.g. "Pixel 7 (built-in)".
 */
fun deviceName(info: AudioDeviceInfo): String {
    val product = info.productName?.toString()?.takeIf { it.isNotBlank() } ?: "Microphone ${info.id}"
    return "$product (${kindName(info.type)})"
}

/** One line about a device for the log. */
fun describeDevice(info: AudioDeviceInfo): String =
    "id=${info.id} name=${deviceName(info)} type=${info.type} rates=${info.sampleRates.joinToString()} " +
        "channels=${info.channelCounts.joinToString()}"

private fun kindName(type: Int): String = when (type) {
    AudioDeviceInfo.TYPE_BUILTIN_MIC -> "built-in"
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> "Bluetooth"
    AudioDeviceInfo.TYPE_WIRED_HEADSET -> "headset"
    AudioDeviceInfo.TYPE_USB_DEVICE, AudioDeviceInfo.TYPE_USB_HEADSET -> "USB"
    else -> "input"
}

object AudioDeviceNames {
    /** The name of the input device with this id, or null when it is not connected. */
    fun displayName(id: Int): String? {
        val manager = LocationTracker.hostContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.getDevices(AudioManager.GET_DEVICES_INPUTS)
            .firstOrNull { it.id == id }
            ?.let { deviceName(it) }
    }
}
