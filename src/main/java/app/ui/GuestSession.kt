package app.ui

import android.content.Context
import android.net.Uri

/**
 * Addresses of the web pages and services that the app opens. The addresses it was built with are
 * hidden (StringDecoder); each one here is a path on the server that the app.server setting
 * (SessionStore.serverUrl) points at, 127.0.0.1 when it is not set.
 */
object GuestSession {

    @JvmStatic
    fun getBaseUrl(): String = SessionStore.serverUrl() ?: "http://127.0.0.1"

    /** Sign-in page. */
    @JvmStatic
    fun loginUrl(context: Context): String = getBaseUrl() + "/authnz/signin"

    /** The access token for an identity token is requested here (SessionManager). */
    @JvmStatic
    fun accessTokenUrl(context: Context): String = getBaseUrl() + "/authnz/accesstoken"

    /** An access token is checked here (SessionManager). */
    @JvmStatic
    fun accessTokenCheckUrl(context: Context): String = getBaseUrl() + "/authnz/accesstoken/check"

    /** Crash reports are posted here. */
    @JvmStatic
    fun getCrashUrl(): String = getBaseUrl() + "/telemetry/crash"

    /** Usage event batches are posted here. */
    @JvmStatic
    fun getTelemetryUrl(): String = getBaseUrl() + "/telemetry"

    @JvmStatic
    fun supportUrl(): String = getBaseUrl() + "/support"

    /** The account's page on the web (Profile, account information). */
    @JvmStatic
    fun accountUrl(): String = getBaseUrl() + "/account"

    /** Sign-out: the identity token is invalidated here (Profile). */
    @JvmStatic
    fun logoutUrl(context: Context): String = getBaseUrl() + "/authnz/logout"

    @JvmStatic
    fun communityUrl(): String = getBaseUrl() + "/community"

    @JvmStatic
    fun documentationUrl(): String = getBaseUrl() + "/help"

    @JvmStatic
    fun searchUrl(context: Context, query: String): String =
        getBaseUrl() + "/help/search?q=" + Uri.encode(query)

    /** Release notes of this version (Settings, version row). */
    @JvmStatic
    fun setDataUrl(): String = getBaseUrl() + "/help/release-notes"

    /** Legal notices (Settings). */
    @JvmStatic
    fun dataFrameUrl(): String = getBaseUrl() + "/help/legal"

    /** The examples catalogue (JSON), fetched over HTTPS by ExamplesLoader. */
    @JvmStatic
    fun getExamplesData(): String = getBaseUrl() + "/examples/catalog.json"

    /** An example's thumbnail; a path in the catalogue is taken from the examples site. */
    @JvmStatic
    fun buildImageUrl(path: String?): String? = path?.let { if (it.contains("://")) it else getBaseUrl() + "/examples/" + it.trimStart('/') }

    /** Cloud drive terminology (file browser menu). */
    @JvmStatic
    fun sharedDataUrl(context: Context): String = getBaseUrl() + "/help/drive"

    /** Uploading sensor logs (sensor files screen). */
    @JvmStatic
    fun webViewUrl(context: Context): String = getBaseUrl() + "/help/sensor-logs"

    /** Sensor help (sensors pane). */
    @JvmStatic
    fun url(context: Context): String = getBaseUrl() + "/help/sensors"
}
