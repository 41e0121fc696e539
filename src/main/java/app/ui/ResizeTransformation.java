/*
 * A Picasso transformation that scales each loaded bitmap to one fixed width and height through
 * ImageUtils.scaleBitmap.
 */
package app.ui;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public final class ResizeTransformation implements Transformation {
    private int targetWidth;
    private int targetHeight;

    public ResizeTransformation(int width, int height) {
        this.targetWidth = width;
        this.targetHeight = height;
    }

    @Override
    public Bitmap transform(Bitmap src) {
        return ImageUtils.scaleBitmap(src, targetWidth, targetHeight);
    }

    @Override
    public String key() {
        // Both sizes are in the key, so Picasso caches results of different sizes separately.
        return getClass().getSimpleName() + "[mTargetWidth=" + targetWidth + ",mTargetHeight=" + targetHeight + "]";
    }
}
