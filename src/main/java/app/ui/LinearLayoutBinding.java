/*
 * Inflates a layout whose root is a LinearLayout and looks up its one required AlwaysTouchView
 * child, throwing if that child is absent.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LinearLayoutBinding implements RootBinding {

    private final LinearLayout rootLayout;

    private LinearLayout container;

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public final AlwaysTouchView touchView;

    public static LinearLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent;
        // it is then added by hand, so root must be non-null when attachToRoot is true.
        View view = inflater.inflate(2131623969, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        LinearLayout linearLayout = (LinearLayout) view;
        AlwaysTouchView touchView = (AlwaysTouchView) ViewBindings.findChildViewById(view, 2131427477);
        if (touchView == null) {
            String missingId = view.getResources().getResourceName(2131427477);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root LinearLayout is passed twice, as both rootLayout and container.
        return new LinearLayoutBinding(linearLayout, linearLayout, touchView);
    }

    private LinearLayoutBinding(LinearLayout rootLayout, LinearLayout container, AlwaysTouchView touchView) {

        this.rootLayout = rootLayout;
        this.container = container;
        this.touchView = touchView;
    }
}
