/*
 * Sends JSON POST requests through OkHttp and returns the response body as a string, turning
 * network and HTTP failures into ServiceException subtypes. The constructor derives a client from
 * the shared holder's client, with fixed connect and default read timeouts plus the given cookie
 * jar. Each execute call derives another client from that one only to set its read timeout.
 */
package app.ui

import com.mathworks.matlabmobile.MatlabApplication
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.time.Duration
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * cookieJar must not be null, because the init block applies !! to it.
 */
abstract class ApiClient(cookieJar: CookieJar?) : UrlBuilder {
    private val client: OkHttpClient

    /**
     * Same as execute with no extra headers.
     */
    @Throws(ServiceException::class)
    final override fun post(url: String?, body: String?, readTimeoutSeconds: Long?): String {
        return execute(url, body, readTimeoutSeconds, null)
    }

    @Throws(ServiceException::class)
    fun execute(
        url: String?,
        body: String?,
        readTimeoutSeconds: Long?,
        headerMap: HashMap<String, String>?
    ): String {
        if (!NetworkUtils.isNetworkAvailable(NetworkUtils.appContext())) {
            throw NoInternetException()
        }
        // Null falls back to 90 seconds, the client's default. A value of 0 or less fails the
        // require with IllegalArgumentException, which is not wrapped in ServiceException.
        val readTimeout = readTimeoutSeconds ?: 90
        require(readTimeout >= 1) { "readTimeoutSeconds must be greater than 0" }
        // Failures while building the request, such as a null url or body or an unparsable URL,
        // surface as ServiceException.
        val request: Request = try {
            val builder =
                okhttp3.Request.Builder()
            builder.url(url!!)
            builder.header(
                "User-Agent",
                "MMAndroid/" + if (MatlabApplication.fetchVersionName() == null) "" else MatlabApplication.fetchVersionName()
            )
            builder.post(body!!.toRequestBody(ApiClient.Companion.jsonMediaType))
            // header replaces earlier values, so an entry named User-Agent overrides the one set
            // above.
            if (headerMap != null) {
                for ((key, value) in headerMap.entries) {
                    builder.header(key, value)
                }
            }
            builder.build()
        } catch (e: Exception) {
            throw ServiceException(e)
        }
        return try {
            val clientBuilder = client.newBuilder()
            clientBuilder.readTimeout(Duration.ofSeconds(readTimeout.toLong()).toMillis(), TimeUnit.MILLISECONDS)
            val customClient = clientBuilder.build()
            // A non-2xx status is raised as IOException so that the catch below reports it as
            // ServiceException; use closes the response in every case.
            customClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) (if (response.body != null) response.body!!.string() else "") else throw IOException(
                    "Unexpected code $response"
                )
            }
        } catch (e: IOException) {
            // Connectivity is checked again first, so a timeout or refused connection while
            // offline is reported as NoInternetException.
            if (!NetworkUtils.isNetworkAvailable(NetworkUtils.appContext())) {
                throw NoInternetException()
            } else if (e is ConnectException) {
                throw ConnectionRefusedException()
            } else if (e is SocketTimeoutException) {
                throw RequestTimeoutException()
            }
            throw ServiceException("Problem communicating with API" + (if (e.message != null) ": " + e.message else ""))
        }
    }

    companion object {
        private val jsonMediaType: MediaType = "application/json".toMediaType()
    }

    init {
        val builder = HttpClientHolder.client.newBuilder()
        builder.connectTimeout(
            Duration.ofSeconds(20).toMillis(),
            TimeUnit.MILLISECONDS
        )
        builder.readTimeout(
            Duration.ofSeconds(90).toMillis(),
            TimeUnit.MILLISECONDS
        )
        builder.cookieJar(cookieJar!!)
        builder.retryOnConnectionFailure(true)
        client = builder.build()
    }
}
