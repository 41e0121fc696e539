/*
 * Arranges its non-GONE children in a grid of fixed-size thumbnail cells with padding between and
 * around them, each row aligned to the right edge. onMeasure counts the visible children and works
 * out the column and row counts, keeping them in fields that onLayout reads, so layout relies on a
 * preceding measure. Cell size and padding come from resources unless replaced through the
 * setters, whose values are used from the next measure pass.
 */
package com.mathworks.matlabmobile.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mathworks.matlabmobile.R;

public class ThumbnailLayout extends ViewGroup {
    private int thumbnailWidth;
    private int thumbnailHeight;
    private int padding;

    private int columns;
    private int rows;
    private int visibleCount;

    public ThumbnailLayout(Context context) {
        super(context);
        readDimensions(context);
    }

    public ThumbnailLayout(Context context,
                         AttributeSet attrs)
    {
        super(context, attrs);
        readDimensions(context);
    }

    public ThumbnailLayout(Context context,
                         AttributeSet attrs,
                         int defStyle)
    {
        super(context, attrs, defStyle);
        readDimensions(context);
    }

    /**
     * Called by every constructor so the fields hold the resource defaults until a setter replaces
     * them.
     */
    private void readDimensions(Context context) {
        thumbnailWidth = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_width);
        thumbnailHeight = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_height);
        padding = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_padding);
    }

    public void setThumbnailSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
    }

    public void setPaddingSize(int padding) {
        this.padding = padding;
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(thumbnailWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(thumbnailHeight, MeasureSpec.EXACTLY);

        visibleCount = 0;
        int childCount = getChildCount();
        for(int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);

            if(v.getVisibility() != View.GONE) {
                visibleCount++;
                v.measure(cellWidthSpec, cellHeightSpec);
            }
        }

        // Example: width 1000, padding 10 and thumbnail width 150 give 990 / 160 = 6 columns; 14
        // visible children then need ceil(14 / 6) = 3 rows, and the height is 10 + 3 * (thumbnail
        // height + 10). With no visible child the height is just the padding.
        columns = Math.max(1, (width - padding) / (thumbnailWidth + padding));
        if(visibleCount == 0){
            rows = 0;
        } else if( visibleCount < columns) {
            rows = 1;
        } else {
            rows = (int) Math.ceil((float)visibleCount / (float)columns);
        }

        setMeasuredDimension(width, padding + rows * (thumbnailHeight + padding));
    }

    @Override
    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b)
    {
        int rightmost;
        int top = padding;
        int currentView = 0;

        for(int row = 1; row <= rows; ++row) {
            int currentColums = columns;
            if( row == rows) {
                // Account for an uneven number of columns
                int remainder = visibleCount % columns;
                if (remainder != 0) {
                    currentColums = remainder;
                }
            }
            // Each row is right-aligned: it starts at the view's width minus the width its cells occupy.
            rightmost = (r - l) - (thumbnailWidth + padding) * currentColums;
            // With 6 columns in a 1000-wide view, rightmost starts at 1000 - 6 * 160 = 40, so the
            // last cell ends at 990 and the padding falls on the right edge; a final row of 2
            // starts at 680.
            for(int column = 0; column < currentColums; ++column) {
                View v = getChildAt(currentView++);
                // currentView indexes all children while column counts only visible cells, so GONE
                // children are skipped here; getChildAt returns null past the last child, which
                // ends the search.
                while (v != null && v.getVisibility() == View.GONE) {
                    v = getChildAt(currentView++);
                }

                if( v != null) {
                    v.layout(rightmost, top, rightmost + thumbnailWidth, top + thumbnailHeight);
                    rightmost += thumbnailWidth + padding;
                }
            }
            top += thumbnailHeight + padding;
        }
    }
}
