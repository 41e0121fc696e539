/*
 * View binding for a screen with a web view, a progress bar, a text view, an action button and a
 * container layout inside a frame layout root. inflate inflates the layout, attaches it if asked,
 * then looks up the five children in turn and builds the binding only when all exist; otherwise it
 * throws naming the first missing view.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class WebViewBinding implements ViewBinding {
    public final ActionButton actionButton;
    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    public final FrameLayout root;
    public final TextView textView;
    public final WebView webView;

    /**
     * Private, so instances come only from inflate.
     */
    private WebViewBinding(FrameLayout root, ActionButton actionButton, LinearLayout containerLayout, TextView textView, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.textView = textView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attach false and added to parent only when attach is true.
        View root = inflater.inflate(2131624118, parent, false);
        if (attach) {
            parent.addView(root);
        }
        // missingId is set before each lookup, so if for example the action button exists but the
        // container does not, it still holds 2131427903 and the message names that resource.
        int missingId = 2131427902;
        ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(root, 2131427902);
        if (actionButton != null) {
            missingId = 2131427903;
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131427903);
            if (containerLayout != null) {
                missingId = 2131427904;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, 2131427904);
                if (textView != null) {
                    missingId = 2131428168;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131428168);
                    if (progressBar != null) {
                        missingId = 2131428169;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, 2131428169);
                        if (webView != null) {
                            // The root itself is cast to FrameLayout.
                            return new WebViewBinding((FrameLayout) root, actionButton, containerLayout, textView, progressBar, webView);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
