/*
 * Forwards clicks to the activity's onActivityTap handler, using the activity captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.MatlabActivity;

public final class MatlabActivityTapListener implements View.OnClickListener {
    private MatlabActivity activity;

    public MatlabActivityTapListener(MatlabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatlabActivity.onActivityTap(this.activity);
    }
}
