/*
 * A CookieManagerJar subclass that adds no behaviour of its own.
 */
package app.ui

import java.net.CookieManager

class DefaultCookieJar(
    cookieManager: CookieManager,
    fileNamesListener: FileNamesListener?
) : CookieManagerJar(cookieManager, fileNamesListener)
