/*
 * Forwards touches to the figure activity's spinner touch handler, whose boolean result tells the
 * view whether the event was consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mathworks.matlabmobile.FigureActivity;

public final class FigureGestureTouchListener implements View.OnTouchListener {
    private FigureActivity activity;

    public FigureGestureTouchListener(FigureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return FigureActivity.onSpinnerTouch(this.activity, event);
    }
}
