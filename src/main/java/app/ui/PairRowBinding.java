package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for a row of two TextViews. Only the right text is public, and the root is reached
 * through getRoot().
 */
public final class PairRowBinding implements RootBinding {
    
    // The root layout for the pair row.
    private final LinearLayout mRootView;
    
    // First TextView of the pair row.
    private TextView mLeftText;
    
    // Second TextView of the pair row.
    public final TextView mRightText;

    // Constructor to initialize the binding components.
    public PairRowBinding(LinearLayout rootView, TextView leftText, TextView rightText) {
        this.mRootView = rootView;
        this.mLeftText = leftText;
        this.mRightText = rightText;
    }

    // Returns the root view of the pair row.
    @Override
    public final View getRoot() {
        return this.mRootView;
    }

}
