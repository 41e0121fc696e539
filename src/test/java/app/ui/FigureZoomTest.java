/*
 * Builds a 400 by 300 PNG and shows it in an AxesImageView laid out at the same size. It then
 * zooms to 2x at the centre and scrolls far past each edge. The display matrix's translation stays
 * between minus the view size and zero, and zooming back to 1x returns it to zero.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.mathworks.matlabmobile.database.Figure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

/**
 * The figure view's zoom rule: a zoomed figure pans only as far as its edges, so the view is
 * always covered by the figure.
 */
@RunWith(RobolectricTestRunner.class)
public class FigureZoomTest {
    @Test
    public void zoomedFigurePansOnlyToItsEdges() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The image matches the view exactly, so at 1x it fills the view with no room to pan.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Figure figure = new Figure();
        figure.imageBytes = png.toByteArray();
        AxesImageView view = new AxesImageView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Layout gives the view its 400 by 300 size before the figure is set; the clamp limits
        // checked below match that size.
        view.layout(0, 0, 400, 300);
        view.setFigure(figure, false);

        view.zoomAt(2.0F, 200.0F, 150.0F);
        assertEquals(2.0F, view.getScale(), 0.001F);
        // A large scroll one way stops with the translation at 0, the figure's edge aligned with
        // the view's edge.
        view.scrollBy(1000.0F, 1000.0F);
        assertEquals(0.0F, view.getMatrixValue(view.displayMatrix, Matrix.MTRANS_X), 0.001F);
        assertEquals(0.0F, view.getMatrixValue(view.displayMatrix, Matrix.MTRANS_Y), 0.001F);
        view.scrollBy(-5000.0F, -5000.0F);
        // At 2x the image is 800 by 600, so it can shift at most 800 minus 400 = 400 and 600 minus
        // 300 = 300, giving translations of -400 and -300.
        assertEquals(-400.0F, view.getMatrixValue(view.displayMatrix, Matrix.MTRANS_X), 0.001F);
        assertEquals(-300.0F, view.getMatrixValue(view.displayMatrix, Matrix.MTRANS_Y), 0.001F);

        // Back at 1x nothing is left to pan.
        view.zoomTo(1.0F);
        assertEquals(0.0F, view.getMatrixValue(view.displayMatrix, Matrix.MTRANS_X), 0.001F);
    }
}
