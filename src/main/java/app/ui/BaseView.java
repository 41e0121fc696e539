/*
 * Lays out an adapter's item views in one row and reports taps on them. setAdapter registers a
 * data observer, and any change calls populate, which drops all children and asks the adapter for
 * fresh ones. onMeasure sums child widths and dividers, onLayout places children left to right
 * with the same gaps, and dispatchDraw paints the divider into each gap. selectedPosition indexes
 * both adapter and children, which populate adds in adapter order.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * A horizontal list of completions: the adapter's views side by side, separated by a divider,
 * cut at the available width. A tap on an item goes to the item click callback.
 */
public class BaseView extends CompletionListView<ListAdapter> {
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };
    private Drawable divider;
    private int dividerWidth;
    private int selectedPosition = INVALID_POSITION;
    private ItemClickCallback itemClickCallback;
    private SelectionCallback selectionCallback;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The old adapter is unregistered so its later changes no longer rebuild this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        populate();
    }

    /** Rebuilds the item views from the adapter. */
    private void populate() {
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // convertView is null, so the adapter builds a new view for every item on each
            // rebuild.
            View child = adapter.getView(i, null, this);
            // addViewInLayout with preventRequestLayout true skips a layout request per child; one
            // requestLayout follows at the end.
            addViewInLayout(child, i, generateDefaultLayoutParams(), true);
        }
        // A selection past the new end is cleared: selected 4 with 3 items left becomes
        // INVALID_POSITION.
        if (selectedPosition >= count) {
            setSelection(INVALID_POSITION);
        }
        View empty = getEmptyView();
        if (empty != null) {
            empty.setVisibility(count == 0 ? VISIBLE : GONE);
        }
        // The row hides itself only when it is empty and an empty view stands in; with no empty
        // view it stays visible at zero items.
        setVisibility(count == 0 && empty != null ? GONE : VISIBLE);
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public View getSelectedView() {
        return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition);
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public Object getSelectedItem() {
        return selectedPosition == INVALID_POSITION || adapter == null ? null : adapter.getItem(selectedPosition);
    }

    @Override
    public void setSelection(int position) {
        // Out-of-range positions clear the selection; the callback runs on every call, even when
        // the position did not change.
        selectedPosition = position < 0 || position >= getCount() ? INVALID_POSITION : position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selectedPosition);
        }
        if (selectionCallback != null) {
            selectionCallback.onSelectionChanged(selectedPosition);
        }
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    public void setOnItemSelectedListener(SelectionCallback callback) {
        this.selectionCallback = callback;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
        invalidate();
    }

    public void setDividerWidth(int width) {
        this.dividerWidth = width;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact parent height becomes an upper bound for the children, so they may be shorter;
        // unspecified stays unspecified.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            // Dividers sit only between items, n - 1 of them: widths 60, 80 and 50 with a 2 px
            // divider sum to 194 before padding.
            width += child.getMeasuredWidth() + (i > 0 ? dividerWidth : 0);
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        // An exact width is taken as given and an at-most width caps the sum; items past that
        // width are still laid out, beyond the right edge.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST && width > maxWidth) {
            width = maxWidth;
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int childTop = getPaddingTop();
        int childBottom = bottom - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, childTop, x + child.getMeasuredWidth(), childBottom);
            x += child.getMeasuredWidth() + dividerWidth;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider == null || dividerWidth <= 0) {
            return;
        }
        for (int i = 1; i < getChildCount(); i++) {
            // The divider fills the gap just left of each child after the first, between the top
            // and bottom padding.
            int x = getChildAt(i).getLeft() - dividerWidth;
            divider.setBounds(x, getPaddingTop(), x + dividerWidth, getHeight() - getPaddingBottom());
            divider.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, by x alone; every event is consumed so the up event arrives.
        // An up in a divider gap or past the last item selects nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()) {
                    // Selection is set before the callback so the callback sees the tapped item as
                    // selected.
                    setSelection(i);
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(child, i);
                    }
                    return true;
                }
            }
        }
        return true;
    }
}
