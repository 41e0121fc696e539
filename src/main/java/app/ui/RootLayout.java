package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root view group of the app's panels and screens; children are placed by their constraints.
 */
public class RootLayout extends ConstraintLayout {
    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RootLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * The view with the given id in this layout, or null when it has none.
     */
    public View findChildView(int id) {
        return findViewById(id);
    }
}
