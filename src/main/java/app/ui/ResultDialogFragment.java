package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ResultDialogFragment extends MessageDialogFragment {
    /**
     * The flag is always false here, and the log phrase is shown as the title.
     */
    public static ResultDialogFragment newInstance(String logPhrase, String message) {
        ResultDialogFragment fragment = new ResultDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_FLAG, false);
        args.putString(KEY_TITLE, logPhrase);
        args.putString(KEY_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Activity activity = getActivity();
        // Dismissal can come after the fragment is detached; with no activity the result is not
        // dispatched.
        if (activity != null) {
            MobileSessionManager.forActivity(activity)
                    .dispatchResult("", getActivity().getString(R.string.key_enter_aws));
        }
    }
}
