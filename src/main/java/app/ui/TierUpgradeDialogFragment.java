/*
 * Shows a themed dialog about the free tier with a close button and an upgrade button. The host
 * activity must implement UpgradeListener, which is checked when the fragment attaches. Attaching
 * also starts a background thread that, when online, clears the stored session type and records
 * the time the message was shown. Upgrade logs an analytics event and hands the fragment to the
 * listener; close dismisses the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TierUpgradeDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Null until onAttach casts the host activity to it.
     */
    private UpgradeListener listener = null;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.theme_freemium_status_dialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_freemium_status, container, false);
        View closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        View upgradeButton = view.findViewById(R.id.dialog_button_upgrade);
        upgradeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (UpgradeListener) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the activity and the interface it lacks.
            throw new ClassCastException(
                    "Oops! " + activity.toString() + " must implement " +
                            UpgradeListener.class.getName()
            );
        }

        // Refresh the session type when online and remember when this message was shown.
        final Activity activity1 = activity;
        final TierUpgradeDialogFragment fragment = this;
        // Runs off the main thread, so the connectivity check and the preference write do not
        // block the user interface.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The time is taken when the thread starts, and it is stored even when offline.
                final long currentTime = System.currentTimeMillis();
                if (ConnectivityUtils.isOnline(fragment.getActivity())) {
                    SessionStore.clearSessionType();
                }
                SharedPreferences sharedPreferences = activity1.getSharedPreferences(
                        "APPLICATION_PREFS", Context.MODE_PRIVATE
                );
                SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
                prefsEditor.putLong("LastFreemiumStatusMessageMs", currentTime);
                // apply writes the value to disk in the background without waiting.
                prefsEditor.apply();
            }
        }).start();
    }

    @Override
    public final void onClick(View v) {
        // Only the close and upgrade buttons get this listener, so any other id is the close
        // button.
        if (v.getId() == R.id.dialog_button_upgrade) {
            Analytics.logEvent(Analytics.EventCategory.TIER_UPGRADE,
                    UsageReporter.commandResult(null, null, "freemium_status", null));
            // The dialog is not dismissed here; the listener decides what happens to it.
            listener.onUpgradeRequested(this);
        } else {
            getDialog().dismiss();
        }
    }

    public interface UpgradeListener {
        void onUpgradeRequested(DialogFragment dialogFragment);
    }
}
