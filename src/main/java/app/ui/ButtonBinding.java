/*
 * Groups an image button, its text label, a root layout and an item view model into one view
 * binding; the constructor just stores them, and getRoot reports the root layout rather than the
 * button as the binding's top view.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public final class ButtonBinding implements ViewBinding {
    public final ImageButton button;
    public final TextView label;
    public final RootLayout rootLayout;
    public final ItemViewModel itemViewModel;

    public ButtonBinding(RootLayout rootLayout, ImageButton button, TextView label, ItemViewModel itemViewModel) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.label = label;
        this.itemViewModel = itemViewModel;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
