/*
 * Forwards a click on the dialog's positive button to the owning TextInputDialogFragment's
 * refreshError, keeping it open.
 */
package app.ui;

import android.view.View;

final public class ClearClickListener
        implements View.OnClickListener {
    private TextInputDialogFragment fragment;

    public ClearClickListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.refreshError();
    }
}
