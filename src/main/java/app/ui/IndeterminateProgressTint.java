/*
 * Rebuilds a ProgressBar's drawables so bitmap images draw as rounded, horizontally repeating
 * strips. applyTint reads the indeterminate and progress drawables from the view's attributes. The
 * progress drawable goes through tileDrawable, and the indeterminate one through convertAnimation,
 * which tiles every frame of an animation. tileDrawable recurses into layers, clips only the
 * progress and secondary progress layers, and remembers the first bitmap it meets in sampleBitmap.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

class IndeterminateProgressTint {
  /**
   * Positions 0 and 1 of this array are the indices applyTint reads back.
   */
  private static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

  private final ProgressBar progressBar;
  private Bitmap sampleBitmap;

  IndeterminateProgressTint(ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  void applyTint(AttributeSet attrs, int defStyleAttr) {
    AttributeReader r = AttributeReader.obtain(progressBar.getContext(), attrs, ATTRS, defStyleAttr, 0);

    Drawable indeterminate = r.getDrawable(0);
    if (indeterminate != null)
      progressBar.setIndeterminateDrawable(convertAnimation(indeterminate));

    Drawable progress = r.getDrawable(1);
    // At the top level clip is false; only layers with progress ids are clipped below.
    if (progress != null)
      progressBar.setProgressDrawable(tileDrawable(progress, false));

    r.recycle();
  }

  Drawable tileDrawable(Drawable drawable, boolean clip) {
    // For a wrapper, the recursive result is not used and the wrapper itself is returned at the
    // end; the recursion only lets a wrapped bitmap set sampleBitmap.
    if (drawable instanceof DrawableWrapper) {
      Drawable wrappedDrawable = ((DrawableWrapper) drawable).getWrappedDrawable();
      if (wrappedDrawable != null)
        tileDrawable(wrappedDrawable, clip);
    } else if (drawable instanceof LayerDrawable) {
      final LayerDrawable background = (LayerDrawable) drawable;

      final int N = background.getNumberOfLayers();
      final Drawable[] outDrawables = new Drawable[N];

      for (int i = 0; i < N; i++) {
        final int id = background.getId(i);

        // Clipping is asked for only on the layers that ProgressBar fills by level.
        outDrawables[i] = tileDrawable(background.getDrawable(i),
            (id == android.R.id.progress || id == android.R.id.secondaryProgress));
      }

      final LayerDrawable newBg = new LayerDrawable(outDrawables);

      // Ids and per-layer gravity, size and insets are copied, so the rebuilt layers sit where the
      // originals did and can still be found by id.
      for (int i = 0; i < N; i++) {
        newBg.setId(i, background.getId(i));

        LayerInsetCopier.copyLayerAttributes(background, newBg, i);
      }

      return newBg;
    } else if (drawable instanceof BitmapDrawable) {
      final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      final Bitmap tileBitmap = bitmapDrawable.getBitmap();
      // Only the first bitmap is kept; later ones do not replace it.
      if (sampleBitmap == null) {
        sampleBitmap = tileBitmap;
      }

      final ShapeDrawable shapeDrawable = new ShapeDrawable(createRoundRectShape());
      // REPEAT copies the bitmap across the width; CLAMP stretches its edge rows down the height.
      BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT,
          Shader.TileMode.CLAMP);
      shapeDrawable.getPaint().setShader(bitmapShader);
      shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

      // A ClipDrawable shows a left share of the width set by its level; for example, level 5000
      // of 10000 shows the left half.
      return (clip) ? new ClipDrawable(shapeDrawable, Gravity.LEFT,
          ClipDrawable.HORIZONTAL) : shapeDrawable;
    }

    return drawable;
  }

  private Drawable convertAnimation(Drawable drawable) {
    if (drawable instanceof AnimationDrawable) {
      AnimationDrawable animation = (AnimationDrawable) drawable;
      int frameCount = animation.getNumberOfFrames();
      AnimationDrawable newAnimation = new AnimationDrawable();
      newAnimation.setOneShot(animation.isOneShot());
      for (int i = 0; i < frameCount; i++) {
        Drawable frame = tileDrawable(animation.getFrame(i), true);
        // Level 10000 is the full width, so each frame draws unclipped.
        frame.setLevel(10000);
        newAnimation.addFrame(frame, animation.getDuration(i));
      }
      newAnimation.setLevel(10000);
      drawable = newAnimation;
    }
    return drawable;
  }

  private Shape createRoundRectShape() {
    final int r = 5;
    // The eight values give an x and y radius of 5 for each of the four corners, with no inner
    // rectangle.
    float[] f = {r, r, r, r, r, r, r, r};
    return new RoundRectShape(f, null, null);
  }

  static class LayerInsetCopier {
    public static void copyLayerAttributes(LayerDrawable src, LayerDrawable dest,
                                           int index) {
      dest.setLayerGravity(index, src.getLayerGravity(index));
      dest.setLayerWidth(index, src.getLayerWidth(index));
      dest.setLayerHeight(index, src.getLayerHeight(index));
      dest.setLayerInsetLeft(index, src.getLayerInsetLeft(index));
      dest.setLayerInsetRight(index, src.getLayerInsetRight(index));
      dest.setLayerInsetTop(index, src.getLayerInsetTop(index));
      dest.setLayerInsetBottom(index, src.getLayerInsetBottom(index));
      dest.setLayerInsetStart(index, src.getLayerInsetStart(index));
      dest.setLayerInsetEnd(index, src.getLayerInsetEnd(index));
    }
  }

  /**
   * Null until tileDrawable has met a BitmapDrawable.
   */
  Bitmap getSampleBitmap() {
    return sampleBitmap;
  }
}
