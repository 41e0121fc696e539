/*
 * Shows a figure bitmap that the user can zoom and pan, and turns touches on individual axes into
 * zoom, pan, reset and data-tip requests sent through a MobileSessionManager. When a live figure
 * arrives, updateOverlays cuts each axes region out of the bitmap into an AxesOverlay.
 * onTouchEvent first feeds every event to a ScaleGestureDetector and a GestureDetector, whose
 * inner handlers share the view's fields, and then steps a TouchMode state machine for crosshair
 * drags and panning. When a gesture ends, an overlay's matrix is converted into a normalized axes
 * window and sent as a zoom or pan request, and the crosshair position is converted into axes
 * fractions for a data-tip request. The reply comes back through setToolTipText and is drawn by
 * onDraw. setRequestHelper and setFigure must be called before any gesture that reaches
 * sessionManager or figure, because both are dereferenced without null checks.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;


import app.ui.ZoomPanCommand.ZoomPanMode;
import com.mathworks.matlabmobile.database.Figure;
import com.mathworks.mlsclient.api.dataobjects.figure.AxesDO;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Relies on ZoomableView for the display and base matrices, content size, scrolling, flinging and
 * animated zoom; this class adds the overlays, the crosshair and the server requests on top of
 * them.
 */
public class AxesImageView
  extends ZoomableView
{
  /**
   * Scale that pinch and double-tap logic build on: updated by setScale only while no pinch is
   * active, and written directly with the clamped value during a whole-view pinch.
   */
  protected float scale = 1.0F;
  /**
   * Last scale reported to scaleChangeListener by the in-range branch of onScaleEnd; comparing it
   * with scale prevents reporting the same scale twice.
   */
  private float committedScale = 1.0F;
  /**
   * Set by an ACTION_UP that ends a real crosshair drag, and cleared at the start of every touch
   * event; onSingleTapConfirmed reads it so that a crosshair drag does not also count as a tap.
   */
  private boolean crosshairMoved;
  public Figure figure;
  /**
   * Null when the figure is not live or has no axes; otherwise it holds one entry for each axes
   * whose clamped crop area is at least one pixel in both directions, in the order the figure
   * lists them.
   */
  public ArrayList<AxesImageView.AxesOverlay> overlays;
  /**
   * Overlay chosen by an ACTION_DOWN on a hittable axes; it is cleared when overlays are rebuilt,
   * when the size is recomputed and when an overlay pinch ends.
   */
  AxesImageView.AxesOverlay selectedOverlay;
  public MobileSessionManager sessionManager;
  public AxesImageView.ScaleChangeListener scaleChangeListener;
  public AxesImageView.SingleTapListener singleTapListener;

  /**
   * Becomes true once the current PAN has moved past touchSlop, and stays true until the next
   * plain down, so later small moves still translate.
   */
  private boolean panStarted;
  /**
   * Set only when a pan was sent to the server in this UP; like crosshairMoved, it suppresses the
   * single-tap listener.
   */
  private boolean panCommitted;

  public void setOnScaleChangedListener(AxesImageView.ScaleChangeListener listener) 
  {
    this.scaleChangeListener = listener;
  }

  public void setOnSingleTapListener(AxesImageView.SingleTapListener listener) 
  {
    this.singleTapListener = listener;
  }

  /**
   * sessionManager is used without a null check by data-tip, zoom, pan and reset requests, so this
   * must be called before those gestures happen.
   */
  public void setRequestHelper(MobileSessionManager manager) 
  {
    this.sessionManager = manager;
  }

  private boolean showDataCursor;
  /**
   * Crosshair intersection in view pixels; onLayout keeps it within the view's bounds.
   */
  private PointF cursorPosition = new PointF();
  /**
   * Local visible area, refreshed on layout and whenever the cursor is toggled; a crosshair drag
   * is refused if it would leave this area.
   */
  private Rect visibleRect = new Rect();
  private Rect textBounds = new Rect();
  /**
   * Null hides the tooltip; otherwise each entry is drawn as one line.
   */
  private String[] toolTipLines;
  /**
   * Distance in pixels from either crosshair line within which a down grabs the crosshairs instead
   * of panning.
   */
  private int crosshairSlop;
  /**
   * The platform's scaled touch slop: a pan starts only after the finger moves further than this
   * along either axis.
   */
  private int touchSlop;
  private PaintDrawable tooltipBackground;
  private int tooltipOffsetX;
  private int tooltipOffsetY;
  private int tooltipBottomMargin;
  /**
   * One-line text shown when setToolTipText receives an empty string.
   */
  private String[] placeholderLines;

  /**
   * Refreshes visibleRect so that crosshair drags are bounded by the current visible area.
   * Enabling the cursor centers it using integer division before the float conversion, so a
   * measured width of 1081 places it at x = 540. Disabling it drops any tooltip.
   */
  public void setShowDataCursor(boolean show) 
  {
    this.showDataCursor = show;
    this.getLocalVisibleRect(this.visibleRect);
    if (show) 
    {
      this.cursorPosition.x = (float)(this.getMeasuredWidth() / 2);
      this.cursorPosition.y = (float)(this.getMeasuredHeight() / 2);
    } 
    else 
      this.toolTipLines = null;

    this.invalidate();
  }

  public boolean getShowDataCursor() 
  {
    return this.showDataCursor;
  }

  /**
   * Null hides the tooltip, an empty string shows the placeholder line, and any other text is
   * split on newlines, so "X: 1\nY: 2" gives two lines. After the redraw, if touch exploration is
   * on and the cursor is shown, the lines are read aloud as a single announcement.
   */
  public void setToolTipText(String text) 
  {
    if (text == null)
      this.toolTipLines = null;
    else 
      if (text.length() == 0)
        this.toolTipLines = this.placeholderLines;
      else
        this.toolTipLines = text.split("\n");

    this.invalidate();
    AccessibilityManager accessibilityManager = (AccessibilityManager)this.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled() && this.showDataCursor && this.toolTipLines != null) 
    {
      StringBuilder announcement = new StringBuilder();
      String[] lines = this.toolTipLines;
      int count = lines.length;

      for (int i = 0; i < count; ++i) 
      {
        String line = lines[i];
        // Each line passes through a format string resource, and the results are joined with
        // nothing between them, so any separation comes from that format.
        announcement.append(String.format(this.getContext().getString(2132017298), line));
      }

      // The announcement is delivered through the parent's requestSendAccessibilityEvent, so a
      // view with no parent shows the tooltip but announces nothing.
      ViewParent parent = this.getParent();
      if (parent != null) 
      {
        // 16384 -> TYPE_ANNOUNCEMENT
        AccessibilityEvent event = AccessibilityEvent.obtain();
        event.setEventType(16384);
        event.setClassName(this.getClass().getName());
        event.setPackageName(this.getContext().getPackageName());
        event.getText().add(announcement.toString());
        parent.requestSendAccessibilityEvent(this, event);
      }
    }
  }

  /**
   * The figure is stored before the base reset so that anything reading this.figure sees the new
   * one. With requestDataTip set and the cursor shown, the data tip is requested again at the
   * unchanged cursor position, because the new image may show different values there.
   */
  public void setFigure(Figure figure, boolean requestDataTip) 
  {
    this.figure = figure;
    super.setImageBitmapReset(figure, false);
    if (requestDataTip && this.showDataCursor) 
    {
      this.getDataTipIfInAxes();
    }
  }

  /**
   * Converts each axes position, given as figure fractions measured from the bottom-left corner,
   * into bitmap pixels with y flipped. For a 400x300 bitmap and a position of x 0.1, y 0.2, width
   * 0.5, height 0.6: left 40, bottom 300 - 60 = 240, top 240 - 180 = 60, right 40 + 200 = 240.
   */
  @Override
  protected final void updateOverlays(Figure figure, Bitmap bitmap) 
  {
    if (figure != null && figure.isLive && figure.getAxes() != null) 
    {
      this.selectedOverlay = null;
      // A fresh list replaces the old one, so any pan or pinch offsets held by earlier overlay
      // matrices are discarded.
      this.overlays = new ArrayList();
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();

      // one overlay for each axes of the figure
      for(AxesDO axes : figure.getAxes()) 
      {
        BoundingBox position = axes.getPositions();
        double relX = position.x;
        double left = relX * (double)width;
        double bottom = (double)height - position.y * (double)height;
        double relWidth = position.width;
        double relHeight = position.height;
        RectF dataRect = new RectF();
        dataRect.top = (float)(bottom - relHeight * (double)height);
        dataRect.bottom = (float)bottom;
        dataRect.left = (float)left;
        dataRect.right = (float)(left + relWidth * (double)width);
        RectF cropRect = new RectF();
        // Rounding and clamping keep the createBitmap arguments inside the bitmap; dataRect keeps
        // the unclamped edges, and pan requests later normalize against those.
        cropRect.top = (float)Math.max(0, Math.round(dataRect.top));
        cropRect.bottom = (float)Math.min(height, Math.round(dataRect.bottom));
        cropRect.left = (float)Math.max(0, Math.round(dataRect.left));
        cropRect.right = (float)Math.min(width, Math.round(dataRect.right));
        if ((int)cropRect.width() > 0 && (int)cropRect.height() > 0) 
        { // crop the figure bitmap to the axes area
          Bitmap cropped = Bitmap.createBitmap(bitmap, (int)cropRect.left, (int)cropRect.top, (int)cropRect.width(), (int)cropRect.height());
          // Only axes of type "2d" are hittable; other axes still get an overlay, but hit tests
          // and isPlainImage ignore it.
          boolean is2d = axes.getType().equals("2d");
          AxesImageView.AxesOverlay overlay = new AxesImageView.AxesOverlay(axes.getAxesID(), dataRect, cropRect, is2d, cropped);
          // This tiled drawable fills the axes area behind the overlay bitmap in onDraw, so the
          // area the dragged bitmap uncovers shows the tile pattern.
          BitmapDrawable tileDrawable = (BitmapDrawable)this.getResources().getDrawable(2131230944, null);
          Shader.TileMode tileMode = Shader.TileMode.REPEAT;
          tileDrawable.setTileModeXY(tileMode, tileMode);
          overlay.drawable = tileDrawable;
          this.overlays.add(overlay);
        }
      }
    } 
    else 
    {
      this.overlays = null;
    }
  }

  // true when no overlay is hittable: none, an empty list, or only axes that are not 2-D
  public final boolean isPlainImage() 
  {
    if (this.overlays == null)
      return true;
    // The first hittable overlay decides the result; a list made up only of non-2-D entries counts
    // as plain, and then gestures fall back to whole-view zoom, scroll and fling.
    for (AxesImageView.AxesOverlay overlay : this.overlays)
      if (overlay != null && overlay.hittable)
        return false;
    return true;
  }

  @Override
  public final app.ui.DisplayUtils.Size2 computeSize(int width, int height) 
  {
    // Dropping the selection here means an overlay picked under the old content size is neither
    // drawn nor dragged afterward; the next down must pick one again.
    this.selectedOverlay = null;
    return super.computeSize(width, height);
  }

  @Override
  public boolean onHoverEvent(MotionEvent event) 
  {
    // With touch exploration, a single-finger hover is rewritten in place into the matching touch
    // action, so explore-by-touch can drag the crosshairs. Hover actions other than the three
    // listed keep their action code when they are passed on.
    AccessibilityManager accessibilityManager = (AccessibilityManager)this.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled() && this.showDataCursor && event.getPointerCount() == 1) 
    {
      // 7 -> hover move -> move
      // 9 -> hover enter -> down
      // 10 -> hover exit -> up
      int action = event.getAction();
      if (action != 7) 
      {
        if (action != 9) 
        {
          if (action == 10) 
          {
            event.setAction(1);
          }
        } 
        else 
        {
          event.setAction(0);
        }
      } 
      else 
      {
        event.setAction(2);
      }

      return this.onTouchEvent(event);
    } 
    else 
    {
      return super.onHoverEvent(event);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) 
  {
    // Request parent to stop touch interception
    if (event.getAction() == 0) 
    {
      // Coordinates are truncated to whole pixels for the overlay hit test only.
      int x = (int)event.getX();
      int y = (int)event.getY();

      // zoomed, data cursor shown, touch on an overlay or a gesture in progress
      if (Float.compare(this.getScale(), 1.0F) != 0
            || this.getShowDataCursor()
            || this.findOverlayAt((float)x, (float)y) != null
            || this.touchMode != AxesImageView.TouchMode.NONE) 
        {
            // When none of these conditions holds, which is an unzoomed plain image with no cursor
            // and no gesture in progress, the parent may still intercept the drag, for example to
            // scroll.
            ViewParent par = this.getParent();
            if (par != null) 
            {
              par.requestDisallowInterceptTouchEvent(true);
            }
      }
    }

    // Action 5 is ACTION_POINTER_DOWN. A second finger is swallowed here, so no pinch can start,
    // while crosshairs are being dragged, after a pan has moved beyond panThreshold, or when it
    // lands outside the selected overlay.
    if (event.getActionMasked() == 5) 
    { // second pointer down while moving the crosshairs or panning
        if (this.touchMode == AxesImageView.TouchMode.CROSSHAIRS) 
        {
          return true; //consume event
        }
        if (this.touchMode == AxesImageView.TouchMode.PAN
            && (Math.abs(event.getX() - this.downPoint.x) > (float)this.panThreshold
                    || Math.abs(event.getY() - this.downPoint.y) > (float)this.panThreshold)) 
            {
          return true; // moved beyond the pan threshold
        } else 
        {
          if (this.selectedOverlay != null) 
          {
              // cropRect is in bitmap pixels, so it is scaled into view pixels before testing the
              // new pointer, which is found through getActionIndex.
              PointF bPt = this.getBitmapScale();//bitmap view scale
              if (!(new RectF(this.selectedOverlay.cropRect.left * bPt.x, this.selectedOverlay.cropRect.top * bPt.y, this.selectedOverlay.cropRect.right * bPt.x, this.selectedOverlay.cropRect.bottom * bPt.y))
                     .contains((float)event.getX(event.getActionIndex()), (float)event.getY(event.getActionIndex()))) 
                     {
                    // second pointer outside the selected overlay
                          return true;
              }
          }
        }
    }

    // The scale detector sees every event first; while a pinch is running, neither the gesture
    // detector nor the mode switch below runs.
    this.scaleDetector.onTouchEvent(event);
    if (this.scaleDetector.isInProgress()) 
        return true;
      
    // Both flags are cleared for every event; only the ACTION_UP branch below sets them, and
    // onSingleTapConfirmed reads whatever values they last held.
    this.crosshairMoved = false;
    this.panCommitted = false;
    this.gestureDetector.onTouchEvent(event);
    // getAction keeps the pointer-index bits, so secondary pointer down and up events match none
    // of these cases.
    switch (event.getAction())
    { 
        case MotionEvent.ACTION_CANCEL:
          this.touchMode = AxesImageView.TouchMode.NONE;
          break;
        case MotionEvent.ACTION_DOWN: 
        {
          // A down that arrives while CROSSHAIRS or PAN is still set keeps that mode and the
          // earlier anchor points.
          if (this.touchMode == AxesImageView.TouchMode.CROSSHAIRS 
              || this.touchMode == AxesImageView.TouchMode.PAN)
              break;
          
          this.panStarted = false;
          this.downPoint.x = event.getX();
          this.downPoint.y = event.getY();
          this.lastPoint.x = this.downPoint.x;
          this.lastPoint.y = this.downPoint.y;
          
          // down near the crosshair lines moves the crosshairs, otherwise it starts panning
          if (this.showDataCursor && (Math.abs(this.downPoint.x - this.cursorPosition.x) < (float)this.crosshairSlop || Math.abs(this.downPoint.y - this.cursorPosition.y) < (float)this.crosshairSlop)) 
          {
                this.touchMode = AxesImageView.TouchMode.CROSSHAIRS;
          } 
          else if (ExecutionService.isReady()) 
          {
              // On a zoomed plain image, PAN only marks the gesture; the content itself moves
              // through onScroll. A down outside every hittable overlay on a figure with overlays
              // leaves the mode at NONE.
              if (this.isPlainImage() && this.getScale() > 1.0F) 
              {
                  this.touchMode = AxesImageView.TouchMode.PAN;
              } 
              else 
              {
                  AxesImageView.AxesOverlay overlay = this.findOverlayAt(event.getX(), event.getY());
                  if (overlay != null) 
                  {
                    this.selectedOverlay = overlay;
                    this.touchMode = AxesImageView.TouchMode.PAN; //selected overlay panning
                  }
              }
          } else
            return false;
          break;
        }
        case MotionEvent.ACTION_MOVE:
        {
          if(this.touchMode == AxesImageView.TouchMode.CROSSHAIRS)  // cross hair moves
          {
              // The delta is measured from lastPoint, so each move adds only its own increment. If
              // the moved cursor would leave visibleRect it stays where it is, but lastPoint still
              // advances, so the cursor stops at the edge rather than jumping once the finger
              // returns.
              float crosX = this.lastPoint.x - event.getX();
              float crosY = this.lastPoint.y - event.getY();

              if (Math.abs(crosX) > 0.0F || Math.abs(crosY) > 0.0F) 
              {
                float crossPtX = this.cursorPosition.x - crosX;
                float crossPtY = this.cursorPosition.y - crosY;
                  if (this.visibleRect.contains((int)crossPtX, (int)crossPtY))// keep the crosshairs inside the visible area
                  {
                    this.cursorPosition.x = crossPtX;
                    this.cursorPosition.y = crossPtY;
                    // The old data tip no longer describes the moved cursor, so it is hidden until
                    // the UP requests a new one.
                    this.toolTipLines = null;
                    this.invalidate();
                  }
              }
              this.lastPoint.x = event.getX();
              this.lastPoint.y = event.getY();
          } else 
          {
              if (!ExecutionService.isReady()) 
              {
                return false;
              }

              float moveX;
              float moveY;
              if(this.touchMode == AxesImageView.TouchMode.PAN) 
              { // pan on
                  moveX = this.lastPoint.x - event.getX();
                  moveY = this.lastPoint.y - event.getY();
                  // lastPoint is advanced only after the slop is passed, so the first applied move
                  // includes all motion since the down. With a slop of 16 and successive moves of
                  // 5, 5 and 10 px, the third move shifts the overlay 20 px at once.
                  if (this.panStarted || (Math.abs(moveX) > (float)this.touchSlop || Math.abs(moveY) > (float)this.touchSlop)) 
                  {
                    // There is movement
                    this.panStarted = true;
                    AxesImageView.AxesOverlay overlay = this.selectedOverlay;
                    if (overlay != null) 
                    {
                      // The finger delta in view pixels is divided by the base matrix's x and y
                      // scale entries (indices 0 and 4) to get bitmap pixels; with a scale of 2, a
                      // 30 px drag to the right translates the overlay by 15.
                      overlay.matrix.postTranslate(-moveX / this.getMatrixValue(this.baseMatrix, 0), -moveY / this.getMatrixValue(this.baseMatrix, 4));
                      this.invalidate();
                    }

                    this.lastPoint.x = event.getX();
                    this.lastPoint.y = event.getY();
                  }
              }
          }
        }
          break;
        case MotionEvent.ACTION_UP: 
        {
            // A crosshair data tip is requested only when the up position differs from the down
            // position, compared exactly, so a tap on the crosshair requests nothing.
            if (this.touchMode == AxesImageView.TouchMode.CROSSHAIRS) 
            {
                if (this.downPoint.x != event.getX() || this.downPoint.y != event.getY()) 
                {
                  this.crosshairMoved = true;
                  this.getDataTipIfInAxes();
                }
            } else 
            {
                if (!ExecutionService.isReady()) 
                {
                  this.touchMode = AxesImageView.TouchMode.NONE;
                  return false;
                }
                if (this.touchMode == AxesImageView.TouchMode.PAN) 
                {
                    // For a plain image or a pan without a selected overlay, the content was moved
                    // by onScroll; if the view is zoomed, the cursor is shown and the finger
                    // moved, different data now lies under the cursor, so a new tip is requested.
                    if (this.isPlainImage() || this.selectedOverlay == null) 
                    {
                        if (this.isPlainImage() && this.showDataCursor 
                            && this.getScale() != 1.0F 
                            && (this.downPoint.x != event.getX() || this.downPoint.y != event.getY())) 
                          this.getDataTipIfInAxes();
                        
                    } 
                    else if (this.panStarted && (this.downPoint.x != event.getX() || this.downPoint.y != event.getY())) 
                    {// panned, call zoompan command if connected
                        // Matrix translation (indices 2 and 5) minus the crop origin is the drag
                        // in bitmap pixels, and dividing by the unclamped axes size turns it into
                        // axes fractions. X is negated because dragging right reveals data further
                        // left. Example: cropLeft 40, translation 100 and width 200 give -0.3, so
                        // the window sent is -0.3 to 0.7. Y keeps its sign because bitmap y grows
                        // downward while axes y grows upward.
                        float[] values = new float[9];
                        this.selectedOverlay.matrix.getValues(values);
                        float matScalex = values[2];
                        float matScaley = values[5];
                        float cropLeft = this.selectedOverlay.cropRect.left;
                        float cropTop = this.selectedOverlay.cropRect.top;
                        double rectLeft = (double)(-(matScalex - cropLeft)) / (double)this.selectedOverlay.dataRect.width();
                        double rectTop = (double)(matScaley - cropTop) / (double)this.selectedOverlay.dataRect.height();
                      
                        if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) 
                        {
                          // Marking the axes as modified before sending makes a later double tap
                          // on it reset the axes instead of zooming.
                          this.figure.setAxesIsModified(this.selectedOverlay.axesId, true);
                          this.sessionManager.zoomPan(this.getResources().getString(2132017619), this.selectedOverlay.axesId, rectLeft, rectTop, rectLeft + 1.0D, rectTop + 1.0D, ZoomPanMode.PAN);
                          this.touchMode = AxesImageView.TouchMode.NONE;
                          this.panCommitted = true;
                        } else if (this.selectedOverlay != null) 
                        {
                            // not connected: move the overlay back and notify the user
                            float deltaX = this.lastPoint.x - this.downPoint.x;
                            float deltaY = this.lastPoint.y - this.downPoint.y;

                            this.selectedOverlay.matrix.postTranslate(-deltaX / this.getMatrixValue(this.baseMatrix, 0), -deltaY / this.getMatrixValue(this.baseMatrix, 4));
                            this.invalidate();

                            if (this.sessionManager.activity != null) 
                            {
                              DialogHelper.show(this.sessionManager.activity);
                            }
                        }
                    }
                }
            }
            // Every up ends the gesture mode, whichever branch ran.
            this.touchMode = AxesImageView.TouchMode.NONE;
        }
          break;
    }
    return true;
  }

  public AxesImageView.TouchMode getTouchMode() 
  {
    return this.touchMode;
  }

  /**
   * The inner loop skips overlays that are not hittable, and the outer loop repeats until the
   * point lies inside an overlay's crop area scaled into view pixels. The first match in list
   * order wins, so where axes overlap, the one listed earlier is chosen.
   */
  public AxesImageView.AxesOverlay findOverlayAt(float x, float y) 
  {
    if (this.overlays != null) 
    {
      Iterator iterator = this.overlays.iterator();
      AxesImageView.AxesOverlay overlay;
      do 
      {
        do 
        {
          if (!iterator.hasNext()) 
            return null;
          
          overlay = (AxesImageView.AxesOverlay)iterator.next();
        } while(!overlay.hittable);
      } while(!(new RectF(overlay.cropRect.left * this.getBitmapScale().x
                          , overlay.cropRect.top * this.getBitmapScale().y
                          , overlay.cropRect.right * this.getBitmapScale().x
                          , overlay.cropRect.bottom * this.getBitmapScale().y))
                .contains(x, y));
      
      return overlay;
    } else 
      return null;
  }

  /**
   * Starts from the x and y scale of the view matrix computed for the current content size; along
   * an axis where the content is larger than the view, the fit ratio replaces it, so 2000 px of
   * content in a 1000 px view gives 0.5. The returned PointF is the shared scaleResult field, so
   * the next call overwrites values a caller is still holding.
   */
  private PointF getBitmapScale() 
  {
    this.computeViewMatrix(this.contentSize, this.transformMatrix);
    this.transformMatrix.getValues(this.viewMatrixValues);
    float scaleX = this.viewMatrixValues[0];
    float scaleY = this.viewMatrixValues[4];
    float viewWidth = (float)this.getWidth();
    float viewHeight = (float)this.getHeight();
    float contentWidth = this.contentSize.width;
    float contentHeight = this.contentSize.height;
    if ((double)contentWidth > (double)viewWidth)
      scaleX = viewWidth / contentWidth;
    
    if ((double)contentHeight > (double)viewHeight)
      scaleY = viewHeight / contentHeight;
    
    this.scaleResult.x = scaleX;
    this.scaleResult.y = scaleY;
    return this.scaleResult;// current content scale
  }

  /**
   * Moves the cursor into content coordinates by subtracting the display translation, and scales
   * each axes position by the displayed size (matrix scale times view size). For an 800x600
   * displayed size, an axes at (0.1, 0.1, 0.8, 0.8) spans x 80 to 720 and y 60 to 540; a cursor at
   * (400,300) gives fractions (400-80)/640 = 0.5 and (540-300)/480 = 0.5. Only the first axes
   * containing the cursor is queried, and a cursor outside every axes sends nothing.
   */
  private void getDataTipIfInAxes() 
  {
    AxesDO[] axes = this.figure.getAxes();
    if (axes == null) 
        return;

    this.displayMatrix.getValues(this.viewMatrixValues);
    float translateX = this.viewMatrixValues[2];
    float translateY = this.viewMatrixValues[5];
    float scaledWidth = this.viewMatrixValues[0];
    float scaledHeight = this.viewMatrixValues[4];
    scaledWidth *= (float)this.getWidth();
    scaledHeight *= (float)this.getHeight();//scaled size of the content
    for (int i = 0; i < axes.length; ++i) 
    {
      BoundingBox position = axes[i].getPositions();
      double relX = position.x;
      double left = relX * (double)scaledWidth;
      double bottom = (double)scaledHeight - position.y * (double)scaledHeight;
      double relWidth = position.width;
      double axesWidth = relWidth * (double)scaledWidth;
      double relHeight = position.height;
      double axesHeight = relHeight * (double)scaledHeight;
      double cursorX = (double)(this.cursorPosition.x - translateX);
      double cursorY = (double)(this.cursorPosition.y - translateY);
      double fractionX = (cursorX - left) / axesWidth;
      double fractionY = (bottom - cursorY) / axesHeight;
      if (cursorX >= left && cursorX <= left + axesWidth && cursorY >= bottom - axesHeight && cursorY <= bottom) 
      {
          MobileSessionManager manager = this.sessionManager;
          String axesId = axes[i].getAxesID();
          Number boxedX = fractionX;
          Number boxedY = fractionY;
          // Offline, only the connection dialog is shown; connected, a new data-tip task replaces
          // manager.currentTask and starts at once.
          if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) 
          {
            manager.currentTask = new GetDataTipTask(manager, manager.context.getResources().getString(2132017658), axesId, boxedX.doubleValue(), boxedY.doubleValue());
            manager.currentTask.start();
          } else 
            DialogHelper.show(manager.activity);
            
          this.touchMode = AxesImageView.TouchMode.NONE;
          return;
      }
    }

  }

  @Override
  protected final void setScale(float newScale) 
  {
    // The base applies the scale in every case; the local field is left alone during a pinch
    // because ScaleHandler sets it with its own clamped value.
    super.setScale(newScale);
    if (!this.scaleDetector.isInProgress()) // not during a pinch
      this.scale = newScale;
    
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
  {
    super.onLayout(changed, left, top, right, bottom);
    // After a size change, the cursor is clamped into the new bounds, so shrinking the width from
    // 1200 to 800 moves a cursor at x 1000 to x 800.
    this.getLocalVisibleRect(this.visibleRect);
    this.cursorPosition.x = Math.min(this.cursorPosition.x, (float)(right - left));
    this.cursorPosition.x = Math.max(this.cursorPosition.x, 0.0F);
    this.cursorPosition.y = Math.min(this.cursorPosition.y, (float)(bottom - top));
    this.cursorPosition.y = Math.max(this.cursorPosition.y, 0.0F);
  }

  @Override
  protected void onDraw(Canvas canvas) 
  {
    super.onDraw(canvas);
    // Only a selected overlay is drawn over the base image. A stale tooltip is dropped while it is
    // shown, because the overlay is being moved or scaled.
    if (!this.isPlainImage() && this.overlays != null && this.selectedOverlay != null) 
    {
      this.toolTipLines = null;
      if (this.showDataCursor) 
      {
            this.linePaint.setColor(-16777216);
            canvas.drawLine(this.cursorPosition.x, 0.0F, this.cursorPosition.x, (float)this.getMeasuredHeight(), this.linePaint);
            canvas.drawLine(0.0F, this.cursorPosition.y, (float)this.getMeasuredWidth(), this.cursorPosition.y, this.linePaint);
             //for better visibility - white + black
            this.linePaint.setColor(-1);
            canvas.drawLine(this.cursorPosition.x + 1.0F, 0.0F, this.cursorPosition.x + 1.0F, (float)this.getMeasuredHeight(), this.linePaint);
            canvas.drawLine(0.0F, this.cursorPosition.y + 1.0F, (float)this.getMeasuredWidth(), this.cursorPosition.y + 1.0F, this.linePaint);
      }

      // Crop edges are scaled from bitmap pixels to view pixels so the tiled backdrop covers
      // exactly the axes area on screen.
      PointF bScaledX = this.getBitmapScale();//bitmap view scale
      float cropLeftX = this.selectedOverlay.cropRect.left * bScaledX.x;
      float cropRightX = this.selectedOverlay.cropRect.right * bScaledX.x;
      float cropTopY = this.selectedOverlay.cropRect.top * bScaledX.y;
      float cropBotY = this.selectedOverlay.cropRect.bottom * bScaledX.y;
      canvas.clipRect(cropLeftX, cropTopY, cropRightX, cropBotY);
      this.selectedOverlay.drawable.setBounds(Math.round(cropLeftX), Math.round(cropTopY), Math.round(cropRightX) - 1, Math.round(cropBotY) - 1);
      this.selectedOverlay.drawable.draw(canvas);
      // drawRect starts as the crop size at the origin and is placed by the overlay matrix, with
      // only its translation scaled into view units. With a translation of (40,60), a scale of 0.5
      // and a 200x180 crop, the view crop is 100x90 and drawRect becomes (20,30,120,120).
      this.selectedOverlay.drawRect.left = 0.0F;
      this.selectedOverlay.drawRect.top = 0.0F;
      this.selectedOverlay.drawRect.right = cropRightX - cropLeftX;
      this.selectedOverlay.drawRect.bottom = cropBotY - cropTopY;
      //{scaleX,skewX,translateX,skewY,scaleY,translateY,persp_0,persp_1,persp_2}
      this.selectedOverlay.matrix.getValues(this.matrixValues);
      this.matrixValues[2] *= bScaledX.x;
      this.matrixValues[5] *= bScaledX.y;
      this.transformMatrix.setValues(this.matrixValues);
      this.transformMatrix.mapRect(this.selectedOverlay.drawRect);
      canvas.drawBitmap(this.selectedOverlay.bitmap, null, this.selectedOverlay.drawRect, null);
    }

    // Each crosshair line is drawn twice, the second copy offset by 1 px, so it stays visible on
    // both light and dark content.
    if (this.showDataCursor) 
    {
      this.linePaint.setColor(-16777216);
      canvas.drawLine(this.cursorPosition.x, 0.0F, this.cursorPosition.x, (float)this.getMeasuredHeight(), this.linePaint);
      canvas.drawLine(0.0F, this.cursorPosition.y, (float)this.getMeasuredWidth(), this.cursorPosition.y, this.linePaint);

      this.linePaint.setColor(-1);
      canvas.drawLine(this.cursorPosition.x + 1.0F, 0.0F, this.cursorPosition.x + 1.0F, (float)this.getMeasuredHeight(), this.linePaint);
      canvas.drawLine(0.0F, this.cursorPosition.y + 1.0F, (float)this.getMeasuredWidth(), this.cursorPosition.y + 1.0F, this.linePaint);

      if (this.toolTipLines != null) 
      {
        float tooltipHeight = this.tooltipPadding * 2.0F + (float)(this.toolTipLines.length - 1) * this.lineSpacing;
        float initialWidth = 0.0F;
        int i = 0;

        float tooltipWidth;
        for (tooltipWidth = initialWidth; i < this.toolTipLines.length; ++i) 
        {
          this.textPaint.getTextBounds(this.toolTipLines[i], 0, this.toolTipLines[i].length(), this.textBounds);
          tooltipWidth = Math.max(tooltipWidth, (float)this.textBounds.width());
          tooltipHeight += (float)this.textBounds.height();
        }

	//Tooltip layout
        tooltipWidth += this.tooltipPadding * 2.0F;
        float tooltipLeft;
        float tooltipTop;

        // The tooltip prefers the upper right of the cursor; it moves to the left if it would pass
        // the right edge, and below the cursor if it would pass the top.
        if(this.cursorPosition.x + (float)this.tooltipOffsetX + tooltipWidth < (float)this.getWidth()) 
        { // tooltip to the right of the cursor
          if (this.cursorPosition.y - (float)this.tooltipOffsetY - tooltipHeight > 0.0F) 
          {// above the cursor
            tooltipLeft = this.cursorPosition.x + (float)this.tooltipOffsetX;
            tooltipTop = this.cursorPosition.y - (float)this.tooltipOffsetY - tooltipHeight;
          } 
          else 
          {// below the cursor
            tooltipLeft = this.cursorPosition.x + (float)this.tooltipOffsetX;
            tooltipTop = this.cursorPosition.y + (float)this.tooltipOffsetY;
          }
        } 
        else 
        { // tooltip to the left of the cursor
          if (this.cursorPosition.y - (float)this.tooltipOffsetY - tooltipHeight > 0.0F) 
          {// above the cursor
            tooltipLeft = this.cursorPosition.x - (float)this.tooltipOffsetX - tooltipWidth;
            tooltipTop = this.cursorPosition.y - (float)this.tooltipOffsetY - tooltipHeight;
            if (tooltipLeft < (float)this.tooltipOffsetX) 
            {// keep clear of the left edge
              tooltipLeft = (float)this.tooltipOffsetX;
            }
          } 
          else 
          {// below the cursor
            tooltipLeft = this.cursorPosition.x - (float)this.tooltipOffsetX - tooltipWidth;
            tooltipTop = this.cursorPosition.y + (float)this.tooltipOffsetY;
            if (tooltipLeft < (float)this.tooltipOffsetX) 
            {
              tooltipLeft = (float)this.tooltipOffsetX;
            }
          }
        }

        // A tooltip that would run past the bottom is lifted so that it ends tooltipBottomMargin
        // above the view's bottom edge.
        if (tooltipTop + tooltipHeight > (float)this.getHeight()) 
        {
          tooltipTop = (float)this.getHeight() - tooltipHeight - (float)this.tooltipBottomMargin;
        }

        this.tooltipBackground.setBounds((int)tooltipLeft, (int)tooltipTop, (int)(tooltipLeft + tooltipWidth), (int)(tooltipTop + tooltipHeight));
        this.tooltipBackground.draw(canvas);
        // Each line's y is shifted by minus ascent minus descent from its running top; since
        // ascent is negative, text starts about one text height below that top. The top then
        // advances by the line's measured height plus the spacing.
        float baseline = tooltipTop + this.tooltipPadding;
        for(int line = 0; line < this.toolTipLines.length; ++line) 
        {
          this.textPaint.getTextBounds(this.toolTipLines[line], 0, this.toolTipLines[line].length(), this.textBounds);
          canvas.drawText(this.toolTipLines[line]
                        , 0
                        , this.toolTipLines[line].length()
                        , tooltipLeft + this.tooltipPadding
                        , baseline - this.textPaint.ascent() - this.textPaint.descent()
                        , this.textPaint);
          baseline += (float)this.textBounds.height() + this.lineSpacing;
        }
      }
    }
  }


  /**
   * Shared PointF returned by getBitmapScale, reused on every call.
   */
  private PointF scaleResult = new PointF(0.0F, 0.0F);
  private PointF lastPoint = new PointF();
  private PointF downPoint = new PointF();
  private Matrix transformMatrix = new Matrix();
  /**
   * Scratch array for the selected overlay's matrix values in onDraw, reused on every frame.
   */
  private float[] matrixValues = new float[9];
  // current gesture
  private AxesImageView.TouchMode touchMode;
  /**
   * During a pan, a second finger that arrives after the first has moved further than this from
   * the down point is ignored.
   */
  private int panThreshold;
  protected ScaleGestureDetector scaleDetector;
  private float tooltipPadding;
  private float lineSpacing;
  private GestureDetector gestureDetector;
  private Paint linePaint;
  private Paint textPaint;
  private AxesImageView.GestureHandler gestureHandler = new AxesImageView.GestureHandler();
  private AxesImageView.ScaleHandler scaleHandler = new AxesImageView.ScaleHandler();

  
  
  
  public AxesImageView( Context context , AttributeSet attrs ) {
    super( context , attrs );
    this.touchMode = AxesImageView.TouchMode.NONE;
    Resources resources = context.getResources();

    this.panThreshold = resources.getDimensionPixelSize(2131166018);

    this.scaleDetector = new ScaleGestureDetector(this.getContext(), this.scaleHandler);
    // The fourth argument is GestureDetector's ignoreMultitouch flag; passing null uses the
    // calling thread's handler.
    this.gestureDetector = new GestureDetector(this.getContext(), this.gestureHandler, null, true);
    this.linePaint = new Paint();
    this.linePaint.setStrokeWidth(0.0F);
    this.linePaint.setStyle(Paint.Style.STROKE);
    this.crosshairSlop = resources.getDimensionPixelSize(2131165302);
    this.tooltipBackground = new PaintDrawable();
    this.tooltipBackground.setCornerRadius((float)resources.getDimensionPixelSize(2131165303));
    // 191 of 255, so the tooltip background is partly transparent.
    this.tooltipBackground.setAlpha(191);
    this.tooltipBackground.getPaint().setColor(-16777216);
    this.tooltipBackground.getPaint().setAntiAlias(true);
    this.tooltipPadding = (float)resources.getDimensionPixelSize(2131165305);
    this.tooltipOffsetX = resources.getDimensionPixelSize(2131165307);
    this.tooltipOffsetY = resources.getDimensionPixelSize(2131165308);
    this.tooltipBottomMargin = resources.getDimensionPixelSize(2131165309);
    this.textPaint = new Paint(65);// ANTI_ALIAS_FLAG | LINEAR_TEXT_FLAG
    this.textPaint.setStyle(Paint.Style.FILL);
    this.textPaint.setFakeBoldText(true);
    this.textPaint.setTextSize((float)resources.getDimensionPixelSize(2131165306));
    this.textPaint.setColor(-1);
    this.lineSpacing = (float)resources.getDimensionPixelSize(2131165304);
    this.placeholderLines = new String[]{resources.getString(2132017581)};
    // Scaled touch slop for this display density, the distance a pan must exceed before it starts
    // moving.
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }


  /**
   * Passes itself to animateZoomAt as the ActionCallback, so onAction refreshes the view and
   * reports the resulting scale to the listener.
   */
  final class GestureHandler extends GestureDetector.SimpleOnGestureListener implements ActionCallback
  {
      private AxesImageView owner;

      GestureHandler() 
      {
          this.owner = AxesImageView.this;
      }

      @Override
      public final boolean onDoubleTap(MotionEvent event) 
      {
          this.owner.touchMode = AxesImageView.TouchMode.NONE;

          if (this.owner.isPlainImage()) 
          {
              // toggle between 2.5x and 1x around the tap
              float requiredScale = this.owner.scale <= 1.0F ? 2.5F : 1.0F;
              this.owner.toolTipLines = null;
              this.owner.invalidate();
              this.owner.animateZoomAt(requiredScale, event.getX(), event.getY(), 200.0F, this);
              return super.onDoubleTap(event);
          } 
          else 
          {   // overlay handling
              AxesImageView.AxesOverlay overlay = this.owner.findOverlayAt(event.getX(), event.getY());

              if (overlay != null) 
              {
                  this.owner.toolTipLines = null;
                  this.owner.invalidate();
                  // The modified flag is flipped first, so double taps alternate: an unmodified
                  // axes gets a zoom request for its central window 0.25 to 0.75 (twice the
                  // magnification), and a modified one gets a reset task, sent only when the
                  // service is ready and the device is connected.
                  boolean modified = this.owner.figure.getAxesIsModified(overlay.axesId);
                  this.owner.figure.setAxesIsModified(overlay.axesId, !modified);
                  if(modified) 
                  {// reset the axes
                      MobileSessionManager manager = this.owner.sessionManager;
                      String label = this.owner.getContext().getResources().getString(2132017654);
                      String axesId = overlay.axesId;
                      if (ExecutionService.isReady()) 
                      {
                          if (NetworkUtils.isConnected(NetworkUtils.activeNetwork())) 
                          {
                              manager.currentTask = new FigureTask(manager, true, label, new AxesArgument(axesId));
                              manager.currentTask.start();
                          } 
                          else 
                              DialogHelper.show(manager.activity);
                      }
                  }
                  else 
                  {
                      this.owner.sessionManager.zoomPan(this.owner.getResources().getString(2132017797), overlay.axesId, (double)0.25F, (double)0.25F, (double)0.75F, (double)0.75F, ZoomPanMode.ZOOM);
                  }
              }

            return true;
          }
      }

      @Override
      public final boolean onSingleTapConfirmed(MotionEvent event) 
      {
          // The listener fires only for a tap that neither ended a crosshair drag nor committed a
          // pan.
          this.owner.touchMode = AxesImageView.TouchMode.NONE;
          this.owner.toolTipLines = null;
          if (this.owner.singleTapListener != null && !this.owner.crosshairMoved && !this.owner.panCommitted) 
            this.owner.singleTapListener.onSingleTap();   
            return super.onSingleTapConfirmed(event);
      }

      @Override
      public final boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) 
      {
              // Only a plain image scrolls, and not while crosshairs are dragged; overlay figures
              // consume the event and move overlays through onTouchEvent instead.
              if (this.owner.isPlainImage() && this.owner.touchMode != AxesImageView.TouchMode.CROSSHAIRS) 
              {
                  if (first == null || second == null || first.getPointerCount() > 1 || second.getPointerCount() > 1)
                    return false;

                  if (this.owner.scaleDetector.isInProgress() )// scaling inprogress
                    return false;
                  
                  if (this.owner.getScale() == 1.0F )
                    return false; // no scroll in  default size
                  
                  // GestureDetector reports distance as previous minus current position, so the
                  // negation makes the content follow the finger.
                  float scrollX = -distanceX;
                  float scrollY = -distanceY;
                  this.owner.scrollBy(scrollX, scrollY);
                  this.owner.invalidate();
                  return super.onScroll(first, second, distanceX, distanceY);
              }

              return true;
      }

      @Override
      public final boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) 
      {
          if (this.owner.isPlainImage() && this.owner.touchMode != AxesImageView.TouchMode.CROSSHAIRS) 
          {
              if (first.getPointerCount() > 1 || second.getPointerCount() > 1 )// single pointer only
                return false;
              if (this.owner.scaleDetector.isInProgress()) // no scaling in progress
                return false;

                // Velocity serves only as a threshold of 800 px/s on either axis; the fling
                // distance is half of the total finger travel, so a fast 300 px swipe to the right
                // calls flingBy(150, 0).
                float flingX = (second.getX() - first.getX()) / 2.0F;
                float flingY = (second.getY() - first.getY()) / 2.0F;
                if (Math.abs(velocityX) > 800.0F || Math.abs(velocityY) > 800.0F) 
                {
                  this.owner.flingBy(flingX, flingY);
                  this.owner.invalidate();
                }
                return super.onFling(first, second, velocityX, velocityY);
          }
          
          return true;
      }

      @Override
      public final void onAction() 
      {
        this.owner.invalidate();
        if (this.owner.scaleChangeListener != null)
          this.owner.scaleChangeListener.onScaleChanged(this.owner.getScale());
        
      }
  }


  
  /**
   * Scales the selected overlay's own matrix when one is selected; otherwise it zooms the whole
   * view.
   */
  final class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener 
  {
      private AxesImageView owner;

      ScaleHandler() 
      {
        this.owner = AxesImageView.this;
      }

      @Override
      public final boolean onScale(ScaleGestureDetector detector)
      {
          if (this.owner.selectedOverlay != null) 
          {
              this.owner.touchMode = AxesImageView.TouchMode.ZOOM;
              Matrix matrix = this.owner.selectedOverlay.matrix;
              float scaleX = detector.getScaleFactor();
              float scaleY = detector.getScaleFactor();
              RectF crop = this.owner.selectedOverlay.cropRect;
              // The pivot is the overlay's center in bitmap pixels, and the x and y factors are
              // equal, so onScaleEnd can read the zoom from the x scale alone.
              float pivotX = crop.left + this.owner.selectedOverlay.cropRect.width() / 2.0F; // center of the selected overlay
              float pivotY = this.owner.selectedOverlay.cropRect.top + this.owner.selectedOverlay.cropRect.height() / 2.0F;
              matrix.postScale(scaleX, scaleY, pivotX, pivotY);
              this.owner.invalidate();
              return true;
          } else 
          {
              // Factors compound on the stored scale and are clamped to 1..3, so 2.5 times 1.4 =
              // 3.5 becomes 3; storing the result makes the next factor build on the clamped
              // value.
              float newScale = this.owner.scale * detector.getScaleFactor(); 
              if (newScale < 1.0F) 
              {// clamp to 1..3
                  newScale = 1.0F;
              } else if (newScale > 3.0F) {
                  newScale = 3.0F;
              }

              float focusX = detector.getFocusX();
              float focusY = detector.getFocusY();
              this.owner.zoomAt(newScale, focusX, focusY);
              this.owner.scale = newScale;
              this.owner.invalidate();
              return true;
          }
      }

      @Override
      public final boolean onScaleBegin(ScaleGestureDetector detector) 
      {
          // Returning false makes the detector ignore the pinch, so figures with overlays can be
          // pinched only on a selected 2-D axes.
          if (this.owner.selectedOverlay != null || this.owner.isPlainImage()) 
          {
              this.owner.toolTipLines = null;
              this.owner.invalidate();
              return super.onScaleBegin(detector);
          } else 
            return false;
      }

      @Override
      public final void onScaleEnd(ScaleGestureDetector detector) 
      {
          super.onScaleEnd(detector);
          if (this.owner.selectedOverlay != null) 
          {
              float[] scale = new float[9];
              this.owner.selectedOverlay.matrix.getValues(scale);
              // An overlay scaled by s shows the central 1/s of the axes: s = 2 gives 0.25 to
              // 0.75, and s = 0.5 gives -0.5 to 1.5. The same bounds are used for x and y, and the
              // request is sent without a connection check.
              float halfSpan = 1.0F / (scale[0] * 2.0F);
              float low = 0.5F - halfSpan;
              float high = 0.5F + halfSpan;
              this.owner.figure.setAxesIsModified(this.owner.selectedOverlay.axesId, true);
              this.owner.sessionManager.zoomPan(this.owner.getResources().getString(2132017797)
                                                , this.owner.selectedOverlay.axesId
                                                , (double)low
                                                , (double)low
                                                , (double)high
                                                , (double)high
                                                , ZoomPanMode.ZOOM);
              this.owner.selectedOverlay = null;
              this.owner.touchMode = AxesImageView.TouchMode.NONE;
          } 
          else 
          {
              this.owner.touchMode = AxesImageView.TouchMode.NONE;
              detector.getScaleFactor();
              float clamped;
              // Scales outside 1..3 are snapped back with zoomTo and reported; an in-range scale
              // is reported only if it differs from the last committed one, which it then becomes.
              if (this.owner.getScale() < 1.0F) 
              {  // clamp to 1..3
                  clamped = 1.0F;
                  this.owner.zoomTo(clamped);
                  if (this.owner.scaleChangeListener != null)
                    this.owner.scaleChangeListener.onScaleChanged(clamped);
              } else if (this.owner.getScale() > 3.0F) {
                  clamped = 3.0F;
                  this.owner.zoomTo(clamped);
                  if (this.owner.scaleChangeListener != null)
                    this.owner.scaleChangeListener.onScaleChanged(clamped);
              } else if (this.owner.scale != this.owner.committedScale) {
                  AxesImageView view = this.owner;
                  view.committedScale = view.scale;
                  if (this.owner.scaleChangeListener != null) 
                    this.owner.scaleChangeListener.onScaleChanged(this.owner.getScale());
              }

          }
      }

  }



  /**
   * Receives the view's scale after a zoom animation or at the end of a whole-view pinch.
   */
  public interface ScaleChangeListener {
    void onScaleChanged(float scale);
  }

  public interface SingleTapListener {
    void onSingleTap();
  }

  /**
   * NONE means idle, CROSSHAIRS a cursor drag, PAN a drag of the view or of an overlay, and ZOOM a
   * pinch on a selected overlay; ZOOM is set only by the overlay branch of onScale.
   */
  public enum TouchMode {
    NONE,
    CROSSHAIRS,
    PAN,
    ZOOM

  }

  /**
   * One axes region cut from the figure bitmap, together with the matrix that places it: pans add
   * translation and overlay pinches add scale, both in bitmap pixels.
   */
  public static final class AxesOverlay 
  {
    public BitmapDrawable drawable;
    RectF drawRect = new RectF();//0,0
    Matrix matrix;
    String axesId;
    /**
     * Unclamped axes rectangle in bitmap pixels, used to turn a pan offset into axes fractions.
     */
    RectF dataRect;
    /**
     * The dataRect rounded and clamped to the bitmap, with whole-pixel edges; hit tests and
     * drawing scale it into view pixels.
     */
    RectF cropRect;
    boolean hittable;// true for 2-D axes
    public Bitmap bitmap;

    AxesOverlay(String axesId, RectF dataRect, RectF cropRect, boolean hittable, Bitmap bitmap) {
      this.matrix = new Matrix();
      this.axesId = axesId;
      this.dataRect = dataRect;
      this.cropRect = cropRect;
      this.hittable = hittable;
      this.bitmap = bitmap;// cropped part of the figure bitmap
      // The matrix starts at the crop origin, so a translation minus cropRect's corner is exactly
      // the offset a pan has added.
      this.matrix.setTranslate(this.cropRect.left, this.cropRect.top);
    }
  }

}
