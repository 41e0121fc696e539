package app.ui;

import androidx.core.widget.NestedScrollView;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * An abstract binding class for the overlay layout, which includes the progress overlay
 * and the font size overlay.
 */
public abstract class OverlayBindingBase extends ViewDataBinding {

    private NestedScrollView mIndicatorRight;
    private NestedScrollView mIndicatorLeft;
    /**
     * OverlayBinding sets the text size of mLabel and mHint from the view model.
     */
    public final CodeEditText mLabel;
    // View model that provides the overlay visibility and the text size
    protected PinchZoomDetector mViewModel;
    /**
     * Included layout bindings. OverlayBinding forwards invalidation, lifecycle owner and
     * execution to both.
     */
    public final ProgressOverlayBinding2 mProgressOverlay;
    public final HighlightingTextView mHint;
    public final TextPanelBinding mFontSizeOverlay;
    private HorizontalScrollView mScrollLeft;
    private HorizontalScrollView mScrollRight;

    /**
     * Constructor that initializes the overlay-related fields and UI elements.
     * 
     * @param bindingComponent The binding component.
     * @param view The root view for the layout.
     * @param progressOverlay The progress overlay binding.
     * @param fontSizeOverlay The font size overlay binding.
     * @param scrollLeft The left horizontal scroll view.
     * @param scrollRight The right horizontal scroll view.
     * @param indicatorLeft The left scroll container.
     * @param indicatorRight The right scroll container.
     * @param label The code text view.
     * @param hint The highlighting text view.
     */
    protected OverlayBindingBase(Object bindingComponent, View view, 
                                 ProgressOverlayBinding2 progressOverlay, 
                                 TextPanelBinding fontSizeOverlay, 
                                 HorizontalScrollView scrollLeft, 
                                 HorizontalScrollView scrollRight, 
                                 NestedScrollView indicatorLeft, 
                                 NestedScrollView indicatorRight, 
                                 CodeEditText label, 
                                 HighlightingTextView hint) {
        // Four local fields are observed by this binding
        super(bindingComponent, view, 4);
        
        // Initialize the UI components
        this.mProgressOverlay = progressOverlay;
        this.mFontSizeOverlay = fontSizeOverlay;
        // The parameter order must match the casts in the OverlayBinding constructor. The two
        // scroll views and the two containers each share a type, so a swap still compiles.
        this.mScrollLeft = scrollLeft;
        this.mScrollRight = scrollRight;
        this.mIndicatorLeft = indicatorLeft;
        this.mIndicatorRight = indicatorRight;
        this.mLabel = label;
        this.mHint = hint;
    }

    /**
     * Sets the view model for this binding.
     * 
     * @param viewModel The PinchZoomDetector view model.
     */
    public abstract void setViewModel(PinchZoomDetector viewModel);
}
