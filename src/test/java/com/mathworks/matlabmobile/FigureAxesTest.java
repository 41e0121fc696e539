/*
 * Checks that a double tap on a figure's image changes the axes limits in the live session, using
 * FigureTest's helpers against the class-wide LocalServer. The test reads xlim as printed text,
 * opens the figure screen from the command's first thumbnail, and uses the figure row's stored
 * timestamp as the sign that the server redrew the figure before it reads the limits again.
 */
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

import app.ui.AxesImageView;
import app.ui.ExecutionService;
import app.ui.FigureProvider;

/**
 * Zoom on a figure reaches its axes in the session: Octave draws the zoomed and reset limits.
 */
@RunWith(RobolectricTestRunner.class)
public class FigureAxesTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    /** A double tap on a plot zooms its axes to the middle half in the session; a second one resets them. */
    @Test
    public void doubleTapZoomsTheAxesAndASecondOneResetsThem() throws Exception {
        MatlabActivity main = connect();
        // printed runs the command and returns its trimmed result text, so before holds the two
        // full x limits separated by whitespace.
        String before = printed(main, "close all; plot(1:10); disp(xlim)");
        waitFor(() -> thumbnailCount(main, "close all; plot(1:10); disp(xlim)") > 0, 60_000);
        ((ViewGroup) rowOf(main, "close all; plot(1:10); disp(xlim)").findViewById(R.id.figureThumbnails)).getChildAt(0).performClick();
        // The click only records the started intent, so the figure screen is built from that
        // intent here.
        FigureActivity figures = Robolectric.buildActivity(FigureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Tag 0 appears once the pager has bound the first figure's image, which the double taps
        // need.
        waitFor(() -> ExecutionService.isReady() && figures.findViewById(R.id.pager).findViewWithTag(0) != null, 60_000);
        AxesImageView image = figures.findViewById(R.id.pager).findViewWithTag(0);
        long id;
        // Takes the id of the first FIGURE row, expected to be the figure that plot drew after
        // close all.
        try (Cursor c = FigureProvider.getDatabase().getReadableDatabase().rawQuery("select _id from FIGURE", null)) {
            assertTrue(c.moveToFirst());
            id = c.getLong(0);
        }

        // The stored timestamp changes when the redrawn image is stored, so a new value means the
        // zoom reached the session.
        String drawn = timestamp(id);
        doubleTap(image);
        waitFor(() -> ExecutionService.isReady() && !drawn.equals(timestamp(id)), 60_000);
        String zoomed = printed(main, "disp(xlim)");
        // Worked example: for limits 1 and 10 the middle half is 1 + 9/4 = 3.25 to 1 + 27/4 =
        // 7.75.
        double[] full = numbers(before), half = numbers(zoomed);
        assertEquals(full[0] + (full[1] - full[0]) / 4, half[0], 1e-6);
        assertEquals(full[0] + (full[1] - full[0]) * 3 / 4, half[1], 1e-6);

        String zoomedStamp = timestamp(id);
        doubleTap(image);
        waitFor(() -> ExecutionService.isReady() && !zoomedStamp.equals(timestamp(id)), 60_000);
        // A different command text is needed because rowOf returns the first row whose command
        // matches, which for disp(xlim) would be the earlier zoomed output.
        assertEquals(before, printed(main, "disp(get(gca, 'xlim'))"));
    }
}
