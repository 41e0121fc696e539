/*
 * Listens to the GPS and network providers and keeps only fixes that beat the last one kept. Each
 * kept fix has its time shifted by SampleBuffer.timeOffset() and is passed to emit(). convert()
 * turns such a Location into a LocationData. LocationTracker.locationManager must be set before
 * start() or stop() is called, or the `!!` throws.
 */
package app.ui

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationSource : SampleBuffer(5), LocationListener {

    companion object {
        /**
         * 2 * 60 * 1000 = 120000 ms, which is two minutes.
         */
        private const val MAX_TIME_DELTA_MS = 2 * 60 * 1000
        /**
         * Location.accuracy is in meters, so a new fix may be up to 200 m worse and still be
         * taken.
         */
        private const val ACCURACY_THRESHOLD = 200
    }

    private var lastLocation: Location? = null

    init {
        initialize()
    }

    /** Also forgets the kept fix, so the next one is taken whatever its accuracy. */
    override fun initialize() {
        super.initialize()
        lastLocation = null
    }

    override fun start() {
        val locationManager = LocationTracker.locationManager!!
        val providers = locationManager.allProviders
        val minTimeMillis = LocationTracker.minTimeMillis()

        // When tracking is disabled, no updates are requested and super.start() is skipped.
        if (LocationTracker.trackingEnabled) {

            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // A minimum distance of 0 means only minTimeMillis limits how often updates
                // arrive.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    minTimeMillis.toLong(), 0f, this
                )
            }

            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    minTimeMillis.toLong(), 0f, this
                )
            }

            super.start()
        }
    }

    override fun stop() {
        val locationManager = LocationTracker.locationManager!!
        // One removeUpdates call drops the registrations for both providers, since both use this
        // listener.
        locationManager.removeUpdates(this)

        super.stop()
    }

    override fun onLocationChanged(location: Location) {

        if (location != null) {

            lastLocation?.let { lastLoc ->

                val timeDiffMillis = location.time - lastLoc.time
                val isSignificantlyNewer = timeDiffMillis > MAX_TIME_DELTA_MS
                val isSignificantlyOlder = timeDiffMillis < -MAX_TIME_DELTA_MS
                val isNewer = timeDiffMillis > 0

                // a much newer fix always replaces the previous one
                if (!isSignificantlyNewer) {
                    if (isSignificantlyOlder) {
                        return
                    }

                    // toInt() truncates, so a gap under 1 m, such as 0.7, counts as equally
                    // accurate.
                    val accuracyDiff = (location.accuracy - lastLoc.accuracy).toInt()
                    val isLessAccurate = accuracyDiff > 0
                    val isMoreAccurate = accuracyDiff < 0
                    val isSignificantlyLessAccurate = accuracyDiff > ACCURACY_THRESHOLD
                    val isFromSameProvider = location.provider == lastLoc.provider

                    // keep the previous fix unless the new one is better

                    if (!isMoreAccurate && (!isNewer || isLessAccurate) && (!isNewer || isSignificantlyLessAccurate || !isFromSameProvider)) {
                        return
                    }
                }
            }

            // A copy is kept before the time shift, so later comparisons use the provider's raw
            // times.
            lastLocation = Location(location)

            // The shift changes the caller's Location object, and the LocationData built later
            // carries this shifted time.
            location.time = location.time - SampleBuffer.timeOffset()

            emit(location)
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun convert(value: Any) : DecibelData? {

        if (value is Location) {
            // Speed, bearing and accuracy are Floats, widened here to Double.
            return LocationData(value.latitude, value.longitude, value.altitude, value.speed.toDouble(), value.bearing.toDouble(), value.accuracy.toDouble(), value.time)
        } else {
            return null
        }
    }
}
