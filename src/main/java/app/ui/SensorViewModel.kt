package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * What the sampling settings screen shows of the microphones: the input devices, the chosen one,
 * its sample rates and the chosen rate (in Hz), as AudioController publishes them.
 */
class SensorViewModel : ViewModel() {
    val deviceNames: LiveData<List<CharSequence>> = AudioController.deviceNamesSource
    val sampleRates: LiveData<List<Double>> = AudioController.sampleRatesSource
    val selectedDeviceName: LiveData<String> = AudioController.deviceNameSource
    val micSampleRate: LiveData<Int> = AudioController.sampleRateSource
}
