/*
 * Refreshes the workspace view model whenever the default network is lost, by calling
 * onNetworkLost; network availability is ignored.
 */
package com.mathworks.matlabmobile

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkLostCallback(private val application: MatlabApplication) : ConnectivityManager.NetworkCallback() {

    override fun onLost(network: Network) {
        MatlabApplication.onNetworkLost(application)
    }

    override fun onAvailable(network: Network) {
        // do not have to handle it here
    }
}
