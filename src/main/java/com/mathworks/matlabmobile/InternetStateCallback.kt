/*
 * Relays default-network changes as local broadcasts. onAvailable sends an internet-state intent
 * whose noConnectivity extra is false, and onLost sends one where it is true.
 */
package com.mathworks.matlabmobile

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.net.ConnectivityManager
import android.net.Network

internal class InternetStateCallback(private val application: MatlabApplication) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        LocalBroadcastManager.getInstance(MatlabApplication.appContext).sendBroadcast(MatlabApplication.createInternetStateIntent(false))
    }

    override fun onLost(network: Network) {
        LocalBroadcastManager.getInstance(MatlabApplication.appContext).sendBroadcast(MatlabApplication.createInternetStateIntent(true))
    }
}
