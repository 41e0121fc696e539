package app.ui;

import android.content.DialogInterface;

import com.mathworks.matlabmobile.ProfileActivity;

/**
 * Dialog click listener that dismisses the forget account dialog
 * @class ProfileDismissListener
 */
public final class ProfileDismissListener implements DialogInterface.OnClickListener {
    /**
     * @method onClick
     */
    @Override
    public final void onClick (DialogInterface d, int id) {
        // The clicked dialog and button id are ignored; dismissal always goes through the static
        // ForgetAccountDialog.onCancel.
        ProfileActivity.ForgetAccountDialog.onCancel();
    }
}

// ProfileDismissListener
