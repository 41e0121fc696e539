package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel shown in place of a list or a result while it has nothing to show (id empty_state).
 */
public class EmptyStateBinding extends FrameLayout {
    public EmptyStateBinding(Context context) {
        super(context);
    }

    public EmptyStateBinding(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public EmptyStateBinding(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
