package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root view of an included layout; the bindings that hold one reach its children through it.
 */
public class IncludeBinding extends FrameLayout {
    public IncludeBinding(Context context) {
        super(context);
    }

    public IncludeBinding(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IncludeBinding(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static IncludeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The included layout's root must be an IncludeBinding, or this cast throws.
        return (IncludeBinding) rootView;
    }
}
