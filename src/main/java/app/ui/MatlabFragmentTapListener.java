/*
 * Forwards clicks to the fragment activity's onFragmentTap handler, using the activity captured at
 * construction.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

public final class MatlabFragmentTapListener implements View.OnClickListener {
    private MatlabFragmentActivity activity;

    public MatlabFragmentTapListener(MatlabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatlabFragmentActivity.onFragmentTap(this.activity);
    }
}
