package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ResultDialogFragment extends MessageDialogFragment {
    /**
     * The flag is always false here (a text message, not a resource), and the log phrase is shown
     * as the bold headline above the message.
     */
    public static ResultDialogFragment newInstance(String logPhrase, String message) {
        ResultDialogFragment fragment = new ResultDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(useResIdKey, false);
        args.putString(errorMsgKey, logPhrase);
        args.putString(detailsKey, message);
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
            MobileSessionManager.getInstance(activity)
                    .dispatchResult("", getActivity().getString(R.string.key_enter_aws));
        }
    }
}
