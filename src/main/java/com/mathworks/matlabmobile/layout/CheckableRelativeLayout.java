package com.mathworks.matlabmobile.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

/*
 *  CheckableRelativeLayout allows RelativeLayout to be used as adapter view item
 *  in lists with selectable items
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    /**
     * Stays null when no child is a CheckedTextView. Then isChecked returns false, and setChecked
     * and toggle do nothing.
     */
    private CheckedTextView checkedView;

    public CheckableRelativeLayout(Context context,
                                     AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Called after view was inflated. checkedView is initialized here
     * so the checked state can be forwarded to it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        for (int i=0; i< childCount; ++i) {
            View v = getChildAt(i);
            // Here we expect to find a CheckedTextView child view
            // since it's the one holding the checked state
            if (v instanceof CheckedTextView) {
                // If there are several CheckedTextView children, the last one wins.
                checkedView = (CheckedTextView) v;
            }
        }
    }

    /**
     * @return true if checkedView is checked.
     */
    @Override
    public boolean isChecked() {
        if (checkedView != null) {
            return checkedView.isChecked();
        }
        return false;
    }

    /**
     * Sets checked to checkedView
     * @param checked the new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        if (checkedView != null) {
            checkedView.setChecked(checked);
        }
    }

    /**
     * Forwards toggle call to checked view
     */
    @Override
    public void toggle() {
        if (checkedView != null) {
            checkedView.toggle();
        }
    }
}
