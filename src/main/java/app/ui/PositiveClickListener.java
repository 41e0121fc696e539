/*
 * Positive-button handler that passes the dialog fragment to the listener stored on that same
 * fragment. The listener is set in onAttach, so it is in place once the fragment is attached.
 */
package app.ui;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private MessageDialogFragment2 fragment;

    public PositiveClickListener(MessageDialogFragment2 messageDialogFragment) {
        this.fragment = messageDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MessageDialogFragment2 messageDialogFragment = this.fragment;
        messageDialogFragment.listener.onDialogAction(messageDialogFragment);
    }
}
