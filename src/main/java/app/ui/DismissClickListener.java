package app.ui;

import android.content.DialogInterface;

/**
 * Click listener that forwards the event to the listener of the fragment holding it.
 *
 */
public final class DismissClickListener implements
        DialogInterface.OnClickListener {
    private MessageDialogFragment2 fragment;
    
    public DismissClickListener(MessageDialogFragment2 fragment) {
        this.fragment = fragment;
    }
    
    /**
     * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface parentDialog, int which) {
        // The fragment's listener must be set before any click; the button index is not forwarded.
        fragment.listener.onDialogCancel(fragment);
    }
}
