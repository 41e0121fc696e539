/*
 * Watches touches passing to its children so that an open autocompletion on the input text closes
 * when the user presses anywhere outside both the input text and the keyboard. It only observes:
 * the result always comes from the superclass, so events still reach the children.
 */
package com.mathworks.matlabmobile.layout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.view.MWAutocompleteTextView;

public class PhoneLayout extends LinearLayout {
    /**
     * Reused for each hit test so no Rect is allocated per touch event.
     */
    private Rect visibleRect = new Rect();

    public PhoneLayout(Context context) {
        super(context);
    }

    public PhoneLayout(Context context,
                         AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MWAutocompleteTextView edittextView = (MWAutocompleteTextView) findViewById(R.id.inputText);
        boolean dismiss = true;
        if(edittextView != null && edittextView.isAutocompleteShowing()) {
            // Dismiss autocompletion unless the event is inside the input text or the keyboard
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw coordinates are screen based, so they are compared with global visible
                    // rectangles rather than view-local bounds; only ACTION_DOWN is checked, so a
                    // press that starts inside either view keeps the autocompletion open.
                    edittextView.getGlobalVisibleRect(visibleRect);
                    if (visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        dismiss = false;
                    }
                    View keyboard = findViewById(R.id.keyboard_view);
                    if(keyboard != null) {
                        keyboard.getGlobalVisibleRect(visibleRect);
                        if (visibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                            dismiss = false;
                        }
                    }
                    if(dismiss) {
                        edittextView.dismissAutocomplete();
                    }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
