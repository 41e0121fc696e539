/*
 * Click listener that calls CameraFragment.onTargetClick with its stored fragment on each click;
 * the clicked view is unused.
 */
package app.ui;

import android.view.View;

public final class TargetClickListener implements View.OnClickListener {
    private CameraFragment fragment;

    public TargetClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CameraFragment.onTargetClick(fragment);
    }
}
