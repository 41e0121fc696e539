/*
 * When the text dialog appears, sets the positive button's enabled state, focuses the input, and
 * starts passing each edit to the fragment.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final public class DialogShowListener
        implements DialogInterface.OnShowListener {
    private TextInputDialogFragment fragment;
    private boolean enabled;
    
    public DialogShowListener(TextInputDialogFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
        button.setEnabled(enabled);
        fragment.input.requestFocus();
        fragment.input.addTextChangedListener(fragment);
        // Replaces the button's default listener, so a press no longer closes the dialog on its
        // own.
        button.setOnClickListener(new ClearClickListener(fragment));
    }
}
