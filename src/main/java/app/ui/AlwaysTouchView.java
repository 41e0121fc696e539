/*
 * A view that reports touch mode at all times, whatever input the device last received.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

public class AlwaysTouchView extends BaseView {

    public AlwaysTouchView(Context context) {
        super(context);
    }

    public AlwaysTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Code that checks touch mode on this view sees true even during keyboard or d-pad navigation.
     */
    @Override
    public boolean isInTouchMode() {
        return true;
    }
}
