package com.mathworks.matlabmobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mathworks.matlabmobile.MatlabActivity;
import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.view.hlistview.AdapterView;
import com.mathworks.matlabmobile.view.hlistview.HListView;

import unnamed.PopupRunnable;
import unnamed.PopupSelectionListener;

/**
 * MATLAB Mobile's version of the popup window.  We modified the default popup window in
 * order to add the triangle that points to the anchor view as well as showing a default
 * message in the instance that there are no items to display.
 */
public class MWHorizontalListPopupWindow {
    
    private Context context;
    
    /**
     * Popup window used to display the drop down list given a list of suggestions.
     */
    MWPopupWindow dropDownWindow;
    
    /**
     * Popup window that is pointed to the {@link #anchorView}.
     */
    MWPopupWindow arrowWindow;
    
    private int listPadding;

    private int dividerWidth;
    
    private int maxListHeight;
    
    PopupListView listView;
    
    public View anchorView;

    /**
     * Optional anchor-relative vertical offset 
     */
    int anchorYOffset;
    
    /**
     * Optional anchor-relative horizontal offset
     */
    int anchorXOffset;
    
    int listWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    
    int listHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    
    private boolean explicitBoundsSet = false;
    
    private boolean touchSuppressed = false;

    private Runnable popupRunnable;
    
    boolean modal;
    
    ListAdapter adapter;

    AdapterView.ItemClickListener itemClickListener;

    private AdapterView.ItemSelectedListener itemSelectedListener;
    
    DataSetObserver dataSetObserver;
    
    /**
     * Runnable to show the popup window.  It will be called 0.25 seconds after {@link #touchListener} has been touched.
     */
    private final ShowPopupTask showTask = new ShowPopupTask();
    
    private final OutsideTouchListener touchListener = new OutsideTouchListener();
    
    /**
     * A handler to show the popup window after a delay
     */
    private Handler handler = new Handler();
    
    private Rect visibleRect = new Rect();
    
    /**
     * Static accessor so nested classes and outside callers can reach listView. The result is null
     * before the first measureListView call and after dismiss().
     */
    public static PopupListView getListView(MWHorizontalListPopupWindow window) {
        return window.listView;
    }
    
    public MWHorizontalListPopupWindow(Context context) {
    	this.context = context;
        dropDownWindow = new MWPopupWindow(context);
        arrowWindow = new MWPopupWindow(context);
        final Resources resources = context.getResources();
        this.listPadding = resources.getDimensionPixelSize(R.dimen.autocomplete_list_padding);
        this.dividerWidth = resources.getDimensionPixelSize(R.dimen.autocomplete_divider_width);
        this.maxListHeight = resources.getDimensionPixelSize(R.dimen.autocomplete_list_height);
    }
  
    public MWHorizontalListPopupWindow(Context context, AttributeSet attrs) {
    	this.context = context;
        dropDownWindow = new MWPopupWindow(context, attrs);
        arrowWindow = new MWPopupWindow(context, attrs);
        final Resources resources = context.getResources();
        this.listPadding = resources.getDimensionPixelSize(R.dimen.autocomplete_list_padding);
        this.dividerWidth = resources.getDimensionPixelSize(R.dimen.autocomplete_divider_width);
        this.maxListHeight = resources.getDimensionPixelSize(R.dimen.autocomplete_list_height);
    }
    
    public MWHorizontalListPopupWindow(Context context, AttributeSet attrs, int defStyle) {
    	this.context = context;
        dropDownWindow = new MWPopupWindow(context, attrs, defStyle);
        // Only this constructor sets INPUT_METHOD_NEEDED. The others keep MWPopupWindow's default
        // mode.
        dropDownWindow.popupMode = PopupWindow.INPUT_METHOD_NEEDED;
        arrowWindow = new MWPopupWindow(context, attrs, defStyle);
        arrowWindow.popupMode = PopupWindow.INPUT_METHOD_NEEDED;
        final Resources resources = context.getResources();
        this.listPadding = resources.getDimensionPixelSize(R.dimen.autocomplete_list_padding);
        this.dividerWidth = resources.getDimensionPixelSize(R.dimen.autocomplete_divider_width);
        this.maxListHeight = resources.getDimensionPixelSize(R.dimen.autocomplete_list_height);
    }
    
    /**
     * Shows the {@link #dropDownWindow} on the {@link #anchorView}.
     * @param listMeasureResults The result from {@link #measureListView()} that contains the list's measured width and height.
     * @param arrowMeasureResults The result from {@link #measureArrowView(Pair)} that contains the arrow view's measured width and height.
     */
    public final void showPopupWindow(final Pair<Integer, Integer> listMeasureResults, 
    		final Pair<Integer, Integer> arrowMeasureResults) {
    	int listWidth      = 0;      // width of popup
        int listHeight     = 0;      // height of popup
        
        // This is true only after ShowPopupTask has switched the window to
        // INPUT_METHOD_NOT_NEEDED. In that state a FILL_PARENT height is replaced by the measured
        // height.
        final boolean ignoreBottomDecorations =
                dropDownWindow.popupMode == PopupWindow.INPUT_METHOD_NOT_NEEDED;
        
        final Rect anchor = new Rect();
        anchorView.getGlobalVisibleRect(anchor);
        int anchorLeft = anchor.left;
        // The list is centred on the anchor's left edge plus anchorXOffset, and its left is kept
        // at least listPadding from the screen edge. With listPadding 8, anchorLeft 20,
        // anchorXOffset 100 and a list 300 wide: max(8, 120 - 150) = 8.
        int proposedLeft = Math.max(listPadding, anchorXOffset + anchorLeft - (listMeasureResults.first / 2));
			Rect rootWindowVisibleDisplayFrame = new Rect();
			anchorView.getWindowVisibleDisplayFrame(rootWindowVisibleDisplayFrame);
			boolean overlappingRight =  proposedLeft + listMeasureResults.first > rootWindowVisibleDisplayFrame.right - listPadding;
			// When the right edge would pass the frame's right less listPadding, the list is moved
			// left by exactly the overflow. With proposedLeft 500, width 300, frame right 720 and
			// padding 8: 800 > 712, so it becomes 500 - 88 = 412.
			int finalPosition = overlappingRight ? (proposedLeft - (proposedLeft + listMeasureResults.first - (rootWindowVisibleDisplayFrame.right- listPadding))) : proposedLeft;
			
			// the xOffset is relative to the anchor's left, not relative to the root view's left, so we account for that here
			finalPosition -= anchorLeft;
        // An already showing window is repositioned and resized in place rather than shown again.
        if (dropDownWindow.showing) {
            if (this.listWidth == ViewGroup.LayoutParams.FILL_PARENT) {
                listWidth = ViewGroup.LayoutParams.FILL_PARENT;
            }
            else {
                if (this.listWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                	listWidth = listMeasureResults.first;
                }
                else {
                	listWidth = this.listWidth;
                }
            }

            if (this.listHeight == ViewGroup.LayoutParams.FILL_PARENT) {
                listHeight = ignoreBottomDecorations ?
                		listMeasureResults.second : ViewGroup.LayoutParams.FILL_PARENT;
                dropDownWindow.gravity = this.listWidth == ViewGroup.LayoutParams.FILL_PARENT ?
                		ViewGroup.LayoutParams.FILL_PARENT : 0;
                dropDownWindow.yOffset = (ignoreBottomDecorations) ? 0 : -1;
            }
            else {
                listHeight = this.listHeight == ViewGroup.LayoutParams.WRAP_CONTENT ?
                		listMeasureResults.second : this.listHeight;
            }
            // Focus is given only when touches are not suppressed and no explicit bounds are set.
            dropDownWindow.focusable = !touchSuppressed && !explicitBoundsSet;
            dropDownWindow.update(anchorView, finalPosition, anchorYOffset + arrowMeasureResults.second, 
            		listWidth, listHeight);
        }
        else {
            // set width and height on the popup window if they have changed
            if (this.listWidth != ViewGroup.LayoutParams.FILL_PARENT) {
                if (this.listWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
                	dropDownWindow.width = listMeasureResults.first;
                }
                else {
                	dropDownWindow.width = this.listWidth;
                }
            }
            if (this.listHeight != ViewGroup.LayoutParams.FILL_PARENT) {
                if (this.listHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                	dropDownWindow.height = listMeasureResults.second;
                }
                else {
                	dropDownWindow.height = this.listHeight;
                }
            }
            dropDownWindow.clipped = false;
            dropDownWindow.focusable = !touchSuppressed && !explicitBoundsSet;
            dropDownWindow.touchInterceptor = touchListener;
            dropDownWindow.showAtLocation(anchorView.getWindowToken(), 
            		finalPosition, anchorYOffset + arrowMeasureResults.second);
            // Clear the selection.
            listView.setSelection(-1);
        }
    }
    
    /**
     * Shows the {@link #arrowWindow} pointing to the {@link #anchorView}
     * @param dropDownMeasureResults The result from {@link #measureListView()} that contains the list's measured width and height
     */
    public final void showArrowWindow(final Pair<Integer, Integer> dropDownMeasureResults) {
    	// The arrow is sized from the list's measurement, so the list must be measured first.
    	Pair<Integer, Integer> arrowMeasureResults = measureArrowView(dropDownMeasureResults);
        
        final Rect anchor = new Rect();
        anchorView.getGlobalVisibleRect(anchor);
        int anchorLeft = anchor.left;
        int proposedLeft = Math.max(listPadding, anchorXOffset + anchorLeft - (arrowMeasureResults.first / 2));
			Rect rootWindowVisibleDisplayFrame = new Rect();
			anchorView.getWindowVisibleDisplayFrame(rootWindowVisibleDisplayFrame);
			boolean overlappingRight =  proposedLeft + arrowMeasureResults.first > rootWindowVisibleDisplayFrame.right - listPadding;
			int finalPosition = overlappingRight ? (proposedLeft - (proposedLeft + arrowMeasureResults.first - (rootWindowVisibleDisplayFrame.right- listPadding))) : proposedLeft;
			// the xOffset is relative to the anchor's left, not relative to the root view's left, so we account for that here
			finalPosition -= anchorLeft;
        if (arrowWindow.showing) {
            arrowWindow.update(anchorView, finalPosition, anchorYOffset, 
            		arrowMeasureResults.first, arrowMeasureResults.second);
        }
        else {
            // set width and height on the popup window if they have changed
        	arrowWindow.width = arrowMeasureResults.first;
        	arrowWindow.height = arrowMeasureResults.second;
        	// Unclipped, so the arrow may extend past the screen edges rather than being pushed
        	// inside them.
        	arrowWindow.clipped = false;
        	arrowWindow.showAtLocation(anchorView.getWindowToken(), 
        			finalPosition, anchorYOffset);
        }
    }

    /**
     * Closes both the {@link #arrowWindow} and {@link #dropDownWindow}.
     */
    public final void dismiss() {
    	// Clearing the content views and listView makes the next measureListView and
    	// measureArrowView calls build fresh views. Removing showTask stops a pending delayed show
    	// from reopening the popup after dismissal.
    	arrowWindow.dispose();
    	arrowWindow.setContentView(null);
    	dropDownWindow.dispose();
    	dropDownWindow.setContentView(null);
    	listView = null;
    	handler.removeCallbacks(showTask);
    }
    
    /**
     * Measures the width and height of the {@link #listView}.
     * @return A {@link Pair<Integer, Integer>} object where the integers are the width and height of the {@link #listView}.
     */
    public final Pair<Integer, Integer> measureListView() {
      // Views are built lazily on the first measure after construction or dismiss(). Later calls
      // only re-measure.
      if (listView == null) {
        Context context = this.context;
      
        popupRunnable = new PopupRunnable(this);

        listView = new PopupListView(context, true);
          
        TextView view = new TextView(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.darkGray));
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.autocomplete_text_size));
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        listView.setEmptyView(view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        listView.setDivider(context.getResources().getDrawable(R.color.white));
        listView.setDividerWidth(dividerWidth);
        listView.setOnItemSelectedListener(new PopupSelectionListener(this));

        // This is set after the default PopupSelectionListener, so when one is given it is the
        // last listener set.
        if (itemSelectedListener != null) {
            listView.setOnItemSelectedListener(itemSelectedListener);
        }
        
        // The empty view is added next to the list so it can take the list's place when there are
        // no items.
        LinearLayout holdingLayout = new LinearLayout(context);
        holdingLayout.addView(listView, 0);
        holdingLayout.addView(view, 1);
        
        dropDownWindow.setContentView(holdingLayout);
        
      }
      
      Rect displayFrame = new Rect();
      anchorView.getWindowVisibleDisplayFrame(displayFrame);
      // When the adapter is empty, the adapter must be a MatlabActivity.EmptyMessageAdapter, or
      // the cast below throws. The empty view takes the full usable width and maxListHeight. For
      // example, a 720 frame with padding 16 gives 688 by maxListHeight.
      if (listView.getCount() == 0) {
    	  ((TextView) listView.getEmptyView())
      			.setWidth(displayFrame.width() - listPadding * 2);
    	  ((TextView) listView.getEmptyView())
      			.setHeight(maxListHeight);
    	  ((TextView) listView.getEmptyView())
    	  		.setText(((MatlabActivity.EmptyMessageAdapter) listView.getAdapter()).message);
      	  return new Pair<Integer, Integer>(displayFrame.width() - listPadding * 2, maxListHeight);
      }
      else {
          // Width is capped at the frame less padding on both sides, so the list never measures
          // wider than the centring math above allows. Height is requested exactly at
          // maxListHeight.
          final int widthSpec = MeasureSpec.makeMeasureSpec(displayFrame.width() - listPadding * 2, MeasureSpec.AT_MOST);
          final int heightSpec = MeasureSpec.makeMeasureSpec(maxListHeight, MeasureSpec.EXACTLY);
          
          listView.measure(widthSpec, heightSpec);
          return new Pair<Integer, Integer>(listView.getMeasuredWidth(), listView.getMeasuredHeight());
      }
    }
    
    /**
     * Measures the width and height of the arrow view.
     * @param dropDownMeasureResults The result from {@link #measureListView()} that contains the list's measured width and height
     * @return A {@link Pair<Integer, Integer>} object where the integers are the width and height of the arrow view
     */
    public final Pair<Integer, Integer> measureArrowView(final Pair<Integer, Integer> dropDownMeasureResults) {
    	// The arrow image is created once per show cycle. dismiss() clears it so that it is
    	// rebuilt here.
    	if (arrowWindow.contentView == null) {
    		Context context = this.context;
    		ImageView imageView = new ImageView(context);
    		imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.autocomplete_triangle));
    		arrowWindow.setContentView(imageView);
    	}
        // The arrow is measured no larger than the list it points to.
        final int widthSpec = MeasureSpec.makeMeasureSpec(dropDownMeasureResults.first, MeasureSpec.AT_MOST);
        final int heightSpec = MeasureSpec.makeMeasureSpec(dropDownMeasureResults.second, MeasureSpec.AT_MOST);
      
    	arrowWindow.contentView.measure(widthSpec, heightSpec);
    	return new Pair<Integer, Integer>(arrowWindow.contentView.getMeasuredWidth(), 
    			arrowWindow.contentView.getMeasuredHeight());
    }
    
    /**
     * OnTouchListener implementation that shows the full list shortly after a touch lands inside the {@link #dropDownWindow}.
     */
    final class OutsideTouchListener implements OnTouchListener {

        private OutsideTouchListener() {}

        @Override
        public final boolean onTouch(final View view, final MotionEvent event) {
            final int action = event.getAction();
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            // The bounds check uses window-local coordinates, so only a press inside the current
            // width and height counts. An ACTION_UP before 250 ms cancels the show, so only a held
            // press expands the list.
            if (action == MotionEvent.ACTION_DOWN &&
                dropDownWindow != null &&
                dropDownWindow.showing &&
                x >= 0 && x < dropDownWindow.width &&
                y >= 0 && y < dropDownWindow.height) {
            	// Display the list a bit after the touch event.
            		handler.postDelayed(showTask, 250);
              }
              else if (action == MotionEvent.ACTION_UP) {
            	  // Cancel a pending show when the touch ends.
                handler.removeCallbacks(showTask);
              }
            // Do not consume the event so it still reaches the list view.
            return false;
        }
    }
    
    /**
     * Runs on the main-thread handler 250 ms after a press. It does nothing if the popup was
     * dismissed (listView is null) or if every item already has a child view.
     */
    final class ShowPopupTask implements Runnable {
    	
    	private ShowPopupTask() {}
    	
    	@Override
    	public final void run() {
    		// Only expand when the list has more items than it currently shows.
    		if (getListView(MWHorizontalListPopupWindow.this) != null
    				&& getListView(MWHorizontalListPopupWindow.this).getCount()
    				> getListView(MWHorizontalListPopupWindow.this).getChildCount()) {
	    		// Both modes must change before re-measuring, so that showPopupWindow sees
	    		// ignoreBottomDecorations as true.
	    		dropDownWindow.popupMode = PopupWindow.INPUT_METHOD_NOT_NEEDED;
	    		arrowWindow.popupMode = PopupWindow.INPUT_METHOD_NOT_NEEDED;
		    	Pair<Integer, Integer> dropDownMeasureResults = measureListView();
		    	showPopupWindow(dropDownMeasureResults, measureArrowView(dropDownMeasureResults));
		    	showArrowWindow(dropDownMeasureResults);
    		}
    	}
    }
    
    /**
     * Re-measures and repositions both windows when the adapter data changes, but only while the
     * list is showing. A hidden popup is left alone.
     */
    final class DataSetChangeObserver extends DataSetObserver {
        
        @Override
        public final void onChanged() {
            if (dropDownWindow.showing) {
            	Pair<Integer, Integer> dropDownMeasureResults = measureListView();
		    	showPopupWindow(dropDownMeasureResults, measureArrowView(dropDownMeasureResults));
		    	showArrowWindow(dropDownMeasureResults);
            }
        }
    }
    
    public static final class PopupListView extends HListView {

        private boolean touching;

        private boolean forceFocus = true;

        /**
         * Always returns false, so a caller can use the result directly as an unconsumed-event
         * value.
         */
        public static boolean clearTouching(PopupListView listView) {
            listView.touching = false;
            return false;
        }

        public PopupListView(Context context, boolean modal) {
          super(context, null);
        }
      
        @Override
        public final boolean isInTouchMode() {
            // forceFocus is never changed from true, so the three focus methods below always
            // return true. The list therefore reports focus even when its window lacks it. Touch
            // mode is reported while touching is set.
            return (forceFocus && touching) || super.isInTouchMode();
        }
      
        @Override
        public final boolean hasWindowFocus() {
            return forceFocus || super.hasWindowFocus();
        }
      
        @Override
        public final boolean isFocused() {
            return forceFocus || super.isFocused();
        }
      
        @Override
        public final boolean hasFocus() {
            return forceFocus || super.hasFocus();
        }
    }
}
