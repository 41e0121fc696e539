package com.mathworks.matlabmobile

import android.net.ConnectivityManager
import android.net.Network

import app.ui.BroadcastManager

/**
 * Registered only while the app is in the foreground. The noConnectivity extra is false when a
 * network becomes available and true when it is lost.
 */
internal class InternetStateCallback(private val application: MatlabApplication) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        BroadcastManager.getInstance(MatlabApplication.appContext).send(MatlabApplication.createInternetStateIntent(false))
    }

    override fun onLost(network: Network) {
        BroadcastManager.getInstance(MatlabApplication.appContext).send(MatlabApplication.createInternetStateIntent(true))
    }
}
