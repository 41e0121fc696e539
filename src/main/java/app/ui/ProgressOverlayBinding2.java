package app.ui;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The `ProgressOverlayBinding2` class handles binding for the progress overlay layout.
 *
 * This class extends the base class `ViewDataBinding`.
 */
public abstract class ProgressOverlayBinding2 extends ViewDataBinding {

    // Holds a reference to the empty state layout binding
    private EmptyStateBinding mEmptyState;

    // Holds a reference to an action button in the overlay
    private ActionButton mActionButton;

    // View for the progress indicator in the overlay
    public final View mProgressView;

    // TextView for displaying messages related to the progress overlay
    public final TextView mMessage;

    /**
     * Constructor for the ProgressOverlayBinding2 class.
     * 
     * @param bindingComponent The binding component.
     * @param view The root view for this overlay.
     * @param actionButton The action button component for the overlay.
     * @param progressView The view that indicates progress.
     * @param emptyState The empty state layout binding.
     * @param message The message text view in the overlay.
     */
    protected ProgressOverlayBinding2(Object bindingComponent, View view, ActionButton actionButton, 
                                      View progressView, EmptyStateBinding emptyState, TextView message) {
        // No local fields are observed by this binding
        super(bindingComponent, view, 0);
        
        // Initialize the fields with the passed arguments
        this.mActionButton = actionButton;
        // mProgressView and mMessage are public; the action button and empty state are kept
        // private.
        this.mProgressView = progressView;
        this.mEmptyState = emptyState;
        this.mMessage = message;
    }

    /**
     * Inflates the progress overlay layout and returns the binding object.
     * 
     * @param inflater The LayoutInflater used to inflate the view.
     * @param parent The ViewGroup that will be the parent of the inflated view.
     * @param attachToParent If true, attaches the inflated view to the parent.
     * @return A ProgressOverlayBinding2 object for the inflated view.
     */
    public static ProgressOverlayBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is requested, but its result is not used
        DataBindingUtil.getDefaultComponent();
        // The cast relies on DataBinder returning a ProgressOverlayBinding2 for
        // R.layout.progress_overlay. attachToParent is passed through unchanged.
        return (ProgressOverlayBinding2) DataBindingUtil.inflate(inflater, R.layout.progress_overlay, parent, attachToParent);
    }

    /**
     * Binds a given view to the progress overlay layout.
     * 
     * @param view The root view to bind.
     * @return A ProgressOverlayBinding2 object for the bound view.
     */
    public static ProgressOverlayBinding2 bind(View view) {
        // The default component is requested, but its result is not used
        DataBindingUtil.getDefaultComponent();
        // No binding component is passed here. The view must come from R.layout.progress_overlay,
        // or the cast below can fail.
        return (ProgressOverlayBinding2) ViewDataBinding.bind((Object) null, view, R.layout.progress_overlay);
    }
}
