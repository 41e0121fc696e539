/*
 * Prepares the variable editor's WebView and decides which of the page, the loading view and the
 * error view is shown. invoke stores the WebView on the activity and sets zoom, JavaScript and the
 * client. It then loads the url, reveals an already loaded page, or shows the error view with a
 * retry button when loading failed or there is no network. retry sets RETRYING and replaces the
 * activity content with VariableEditorRetry.
 */
package com.mathworks.matlabmobile

import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui.NetworkUtils
import core.RetryClickListener
import core.WebContentBinding

class WebViewSetup internal constructor(
    private val activity: VariableEditorActivity,
    private val text: String,
    private val url: String
) : (WebContentBinding) -> Unit {
    override fun invoke(binding: WebContentBinding) {
        // Stored first, so activity.webView?.url below reads this same view's url.
        activity.webView = binding.webView
        binding.webView.visibility = View.INVISIBLE
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = VariableEditorWebClient(activity)
        when {
            activity.loadState != VariableEditorActivity.LoadState.ERROR && NetworkUtils.isConnected(NetworkUtils.activeNetwork())  -> {
                // When the url already matches and the state is neither RETRYING nor SUCCESS, such
                // as LOADING, no branch runs. The loading and error views then keep their
                // visibility, and the WebView stays hidden from above.
                when {
                    // Load again when another page is shown or a retry was requested
                    !(
                            ((activity.webView?.url == url)
                                    && (activity.loadState != VariableEditorActivity.LoadState.RETRYING))
                            )  -> {
                        activity.loadState = VariableEditorActivity.LoadState.LOADING;
                        binding.webView.visibility = View.INVISIBLE;
                        binding.loadingView.visibility = View.VISIBLE;
                        binding.errorView.visibility = View.GONE;
                        // The array id is cleared before each fresh load, and also on the error
                        // path.
                        activity.viewModel.sharedData.clearArrayId()
                        binding.webView.loadUrl(url)
                    }
                    activity.loadState == VariableEditorActivity.LoadState.SUCCESS  -> {
                        binding.webView.visibility = View.VISIBLE;
                        binding.loadingView.visibility = View.GONE;
                        binding.errorView.visibility = View.GONE;
                    }
                }
            }
            else  -> {
                binding.webView.visibility = View.GONE;
                binding.loadingView.visibility = View.GONE;
                binding.errorView.visibility = View.VISIBLE;
                binding.errorText.text = text;
                binding.retryButton.setOnClickListener(RetryClickListener(activity));
                activity.viewModel.sharedData.clearArrayId()
            }
        }
    }

    companion object {
        fun retry(activity: VariableEditorActivity) {
            // RETRYING makes the url-match test fail, so the next invoke reloads even when the url
            // has not changed.
            activity.loadState = VariableEditorActivity.LoadState.RETRYING
            activity.setContent(content = composableLambdaInstance(
                -1533695820,
                true,
                VariableEditorRetry(activity)
            ) as @Composable () -> Unit)
        }
    }
}
