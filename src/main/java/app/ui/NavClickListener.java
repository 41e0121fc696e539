/*
 * Passes clicks to the web fragment's static onNavClick handler.
 */
package app.ui;

import android.view.View;

public final class NavClickListener implements View.OnClickListener {
    private WebFragment fragment;

    public NavClickListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WebFragment.onNavClick(this.fragment);
    }
}
