package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for a row with an icon and a label. All fields are public final, and getRoot() returns
 * the LinearLayout.
 */
public final class IconRowBinding implements RootBinding {

    // The root view of the layout.
    public final LinearLayout mRootView;

    // The icon ImageView within the layout.
    public final ImageView mIcon;

    // The label TextView within the layout.
    public final TextView mLabel;

    // Constructor to initialize the IconRowBinding with root view, icon, and label.
    public IconRowBinding(LinearLayout rootView, ImageView icon, TextView label) {
        // Assign the root layout to the field.
        this.mRootView = rootView;

        // Assign the icon view to the field.
        this.mIcon = icon;

        // Assign the label view to the field.
        this.mLabel = label;
    }

    // Getter method for the root view.
    @Override
    public final View getRoot() {
        // Return the root view of the layout.
        return this.mRootView;
    }

}
