/*
 * Wraps an Android audio input device and, at construction, chooses a channel mask and a sample
 * rate for it. It then exposes these settings as a string-keyed map. The init block and toMap both
 * rely on availableSampleRates, which puts in a single default rate when the device reports none.
 * Because of that, the chosen rate always comes from a non-empty list.
 */
package app.ui

import android.media.AudioDeviceInfo
import android.media.AudioFormat

class AudioDeviceDescriptor(val audioDeviceInfo: AudioDeviceInfo) {
    var sampleRate: Int = 0
    var channelMask: Int = 0

    val deviceInfo: AudioDeviceInfo
        get() = audioDeviceInfo

    val id: Int
        get() = audioDeviceInfo.id

    init {
        // Bluetooth SCO devices get a mono mask, and every other device type gets a stereo mask.
        this.channelMask = if (audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
            AudioFormat.CHANNEL_IN_MONO
        } else {
            AudioFormat.CHANNEL_IN_STEREO
        }
        // sampleRate is 44100 when 44100 is offered. Otherwise it takes the first offered rate,
        // which always exists because the list is never empty.
        val availableRates = availableSampleRates()
        if (!availableRates.contains(44100)) {
            this.sampleRate = availableRates[0]
        } else {
            this.sampleRate = 44100
        }
    }

    fun availableSampleRates(): List<Int> {
        // When the device reports no rates, the result is one fallback rate. For example, an SCO
        // device with an empty rate list gives [8000], so init sets sampleRate to 8000.
        return if (audioDeviceInfo.sampleRates.isEmpty()) {
            val sampleRate: Int = if (audioDeviceInfo.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                8000
            } else {
                44100
            }
            return listOf(sampleRate)
        } else {
            audioDeviceInfo.sampleRates.asIterable().toList()
        }
    }

    fun supportedSampleRates(): List<Int>? = availableSampleRates()

    fun toMap(): Map<String, Any> {
        // A mono mask maps to 1 and a stereo mask maps to 2. Any other mask gives 0, although init
        // only ever assigns mono or stereo.
        val channelNum = when(this.channelMask) {
            AudioFormat.CHANNEL_IN_MONO -> 1
            AudioFormat.CHANNEL_IN_STEREO -> 2
            else -> 0
        }
        val map = HashMap<String, Any>();
        map["name"] = deviceName(audioDeviceInfo);
        map["availableSampleRates"] = availableSampleRates();
        map["sampleRate"] = sampleRate;
        map["encoding"] = 16;
        map["channelNum"] = channelNum;
        return map;
    }

    companion object {
        /** Readings are taken in mono whatever the device offers. */
        fun channelCount(): Int = 1

        fun encoding(): Int {
            return 2; //audio format for Int16
        }
    }
}
