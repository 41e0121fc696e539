/*
 * Thin extension wrappers on the connectivity manager for unregistering a network callback,
 * reading a network's capabilities and testing a capability flag.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.unregisterCallback(callback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(callback)
}

fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? =
    getNetworkCapabilities(network)

@Suppress("NewApi")
fun NetworkCapabilities.hasCapability(flag: Int): Boolean = hasCapability(flag)
