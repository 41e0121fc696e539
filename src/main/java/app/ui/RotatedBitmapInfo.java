/*
 * Holds a bitmap and a rotation in degrees, and works out the rotated size and a matrix for
 * drawing the bitmap rotated. The constructor reduces the angle with % 360. For a non-null bitmap
 * it records the size and computes the rotated bounds; a null bitmap leaves every size at 0.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmapInfo {
    Bitmap bitmap;
    int height;
    int rotatedHeight;
    int rotatedWidth;
    int rotation;
    int width;

    public RotatedBitmapInfo(Bitmap bitmap2, int i) {
        // Java's % keeps the sign: 450 becomes 90, and -90 stays -90.
        this.rotation = i % 360;
        this.bitmap = bitmap2;
        if (bitmap2 != null) {
            this.width = bitmap2.getWidth();
            this.height = bitmap2.getHeight();
            computeRotatedBounds();
        }
    }

    // Size of the bitmap's bounding box after rotation.
    final void computeRotatedBounds() {
        Matrix matrix = new Matrix();
        matrix.preTranslate((float) (-(this.width / 2)), (float) (-(this.height / 2)));
        matrix.postRotate((float) this.rotation);
        int i = this.width;
        matrix.postTranslate((float) (i / 2), (float) (i / 2));
        RectF rectF = new RectF(0.0f, 0.0f, (float) this.width, (float) this.height);
        matrix.mapRect(rectF);
        this.rotatedWidth = (int) rectF.width();
        this.rotatedHeight = (int) rectF.height();
    }

    public final Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        // At rotation 0 the identity matrix is returned. Otherwise the bitmap's centre is moved to
        // the origin, rotated, and moved to the centre of the rotated box. For example, 100x50 at
        // 90 degrees gives a 50x100 box, and the centre lands at (25, 50).
        if (this.rotation != 0) {
            matrix.preTranslate((float) (-(this.width / 2)), (float) (-(this.height / 2)));
            matrix.postRotate((float) this.rotation);
            matrix.postTranslate((float) (this.rotatedWidth / 2), (float) (this.rotatedHeight / 2));
        }
        return matrix;
    }
}
