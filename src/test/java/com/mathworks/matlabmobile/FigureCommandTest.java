/*
 * Checks with FigureTest's run and thumbnailCount helpers that a figure drawn by a later command
 * is listed under that command only, leaving the earlier command's single thumbnail in place.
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
 * Each figure stays under the command that drew it when later commands draw others.
 */
@RunWith(RobolectricTestRunner.class)
public class FigureCommandTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();

    @Test
    public void eachFigureStaysUnderTheCommandThatDrewIt() throws Exception {
        MatlabActivity main = connect();
        run(main, "close all; plot(1:10)");
        // run returns once evaluation ends, but the thumbnail may bind later, so the count is
        // polled.
        waitFor(() -> thumbnailCount(main, "close all; plot(1:10)") > 0, 60_000);
        run(main, "figure; bar([3 1 2])");
        waitFor(() -> thumbnailCount(main, "figure; bar([3 1 2])") > 0, 60_000);
        // Exactly one under each command: the bar figure must not be added to the plot's row, nor
        // the plot moved to the bar's.
        assertEquals(1, thumbnailCount(main, "close all; plot(1:10)"));
        assertEquals(1, thumbnailCount(main, "figure; bar([3 1 2])"));
    }
}
