package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Message dialog fragment that finishes the current activity when it is cancelled.
 *
 */
public final class ExitDialogFragment extends MessageDialogFragment {
    /**
     * Builds a new {@link ExitDialogFragment} using the given message ID
     *
     * @param messageResId
     *            Resource ID for the given message
     * @return Initialized {@link ExitDialogFragment}
     */
    public static ExitDialogFragment newExitInstance(int messageResId) {
        // Cancelling, by back or by touching outside, finishes the host activity. Pressing OK only
        // dismisses and does not reach onCancel.
        ExitDialogFragment frag = new ExitDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(MessageDialogFragment.useResIdKey, true);
        args.putInt(MessageDialogFragment.messageResIdKey, messageResId);
        frag.setArguments(args);
        return frag;
    }

    /** {@inheritDoc} */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Close the activity on cancel
        getActivity().finish();
    }
}
