package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a dialog that offers one choice from a list, with the current choice marked.
 */
public class ChoiceDialogBuilder extends AlertDialog.Builder {
    public ChoiceDialogBuilder(Context context) {
        super(context);
    }

    /**
     * Lists the items with the one at checkedItem marked (-1 marks none); a tap on an item reports
     * its index to the listener.
     */
    public ChoiceDialogBuilder setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        setSingleChoiceItems(items, checkedItem, listener);
        return this;
    }
}
