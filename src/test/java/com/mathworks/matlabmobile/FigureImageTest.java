package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.FigureTest.*;
import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

import app.ui.AxesImageView;
import app.ui.ExecutionService;
import app.ui.FigureProvider;

/**
 * A figure that a command drew shows as a thumbnail under it, and its image is served by the
 * figure provider as a PNG (what a share of the figure hands on).
 */
@RunWith(RobolectricTestRunner.class)
public class FigureImageTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Test
    public void figureImagesShowInThumbnailsAndThroughTheProvider() throws Exception {
        MatlabActivity main = connect();
        run(main, "close all; plot(1:10)");
        waitFor(() -> thumbnailCount(main, "close all; plot(1:10)") > 0, 60_000);
        long id;
        try (Cursor c = FigureProvider.getDatabase().getReadableDatabase().rawQuery("select _id from FIGURE", null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }
        byte[] head = new byte[4];
        try (InputStream png = main.getContentResolver().openInputStream(FigureProvider.figureUri(id))) {
            assertEquals(4, png.read(head));
        }
        assertEquals("\u0089PNG", new String(head, java.nio.charset.StandardCharsets.ISO_8859_1));
        // Two openers at once (the thumbnail and a share) each read the whole image.
        int size;
        try (InputStream png = main.getContentResolver().openInputStream(FigureProvider.figureUri(id))) {
            size = png.readAllBytes().length;
        }
        AtomicInteger partial = new AtomicInteger();
        Runnable reader = () -> {
            for (int i = 0; i < 200; i++) {
                try (InputStream png = main.getContentResolver().openInputStream(FigureProvider.figureUri(id))) {
                    if (png.readAllBytes().length != size) partial.incrementAndGet();
                } catch (Exception e) {
                    partial.incrementAndGet();
                }
            }
        };
        Thread first = new Thread(reader), second = new Thread(reader);
        first.start();
        second.start();
        first.join();
        second.join();
        assertEquals(0, partial.get());
        // the row as the list shows it now (a refreshed list binds new rows)
        java.util.function.Supplier<ImageView> thumbnail = () ->
                (ImageView) ((ViewGroup) rowOf(main, "close all; plot(1:10)").findViewById(R.id.figureThumbnails)).getChildAt(0);
        waitFor(() -> thumbnail.get().getDrawable() != null, 30_000);
        assertTrue(((BitmapDrawable) thumbnail.get().getDrawable()).getBitmap().getWidth() > 0);

    }
}
