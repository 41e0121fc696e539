/*
 * Forwards a dialog click to the login handler's onDialogOk, ignoring both the dialog and the
 * which argument.
 */
package app.ui;

import android.content.DialogInterface;

import com.mathworks.matlabmobile.EmbeddedLoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private EmbeddedLoginActivity.LoginHandler handler;

    public LoginDialogClickListener(EmbeddedLoginActivity.LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EmbeddedLoginActivity.LoginHandler.onDialogOk(this.handler);
    }
}
