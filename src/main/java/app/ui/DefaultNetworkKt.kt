/*
 * Registers a callback on the default network; callers must ensure API 24 or later.
 */
package app.ui

import android.net.ConnectivityManager

@Suppress("NewApi")
fun ConnectivityManager.registerDefaultCallback(callback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(callback)
}
