package app.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web view client that routes each link the page opens: mailto links to handleEmailUrl, all others
 * to handleOtherUrl. A link that neither handles loads in the web view.
 */
open class LinkHandlingWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return if (url.startsWith("mailto:")) {
            handleEmailUrl(url)
        } else {
            handleOtherUrl(view, url)
        }
    }

    /** Returns true when the mailto link was handled outside the web view. */
    open fun handleEmailUrl(url: String): Boolean = false

    /** Returns true when the link was handled outside the web view. */
    open fun handleOtherUrl(view: WebView, url: String): Boolean = false
}
