/*
 * Shows a figure image with touch controls that either zoom and pan the whole bitmap or, for a
 * live figure, let the user pan and pinch single axes and send the new axis limits through the
 * RequestHelper. createAxesTiles cuts the bitmap into AxesTile pieces from each axes' fractional
 * position, and findTileAt maps view touches back to those pieces via getBitmapScale. onTouchEvent
 * feeds the scale and gesture detectors and then runs its own IDLE/CURSOR/PAN/ZOOM state machine,
 * which onDraw follows to draw the active tile, a crosshair and a data tip box. Data tips are
 * fetched by getDataTipIfInAxes, and setToolTipText is the way the returned text comes back for
 * drawing.
 */
package com.mathworks.matlabmobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import com.mathworks.matlabmobile.R;
import com.mathworks.matlabmobile.database.Figure;
import com.mathworks.mlsclient.api.dataobjects.figure.AxesDO;

import java.util.ArrayList;

import unnamed.ImageState;
import unnamed.RetrieveDataRequest;
import unnamed.ResetAxesRequest;
import unnamed.RequestHelper;
import unnamed.AxesPositions;
import unnamed.AxesName;

/**
 * Extends the base image view with axes tiles, a movable data cursor and server-side pan/zoom
 * requests; the base class supplies scale, matrices and the imageSize used here.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    /**
     * Null when the figure is not live or has no axes; otherwise holds one tile per axes whose
     * clipped area is non-empty, in the figure's axes order.
     */
    public ArrayList<AxesTile> axesTiles;
    /**
     * The tile currently being panned or pinched; set on touch down over a selectable tile and
     * cleared by pinch end, layout preparation and tile rebuilding.
     */
    AxesTile activeTile;

    public RequestHelper requestHelper;
    public Figure figure;
    private boolean showDataCursor;
    private boolean cursorMoved;
    private boolean panned;

    /**
     * Distance in pixels the first finger may travel while panning before a second finger is
     * refused instead of starting a pinch.
     */
    private int panAllowance;

    /**
     * All three points are in view pixels; cursorPosition is kept inside the view by onLayout and
     * by the move handler.
     */
    private PointF cursorPosition = new PointF(),
                   touchDownPoint = new PointF(),
                   lastTouchPoint = new PointF();
    /**
     * Last pinch scale that was reported to the scale listener, compared with pendingScale on
     * pinch end so an unchanged pinch reports nothing.
     */
    private float committedScale = 1.0f;

    private String[] toolTipLines;
    private Paint crosshairPaint, toolTipTextPaint;
    private PaintDrawable toolTipBackground;
    private float toolTipLineSpacing, toolTipPadding;
    private int toolTipXInset, toolTipYInset, toolTipYPadding;
    /**
     * visibleRect bounds cursor drags; textBounds is scratch space reused for every measured
     * tooltip line.
     */
    private Rect visibleRect = new Rect(), textBounds = new Rect();
    private String[] noDataText;
    /**
     * Half-width of the band around each crosshair line that grabs the cursor instead of panning.
     */
    private int crosshairTouchRange;
    
    /**
     * Reads every size from dimension resources, so the tooltip and crosshair scale with screen
     * density.
     */
    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = context.getResources();

        panAllowance = resources.getDimensionPixelSize(R.dimen.pan_allowance_before_zoom);
        // Setup DataTip
        crosshairPaint = new Paint();
        // A stroke width of zero draws hairlines one pixel wide whatever the canvas transform is.
        crosshairPaint.setStrokeWidth(0.0f);
        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairTouchRange = resources.getDimensionPixelSize(R.dimen.crosshair_touch_range);

        toolTipBackground = new PaintDrawable();
        toolTipBackground.setCornerRadius(resources.getDimensionPixelSize(R.dimen.datatip_corner_path_effect));
        // 191 of 255 gives a black tooltip box at about three-quarters opacity, so the plot stays
        // faintly visible under it.
        toolTipBackground.setAlpha(191);
        toolTipBackground.getPaint().setColor(Color.BLACK);
        toolTipBackground.getPaint().setAntiAlias(true);

        toolTipPadding = resources.getDimensionPixelSize(R.dimen.datatip_rect_padding);
        toolTipXInset = resources.getDimensionPixelSize(R.dimen.datatip_x_inset);
        toolTipYInset = resources.getDimensionPixelSize(R.dimen.datatip_y_inset);
        toolTipYPadding = resources.getDimensionPixelSize(R.dimen.datatip_y_padding);
        int textSize = resources.getDimensionPixelSize(R.dimen.datatip_text_size);
        toolTipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        toolTipTextPaint.setStyle(Paint.Style.FILL);
        toolTipTextPaint.setFakeBoldText(true);
        toolTipTextPaint.setTextSize(textSize);
        toolTipTextPaint.setColor(Color.WHITE);
        toolTipLineSpacing = resources.getDimensionPixelSize(R.dimen.datatip_line_spacing);
        // Kept as a one-element array so it can be assigned straight to toolTipLines when the
        // server returns empty text.
        noDataText = new String[] {resources.getString(R.string.no_data_found)};
    }
    
    public void setOnScaleChangedListener(OnScaleChangedListener i) {
        scaleChangedListener = i;
    }
    
    public void setOnSingleTapListener(OnSingleTapListener i) {
        singleTapListener = i;
    }
    
    public void setRequestHelper(RequestHelper helper) {
        requestHelper = helper;
    }
    
    /**
     * Showing the cursor places it at the view centre from the measured size; hiding it also drops
     * any tooltip so it can't reappear stale next time.
     */
    public void setShowDataCursor(boolean showTip) {
        this.showDataCursor = showTip;
        // Refreshed here because cursor moves are accepted only while inside this rectangle.
        getLocalVisibleRect(visibleRect);
        if (showTip) {
            cursorPosition.x = getMeasuredWidth() / 2;
            cursorPosition.y = getMeasuredHeight() / 2;
        } else {
            toolTipLines = null;
        }
        invalidate();
    }

    public boolean getShowDataCursor() {
        return showDataCursor;
    }

    /**
     * Three cases: null hides the tip, an empty string shows the no-data message, anything else is
     * split into one drawn line per newline.
     */
    public void setToolTipText(String text) {
        if (text == null) {
            toolTipLines = null;
        } else if (text.length() == 0) {
            toolTipLines = noDataText;
        } else {
            toolTipLines = text.split("\n");
        }
        invalidate();
    }

    /**
     * Stores the figure before the base reset, because getDataTipIfInAxes and the tile handlers
     * read the figure field.
     */
    public void setFigure(Figure newFigure, boolean animateCursor) {
        figure = newFigure;
        super.setImageBitmapReset(newFigure, false);
        // Refresh the data tip for the new image while the cursor is shown
        if (animateCursor && showDataCursor) {
            getDataTipIfInAxes();
        }
    }

    @Override
    protected final void createAxesTiles(Figure newFigure, Bitmap bitmap) {
        if (newFigure == null || !newFigure.isLive || newFigure.getAxes() == null) {
            axesTiles = null;
            return;
        }
        // Drops the old selection before building new tiles, since an old tile would not belong to
        // the new list.
        activeTile = null;
        axesTiles = new ArrayList<AxesTile>();
        float bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
        double left, top, width, height;
        AxesPositions axesPosition;
        RectF axesRect, drawRect;
        AxesDO[] axeses = newFigure.getAxes();
        for (AxesDO axes : axeses) {
            axesPosition = axes.getPositions();
            left = axesPosition.x * bitmapWidth;
            top = bitmapHeight - axesPosition.y * bitmapHeight;
            width = axesPosition.width * bitmapWidth;
            height = axesPosition.height * bitmapHeight;
            
            axesRect = new RectF();
            axesRect.top = (float) (top - height);
            axesRect.bottom = (float) top;
            axesRect.left = (float) left;
            axesRect.right = (float) (left + width);
            
            // The clipped rectangle is the part of the axes inside the bitmap; it sets both the
            // pixels copied into the tile and where the tile is drawn.
            drawRect = new RectF();
            drawRect.top = Math.max(0, axesRect.top);
            drawRect.bottom = Math.min(bitmap.getHeight(), axesRect.bottom);
            drawRect.left = Math.max(0, axesRect.left);
            drawRect.right = Math.min(bitmap.getWidth(), axesRect.right);

            // Axes lying wholly outside the bitmap clip to zero or negative size and are skipped,
            // because creating a bitmap of that size would fail.
            if (Float.compare(drawRect.width(), 0.0f) > 0 && Float.compare(drawRect.height(), 0.0f) > 0) {
                // Only axes of type "2d" become selectable; other tiles are built but ignored by
                // findTileAt, hasNoSelectableTiles and the pan logic.
                AxesTile axesTile = new AxesTile(axes.getAxesID(), axesRect, drawRect, axes.getType().equals("2d"), Bitmap.createBitmap(bitmap, Math.round(drawRect.left), Math.round(drawRect.top), Math.round(drawRect.right - drawRect.left), Math.round(drawRect.bottom - drawRect.top)));
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.checkerboard_background);
                // Repeat tiling makes the checkerboard fill the whole tile area drawn behind the
                // moved tile bitmap.
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                axesTile.background = bitmapDrawable;
                axesTiles.add(axesTile);
            }
        }
    }

    public final boolean hasNoSelectableTiles() {
        // This is true for no tiles, an empty list, or when no tile is selectable.
        if (axesTiles == null) {
            return true;
        }
        for (AxesTile tile : axesTiles) {
            if (tile != null && tile.selectable) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void setImageRotateBitmapReset(Figure newFigure, int rotation, boolean reset) {
        super.setImageRotateBitmapReset(newFigure, rotation, reset);
        if (reset) {
            initialZoom = 1.0f;
        } else {
            initialZoom = getMaxZoom() / 3.0f;
        }
    }
    
    @Override
    public final ImageState.Layout prepareImageLayout(int width, int height) {
        // Clears the selection before a new layout, so a tile picked under the old layout is not
        // drawn or panned with new scale factors.
        activeTile = null;
        return super.prepareImageLayout(width, height);
    }

    /**
     * Integer states of the touch machine in onTouchEvent: CURSOR drags the crosshair, PAN drags
     * the image or a tile, ZOOM marks a tile pinch.
     */
    public static final class TouchMode {
        public static final int IDLE = 1,
                         CURSOR = 2,
                         PAN = 3,
                         ZOOM = 4;
        private static final int[] ALL_MODES = {IDLE, CURSOR, PAN, ZOOM};
        protected TouchMode() {
        }
    }

    /**
     * Set to CURSOR or PAN on touch down and back to IDLE on up, cancel, double tap, confirmed
     * single tap, pinch end or a data request.
     */
    int touchMode = TouchMode.IDLE;
    /**
     * Scratch objects reused on every draw; displayMatrix is also written by getBitmapScale, so
     * onDraw must call that before loading tile values into it.
     */
    private float[] matrixValues = new float[9];
    private Matrix displayMatrix = new Matrix();
    private PointF bitmapScaleResult = new PointF(0, 0);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A second finger is refused (event consumed, no pinch) while dragging the cursor, after
        // the first finger has panned past panAllowance, or when it lands outside the active
        // tile's drawn rectangle.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            if (touchMode == TouchMode.CURSOR) {
                return true;
            } else if (touchMode == TouchMode.PAN) {
                // getX() and getY() without an index read the first pointer, so this measures how
                // far the original finger has moved.
                if (Math.abs(event.getX() - touchDownPoint.x) > panAllowance || Math.abs(event.getY() - touchDownPoint.y) > panAllowance) {
                    return true;
                }
            }
            if (activeTile != null) {
                PointF bitmapScale = getBitmapScale();
                float left = activeTile.clippedRect.left * bitmapScale.x,
                      right = activeTile.clippedRect.right * bitmapScale.x,
                      top = activeTile.clippedRect.top * bitmapScale.y,
                      bottom = activeTile.clippedRect.bottom * bitmapScale.y;
                RectF drawRect = new RectF(left, top, right, bottom);
                if (!drawRect.contains(event.getX(event.getActionIndex()), event.getY(event.getActionIndex()))) {
                    return true;
                }
            }
        }
        
        // The scale detector sees every event first; while a pinch runs, the tap and pan logic
        // below is skipped entirely.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            return true;
        }
        
        // Reset before each event; ACTION_UP sets them, and the confirmed single tap that the
        // gesture detector posts later reads them to tell a drag from a tap.
        cursorMoved = panned = false;
        gestureDetector.onTouchEvent(event);
        
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_CANCEL:
            touchMode = TouchMode.IDLE;
            break;
        case MotionEvent.ACTION_DOWN:
            // A repeated down while a drag is already in progress is ignored so the touch-down
            // point isn't moved.
            if (touchMode == TouchMode.CURSOR || touchMode == TouchMode.PAN) {
                return true;
            }
            touchDownPoint.x = event.getX();
            touchDownPoint.y = event.getY();
            lastTouchPoint.x = touchDownPoint.x;
            lastTouchPoint.y = touchDownPoint.y;
            // A touch near the cursor lines moves the cursor; otherwise the zoomed image
            // is panned, or the selectable axes under the touch becomes the active tile.
            if (showDataCursor && (Math.abs(touchDownPoint.x - cursorPosition.x) < crosshairTouchRange || Math.abs(touchDownPoint.y - cursorPosition.y) < crosshairTouchRange)) {
                touchMode = TouchMode.CURSOR;
            } else if (hasNoSelectableTiles() && getScale() > 1.0f) {
                touchMode = TouchMode.PAN;
            } else {
                // A touch that misses every selectable tile leaves the mode IDLE and activeTile
                // unchanged.
                AxesTile tile = findTileAt(event.getX(), event.getY());
                if (tile != null) {
                    activeTile = tile;
                    touchMode = TouchMode.PAN;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            if (touchMode == TouchMode.CURSOR) {
                // Exact equality means any movement at all counts; a tap that stays on the pixel
                // does not query data.
                if (touchDownPoint.x != event.getX() || touchDownPoint.y != event.getY()) {
                    cursorMoved = true;
                    getDataTipIfInAxes();
                }
            } else if (touchMode == TouchMode.PAN) {
                if (!hasNoSelectableTiles() && activeTile != null) {
                    if (touchDownPoint.x != event.getX() || touchDownPoint.y != event.getY()) {
                        // Compute vector of pan as a fraction of the axes size
                        float[] matrixValues = new float[9];
                        activeTile.tileMatrix.getValues(matrixValues);
                        float tx = matrixValues[Matrix.MTRANS_X],
                              ty = matrixValues[Matrix.MTRANS_Y],
                              dx = tx - activeTile.clippedRect.left,
                              dy = ty - activeTile.clippedRect.top;
                        // Dragging right moves the visible data left, hence the sign flip on x; y
                        // keeps its sign because bitmap y grows downward while axes y grows
                        // upward. Example: dx 50 on an axes 200 wide gives hPct -0.25 and limits
                        // from -0.25 to 0.75 of the current range.
                        double hPct = (-(double) dx / activeTile.axesRect.width()),
                               vPct = ((double) dy / activeTile.axesRect.height());
                        
                        // Marks the axes as changed so the next double tap on it resets instead of
                        // zooming.
                        figure.setAxesIsModified(activeTile.axesId, true);
                        requestHelper.requestAxesChange(getResources().getString(R.string.panning), activeTile.axesId, hPct, vPct, hPct + 1, vPct + 1);
                        touchMode = TouchMode.IDLE;
                        panned = true;
                        
                    }
                } else if (hasNoSelectableTiles() && showDataCursor) {
                    // After a whole-image pan, the cursor sits over different data, so the tip is
                    // fetched again.
                    if (getScale() != 1.0f) {
                        if (touchDownPoint.x != event.getX() || touchDownPoint.y != event.getY()) {
                            getDataTipIfInAxes();
                        }
                    }
                }
            }
            touchMode = TouchMode.IDLE;
            break;
        case MotionEvent.ACTION_MOVE:
            if (touchMode == TouchMode.CURSOR) {
                // The cursor moves by the finger's step since the last event, not to the finger,
                // so grabbing anywhere in the touch band doesn't make it jump.
                float xDiff = lastTouchPoint.x - event.getX(),
                      yDiff = lastTouchPoint.y - event.getY();
                if (Math.abs(xDiff) > 0 || Math.abs(yDiff) > 0) {
                    float cursorX = cursorPosition.x - xDiff,
                          cursorY = cursorPosition.y - yDiff;
                    // A step that would leave the visible area is dropped, but lastTouchPoint
                    // still advances, so the cursor stays put until the finger comes back.
                    if (visibleRect.contains((int) cursorX, (int) cursorY)) {
                        cursorPosition.x = cursorX;
                        cursorPosition.y = cursorY;
                        // Any cursor move clears the old tip; a new one is requested only on
                        // finger up.
                        toolTipLines = null;
                        invalidate();
                    }
                    lastTouchPoint.x = event.getX();
                    lastTouchPoint.y = event.getY();
                }
            } else if (touchMode == TouchMode.PAN) {
                touchMode = TouchMode.PAN;
                
                float xDiff = lastTouchPoint.x - event.getX(),
                      yDiff = lastTouchPoint.y - event.getY();
               
                if (activeTile != null) {
                    PointF bitmapScale = getBitmapScale();
                    // The view-pixel step is divided by the bitmap scale because tileMatrix works
                    // in bitmap pixels; onDraw scales its translation back to view pixels.
                    activeTile.tileMatrix.postTranslate(-xDiff / bitmapScale.x, -yDiff / bitmapScale.y);
                    invalidate();
                }
                
                lastTouchPoint.x = event.getX();
                lastTouchPoint.y = event.getY();
            }
            break;
        }
        return true;
    }
    
    /**
     * Returns the first selectable tile, in list order, whose clipped rectangle scaled to view
     * pixels holds the point, or null when there are no tiles or none is hit.
     */
    final AxesTile findTileAt(float x, float y) {
        if (axesTiles != null) {
            RectF drawRect;
            for (AxesTile axesTile : axesTiles) {
                if (axesTile.selectable) {
                    PointF bitmapScale = getBitmapScale();
                    float left = axesTile.clippedRect.left * bitmapScale.x,
                          right = axesTile.clippedRect.right * bitmapScale.x,
                          top = axesTile.clippedRect.top * bitmapScale.y,
                          bottom = axesTile.clippedRect.bottom * bitmapScale.y;
                    drawRect = new RectF(left, top, right, bottom);
                    if (drawRect.contains(x,y)) {
                        return axesTile;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Takes the x and y scale of the base display matrix, but where the image is larger than the
     * view on an axis it uses the fit ratio instead, e.g. a 2000 px wide image in a 1000 px view
     * gives 0.5. The returned PointF is shared and overwritten by every call.
     */
    private PointF getBitmapScale() {
        computeDisplayMatrix(imageSize, displayMatrix);
        displayMatrix.getValues(scratchValues);
        float scaleX = scratchValues[0];
        float scaleY = scratchValues[4];
        
        float viewW = getWidth(), viewH = getHeight(), srcW = imageSize.width, srcH = imageSize.height;
        if (srcW > viewW) {
            scaleX = viewW / srcW;
        }
        if (srcH > viewH) {
            scaleY = viewH / srcH;
        }
        
        bitmapScaleResult.x = scaleX;
        bitmapScaleResult.y = scaleY;
        return bitmapScaleResult;
    }
    
    /**
     * Finds the first axes whose rectangle, in base-matrix view space, holds the cursor and starts
     * a data request with the cursor's fraction across it. Example: width 1000 and position x 0.1,
     * width 0.8 give left 100, right 800; local x 500 gives percentX (500-100)/800 = 0.5.
     */
    private void getDataTipIfInAxes() {
        AxesDO[] axeses = figure.getAxes();
        if (axeses == null) {
            return;
        }
        
        // Indices 0, 2, 4 and 5 of a Matrix value array are x scale, x translation, y scale and y
        // translation.
        baseMatrix.getValues(scratchValues);
        float tx = scratchValues[2], ty = scratchValues[5], scaleX = scratchValues[0],
                scaleY = scratchValues[4], width = scaleX * getWidth(), height = scaleY * getHeight();
        for (int i = 0; i < axeses.length; i++) {
            AxesPositions axesPosition = axeses[i].getPositions();
            double left = axesPosition.x * width;
            double bottom = height - axesPosition.y * height;
            double right = axesPosition.width * width;
            // Here right and top hold the axes width and height, not edges; bottom is flipped like
            // in createAxesTiles.
            double top = axesPosition.height * height;
            double localX = cursorPosition.x - tx;
            double localY = cursorPosition.y - ty;

            double percentX = (localX - left) / right;
            // percentY grows upward from the axes bottom, matching axes coordinates rather than
            // screen coordinates.
            double percentY = (bottom - localY) / top;
            
            if (localX >= left && localX <= left + right && localY >= bottom - top && localY <= bottom) {
                RequestHelper helper = requestHelper;
                String axesId = axeses[i].getAxesID();
                // The new task is stored on the helper before it starts; its result is expected to
                // come back through setToolTipText.
                helper.currentTask = new RetrieveDataRequest(helper, helper.context.getResources().getString(R.string.retrieving_data), axesId, percentX, percentY);
                helper.currentTask.start();
                touchMode = TouchMode.IDLE;
                return;
            }
        }
    }
    
    /**
     * Keeps pendingScale in line with zooms made outside a pinch, such as the animated double-tap
     * zoom, so the next pinch starts from the real scale.
     */
    @Override
    protected final void onScaleUpdated(float scale) {
        super.onScaleUpdated(scale);
        if (!scaleDetector.isInProgress()) {
            pendingScale = scale;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getLocalVisibleRect(visibleRect);

        // Clamps the cursor into the new bounds so a smaller layout, such as after rotation, can't
        // leave it off screen.
        cursorPosition.x = Math.min(cursorPosition.x, right - left);
        cursorPosition.x = Math.max(cursorPosition.x, 0);
        cursorPosition.y = Math.min(cursorPosition.y, bottom - top);
        cursorPosition.y = Math.max(cursorPosition.y, 0);
    }

    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * view's context here.
     */
    protected float pendingScale = 1.0f;
    protected GestureListener gestureListener = new GestureListener();
    protected ScaleListener scaleListener = new ScaleListener();
    protected ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
    protected GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener, null, true);
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While a tile is active its tip is hidden and the tile is drawn on top of the base image,
        // clipped to its own rectangle.
        if (!hasNoSelectableTiles() && axesTiles != null && activeTile != null) {
            // Hide DataTip
            toolTipLines = null;
            if (showDataCursor) {
                // Draw DataCursor
                crosshairPaint.setColor(Color.BLACK);
                canvas.drawLine(cursorPosition.x, 0, cursorPosition.x,
                        getMeasuredHeight(), crosshairPaint);
                canvas.drawLine(0, cursorPosition.y, getMeasuredWidth(),
                        cursorPosition.y, crosshairPaint);
    
                crosshairPaint.setColor(Color.WHITE);
                canvas.drawLine(cursorPosition.x + 1, 0, cursorPosition.x + 1,
                        getMeasuredHeight(), crosshairPaint);
                canvas.drawLine(0, cursorPosition.y + 1, getMeasuredWidth(),
                        cursorPosition.y + 1, crosshairPaint);
            }

            // Draw the Rect for this axesTile
            PointF bitmapScale = getBitmapScale();
            float left = activeTile.clippedRect.left * bitmapScale.x,
                  right = activeTile.clippedRect.right * bitmapScale.x,
                  top = activeTile.clippedRect.top * bitmapScale.y,
                  bottom = activeTile.clippedRect.bottom * bitmapScale.y,
                  width = right - left,
                  height = bottom - top;
            // The clip keeps a panned or scaled tile from drawing outside its axes; it also
            // applies to the crosshair and tip drawn below.
            canvas.clipRect(left, top, right, bottom);
            activeTile.background.setBounds(Math.round(left), Math.round(top), Math.round(right) - 1, Math.round(bottom) - 1);
            activeTile.background.draw(canvas);
            // displayRect is rebuilt as the tile's size at origin and then mapped, so the tile
            // matrix alone places it.
            activeTile.displayRect.left = 0;
            activeTile.displayRect.top = 0;
            activeTile.displayRect.right = width;
            activeTile.displayRect.bottom = height;
            activeTile.tileMatrix.getValues(matrixValues);
            // Only translation is converted from bitmap to view pixels; the scale part is a
            // relative zoom and stays unitless. Example: a tile at bitmap left 40 with bitmap
            // scale 2 is drawn from view x 80.
            matrixValues[Matrix.MTRANS_X] *= bitmapScale.x;
            matrixValues[Matrix.MTRANS_Y] *= bitmapScale.y;
            displayMatrix.setValues(matrixValues);
            displayMatrix.mapRect(activeTile.displayRect);
            canvas.drawBitmap(activeTile.bitmap, null, activeTile.displayRect, null);
        }
        
        if (showDataCursor) {
            // Draw DataCursor
            crosshairPaint.setColor(Color.BLACK);
            canvas.drawLine(cursorPosition.x, 0, cursorPosition.x, getMeasuredHeight() , crosshairPaint);
            canvas.drawLine(0, cursorPosition.y, getMeasuredWidth(), cursorPosition.y, crosshairPaint);
            
            crosshairPaint.setColor(Color.WHITE);
            canvas.drawLine(cursorPosition.x + 1, 0, cursorPosition.x + 1, getMeasuredHeight(), crosshairPaint);
            canvas.drawLine(0, cursorPosition.y + 1, getMeasuredWidth(), cursorPosition.y + 1,  crosshairPaint);
            
            // Draw DataTip
            if (toolTipLines != null) {
                // Height is both paddings, the gaps between lines and every line's measured
                // height; width is the widest line plus both paddings. Example: two 20 px lines,
                // padding 8, spacing 4 give 16 + 4 + 40 = 60.
                float dataRectW = 0.0f,
                      dataRectH = toolTipPadding * 2 + (toolTipLines.length - 1) * toolTipLineSpacing;
                for (int i = 0; i < toolTipLines.length; ++i) {
                    toolTipTextPaint.getTextBounds(toolTipLines[i], 0,
                            toolTipLines[i].length(), textBounds);
                    dataRectW = Math.max(dataRectW, textBounds.width());
                    dataRectH += textBounds.height();
                }
                dataRectW += toolTipPadding * 2;
                
                float dataRectX, dataRectY;
                // The box goes to the right of the cursor when it fits, otherwise to the left,
                // clamped to toolTipXInset from the left edge; it goes above when there is room,
                // otherwise below.
                if (cursorPosition.x + toolTipXInset + dataRectW < getWidth()) {
                    if (cursorPosition.y - toolTipYInset - dataRectH > 0) {
                        dataRectX = cursorPosition.x + toolTipXInset;
                        dataRectY = cursorPosition.y - toolTipYInset - dataRectH;
                    } else {
                        dataRectX = cursorPosition.x + toolTipXInset;
                        dataRectY = cursorPosition.y + toolTipYInset;
                    }
                } else {
                    if (cursorPosition.y - toolTipYInset - dataRectH > 0) {
                        dataRectX = cursorPosition.x - toolTipXInset - dataRectW;
                        dataRectY = cursorPosition.y - toolTipYInset - dataRectH;
                        if (dataRectX < toolTipXInset) {
                            dataRectX = toolTipXInset;
                        }
                    } else {
                        dataRectX = cursorPosition.x - toolTipXInset - dataRectW;
                        dataRectY = cursorPosition.y + toolTipYInset;
                        if (dataRectX < toolTipXInset) {
                            dataRectX = toolTipXInset;
                        }
                    }
                }

                // A box that would run past the bottom is lifted to end toolTipYPadding above it,
                // which may cover the cursor.
                if (dataRectY + dataRectH > getHeight()) {
                    dataRectY = getHeight() - dataRectH - toolTipYPadding;
                }

                toolTipBackground.setBounds((int) dataRectX, (int) dataRectY, (int) (dataRectX + dataRectW), (int) (dataRectY + dataRectH));
                toolTipBackground.draw(canvas);

                float textY = dataRectY + toolTipPadding;
                for (int i = 0; i < toolTipLines.length; ++i) {
                    toolTipTextPaint.getTextBounds(toolTipLines[i], 0,
                            toolTipLines[i].length(), textBounds);
                    
                    // ascent() is negative, so subtracting ascent and descent puts the baseline
                    // about one text height below textY.
                    canvas.drawText(toolTipLines[i], 0, toolTipLines[i].length(), dataRectX + toolTipPadding, textY - toolTipTextPaint.ascent() - toolTipTextPaint.descent(), toolTipTextPaint);
                    textY += textBounds.height() + toolTipLineSpacing;
                }
            }
        }
    }

    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            touchMode = TouchMode.IDLE;
            if (hasNoSelectableTiles()) {
                float scale = (getScale() <= 1.0f) ? 2.5f : 1.0f;
                toolTipLines = null;
                invalidate();
                animateZoomAt(scale, e.getX(), e.getY(), 200.0f);
                invalidate();
                if (scaleChangedListener != null) {
                    scaleChangedListener.onScaleChanged(scale);
                }
                return super.onDoubleTap(e);
            } 
            AxesTile tile = findTileAt(e.getX(), e.getY());
            if (tile != null) {
                toolTipLines = null;
                invalidate();
                // The modified flag decides the action and is then flipped, so taps alternate zoom
                // and reset on the same axes.
                boolean isResetting = figure.getAxesIsModified(tile.axesId);
                figure.setAxesIsModified(tile.axesId, !isResetting);
                if (isResetting) {
                    RequestHelper helper = requestHelper;
                    String message = getContext().getResources().getString(R.string.resetting);
                    helper.currentTask = new ResetAxesRequest(helper, true, message, false, new AxesName(tile.axesId));
                    helper.currentTask.start();
                } else {
                    // Asks for the middle half of the current range on both axes, i.e. a 2x zoom
                    // about the centre.
                    requestHelper.requestAxesChange(getResources().getString(R.string.zooming), tile.axesId, 0.25, 0.25, 0.75, 0.75);
                }
            }
            return true;
        }
        
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            touchMode = TouchMode.IDLE;
            toolTipLines = null;
            if (singleTapListener != null && !cursorMoved && !panned) {
                singleTapListener.onSingleTap();
            }
            return super.onSingleTapConfirmed(e);
        }
        
        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY) {
            // Returning true while tiles exist or the cursor is dragged consumes the scroll
            // without moving the whole image.
            if (!hasNoSelectableTiles() || touchMode == TouchMode.CURSOR) {
                return true;
            }
            if (e1 == null || e2 == null)
                return false;
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
                return false;
            if (scaleDetector.isInProgress())
                return false;
            // At exactly 1x there is nothing to pan, so scrolling is ignored.
            if (getScale() == 1f)
                return false;

            panBy(-distanceX, -distanceY);
            invalidate();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2,
                float velocityX, float velocityY) {
            if (!hasNoSelectableTiles() || touchMode == TouchMode.CURSOR) {
                return true;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1)
                return false;
            if (scaleDetector.isInProgress())
                return false;

            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();

            // Only fast swipes fling the image
            if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
                flingBy(diffX / 2.0f, diffY / 2.0f);
                invalidate();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    
    final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    
        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            // With an active tile the pinch scales only that tile about the centre of its clipped
            // rectangle, in bitmap pixels, and the view scale stays untouched.
            if (activeTile != null) {
                touchMode = TouchMode.ZOOM;
                activeTile.tileMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), activeTile.clippedRect.left + activeTile.clippedRect.width() / 2, activeTile.clippedRect.top + activeTile.clippedRect.height() / 2);
                invalidate();
                return true;
            }
            float deltaScale = detector.getScaleFactor();
            float scale = pendingScale;
            scale *= deltaScale;
            // The running scale is clamped to 0.9–3.0; dropping below 1 is allowed during the
            // pinch and snapped back in onScaleEnd.
            scale = Math.min(3.0f, Math.max(scale, 0.9f));
            zoomAt(scale, detector.getFocusX(), detector.getFocusY());
            pendingScale = scale;
            invalidate();
            return true;
        }
    
        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning false while tiles exist but none is active means the pinch gets no onScale
            // calls, so it cannot zoom the whole image.
            if (activeTile == null && !hasNoSelectableTiles()) {
                return false;
            }
            toolTipLines = null;
            invalidate();
            return super.onScaleBegin(detector);
        }
    
        @Override
        public final void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
    
            if (activeTile != null) {
                float[] matrixValues = new float[9];
                activeTile.tileMatrix.getValues(matrixValues);
                // The tile's final x scale gives a window centred on the axes. Example: scale 2
                // gives 0.5 - 0.25 = 0.25 to 0.75, and scale 0.5 gives -0.5 to 1.5. The same
                // limits are used for both axes.
                float scale = matrixValues[Matrix.MSCALE_X];
                double sMinX = 0.5f - 1f / (2.0f * scale); 
                double sMaxX = 1f / (2.0f * scale) + 0.5f;
                figure.setAxesIsModified(activeTile.axesId, true);
                requestHelper.requestAxesChange(getResources().getString(R.string.zooming), activeTile.axesId, sMinX, sMinX, sMaxX, sMaxX);
                // Clearing the tile ends its local preview; the redrawn image is expected from the
                // axes change request.
                activeTile = null;
                touchMode = TouchMode.IDLE;
                return;
            }
            touchMode = TouchMode.IDLE;
            detector.getScaleFactor();
            
            // Out-of-range results snap to 1x or to the maximum and report that value; an in-range
            // pinch reports only when it differs from the last committed scale.
            if (getScale() < 1f) {
                zoomTo(1f);
                if (scaleChangedListener != null) {
                    scaleChangedListener.onScaleChanged(1f);
                }
            } else if (getScale() > getMaxZoom()) {
                zoomTo(getMaxZoom());
                if (scaleChangedListener != null) {
                    scaleChangedListener.onScaleChanged(getMaxZoom());
                }
            } else if (pendingScale != committedScale) {
                committedScale = pendingScale;
                if (scaleChangedListener != null) {
                    scaleChangedListener.onScaleChanged(getScale());
                }
            }
        }
    }
    
    public static interface OnScaleChangedListener {
        public void onScaleChanged(float scale);
    }
    
    public static interface OnSingleTapListener {
        public void onSingleTap();
    }
    
    /**
     * One axes' slice of the figure bitmap. axesRect is the full axes area and clippedRect its
     * in-bitmap part, both in bitmap pixels; tileMatrix holds the local pan and zoom preview.
     */
    public final static class AxesTile {
        RectF axesRect, clippedRect, displayRect = new RectF();
        Matrix tileMatrix = new Matrix();
        String axesId;
        boolean selectable;
        public BitmapDrawable background;
        public Bitmap bitmap;

        AxesTile(String axesId, RectF axesRect, RectF clippedRect, boolean selectable, Bitmap bitmap) {
            this.axesId = axesId;
            this.axesRect = axesRect;
            this.clippedRect = clippedRect;
            this.selectable = selectable;
            this.bitmap = bitmap;
            // Starting at the clipped corner makes translation minus that corner equal to the pan
            // offset read on finger up.
            tileMatrix.setTranslate(clippedRect.left, clippedRect.top);
        }
    }

    public OnScaleChangedListener scaleChangedListener;
    public OnSingleTapListener singleTapListener;

    /**
     * Set only by setImageRotateBitmapReset; nothing shown here reads it.
     */
    protected float initialZoom;
}
