package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.mathworks.matlabmobile.R;

/**
 * Simple class that extends {@link DialogFragment} and allow creating new dialog boxes
 * that can be integrated into activities using the common {@code show(FragmentManager, String)} method.
 *
 */
public class MessageDialogFragment extends DialogFragment {
    /** Keys for various option arguments */
    public static String errorMsgKey = "errorMsg";
    public static String useResIdKey = "useResId";
    public static String detailsKey = "details";
    public static String messageResIdKey = "messageResId";

    private static String applyMarkupKey = "applyMarkup";
    private static String titleKey = "title";
    private static String cancelOnTouchOutsideKey = "cancelOnTouchOutside";

    /**
     * Defaults to true; after recreation it is restored from the saved state in onCreateDialog.
     */
    public boolean cancelOnTouchOutside = true;

    /** Listener notified when the positive button is pressed; set from the attached activity */
    DialogListener listener;

    /**
     * Simple generic callback interface for simple dialogs.
     *
     */
    public interface DialogListener {
        void onDialogConfirmed(DialogFragment dialog);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), 2132082976);

        // getArguments() is null unless a factory set it, so the fragment must be created through
        // one of the static constructors.
        final boolean useResId = getArguments().getBoolean(useResIdKey, false);
        final String errorMsg = getArguments().getString(MessageDialogFragment.errorMsgKey, null);
        // 0 means no title. Only newTitledInstance sets one, and it is applied only in the
        // resource-id branch.
        final int title = getArguments().getInt(titleKey);
        final boolean applyMarkup = getArguments().getBoolean(applyMarkupKey, false);

        if (useResId) {
            int messageId = getArguments().getInt(messageResIdKey);
            builder.setMessage(messageId);
            if (title != 0) {
                builder.setTitle(title);
            }
        } else {
            // With no resource id and no message, the dialog has only the OK button.
            if (errorMsg != null) {

                final String details =
                        getArguments().getString(MessageDialogFragment.detailsKey, null);

                if (details == null) {
                    // Markup is applied only when there are no details.
                    if (applyMarkup) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(errorMsg);
                        TextUtils2.superscriptRegisteredMarks(ssb);
                        builder.setMessage(ssb);
                    } else {
                        builder.setMessage(errorMsg);
                    }
                } else {
                    final SpannableStringBuilder ssb = new SpannableStringBuilder(errorMsg);
                    // The bold span covers just the message. EXCLUSIVE_EXCLUSIVE keeps it from
                    // spreading to the appended line separators and details.
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, errorMsg.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.append(System.getProperty("line.separator") +
                            System.getProperty("line.separator") + details);

                    builder.setMessage(ssb);
                }
            }
        }

        // listener stays null when the activity does not implement DialogListener; OK then only
        // dismisses.
        builder.setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDialogConfirmed(MessageDialogFragment.this);
                }
            }
        });

        Dialog dialog = builder.create();
        // savedInstanceState is non-null only on recreation, when the value saved in
        // onSaveInstanceState replaces the field default.
        if (savedInstanceState != null) {
            cancelOnTouchOutside =
                    savedInstanceState.getBoolean(cancelOnTouchOutsideKey, true);
        }
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof DialogListener) {
            this.listener = (DialogListener) activity;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(cancelOnTouchOutsideKey, cancelOnTouchOutside);
    }

    /* ************************************************************************
     * Static constructors
     * ************************************************************************/

    /**
     * Static constructor for simple resource based message dialog
     *
     * @param messageResId
     *            Resource ID of the message
     * @return Initialized dialog fragment
     */
    public static MessageDialogFragment newInstance(int messageResId) {
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        // No title key is set, so the dialog has no title.
        args.putBoolean(MessageDialogFragment.useResIdKey, true);
        args.putInt(MessageDialogFragment.messageResIdKey, messageResId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Static constructor for simple string based message dialog
     *
     * @param message
     *            Message to show in the header view
     * @param details
     *            Details about the specific message
     * @param applyMarkup
     *            Whether to apply markup to the message
     * @return Initialized dialog fragment
     */
    public static MessageDialogFragment newInstance(String message,
                                                    String details, boolean applyMarkup) {
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        // details may be null, which gives a plain message with optional markup.
        args.putBoolean(useResIdKey, false);
        args.putString(MessageDialogFragment.errorMsgKey, message);
        args.putString(MessageDialogFragment.detailsKey, details);
        args.putBoolean(applyMarkupKey, applyMarkup);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Static constructor for title based message dialog
     *
     * @param messageResId
     *            Resource ID of the message
     * @return Initialized {@link DialogFragment}
     */
    public static MessageDialogFragment newTitledInstance(int messageResId) {
        MessageDialogFragment frag = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(useResIdKey, true);
        args.putInt(messageResIdKey, messageResId);
        // The title is always the fixed app-name string resource.
        args.putInt(titleKey, R.string.MATLAB_Mobile);
        frag.setArguments(args);
        return frag;
    }
}
