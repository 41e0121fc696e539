package app.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The `TitleRowBinding` class manages the binding for a title row in the app's UI.
 */
public final class TitleRowBinding implements RootBinding {

    // The root view of the layout
    public final LinearLayout mRootView;

    // TextView for displaying the title text
    public final TextView mTitle;

    // Divider view of the row
    private View mDivider;

    /**
     * Private constructor that initializes the binding object.
     * 
     * @param view The root view of the layout.
     * @param titleView The TextView for displaying the title.
     * @param dividerView The divider View used in the layout.
     */
    private TitleRowBinding(LinearLayout view, TextView titleView, View dividerView) {
        this.mRootView = view;
        this.mTitle = titleView;
        this.mDivider = dividerView;
    }

    /**
     * Inflates the `TitleRowBinding` layout and returns the resulting binding object.
     * 
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent The parent ViewGroup into which the layout should be inflated.
     * @param attachToParent If true, attach the inflated view to the parent.
     * @return A TitleRowBinding object bound to the inflated view.
     */
    public static TitleRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, then added by hand. parent must be non-null when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.title_row, parent, false);
        if (attachToParent) {
            // Attach the inflated view to the parent if required
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the root view to a TitleRowBinding object.
     * 
     * @param view The root view to bind.
     * @return A TitleRowBinding object bound to the view.
     * @throws NullPointerException If a required child view is missing.
     */
    public static TitleRowBinding bind(View view) {
        // missingId is advanced before each lookup, so the exception names the first child that
        // was not found.
        int missingId = R.id.title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (titleView != null) {
            missingId = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(view, R.id.divider);
            if (dividerView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new TitleRowBinding((LinearLayout) view, titleView, dividerView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing child is reported as NullPointerException carrying the resource name, not as a
        // null return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the root view of the layout.
     * 
     * @return The root view.
     */
    @Override
    public final View getRoot() {
        return this.mRootView;
    }
}
