/*
 * Forwards touch events to the figure activity's pager touch handler and returns its result as the
 * consumed flag.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mathworks.matlabmobile.FigureActivity;

public final class FigureTouchListener implements View.OnTouchListener {
    private FigureActivity activity;

    public FigureTouchListener(FigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return FigureActivity.onPagerTouch(this.activity, event);
    }
}
