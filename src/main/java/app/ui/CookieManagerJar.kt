package app.ui

import java.net.CookieManager
import app.ui.fta
import app.ui.ftb
import app.ui.ftk
import app.ui.ftl

/**
 * Delegates loading and storing of cookies to a java.net.CookieManager through ftl.
 */
open class CookieManagerJar(
        protected val cookieManager: CookieManager,
        protected val fileNamesListener: FileNamesListener?
) : fta {
    companion object {
        private val TAG = CookieManagerJar::class.java.name
    }

    private val cookieHandlerAdapter = ftl(cookieManager)

    /**
     * Returns the cookies that the cookie manager holds for the url.
     */
    final override fun NestmaddDimension(url: ftk): List<ftb> =
            cookieHandlerAdapter.NestmaddDimension(url)

    /**
     * Stores the cookies of a response in the cookie manager and passes them on
     * to the listener. Synchronized so that concurrent responses are saved one
     * after another.
     */
    final override fun NestmaddDimension(url: ftk, cookies: List<ftb>) {
        // The listener runs inside the lock, so a slow listener delays other saves.
        synchronized(this) {
            cookieHandlerAdapter.NestmaddDimension(url, cookies)
            try {
                fileNamesListener?.onCookiesSaved(url.toString(), cookies)
            } catch (e: Exception) {
                // By this point the cookies are already in the cookie manager. The listener's
                // failure is rethrown wrapped in ServiceException.
                throw ServiceException(e)
            }
        }
    }
}
