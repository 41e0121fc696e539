/*
 * Reports the WebView's progress back to VariableEditorActivity: it updates the activity's
 * loadState through the companion accessors and then sets the activity's Compose content again so
 * the UI reflects the new state. A page becoming visible marks success, and a main-frame error
 * marks failure.
 */
package com.mathworks.matlabmobile

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import app.ui.ThemeContent

internal class VariableEditorWebViewClient(private val activity: VariableEditorActivity) :
    WebViewClient() {
    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        // Only LOADING or RETRYING become SUCCESS, so an ERROR recorded earlier is kept, while the
        // content is re-set on every commit regardless.
        if (VariableEditorActivity.getLoadState(activity) == VariableEditorActivity.LoadState.LOADING || VariableEditorActivity.getLoadState(
                activity
            ) == VariableEditorActivity.LoadState.RETRYING
        ) {
            VariableEditorActivity.setLoadState(activity, VariableEditorActivity.LoadState.SUCCESS)
        }
        activity.setContent {
            ThemeContent(activity)
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // This fires for any failed request, and only a main-frame failure marks the whole load as ERROR.
        if (request.isForMainFrame) {
            VariableEditorActivity.setLoadState(activity, VariableEditorActivity.LoadState.ERROR)
            activity.setContent {
                ThemeContent(activity)
            }
        }
        super.onReceivedError(view, request, error)
    }
}
