package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.mathworks.matlabmobile.MatlabApplication

/** The active network's capabilities, and whether a network can carry uploads. */
object NetworkHelper {
    @JvmStatic
    fun getActiveCapabilities(): NetworkCapabilities? {
        val manager = MatlabApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork)
    }

    /** The network is a Wi-Fi, cellular or Ethernet one. */
    @JvmStatic
    fun isUsable(capabilities: NetworkCapabilities?): Boolean =
        capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
}
