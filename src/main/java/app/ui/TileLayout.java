/*
 * Arranges its visible children as equal-sized tiles in a grid of right-aligned rows, skipping
 * children marked GONE. onMeasure sizes each tile exactly, picks the column count from the width
 * and the row count from the visible children, and stores both counts. onLayout reads those
 * counts, so it relies on the most recent measure pass. Tile size and spacing come from ImageUtils
 * and a dimension resource.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TileLayout extends ViewGroup {

    /**
     * Tile size and spacing are set at construction and never change afterwards.
     */
    private int tileWidth;
    private int tileHeight;
    private int spacing;
    /**
     * Written by onMeasure and read by onLayout.
     */
    private int rowCount;
    private int columnCount;
    private int visibleCount;

    public TileLayout(Context context) {
        super(context);
        tileWidth = ImageUtils.getPrimaryDimensionPixelSize(context);
        tileHeight = ImageUtils.getSecondaryDimensionPixelSize(context);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.widget_spacing);
    }

    public TileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tileWidth = ImageUtils.getPrimaryDimensionPixelSize(context);
        tileHeight = ImageUtils.getSecondaryDimensionPixelSize(context);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.widget_spacing);
    }

    public TileLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tileWidth = ImageUtils.getPrimaryDimensionPixelSize(context);
        tileHeight = ImageUtils.getSecondaryDimensionPixelSize(context);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.widget_spacing);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int outputWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int outputHeight = MeasureSpec.getSize(heightMeasureSpec);

        // we set a fixed image view size and measure each image
        // with exactly this view size.
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(tileWidth, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(tileHeight, MeasureSpec.EXACTLY);
        // Only children that are not GONE are counted and measured; INVISIBLE children still take
        // a tile.
        visibleCount = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                visibleCount++;
                childView.measure(childWidthSpec, childHeightSpec);
            }
        }

        // determine the number of columns that fit in this layout
        columnCount = Math.max(1, (outputWidth - spacing) / (tileWidth + spacing));
        // Example: width 1000, spacing 10, tiles 200 wide: (1000 - 10) / 210 = 4 columns. At least
        // one column is always used, even if the width is smaller than tileWidth + 2 * spacing.
        if (visibleCount == 0) {
            rowCount = 0;
        } else if (visibleCount < columnCount) {
            rowCount = 1;
        } else {
            // Example: 7 visible tiles in 4 columns give ceil(1.75) = 2 rows.
            rowCount = (int)Math.ceil((float)visibleCount / columnCount);
        }

        // the number of rows is determined by the number of views. We add spacing above each
        // row and one more spacing below the last row.
        final int layoutHeight = rowCount * (tileHeight + spacing) + spacing;
        // The width is the spec size whatever its mode; the height depends only on the rows.
        setMeasuredDimension(outputWidth, layoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int totalWidth = tileWidth + spacing;
        final int totalHeight = tileHeight + spacing;
        int yOffset = spacing;
        int childIndex = 0;
        for (int row = 1; row <= rowCount; row++) {
            int columns = columnCount;
            if (row == rowCount) {
                // The last row holds the remainder: 7 tiles in 4 columns leave 3, while 8 tiles
                // leave 0, so that row stays full.
                final int columnEnd = visibleCount % columns;
                if (columnEnd != 0) {
                    columns = columnEnd;
                }
            }
            // Each row is right-aligned and leaves one spacing at the right edge. Example: width
            // 1000 and 4 columns of 200 plus 10 spacing start at 1000 - 840 = 160, and the last
            // tile ends at 990.
            int xOffset = (r - l) - (totalWidth * columns);

            for (int col = 0; col < columns; col++) {
                View childView = getChildAt(childIndex);
                // GONE children are stepped over, so tiles fill in child order with no gaps.
                while (childView != null && childView.getVisibility() == View.GONE) {
                    childView = getChildAt(++childIndex);
                }
                if (childView != null) {
                    childView.layout(
                            xOffset, yOffset, xOffset + tileWidth, yOffset + tileHeight);
                    xOffset += totalWidth;
                }
                // The index moves past the child just placed.
                childIndex++;
            }
            yOffset += totalHeight;
        }
    }
}
