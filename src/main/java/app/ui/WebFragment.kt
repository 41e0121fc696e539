/*
 * Shows a page in a WebView, taking the URL from the launching activity's "Url" extra, and swaps
 * to a tappable error view when that URL is missing or a network URL can't be loaded offline. The
 * inner WebClient hands links that resolveLink recognizes to the host activity and switches the
 * loading, error and web views as pages commit or fail. A local broadcast receiver, registered
 * from onStart to onStop, retries the load when connectivity returns while the web view is hidden.
 * The binding exists only from onCreateView to onDestroyView, so handlers check it before touching
 * views.
 */
package app.ui

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.mathworks.matlabmobile.MatlabApplication
import com.mathworks.matlabmobile.MatlabFragmentActivity
import com.mathworks.matlabmobile.R

class WebFragment : BaseFragment() {
    private var startUrl: String? = null
    /**
     * Time in ms of the last link passed to the host; starting at 0 lets the first tap through.
     */
    private var lastLinkTime = 0L
    private var binding: WebViewBinding? = null
    private var host: MatlabFragmentActivity? = null
    /**
     * Set when updateContent starts a load, so onPageCommitVisible hides the error view once and
     * clears it; showError also clears it.
     */
    private var contentVisible = false
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "noConnectivity" extra counts as connected; a GONE web view means the
            // error state is showing, so only then is a retry made.
            if (!intent.getBooleanExtra("noConnectivity", false) &&
                binding != null &&
                binding!!.webView.visibility == View.GONE
            ) {
                updateContent()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = WebViewBinding.inflate(inflater, container, false)
        binding = b

        b.errorView.setOnClickListener { updateContent() }

        b.webView.settings.javaScriptEnabled = true
        b.webView.settings.domStorageEnabled = true
        b.webView.webViewClient = WebClient()

        startUrl = activity?.intent?.getStringExtra("Url")
        if (startUrl != null) {
            // Non-network URLs, such as file URLs, load without a connectivity check; a network
            // URL loads only when a network is connected.
            if (!URLUtil.isNetworkUrl(startUrl) ||
                NetworkUtils.isConnected(NetworkUtils.activeNetwork())
            ) {
                b.webView.loadUrl(startUrl!!)
            } else {
                showError()
            }
        } else {
            showError()
        }

        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            host = context as MatlabFragmentActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MatlabFragmentActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onStart() {
        super.onStart()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(connectivityReceiver, IntentFilter(MatlabApplication.internetStateAction))
        }
    }

    /**
     * The receiver is unregistered before super.onStop, matching its registration after
     * super.onStart.
     */
    override fun onStop() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(connectivityReceiver)
        }
        super.onStop()
    }

    private fun showError() {
        // The context check guards the resources lookup below, which needs an attached fragment.
        if (context != null && binding != null) {
            binding?.run {
                webView.visibility = View.GONE
                errorText.text = resources.getString(R.string.could_not_load_webpage) +
                        System.lineSeparator() +
                        resources.getString(R.string.please_reconnect)
                errorView.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE
                contentVisible = false
            }
        }
    }


    /**
     * Reloads the web view's current URL if it has one, else loads startUrl; for a network URL
     * while offline it does nothing and the error view stays. The web view itself is made visible
     * later by onPageCommitVisible.
     */
    private fun updateContent() {
        val b = binding ?: return
        if (b.webView.url != null) {
            if (!URLUtil.isNetworkUrl(binding?.webView?.url) ||
                NetworkUtils.isConnected(NetworkUtils.activeNetwork())
            ) {
                contentVisible = true
                binding?.run {
                    loadingIndicator.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                    webView.reload()
                }

            }
        } else if (startUrl != null) {
            if (!URLUtil.isNetworkUrl(startUrl) ||
                NetworkUtils.isConnected(NetworkUtils.activeNetwork())
            ) {
                contentVisible = true
                binding?.run {
                    loadingIndicator.visibility = View.VISIBLE
                    errorView.visibility = View.GONE
                    webView.loadUrl(startUrl!!)
                }
            }
        }
    }

    private inner class WebClient : LinkHandlingWebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = ExampleCatalog.ExampleItem.resolveLink(request?.url.toString())
            if (url != null) {
                val currentTime = System.currentTimeMillis()
                // Ignore repeated link taps within 300 ms
                if ((currentTime - lastLinkTime) > 300) {
                    host?.openLink(url)
                    lastLinkTime = currentTime
                }

                return true
            }
            // URLs that resolveLink can't map fall through to the base client.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageCommitVisible(view: WebView, url: String) {
            super.onPageCommitVisible(view, url)
            if (binding != null) {
                binding?.loadingIndicator?.visibility = View.GONE
            }
            if (binding != null && contentVisible) {
                binding?.errorView?.visibility = View.GONE
                contentVisible = false
            }
            // The web view is shown only when the error view is hidden, so a page that commits
            // after showError doesn't cover the error.
            if (binding != null && binding?.errorView?.visibility != View.VISIBLE) {
                binding?.webView?.visibility = View.VISIBLE
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Only main-frame failures switch to the error view; failed subresources leave the
            // page as it is.
            if (request.isForMainFrame && binding != null) {
                showError()
            }
            super.onReceivedError(view, request, error)
        }
    }
}
