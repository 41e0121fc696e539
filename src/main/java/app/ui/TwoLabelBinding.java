package app.ui;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A binding class to handle two related labels in the layout.
 * This class provides access to the root layout and the labels.
 */
public final class TwoLabelBinding implements RootBinding {

    // Root view of the layout
    public final RelativeLayout mRootView;

    // First label in the pair
    public final TextView mFirstLabel;

    // Second label in the pair
    public final TextView mSecondLabel;

    // Private constructor to initialize the TwoLabelBinding object.
    private TwoLabelBinding(RelativeLayout rootView, TextView firstLabel, TextView secondLabel) {
        this.mRootView = rootView;
        this.mFirstLabel = firstLabel;
        this.mSecondLabel = secondLabel;
    }

    /**
     * Binds the root view to the TwoLabelBinding object.
     * 
     * @param view The view to be bound to the binding object.
     * @return A TwoLabelBinding object for the given view.
     * @throws NullPointerException If a required child view is missing.
     */
    public static TwoLabelBinding bind(View view) {
        // missingId is advanced before each lookup, so the exception names the first label that
        // was not found.
        int missingId = R.id.first_label;
        TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, R.id.first_label);
        if (firstLabel != null) {
            missingId = R.id.second_label;
            TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, R.id.second_label);
            if (secondLabel != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new TwoLabelBinding((RelativeLayout) view, firstLabel, secondLabel);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A missing label is reported as NullPointerException with the resource name, never as a
        // null return.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    /**
     * Returns the root view of this layout.
     * 
     * @return The root view (a RelativeLayout).
     */
    @Override
    public final View getRoot() {
        return this.mRootView;
    }

}
