package app.ui;

import android.app.Activity;

import com.mathworks.matlabmobile.MatlabApplication;
import com.mathworks.matlabmobile.MatlabFragmentActivity;

/**
 * Shows the connection state that ConnectionManager just changed in the status line of the screen
 * that currently holds the session.
 */
public final class ConnectionStatus {
    private ConnectionStatus() {
    }

    public static void refresh() {
        final Activity activity = MobileSessionManager.getInstance(MatlabApplication.getAppContext()).activity;
        if (activity instanceof MatlabFragmentActivity) {
            activity.runOnUiThread(() -> ((MatlabFragmentActivity) activity).refreshStatus());
        }
    }
}
