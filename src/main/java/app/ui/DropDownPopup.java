package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mathworks.matlabmobile.MatlabActivity;
import com.mathworks.matlabmobile.R;

/**
 * Shows auto-completion suggestions in a popup window above an anchor view.
 */
public final class DropDownPopup implements CompletionPopup {
    private ListAdapter adapter;

    private PopupContentLayout contentLayout;
    // Main structural view elements
    PopupWindow popupWindow;
    FocusFreeListView listView;
    private ImageView arrowView;

    // Main data elements
    private Context context;
    private DataSetObserver dataSetObserver;
    private int selectedPosition = -2;
    private int lastPosition = -2;
    private Runnable postLayoutRunnable;
    private boolean showPending = false;
    private boolean animating = false;

    // Layout data elements
    View anchorView;
    private int dividerWidth;
    /** Horizontal distance between the left/right screen edge and the popup window in pixels. */
    private int horizontalMargin;
    /** Height of the list view */
    private int listHeight;
    /** Horizontal position within the anchor view, in pixels, around which the popup is centered. */
    private int horizontalOffset;
    private boolean hasVerticalOffset = false;
    private int verticalOffset;

    /**
     * One shared instance, so the removeCallbacks calls in dismiss() and on touch-up cancel
     * exactly what a touch-down posted.
     */
    final ShowRetryRunnable showRetry = new ShowRetryRunnable();
    private final TouchDismissListener touchDismissListener = new TouchDismissListener();
    private CompletionListView.SelectionCallback selectionCallback;
    private CompletionListView.ItemClickCallback itemClickCallback;

    /** Handler used to schedule popup window tasks */
    Handler handler = new Handler();

    private Rect visibleRect = new Rect();

    /**
     * A {@link FocusFreeListView} extends the {@link BaseView} class and overrides the focus
     * methods to report the view as focused while {@code alwaysFocused} is set.
     */
    public final static class FocusFreeListView extends BaseView {
        /**
         * Starts true and nothing in this class clears it, so the focus methods below always
         * report focused even though show() makes the list non-focusable.
         */
        private boolean alwaysFocused = true;
        boolean selectionPending;

        public FocusFreeListView(Context context) {
            super(context, null);
        }

        @Override
        public boolean isInTouchMode() {
            return super.isInTouchMode();
        }

        @Override
        public boolean hasWindowFocus() {
            return alwaysFocused || super.hasWindowFocus();
        }

        @Override
        public boolean isFocused() {
            return alwaysFocused || super.isFocused();
        }

        @Override
        public boolean hasFocus() {
            return alwaysFocused || super.hasFocus();
        }
    }

    /**
     * Class constructor
     * @param context Context of the popup
     * @param attrs AttributeSet passed to the popup window
     */
    public DropDownPopup(Context context, AttributeSet attrs) {
        // loadDimensions must run after popupWindow is assigned because it sets the window's input
        // method mode.
        this.context = context;
        this.popupWindow = new PopupWindow(context, attrs);
        loadDimensions(context);
    }

    /**
     * Class constructor
     * @param context Context of the popup
     * @param attrs AttributeSet passed to the popup window
     * @param defStyle Style attribute passed to the popup window
     */
    public DropDownPopup(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        this.popupWindow = new PopupWindow(context, attrs, defStyle);
        loadDimensions(context);
    }

    /** Loads layout dimensions in pixels */
    private void loadDimensions(Context context) {
        // Every new popup starts with INPUT_METHOD_NEEDED; ShowRetryRunnable switches it to
        // NOT_NEEDED and nothing here switches it back.
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.popup_horizontalMargin);
        this.dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_listDividerWidth);
        this.listHeight = context.getResources().getDimensionPixelSize(R.dimen.popup_listHeight);
    }

    /**
     * Sets the adapter that provides the data and the views to represent the data
     * in this widget.
     *
     * @param newAdapter The adapter to use to create this view's content.
     */
    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // The observer is created once and reused; it is unregistered from the old adapter first
        // so a replaced adapter can no longer trigger show(). A null adapter just detaches.
        if (this.dataSetObserver == null) {
            this.dataSetObserver = new AdapterChangeObserver();
        } else if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }

        this.adapter = newAdapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
        }
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Makes the popup window resize when the soft input area is shown.
     */
    @Override
    public void setSoftInputAdjustResize() {
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clears the background of the window.
     */
    @Override
    public void clearBackground() {
        this.popupWindow.setBackgroundDrawable(null);
    }

    /**
     * Gets the "anchor" view for this popup window. The popup window is positioned relative to
     * the anchor view
     */
    @Override
    public View getAnchorView() {
        return this.anchorView;
    }

    /**
     * Sets the view to which the completion view should be anchored via {@link #show()}.
     *
     * @param anchorView Current anchor view
     */
    @Override
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public int getHorizontalOffset() {
        return this.horizontalOffset;
    }

    @Override
    public int getVerticalOffset() {
        return this.verticalOffset;
    }

    @Override
    public CompletionListView.ItemClickCallback getItemClickCallback() {
        return this.itemClickCallback;
    }

    /** Selects the completion at position in the list, when the pop-up shows. */
    @Override
    public void setSelection(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    /**
     * Sets the horizontal offset of auto-complete suggestions for this window, in pixels.
     *
     * @param offset Offset from the view's left side.
     */
    @Override
    public void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    /**
     * Sets the vertical offset of the completion view (upwards) from the anchor view, in
     * pixels.
     *
     * @param offset The vertical offset value in pixels.
     */
    @Override
    public void setVerticalOffset(int offset) {
        this.hasVerticalOffset = true;
        this.verticalOffset = offset;
    }

    /**
     * Sets a new completion item click callback. The callback is called when a
     * completion item is clicked.
     */
    @Override
    public void setItemClickCallback(CompletionListView.ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Dismisses this window, removing command line auto-completions from view.
     */
    @Override
    public void dismiss() {
        // Dropping the content view and listView makes the next show() rebuild every view; the
        // pending retry is removed so a touch-down posted earlier cannot act after dismissal.
        popupWindow.dismiss();
        popupWindow.setContentView(null);
        listView = null;
        arrowView = null;
        handler.removeCallbacks(showRetry);
    }

    /**
     * Get whether the window is showing on the screen
     *
     * @return Whether the window is showing
     */
    @Override
    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public boolean performItemClick(int position) {
        // Returns true whenever the popup is showing, even with no callback set. getChildAt yields
        // null for a position that is not on screen, so the callback may receive a null view.
        boolean handled = false;
        if (isShowing()) {
            handled = true;

            if (itemClickCallback != null) {
                FocusFreeListView dropDownList = listView;

                View view = dropDownList.getChildAt(position
                        - dropDownList.getFirstVisiblePosition());
                ListAdapter adapter = dropDownList.getAdapter();
                adapter.getItemId(position);

                itemClickCallback.onItemClick(view, position);
            }
        }

        return handled;
    }

    @Override
    public Object getSelectedItem() {
        // After dismiss() listView is null, but isShowing() is then false, so this guard also
        // covers that case.
        if (!isShowing()) {
            return null;
        }

        return listView.getSelectedItem();
    }

    @Override
    public CompletionListView<ListAdapter> getListView() {
        return listView;
    }

    /**
     * Shows the completions in a popup window above the anchor view, creating the
     * list view on first use.
     *
     * @see #setAnchorView(View)
     */
    @Override
    public void show() {
        // listView is null both on first use and after every dismiss().
        if (listView == null) {
            // Create the listview the first time
            final Context context = this.context;

            this.postLayoutRunnable =
                    new PostLayoutRunnable(this);
            this.listView = new FocusFreeListView(context);
            TextView emptyView = new TextView(context);
            emptyView.setBackgroundColor(0xFF33333D);
            emptyView.setTextColor(0xFFFFFFFF);
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.popup_text));
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The list shows emptyView in its place while the adapter has no items.
            listView.setEmptyView(emptyView);
            listView.setAdapter(adapter);
            // The click callback is captured here; a later setItemClickCallback reaches the list
            // only after the next rebuild, though performItemClick sees it at once.
            listView.setOnItemClickListener(itemClickCallback);
            // Non-focusable and non-clickable, so the list does not take input focus from the
            // anchor.
            listView.setFocusable(false);
            listView.setClickable(false);
            listView.setDivider(context.getResources().getDrawable(R.drawable.divider));
            listView.setDividerWidth(dividerWidth);
            listView.setOnItemSelectedListener(new ItemSelectionListener(this));

            this.arrowView = new ImageView(context);
            this.arrowView.setImageResource(R.drawable.arrow_tooltip_up);
            this.arrowView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            this.contentLayout = new PopupContentLayout(context);
            // Children keep fixed indices: list 0, empty view 1, arrow 2.
            contentLayout.addView(listView, 0);
            contentLayout.addView(emptyView, 1);
            contentLayout.addView(arrowView, 2);
            popupWindow.setContentView(this.contentLayout);
            // Clipping is off so the window keeps the computed position, which lies above the
            // anchor at a negative y.
            popupWindow.setClippingEnabled(false);
            popupWindow.setOutsideTouchable(true);
            // The interceptor sees every touch, including outside ones, but never consumes any.
            popupWindow.setTouchInterceptor(touchDismissListener);
        }

        // The cast requires the adapter to be the SuggestionAdapter type; any other adapter throws
        // ClassCastException here when the list is empty.
        if (listView.getCount() == 0) {
            ((TextView) listView.getEmptyView()).setText(((MatlabActivity.SuggestionAdapter) listView.getAdapter()).emptyMessage);
        }

        // Get the anchor view's global visible rect
        Rect anchorGlobalVisible = new Rect();
        anchorView.getGlobalVisibleRect(anchorGlobalVisible);
        int anchorLeft = anchorGlobalVisible.left;

        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);
        // Available width is the display frame minus the margin on both sides, e.g. 1080 − 2·16 =
        // 1048, with screenRight = 1080 − 16 = 1064.
        int listWidth = displayFrame.width() - (horizontalMargin << 1);
        int screenRight = displayFrame.right - horizontalMargin;

        // Calculate the popup width
        if (listView.getCount() == 0) {
            // When empty, listWidth stays at the full available width and the empty view fills it
            // exactly.
            listView.getEmptyView().measure(
                    MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY));
        } else {
            // AT_MOST lets the list shrink to its content, while the height is always exactly
            // listHeight.
            listView.measure(
                    MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY));

            // Use the measured width of the list view, which is at most the width available on screen
            listWidth = listView.getMeasuredWidth();
        }

        arrowView.measure(
                MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.AT_MOST));

        int windowWidth = listWidth;
        // The window holds the list plus the arrow strip.
        int windowHeight = listHeight + arrowView.getMeasuredHeight();

        contentLayout.measure(
                MeasureSpec.makeMeasureSpec(windowWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(windowHeight, MeasureSpec.EXACTLY));

        // Centre the window on anchorLeft + horizontalOffset, clamp it to the left margin, then
        // shift it left past screenRight. Example: anchorLeft 0, offset 900, width 400 gives 700,
        // right edge 1100 > 1064, so it ends at 664.
        int windowX = anchorLeft + horizontalOffset - (windowWidth / 2);
        windowX = Math.max(horizontalMargin, windowX);
        // shift the window left so that nothing hangs off the right edge of the screen
        int windowRight = windowX + windowWidth;
        if (windowRight > screenRight) {
            windowX -= (windowRight - screenRight);
        }
        // The x passed on is measured from the anchor's left edge.
        int popupX = windowX - anchorLeft; // adjust for anchor view's offset

        // Adjust the arrow position
        int arrowX = Math.max(horizontalMargin, (anchorLeft + horizontalOffset - (arrowView.getMeasuredWidth() / 2)));
        if (arrowX + arrowView.getMeasuredWidth() > screenRight) {
            arrowX -= (arrowX + arrowView.getMeasuredWidth()) - screenRight;
        }

        // Arrow position inside the content, e.g. arrowX 880 − windowX 664 = 216.
        contentLayout.setXOffset(arrowX - windowX);
        popupWindow.setWidth(windowWidth);
        popupWindow.setHeight(windowHeight);
        // A showing window is moved and resized in place, since showAtLocation does nothing on a
        // window that is already showing.
        if (popupWindow.isShowing()) {
            // y = −(verticalOffset + windowHeight + anchor height), which puts the window's bottom
            // verticalOffset pixels above the anchor's top. For example 10 + 300 + 100 gives −410.
            popupWindow.update(anchorView, popupX, -verticalOffset - windowHeight - anchorView.getHeight(),
                    windowWidth, windowHeight);
        } else {
            popupWindow.showAsDropDown(anchorView, popupX, -verticalOffset - windowHeight - anchorView.getHeight());
            // The selection is cleared only when the window first appears, so refreshes keep the
            // current selection.
            listView.setSelection(AdapterView.INVALID_POSITION);
        }
    }

    /**
     * Observer notified when the adapter's data set changes.
     * Preserves the reference of the target {@link DropDownPopup} object.
     */
    final class AdapterChangeObserver extends DataSetObserver {
        private DropDownPopup dropDown = DropDownPopup.this;

        @Override
        public void onChanged() {
            // Data changes while the popup is hidden never make it appear.
            if (dropDown.popupWindow.isShowing()) {
                // Re-show the popup if the list is already showing and the data has changed.
                dropDown.show();
            }
        }
    }

    /**
     * An {@link OnTouchListener} class that tracks user interaction with the dropdown popup.
     * A touch-down event inside the popup schedules a retry of showing the popup after a
     * short delay; a touch-up event cancels it.
     * Preserves the reference of the target {@link DropDownPopup} object.
     */
    final class TouchDismissListener implements OnTouchListener {
        private DropDownPopup dropDown = DropDownPopup.this;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction();
            final int x = (int) event.getX();
            final int y = (int) event.getY();

            // Coordinates are relative to the popup window, so a touch inside falls in [0, width)
            // × [0, height).
            if (action == MotionEvent.ACTION_DOWN && dropDown.popupWindow != null &&
                    dropDown.popupWindow.isShowing() && x >= 0 && x < dropDown.popupWindow.getWidth() &&
                    y >= 0 && y < dropDown.popupWindow.getHeight()) {
                // The touch is inside the popup window
                final int delay = 250;
                // If a touch-up arrives within 250 ms the retry is removed, so only a press held
                // longer reaches ShowRetryRunnable.
                dropDown.handler.postDelayed(dropDown.showRetry, delay);
            } else if (action == MotionEvent.ACTION_UP) {
                // A touch-up event cancels the pending retry
                dropDown.handler.removeCallbacks(dropDown.showRetry);
            }
            // Returning false lets the list and the window's outside-touch handling still receive
            // every event.
            return false;
        }
    }

    /**
     * A {@link Runnable} class that shows the dropdown popup again without the input method
     * if the list view does not show all of its items.
     * Preserves the reference of the target {@link DropDownPopup} object.
     */
    final class ShowRetryRunnable implements Runnable {
        private DropDownPopup dropDown = DropDownPopup.this;

        @Override
        public void run() {
            // More items than child views means some rows do not fit. Dropping the input method
            // requirement lets the re-shown window lay out without the keyboard area, and this
            // mode then stays for later shows.
            if (dropDown.listView != null && dropDown.listView.getCount() > dropDown.listView.getChildCount()) {
                    dropDown.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    dropDown.show();
            }
        }
    }
}
