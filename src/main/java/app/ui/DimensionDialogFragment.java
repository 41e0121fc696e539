/*
 * Variant of the base dialog that reports to its host activity instead of running the shared task.
 * This happens both when the button is clicked and when the dialog is cancelled. The host is used
 * only if it implements DimensionListener; otherwise both events do nothing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

public final class DimensionDialogFragment extends BaseDialogFragment2 {
    private DimensionListener listener;

    public interface DimensionListener {
        void onDialogFinished();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DimensionListener) {
            this.listener = (DimensionListener) activity;
        }
    }

    /**
     * Unlike the base class, this click does not dismiss the dialog; it only tells the listener
     * the dialog finished.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.permissionDialogButton) {
            DimensionListener dimensionListener = this.listener;
            if (dimensionListener != null) {
                dimensionListener.onDialogFinished();
            }
        }
    }

    /**
     * Cancelling notifies the listener and leaves the static dialogTask untouched.
     */
    @Override
    protected final void runDialogTask() {
        DimensionListener dimensionListener = this.listener;
        if (dimensionListener != null) {
            dimensionListener.onDialogFinished();
        }
    }
}
