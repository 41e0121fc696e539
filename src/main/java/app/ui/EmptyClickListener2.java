/*
 * Ignores every click; an AlertDialog button given it still closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;

final public class EmptyClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

    }
}
