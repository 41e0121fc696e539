package com.mathworks.matlabmobile.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;

import app.ui.AxesImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The class <code>FigureViewPager</code> implements the <code>ViewPager</code> used
 * to page through the different figures.
 *
 */
public class FigureViewPager extends ViewPager {
    public FigureViewPager(final Context context) {
        super(context);
    }

    public FigureViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    // An image view that is zoomed, shows a data cursor, has a tile under the touch point
    // or is not idle keeps the drag for itself.
    @Override
    protected final boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        // Returning true keeps the drag inside the view, so the pager does not turn the page.
        if ((null != v) && (v instanceof AxesImageView)) {
            final AxesImageView imageView = (AxesImageView) v;
            return 0 != Float.compare(imageView.getScale(), 1f)
                    || imageView.getShowDataCursor()
                    || null != imageView.findOverlayAt(x, y)
                    || imageView.getTouchMode() != AxesImageView.TouchMode.NONE;
        } else if ((null != v) && (v instanceof ViewGroup)) {
            ViewGroup ms = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            boolean needToLookDeeper = true;
            // If no child lies under the point (for example, a gap between children), the group
            // itself keeps the drag. Otherwise the default search decides.
            for (int c = ms.getChildCount() - 1; c >= 0; c--) {
                final View child = ms.getChildAt(c);
                // x and y are in v's coordinates; adding v's scroll offset converts them into the
                // children's layout coordinates.
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight() &&
                        y + scrollY >= child.getTop() && y + scrollY < child.getBottom())
                {
                    needToLookDeeper = false;
                }
            }
            if (needToLookDeeper) {
                return true;
            }
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
