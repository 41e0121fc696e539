/*
 * Click listener that calls CameraFragment.onTargetAltClick with its stored fragment on each
 * click; the clicked view is unused.
 */
package app.ui;

import android.view.View;

public final class TargetClickListenerB implements View.OnClickListener {
    private CameraFragment fragment;

    public TargetClickListenerB(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CameraFragment.onTargetAltClick(fragment);

    }
}
