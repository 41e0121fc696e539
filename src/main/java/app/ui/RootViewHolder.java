/*
 * Wraps a RootLayout as the root view returned through RootBinding.
 */
package app.ui;

import android.view.View;

public final class RootViewHolder
        implements RootBinding {

    public final RootLayout root;

    @Override
    public View getRoot() {
        return root;
    }

    public RootViewHolder(RootLayout root) {
        this.root = root;
    }
}
