package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The content of the completion pop-up: the list (or its empty view) over the whole width, and
 * under it the arrow that points at the cursor, moved to the given horizontal offset.
 */
final class PopupContentLayout extends ViewGroup {
    private int xOffset;

    PopupContentLayout(Context context) {
        super(context);
    }

    /** Moves the arrow to x pixels from the left edge. */
    void setXOffset(int x) {
        this.xOffset = x;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View arrow = getChildAt(2);
        arrow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        int listHeight = Math.max(0, height - arrow.getMeasuredHeight());
        for (int i = 0; i < 2; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View arrow = getChildAt(2);
        int listHeight = Math.max(0, bottom - top - arrow.getMeasuredHeight());
        for (int i = 0; i < 2; i++) {
            getChildAt(i).layout(0, 0, right - left, listHeight);
        }
        arrow.layout(xOffset, listHeight, xOffset + arrow.getMeasuredWidth(), listHeight + arrow.getMeasuredHeight());
    }
}
