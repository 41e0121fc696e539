package com.mathworks.matlabmobile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.ui.HttpClientHolder
import app.ui.LoginDialogClickListener
import app.ui.LoginSession
import app.ui.ServiceProtocol
import app.ui.SessionStore
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executors

/**
 * The sign-in screen: shows the account's sign-in page in a WebView. When the page has signed the
 * user in it hands the app a one-time code (a `code` parameter on the address it goes to next);
 * the app exchanges the code and its shared secret for an auth token (authnz/CodeLogin), stores
 * it in SessionStore and goes on to the main screen, or returns RESULT_OK when it was started for
 * a result. A page that refuses the credentials leaves the user here with an error dialog.
 *
 * Extras: "Url" (the sign-in page), "showNavigation" (an up arrow and a cancel item, for a
 * sign-in started for a result) and "embeddedFormsConfigExtra" (the LoginSession).
 */
open class EmbeddedLoginActivity : AppCompatActivity() {
    lateinit var webView: WebView
    private var progress: ProgressBar? = null
    var loginSession: LoginSession? = null
    private var showNavigation = false
    private val handler = LoginHandler(this)
    private val worker = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_embedded_login)
        @Suppress("DEPRECATION")
        loginSession = intent.getParcelableExtra<LoginSession>("embeddedFormsConfigExtra")
        showNavigation = intent.getBooleanExtra("showNavigation", false)
        supportActionBar?.setDisplayHomeAsUpEnabled(showNavigation)
        progress = findViewById<ProgressBar>(R.id.login_progress)
        webView = findViewById<WebView>(R.id.login_web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = LoginWebViewClient()
        SessionStore.newSharedSecret()
        loadLoginPage()
    }

    /**
     * The sign-in page: the page on the server that the app's server setting names, else the page
     * the caller passed in "Url".
     */
    open fun loginUrl(): String? {
        val server = SessionStore.serverUrl()
        return if (server != null) "$server/authnz/signin" else intent.getStringExtra("Url")
    }

    fun loadLoginPage() {
        progress?.visibility = View.VISIBLE
        loginUrl()?.let { webView.loadUrl(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (showNavigation) {
            menuInflater.inflate(R.menu.menu_embedded_login, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home || item.itemId == R.id.menu_item_cancel) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        worker.shutdownNow()
        super.onDestroy()
    }

    /** The page handed over its one-time code: exchange it for the auth token off the main thread. */
    fun onCodeReceived(code: String) {
        progress?.visibility = View.VISIBLE
        SessionStore.code = code
        worker.execute {
            val token = try {
                ServiceProtocol.parseAuthToken(post("${serverBase()}/authnz", ServiceProtocol.buildCodeLogin()))
            } catch (e: Exception) {
                ""
            }
            mainHandler.post { onAuthToken(token) }
        }
    }

    /** The server of the sign-in: the server setting, else the origin of the page passed in "Url". */
    private fun serverBase(): String? = SessionStore.serverUrl()
        ?: intent.getStringExtra("Url")?.let { Uri.parse(it) }?.let { "${it.scheme}://${it.encodedAuthority}" }

    private fun post(url: String, json: String): String? {
        val request = Request.Builder().url(url)
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        HttpClientHolder.client.newCall(request).execute().use { response ->
            return if (response.isSuccessful) response.body?.string() else null
        }
    }

    private fun onAuthToken(token: String) {
        progress?.visibility = View.GONE
        if (isFinishing || isDestroyed) return
        if (token.isEmpty()) {
            showLoginError()
            return
        }
        SessionStore.setAuthToken(token)
        SessionStore.code = null
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
        } else {
            // Started from the launcher or a sign-out: go on to the main screen, with the file or
            // repository link that started the app.
            val next = Intent(this, MatlabActivity::class.java)
            for (key in arrayOf("openFileActivated", "cloneGithubActivated")) {
                if (intent.getBooleanExtra(key, false)) {
                    next.putExtra(key, true)
                    next.data = intent.data
                    next.action = intent.action
                    next.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            startActivity(next)
        }
        finish()
    }

    /** Tells the user that the sign-in failed; OK shows the sign-in page again. */
    fun showLoginError() {
        progress?.visibility = View.GONE
        AlertDialog.Builder(this)
            .setTitle(R.string.login_failed_title)
            .setMessage(R.string.login_failed_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, LoginDialogClickListener(handler))
            .show()
    }

    /** Follows the sign-in page: its code ends the sign-in, a refusal shows the error. */
    inner class LoginWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return handleUrl(request.url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return handleUrl(Uri.parse(url))
        }

        private fun handleUrl(url: Uri): Boolean {
            val code = if (url.isHierarchical) url.getQueryParameter("code") else null
            if (code.isNullOrEmpty()) return false
            onCodeReceived(code)
            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            progress?.visibility = View.GONE
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            if (request.isForMainFrame && (errorResponse.statusCode == 401 || errorResponse.statusCode == 403)) {
                showLoginError()
            }
        }
    }

    /** Handles the buttons of the sign-in screen's dialogs. */
    class LoginHandler(private val activity: EmbeddedLoginActivity) {
        companion object {
            @JvmStatic
            fun onDialogOk(handler: LoginHandler) {
                handler.activity.loadLoginPage()
            }
        }
    }
}
