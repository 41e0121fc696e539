/*
 * Forwards clicks to the fragment activity's onFragmentClick handler, using the activity captured
 * at construction.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.MatlabFragmentActivity;

public final class MatlabFragmentClickListener implements View.OnClickListener {
    private MatlabFragmentActivity activity;

    public MatlabFragmentClickListener(MatlabFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatlabFragmentActivity.onFragmentClick(this.activity);
    }
}
