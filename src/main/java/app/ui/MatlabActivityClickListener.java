/*
 * Forwards clicks to the activity's onActivityClick handler; the view argument is unused.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.MatlabActivity;

public final class MatlabActivityClickListener implements View.OnClickListener {
    private MatlabActivity activity;

    public MatlabActivityClickListener(MatlabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MatlabActivity.onActivityClick(this.activity);
    }
}
