/*
 * Alert dialog fragment with a message and a positive and a negative button; a positive click is
 * reported to the host activity. The factory methods store the message (as a string or a resource
 * id), the button label ids and an opaque state bundle in the arguments, and onCreateDialog reads
 * them back. The host must implement DialogActionListener, which onAttach enforces. The state
 * bundle and the touch-outside flag are written in onSaveInstanceState, and the flag is read back
 * when the dialog is recreated.
 */
package app.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public final class MessageDialogFragment2 extends DialogFragment {
    public interface DialogActionListener {
        /**
         * Optional for implementers; the default does nothing.
         */
        default void onDialogCancel(MessageDialogFragment2 dialog) {}
        void onDialogAction(MessageDialogFragment2 dialog);
    }

    /**
     * Decides whether a touch outside cancels the dialog; it may be changed before the dialog is
     * built, and it survives recreation.
     */
    public boolean cancelOnTouchOutside = true;
    DialogActionListener listener = null;
    /**
     * Caller data that the listener can read back from the fragment it receives.
     */
    public Bundle stateBundle;

    public static MessageDialogFragment2 newInstanceWithMessage(String str, int i, int i2, Bundle bundle) {
        MessageDialogFragment2 messageDialogFragment = new MessageDialogFragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putString("messageStr", str);
        bundle2.putInt("positive_btn_id", i);
        bundle2.putInt("negative_btn_id", i2);
        bundle2.putBundle("stateBundle", bundle);
        messageDialogFragment.setArguments(bundle2);
        return messageDialogFragment;
    }

    public static MessageDialogFragment2 newInstanceWithResId(int i, int i2, int i3, Bundle bundle) {
        MessageDialogFragment2 messageDialogFragment = new MessageDialogFragment2();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("messageResId", i);
        bundle2.putInt("positive_btn_id", i2);
        bundle2.putInt("negative_btn_id", i3);
        bundle2.putBundle("stateBundle", bundle);
        messageDialogFragment.setArguments(bundle2);
        return messageDialogFragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        super.onCreateDialog(bundle);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), 2132082976);
        int i = getArguments().getInt("positive_btn_id");
        int i2 = getArguments().getInt("negative_btn_id");
        int i3 = getArguments().getInt("messageResId");
        // A resource id above zero wins. With only a string, getInt gives 0 and the string is
        // used. With neither, the dialog has no message.
        if (i3 > 0) {
            alertDialogBuilder.setMessage(i3);
        } else {
            String string = getArguments().getString("messageStr");
            if (string != null) {
                alertDialogBuilder.setMessage(string);
            }
        }
        alertDialogBuilder.setNegativeButton(i2, new DismissClickListener(this));
        alertDialogBuilder.setPositiveButton(i, new PositiveClickListener(this));
        // Taken from the arguments, not from saved state, each time the dialog is built.
        this.stateBundle = getArguments().getBundle("stateBundle");
        // Only set when the dialog is recreated; a first show keeps the field's current value.
        if (bundle != null) {
            this.cancelOnTouchOutside = bundle.getBoolean("cancelOnTouchOutside", true);
        }
        Dialog create = alertDialogBuilder.create();
        create.setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        return create;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a DialogActionListener fails here, with a message naming the host
            // and the interface.
            this.listener = (DialogActionListener) context;
        } catch (ClassCastException e) {
            StringBuilder message = new StringBuilder("Oops! ");
            message.append(context.toString());
            message.append(" must implement ");
            message.append(DialogActionListener.class.getName());
            throw new ClassCastException(message.toString());
        }
    }

    @Override
    public final void onStart() {
        // -1 and -2 are DialogInterface's positive and negative buttons; both drop touches while
        // another window covers them.
        super.onStart();
        ((AlertDialog) getDialog()).getButton(-1).setFilterTouchesWhenObscured(true);
        ((AlertDialog) getDialog()).getButton(-2).setFilterTouchesWhenObscured(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBundle("stateBundle", this.stateBundle);
        bundle.putBoolean("cancelOnTouchOutside", this.cancelOnTouchOutside);
        super.onSaveInstanceState(bundle);
    }
}
