package app.ui

import java.net.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.JavaNetCookieJar

/**
 * Delegates loading and storing of cookies to a java.net.CookieManager through JavaNetCookieJar.
 */
open class CookieManagerJar(
        protected val cookieManager: CookieManager,
        protected val fileNamesListener: FileNamesListener?
) : CookieJar {
    companion object {
        private val TAG = CookieManagerJar::class.java.name
    }

    private val cookieHandlerAdapter = JavaNetCookieJar(cookieManager)

    /**
     * Returns the cookies that the cookie manager holds for the url.
     */
    final override fun loadForRequest(url: HttpUrl): List<Cookie> =
            cookieHandlerAdapter.loadForRequest(url)

    /**
     * Stores the cookies of a response in the cookie manager and passes them on
     * to the listener. Synchronized so that concurrent responses are saved one
     * after another.
     */
    final override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // The listener runs inside the lock, so a slow listener delays other saves.
        synchronized(this) {
            cookieHandlerAdapter.saveFromResponse(url, cookies)
            try {
                fileNamesListener?.onFileNames(url.toString(), cookies)
            } catch (e: Exception) {
                // By this point the cookies are already in the cookie manager. The listener's
                // failure is rethrown wrapped in ServiceException.
                throw ServiceException(e)
            }
        }
    }
}
