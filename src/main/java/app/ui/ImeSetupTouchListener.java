/*
 * Sends touches to the setup activity's general touch handler without the event, returning its
 * result as the consumed flag.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mathworks.matlabmobile.IMESetupActivity;

public final class ImeSetupTouchListener implements View.OnTouchListener {
    private IMESetupActivity activity;

    public ImeSetupTouchListener(IMESetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return IMESetupActivity.handleTouch(this.activity);
    }
}
