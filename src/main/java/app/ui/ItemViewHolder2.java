/*
 * View binding that holds a root layout, two action buttons and a tab layout, all fixed at
 * construction. getRoot returns the root layout as a View, and the other views are read through
 * public final fields.
 */
package app.ui;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class ItemViewHolder2 implements RootBinding {

    private final RootLayout rootLayout;

    public final ActionButton actionButton1;

    public final ActionButton actionButton2;

    public final TabLayout itemModel;

    public ItemViewHolder2(
            RootLayout root,
            ActionButton actionButton1, ActionButton actionButton2,
            TabLayout navigable) {
        this.rootLayout = root;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.itemModel = navigable;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
