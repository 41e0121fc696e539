package app.ui;

import android.app.Activity;

/**
 * Shows the dialogs that tell the user that there is no network or no connection to the compute
 * session.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * The session is not connected: says so; OK only closes the dialog.
     */
    public static void show(Activity activity) {
        MessageDialogFragment.newInstance(R.string.not_connected_message)
                .show(activity.getFragmentManager(), DialogTags.DISCONNECTED_DIALOG_TAG.toString());
    }

    public static void showDialog(Activity activity) {
        show(activity);
    }

    public static void showConnectionRequired(Activity activity) {
        show(activity);
    }

    public static void showProgress(Activity activity) {
        show(activity);
    }

    /**
     * The device has no network: says so; OK only closes the dialog.
     */
    public static void showNoNetwork(Activity activity) {
        MessageDialogFragment.newInstance(R.string.no_network)
                .show(activity.getFragmentManager(), DialogTags.NO_CONNECTIONS_DIALOG_TAG.toString());
    }

    public static void showNetworkError(Activity activity) {
        showNoNetwork(activity);
    }

    public static void showLoginDialog(Activity activity) {
        showNoNetwork(activity);
    }

    /**
     * The connection was lost: offers to reconnect. The activity must implement
     * MessageDialogFragment2.DialogActionListener; its onDialogAction reconnects when the dialog's
     * tag is DISCONNECTED_WITH_RECONNECT_DIALOG_TAG.
     */
    public static void showReconnectPrompt(Activity activity) {
        MessageDialogFragment2.newInstanceWithResId(R.string.disconnected_reconnect_message,
                        R.string.reconnect, R.string.cancel, null)
                .show(activity.getFragmentManager(), DialogTags.DISCONNECTED_WITH_RECONNECT_DIALOG_TAG.toString());
    }

    public static void showConnectionError(Activity activity) {
        showReconnectPrompt(activity);
    }
}
