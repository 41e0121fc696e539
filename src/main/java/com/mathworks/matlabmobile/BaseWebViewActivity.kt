/*
 * Shows a WebView page together with a progress bar and an error layout, set up through intent
 * extras for back handling, delegation to the browser and email links. loadUrl remembers the URL
 * and either loads it or, when a network URL is requested offline, shows the no-connection error.
 * retryLoad runs from the retry button or from a connectivity broadcast and reloads once the
 * device is connected. The client from configureWebViewClient swaps the error and page views when
 * a page commits or fails. It enables the back callback only after a page finishes with history.
 * Subclasses may replace configureWebViewClient, isNetworkUrl and retryLoad.
 */
package com.mathworks.matlabmobile

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.ui.LinkHandlingWebViewClient
import app.ui.NavigationHelper
import app.ui.NetworkUtils

open class BaseWebViewActivity :
    AppCompatActivity() {
    private lateinit var errorMessage: TextView
    internal lateinit var webView: WebView
    internal lateinit var errorLayout: LinearLayout
    internal lateinit var progressBar: ProgressBar
    internal var handleBackButton: Boolean = true
    internal var delegateToBrowser: Boolean = false
    /**
     * Set by retryLoad while a reload is pending and cleared when the page commits or by
     * showNoConnection, so a failed retry keeps the error in view.
     */
    internal var showingError: Boolean = false
    internal var handleEmail: Boolean = true
    /**
     * Last URL passed to loadUrl; retryLoad uses it when the WebView has no URL yet, for example
     * when the first load was refused offline.
     */
    private var currentUrl: String? = null

    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            // A missing extra counts as connected, and retrying only while the WebView is GONE
            // limits this to the state left by showNoConnection.
            if (!intent.getBooleanExtra("noConnectivity", false)) {
                if (webView.visibility == View.GONE) {
                    retryLoad()
                }
            }
        }
    }

    /**
     * Starts disabled; onPageFinished enables it only when back handling is on and history exists,
     * otherwise the dispatcher's default back behaviour applies.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_view_activity)
        webView = findViewById(R.id.web_view_activity)!!
        errorLayout = findViewById(R.id.error_layout)!!
        errorMessage = findViewById(R.id.error_message)!!
        progressBar = findViewById(R.id.progress_bar)!!
        findViewById<View>(R.id.retry_button)!!.setOnClickListener { retryLoad() }
        webView.settings.domStorageEnabled = true
        // With multiple windows supported, links with a target and window.open calls reach
        // onCreateWindow below instead of replacing the current page.
        webView.settings.setSupportMultipleWindows(true)
        webView.webChromeClient =
            object : WebChromeClient() {
                // The activity also finishes when handleBackButton is false, even if history
                // exists.
                override fun onCloseWindow(view: WebView) {
                    // Close the activity if there is no history to go back to
                    if (webView.canGoBack() && handleBackButton) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                }

                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message,
                ): Boolean {
                    // Popups without a user gesture are refused. A tapped anchor goes to
                    // NavigationHelper.openUrl, whose result is returned. Anything else returns
                    // false, so no new window opens.
                    if (!isUserGesture) {
                        return false
                    }
                    val result = view.hitTestResult
                    val data = result.extra
                    val type = result.type
                    if (data != null && type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                        return NavigationHelper.openUrl(this@BaseWebViewActivity, data)
                    }
                    return false
                }
            }

        // The extras are read at creation, after the chrome client is set but before
        // configureWebViewClient. The clients read these fields only when their callbacks run, so
        // the defaults true, false and true apply when an extra is absent.
        handleBackButton = intent.getBooleanExtra("HandleBackButton", true)
        delegateToBrowser = intent.getBooleanExtra("DelegateToBrowser", false)
        handleEmail = intent.getBooleanExtra("HandleEmail", true)
        configureWebViewClient()
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    protected open fun configureWebViewClient() {
        webView.webViewClient =
            object : AppWebViewClient() {
                override fun onPageCommitVisible(
                    view: WebView,
                    url: String,
                ) {
                    super.onPageCommitVisible(view, url)
                    progressBar.visibility = View.GONE
                    // The WebView is shown only if no error layout is visible. An error reported
                    // during a retried load has already cleared showingError and shown the error,
                    // so the page stays hidden.
                    if (showingError) {
                        errorLayout.visibility = View.GONE
                        showingError = false
                    }
                    if (errorLayout.visibility != View.VISIBLE) {
                        webView.visibility = View.VISIBLE
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Listen for connectivity broadcasts
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                connectivityReceiver,
                IntentFilter(MatlabApplication.internetStateAction),
            )
    }

    /**
     * Unregistering here undoes the registration in onResume, so connectivity broadcasts are
     * handled only while the activity is resumed.
     */
    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver)
        super.onPause()
    }

    private fun showNoConnection() {
        webView.visibility = View.GONE
        progressBar.visibility = View.GONE
        // The two strings are joined by the platform line separator, so the message shows as two
        // lines.
        val errorString =
            resources.getString(R.string.matlab_online_unavailable) +
                System.lineSeparator() +
                resources.getString(R.string.failed_to_connect_to_internet)
        errorMessage.text = errorString
        errorLayout.visibility = View.VISIBLE
        showingError = false
    }

    /**
     * URLUtil.isNetworkUrl is true for http and https URLs; any other scheme skips the
     * connectivity checks that use this method.
     */
    open protected fun isNetworkUrl(url: String): Boolean = URLUtil.isNetworkUrl(url)

    protected open fun retryLoad() {
        // Reloading the WebView's own URL comes first; if there is none, currentUrl from loadUrl
        // is loaded. A network URL while offline, or no URL at all, leaves the views unchanged.
        val url = webView.url
        if (url != null) {
            if (!isNetworkUrl(url) || NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                showingError = true
                progressBar.visibility = View.VISIBLE
                errorLayout.visibility = View.GONE
                webView.reload()
            }
        } else {
            currentUrl?.let {
                if (!isNetworkUrl(it) || NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
                    showingError = true
                    progressBar.visibility = View.VISIBLE
                    errorLayout.visibility = View.GONE
                    webView.loadUrl(it)
                }
            }
        }
    }

    protected fun loadUrl(url: String) {
        // Stored before the connectivity check so that retryLoad can still load it later when this
        // call only showed the error.
        currentUrl = url
        if (isNetworkUrl(url) && !NetworkUtils.isConnected(NetworkUtils.activeNetwork())) {
            showNoConnection()
        } else {
            webView.loadUrl(url)
        }
    }

    companion object {}

    open inner class AppWebViewClient : LinkHandlingWebViewClient() {
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            val isConnected = NetworkUtils.isConnected(NetworkUtils.activeNetwork())
            // Subresource errors while online are ignored. A main-frame error, or any error while
            // offline, replaces the page with the no-connection view.
            if (request.isForMainFrame || !isConnected) {
                showNoConnection()
            }
            super.onReceivedError(view, request, error)
        }

        final override fun handleEmailUrl(url: String): Boolean {
            // When handleEmail is on, the mail URI goes to NavigationHelper and the URL counts as
            // handled whatever the outcome; otherwise the base class decides.
            val inAppHandled = if (handleEmail) {
                NavigationHelper.openMailUri(this@BaseWebViewActivity, url)
                true
            } else {
                super.handleEmailUrl(url)
            }
            return inAppHandled
        }

        final override fun handleOtherUrl(
            view: WebView,
            url: String,
        ): Boolean {
            // Only with delegation on and a "Url" extra present, a URL that does not start with
            // that extra is opened by NavigationHelper and true is returned. For example, with
            // extra P the URL P/page returns false while Q/page opens outside. Without the extra,
            // false is always returned.
            if (delegateToBrowser) {
                val currentUrl = intent.getStringExtra("Url")
                val showInBrowser = currentUrl != null && !url.startsWith(currentUrl)
                if (showInBrowser) {
                    NavigationHelper.openUrl(this@BaseWebViewActivity, url)
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
            // Recomputed after every finished page, so the callback turns on once history exists
            // and stays off while back handling is disabled or history is empty.
            backPressCallback.isEnabled =
                handleBackButton && webView.canGoBack()
        }
    }
}
