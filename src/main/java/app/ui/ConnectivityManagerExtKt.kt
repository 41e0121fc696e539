/*
 * Extension returning the current active network, or null when there is none.
 */
package app.ui

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.activeNetwork(): Network? = activeNetwork
