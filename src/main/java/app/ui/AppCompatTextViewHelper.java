/*
 * Wraps a TextView and sends every all-caps, input-filter, enabled-state and transformation
 * request to the delegate of one TextTransformHelper built for that same view. The view and the
 * helper are fixed at construction and never replaced, so all calls on one instance act on the
 * same delegate state. applyAttributes is the only method that reads styled attributes; it
 * resolves one boolean and passes it through setAllCaps.
 */
package app.ui;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

class AppCompatTextViewHelper {
    private final TextView textView;

    /**
     * Created once in the constructor; every method below reaches the view's text behaviour only
     * through this helper's delegate.
     */
    private final TextTransformHelper textTransformHelper;

    //~ Constructors ...........................................................................................................................

    AppCompatTextViewHelper (TextView textView) {
        this.textView           = textView;
        this.textTransformHelper = new TextTransformHelper (textView);
    }

    //~ Methods ................................................................................................................................

    void applyAttributes (AttributeSet attrs, int defStyleAttr) {
        // The final 0 means no default style resource; values come from the attribute set and the
        // theme attribute defStyleAttr.
        TypedArray textAppearanceAttrs = textView.getContext().obtainStyledAttributes (attrs,
                                                                                       MatlabConstants.ArrayConstants.APP_TEXT_APPEARANCE,
                                                                                       defStyleAttr, 0);
        // All-caps starts on, so a style that does not set the attribute still ends with all-caps
        // enabled.
        boolean allCapsEnabled = true;

        try {
            if (textAppearanceAttrs.hasValue (MatlabConstants.ArrayConstants.APP_TEXT_ALL_CAPS)) {
                allCapsEnabled = textAppearanceAttrs.getBoolean (MatlabConstants.ArrayConstants.APP_TEXT_ALL_CAPS, true);
            }
        } finally {
            // Recycling happens in finally so the TypedArray is released even if reading throws;
            // the boolean is already copied into a local by then.
            textAppearanceAttrs.recycle();
        }

        // Applied only after the TypedArray is recycled.
        this.setAllCaps (allCapsEnabled);
    }

    void setAllCaps (boolean allCaps) {
        this.textTransformHelper.delegate.setAllCaps (allCaps);
    }

    public boolean isAllCaps() {
        return textTransformHelper.delegate.isAllCaps();
    }

    /**
     * Returns the array the delegate produces; callers should install that result, not the array
     * they passed in.
     */
    InputFilter[] applyFilters (InputFilter[] inputFilters) {
        return textTransformHelper.delegate.filterInputs (inputFilters);
    }

    void setEnabled (boolean enabled) {
        textTransformHelper.delegate.setEnabled (enabled);
    }

    public TransformationMethod wrapTransformation (TransformationMethod transformationMethod) {
        return textTransformHelper.delegate.wrapTransformation (transformationMethod);
    }

}
