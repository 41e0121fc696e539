/*
 * Positive-button handler for the forget-account dialog. It keeps the account id and dialog given
 * at construction and, on click, passes both to the static ForgetAccountDialog.onConfirm, which
 * does the actual removal.
 */
package app.ui;

import android.content.DialogInterface;

import com.mathworks.matlabmobile.ProfileActivity;

/**
 * Dialog click listener that deletes the given account
 * @class ProfileDeleteListener
 */
public final class ProfileDeleteListener implements DialogInterface.OnClickListener {
    
    //~ Constructors ...........................................................................................................................

    /**
     * @constructor ProfileDeleteListener
     */
    public ProfileDeleteListener (String id, ProfileActivity.ForgetAccountDialog dialog) {
        // The account id is captured when the dialog is built, so the click acts on that account
        // even if other state changes meanwhile.
        this.accountId          = id;
        this.forgetAccountDialog = dialog;
    }
    
    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (DialogInterface d, int id) {
        // The dialog interface and button id from the callback are ignored; the stored account id
        // is used instead of the id parameter.
        ProfileActivity.ForgetAccountDialog.onConfirm (this.accountId, this.forgetAccountDialog);
    }
    
    //~ Instance Variables .....................................................................................................................
    
    private ProfileActivity.ForgetAccountDialog forgetAccountDialog;
    /**
     * Distinct from onClick's id parameter, which is the clicked button's id.
     */
    private String accountId;
}

// ProfileDeleteListener
