package app.ui

import com.mathworks.matlabmobile.MatlabApplication

/**
 * Addresses the app hands to other apps or builds service endpoints from.
 */
object UrlProvider {

    /** Base address of the server the app works with (the app.server setting). */
    @JvmStatic
    fun baseUrl(): String = GuestSession.getBaseUrl()

    /** This app's page in the app store. */
    @JvmStatic
    fun getStoreUrl(): String = "market://details?id=" + MatlabApplication.appContext.packageName
}
