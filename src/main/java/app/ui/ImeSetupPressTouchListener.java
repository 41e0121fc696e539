/*
 * Reports touches to the setup activity's press handler without the MotionEvent; the handler's
 * result decides whether the touch is consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mathworks.matlabmobile.IMESetupActivity;

public final class ImeSetupPressTouchListener implements View.OnTouchListener {
    private IMESetupActivity activity;

    public ImeSetupPressTouchListener(IMESetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return IMESetupActivity.handlePressTouch(this.activity);
    }
}
