package com.mathworks.matlabmobile;

import static com.mathworks.matlabmobile.LocalServer.connect;
import static com.mathworks.matlabmobile.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



import app.ui.AxesImageView;
import app.ui.FigureProvider;
import app.ui.ExecutionService;
import com.mathworks.matlabmobile.database.CommandResult;

/**
 * Figures against the local server: a command that plots shows its figure as a thumbnail under
 * the command on the main screen, and a tap opens it in the figure screen, which shows the image
 * the server drew; deleting it there closes it in the session.
 */
@RunWith(RobolectricTestRunner.class)
public class FigureTest {
    @ClassRule
    public static final LocalServer server = new LocalServer();


    /** Runs command in the main screen's command window and returns the row that shows it once done. */
    static View run(MatlabActivity main, String command) throws Exception {
        main.commandLine.setText(command);
        main.submitCommand();
        waitFor(ExecutionService::isEvaluating, 10_000);
        waitFor(() -> ExecutionService.isReady() && rowOf(main, command) != null, 120_000);
        return rowOf(main, command);
    }

    /** The output row of command in the main screen, or null. */
    static View rowOf(MatlabActivity main, String command) {
        main.refreshOutput();
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (command.equals(((CommandResult) list.getAdapter().getItem(i)).getCommand().getCommand())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    static int thumbnailCount(MatlabActivity main, String command) {
        View row = rowOf(main, command);
        return row == null ? 0 : ((ViewGroup) row.findViewById(R.id.figureThumbnails)).getChildCount();
    }

    static String printed(MatlabActivity main, String command) throws Exception {
        return ((TextView) run(main, command).findViewById(R.id.resultText)).getText().toString().trim();
    }

    /** The stored timestamp of the figure row id. */
    static String timestamp(long id) {
        try (Cursor c = FigureProvider.getDatabase().getReadableDatabase().rawQuery(
                "select figureTimestamp from FIGURE where _id = ?", new String[]{Long.toString(id)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }




    static double[] numbers(String text) {
        String[] parts = text.trim().split("\\s+");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    static void doubleTap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first figure thumbnail in the main screen's output, or null. */
    private static View thumbnail(MatlabActivity main) {
        ListView list = main.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup thumbnails = list.getAdapter().getView(i, null, list).findViewById(R.id.figureThumbnails);
            if (thumbnails.getChildCount() > 0) return thumbnails.getChildAt(0);
        }
        return null;
    }

    @Test
    public void plotOpensItsFigureFromTheMainScreen() throws Exception {
        MatlabActivity main = LocalServer.connect();
        main.commandLine.setText("plot(1:3)");
        main.submitCommand();
        waitFor(ExecutionService::isEvaluating, 10_000);
        waitFor(() -> ExecutionService.isReady() && thumbnail(main) != null, 120_000);

        View thumbnail = thumbnail(main);
        assertNotNull("no figure thumbnail under plot(1:3)", thumbnail);
        thumbnail.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FigureActivity.class.getName(), open.getComponent().getClassName());

        FigureActivity figures = Robolectric.buildActivity(FigureActivity.class, open).setup().get();
        waitFor(() -> ExecutionService.isReady() && figures.findViewById(R.id.pager).findViewWithTag(0) != null, 60_000);
        AxesImageView image = figures.findViewById(R.id.pager).findViewWithTag(0);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
        String title = ((TextView) figures.findViewById(R.id.title)).getText().toString();
        assertTrue(title, title.endsWith("plot(1:3)"));

        // Delete: the figure is closed in the session, and the screen says that none is left.
        shadowOf(figures).clickMenuItem(R.id.delete_figure);
        waitFor(() -> figures.findViewById(R.id.message) != null, 60_000);
        assertEquals(figures.getString(R.string.empty_cloud_message),
                ((TextView) figures.findViewById(R.id.message)).getText().toString());
    }
}
