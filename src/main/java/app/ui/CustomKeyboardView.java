package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of the app's own input method (layout keyboard_container, id keyboard).
 */
public class CustomKeyboardView extends BaseKeyboardView {
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
