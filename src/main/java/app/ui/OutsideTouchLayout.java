package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Subclass of the RelativeLayout to intercept touches outside the bounding box of the edit text and
 * abort hinting.
 */
public class OutsideTouchLayout extends RelativeLayout {
    private Rect visibleRect = new Rect();

    public OutsideTouchLayout(Context context) {
        super(context);
    }

    public OutsideTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        final AutocompleteEditText editText = (AutocompleteEditText)findViewById(R.id.commandEditText);
        // only act while the edit text exists and its hints are showing
        if (editText != null) {
            if (editText.hintPopup.isShowing()) {

                int action = (ev.getAction());
                // Only the first touch of a gesture is checked. The event is never consumed here,
                // so the touched child still gets it, even when the hints are dismissed.
                if (action == MotionEvent.ACTION_DOWN) {

                    editText.getGlobalVisibleRect(visibleRect);
                    // dismiss the hints when the touch lands outside the edit text
                    if (!visibleRect.contains((int) ev.getX(), (int) ev.getY())) {
                        editText.hintPopup.dismiss();
                        // Keeps the edit text's flag in step with the popup.
                        editText.hintShown = false;
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
