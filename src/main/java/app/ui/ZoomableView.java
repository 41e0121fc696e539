package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.mathworks.matlabmobile.database.Figure;

/**
 * Image view of a figure that can be zoomed and panned. baseMatrix fits the bitmap into the view;
 * displayMatrix holds the user's zoom and pan on top of it (scale at indices 0 and 4, translation
 * at 2 and 5, in view pixels), and the image is drawn with the two concatenated.
 */
public abstract class ZoomableView extends AppCompatImageView {
  protected final Matrix baseMatrix = new Matrix();
  protected final Matrix displayMatrix = new Matrix();
  private final Matrix drawMatrix = new Matrix();
  protected final float[] viewMatrixValues = new float[9];
  /** Size of the shown bitmap in bitmap pixels; 0 x 0 when there is none. */
  protected final DisplayUtils.Size2 contentSize = new DisplayUtils.Size2(0, 0);
  private Bitmap bitmap;
  private float maxZoom = 3.0F;

  public ZoomableView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
  }

  /** Called with every new figure and its decoded bitmap before the bitmap is shown. */
  protected void updateOverlays(Figure figure, Bitmap bitmap) {
  }

  /**
   * Shows the figure's image. With reset the zoom and pan go back to 1x; otherwise they stay, so a
   * figure re-rendered at a new size keeps its place.
   */
  public void setImageBitmapReset(Figure figure, boolean reset) {
    Bitmap decoded = figure == null || figure.imageBytes == null || figure.imageBytes.length == 0
        ? null : ImageUtils.decodeBitmap(figure.imageBytes);
    bitmap = decoded;
    if (decoded != null) {
      contentSize.width = decoded.getWidth();
      contentSize.height = decoded.getHeight();
    } else {
      contentSize.width = 0;
      contentSize.height = 0;
    }
    updateOverlays(figure, decoded);
    super.setImageBitmap(decoded);
    if (reset) {
      displayMatrix.reset();
      setScale(1.0F);
    }
    if (getWidth() > 0 && getHeight() > 0) {
      computeViewMatrix(contentSize, baseMatrix);
      clampTranslation();
      applyMatrix();
    }
  }

  /**
   * The size of content that fills a view of the given size: the bitmap scaled to fit, keeping its
   * aspect ratio. With no bitmap it is the view size itself.
   */
  public DisplayUtils.Size2 computeSize(int width, int height) {
    if (contentSize.width <= 0 || contentSize.height <= 0) {
      return new DisplayUtils.Size2(width, height);
    }
    float fit = Math.min((float) width / contentSize.width, (float) height / contentSize.height);
    return new DisplayUtils.Size2(Math.round(contentSize.width * fit), Math.round(contentSize.height * fit));
  }

  /**
   * The rendering size to ask for when the space for the view changes height from oldHeight to
   * newHeight: the view size with the new height, times the current zoom. Null when nothing is
   * shown or the view is not laid out.
   */
  public DisplayUtils.Size2 computeRequestSize(int oldHeight, int newHeight) {
    if (bitmap == null || getWidth() <= 0 || getHeight() <= 0) {
      return null;
    }
    int height = getHeight() - oldHeight + newHeight;
    if (height <= 0) {
      return null;
    }
    float scale = getScale();
    return new DisplayUtils.Size2(Math.round(getWidth() * scale), Math.round(height * scale));
  }

  /**
   * Fills matrix with the transform that fits content of the given size into the view, centred,
   * shrinking only: content smaller than the view keeps its pixel size.
   */
  protected void computeViewMatrix(DisplayUtils.Size2 size, Matrix matrix) {
    matrix.reset();
    float viewWidth = getWidth();
    float viewHeight = getHeight();
    if (size.width <= 0 || size.height <= 0 || viewWidth <= 0 || viewHeight <= 0) {
      return;
    }
    float scale = Math.min(Math.min(viewWidth / size.width, viewHeight / size.height), 1.0F);
    matrix.postScale(scale, scale);
    matrix.postTranslate((viewWidth - size.width * scale) / 2.0F, (viewHeight - size.height * scale) / 2.0F);
  }

  protected float getMatrixValue(Matrix matrix, int index) {
    matrix.getValues(viewMatrixValues);
    return viewMatrixValues[index];
  }

  /** The user's zoom, 1 when not zoomed. */
  public float getScale() {
    return getMatrixValue(displayMatrix, Matrix.MSCALE_X);
  }

  /** Told of every change of the zoom. */
  protected void setScale(float newScale) {
  }

  public float getMaxZoom() {
    return maxZoom;
  }

  /** Zooms to the given scale about the point (x, y) of the view. */
  public void zoomAt(float scale, float x, float y) {
    if (scale > maxZoom) {
      scale = maxZoom;
    }
    float factor = scale / getScale();
    displayMatrix.postScale(factor, factor, x, y);
    clampTranslation();
    applyMatrix();
    setScale(getScale());
  }

  /** Zooms to the given scale about the centre of the view. */
  public void zoomTo(float scale) {
    zoomAt(scale, getWidth() / 2.0F, getHeight() / 2.0F);
  }

  /**
   * Zooms to the given scale about (x, y) over durationMs, then calls done (when not null) on the
   * view's thread.
   */
  public void animateZoomAt(final float scale, final float x, final float y, final float durationMs,
      final ActionCallback done) {
    final float startScale = getScale();
    final long start = System.currentTimeMillis();
    final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    post(new Runnable() {
      @Override
      public void run() {
        float t = Math.min(durationMs, System.currentTimeMillis() - start) / durationMs;
        zoomAt(startScale + (scale - startScale) * interpolator.getInterpolation(t), x, y);
        if (t < 1.0F) {
          post(this);
        } else if (done != null) {
          done.onAction();
        }
      }
    });
  }

  /** Moves the zoomed content by (dx, dy) view pixels, kept inside the view. */
  public void scrollBy(float dx, float dy) {
    displayMatrix.postTranslate(dx, dy);
    clampTranslation();
    applyMatrix();
  }

  /** Moves the zoomed content by (dx, dy) view pixels over a short deceleration. */
  public void flingBy(final float dx, final float dy) {
    final long start = System.currentTimeMillis();
    final float durationMs = 300.0F;
    final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    post(new Runnable() {
      private float doneX;
      private float doneY;

      @Override
      public void run() {
        float t = Math.min(durationMs, System.currentTimeMillis() - start) / durationMs;
        float p = interpolator.getInterpolation(t);
        scrollBy(dx * p - doneX, dy * p - doneY);
        doneX = dx * p;
        doneY = dy * p;
        if (t < 1.0F) {
          post(this);
        }
      }
    });
  }

  /**
   * Keeps the zoomed content covering the view: at scale s the translation runs from
   * (1 - s) * size to 0 on each axis.
   */
  private void clampTranslation() {
    displayMatrix.getValues(viewMatrixValues);
    float scale = viewMatrixValues[Matrix.MSCALE_X];
    float minX = (1.0F - scale) * getWidth();
    float minY = (1.0F - scale) * getHeight();
    float tx = viewMatrixValues[Matrix.MTRANS_X];
    float ty = viewMatrixValues[Matrix.MTRANS_Y];
    float cx = Math.max(Math.min(tx, 0.0F), Math.min(minX, 0.0F));
    float cy = Math.max(Math.min(ty, 0.0F), Math.min(minY, 0.0F));
    displayMatrix.postTranslate(cx - tx, cy - ty);
  }

  private void applyMatrix() {
    drawMatrix.set(baseMatrix);
    drawMatrix.postConcat(displayMatrix);
    setImageMatrix(drawMatrix);
    invalidate();
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    computeViewMatrix(contentSize, baseMatrix);
    clampTranslation();
    applyMatrix();
  }
}
