/*
 * Stacks a list above a toolbar, both found by id, pinning the toolbar to the bottom edge.
 * onMeasure gives each child the full width exactly and at most the full height; onLayout then
 * places the toolbar at its measured height against the bottom and ends the list at its own height
 * or at the toolbar's top, whichever is higher.
 */
package com.mathworks.matlabmobile.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.mathworks.matlabmobile.R;

public class HistoryLayout extends ViewGroup {
    public HistoryLayout(Context context) {
        super(context);
    }

    public HistoryLayout(Context context,
                         AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HistoryLayout(Context context,
                         AttributeSet attrs,
                         int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(
            int widthMeasureSpec,
            int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int spec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        int specMax = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View listView = findViewById(android.R.id.list);
        View layoutView = findViewById(R.id.toolbar);

        layoutView.measure(specMax, spec);
        listView.measure(specMax, spec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b)
    {
        View listView = findViewById(android.R.id.list);
        View layoutView = findViewById(R.id.toolbar);
        int listHeight = listView.getMeasuredHeight();
        int layoutHeight = layoutView.getMeasuredHeight();

        if(listView != null) {
            // Example: t 0, b 1000, a toolbar 120 high and a list measuring 1200 give a list
            // bottom of 880; a list measuring 300 ends at 300, leaving a gap above the toolbar.
            listView.layout(l, t, r, Math.min(t + listHeight, b - layoutHeight));
        }
        if(layoutView != null) {
            layoutView.layout(l, b - layoutHeight, r, b);
        }
    }
}
