/*
 * A dialog with a title, an error line and one text field, validated through a shared static
 * TextResolver. afterTextChanged calls validate and enables the OK button only when the text is
 * non-empty and no error comes back. refreshError calls accept and either dismisses the dialog or
 * shows the error and disables OK. newInstance supplies the arguments, and onSaveInstanceState
 * keeps the error text and the OK state across recreation.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class TextInputDialogFragment extends DialogFragment implements TextWatcher {
    private TextView errorView;
    EditText input;

    /**
     * Static, so it is shared by every instance; each onCreateDialog overwrites it from that
     * dialog's arguments.
     */
    private static boolean selectAllBeforeExtension;
    /**
     * Static and set from outside. refreshError dismisses the dialog when it is null, and
     * afterTextChanged then treats any text as valid.
     */
    public static TextResolver resolver;

    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        String titleArg,
               errorMessageArg,
               positiveButtonTextArg,
               enteredTextArg;

        boolean wasPreviouslyEnabled;

        final Bundle args = getArguments();

        titleArg = (args == null) ? "" : args.getString("TITLE_ARG", "");
        errorMessageArg = (args == null) ? "" : args.getString("ERROR_MSG_ARG", "");
        positiveButtonTextArg = (args == null) ? "" : args.getString("POSITIVE_BUTTON_TEXT_ARG", "");
        enteredTextArg = (args == null) ? "" : args.getString("TEXT_ENTERED_ARG", "");
        // False on first creation; after recreation it carries the OK state saved by
        // onSaveInstanceState into DialogShowListener.
        wasPreviouslyEnabled = (savedInstanceState == null) ? false : savedInstanceState.getBoolean("POSITIVE_BUTTON_ENABLED");
        TextInputDialogFragment.selectAllBeforeExtension = (args == null) ? false : args.getBoolean("SELECT_ALL_BEFORE_EXTENSION", false);

        // After recreation, the saved error text replaces the one from the arguments.
        if (savedInstanceState != null) {
            errorMessageArg = savedInstanceState.getString("ERROR_MSG_ARG");
        }

        // Create the alert dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setPositiveButton(positiveButtonTextArg, null);
        builder.setNegativeButton(R.string.label_cancel,new EmptyClickListener2());

        // Get the layout inflater
        final LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate and set the layout for the dialog
        final View dialogView = inflater.inflate(R.layout.add_item_dialog_view, null);
        builder.setView(dialogView);

        // Set views
        ((TextView)dialogView.findViewById(R.id.textInputDialogTitle)).setText(titleArg);
        errorView = ((TextView)dialogView.findViewById(R.id.textInputDialogErrorMessage));
        errorView.setText(errorMessageArg);

        input = (EditText)dialogView.findViewById(R.id.textInputEditText);

        input.setText(enteredTextArg);

        if (enteredTextArg.length() > 0) {
            if (selectAllBeforeExtension) {
                // "report.txt" has its last dot at 6, so "report" is selected; ".bashrc" has it at
                // 0, so the cursor sits at the start; "notes" has none, so everything is selected.
                int extIndex = enteredTextArg.lastIndexOf(".");
                if (extIndex == 0) {
                    input.setSelection(0);
                } else if (extIndex > 0) {
                    input.setSelection(0, extIndex);
                } else {
                    input.selectAll();
                }
            } else {
                // Without extension selection, the cursor goes to the end of the text.
                input.setSelection(enteredTextArg.length());
            }
        }

        input.setOnEditorActionListener(new EditorActionSubmitListener(this));

        final AlertDialog dialog = builder.create();

        // The window can be null here, so the keyboard-visible request is guarded.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        dialog.setOnShowListener(new DialogShowListener(this, wasPreviouslyEnabled));

        // Taps outside the dialog do not cancel it; only the buttons or Back do.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    public final void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setFilterTouchesWhenObscured(true);
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setFilterTouchesWhenObscured(true);
    }

    public static TextInputDialogFragment newInstance(final String title,
                                                      final String positiveButtonTemplate,
                                                      final Boolean selectAll,
                                                      final String errorMessage,
                                                      final String currentInput) {
        TextInputDialogFragment dialog = new TextInputDialogFragment();

        final Bundle args = new Bundle();
        args.putString("TITLE_ARG", title);
        args.putString("POSITIVE_BUTTON_TEXT_ARG", positiveButtonTemplate);
        // selectAll is unboxed for putBoolean, so callers must pass a non-null value.
        args.putBoolean("SELECT_ALL_BEFORE_EXTENSION", selectAll);
        args.putString("ERROR_MSG_ARG", errorMessage);
        args.putString("TEXT_ENTERED_ARG", currentInput);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Final check through accept, which can differ from the per-keystroke validate. It runs only
     * while OK is enabled and the activity is present.
     */
    public final void refreshError() {
        if (resolver == null || input == null) { // UI widget initialisation problem
            dismiss();
            return;
        }

        Editable text = input.getText();
        Button positiveButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        Activity activity = getActivity();

        // Re-evaluate the error
        if (positiveButton == null || !positiveButton.isEnabled() || activity == null) {
            // Nothing to do if Positive button not enabled
            return;
        }

        String errorMsg = resolver.accept((text == null ? "" : text.toString()), activity);

        // A null or empty result from accept means the input is accepted, and the dialog closes.
        if (errorMsg == null || errorMsg.length() == 0) {
            // No error - close the dialog
            dismiss();
            return;

        }

        if (errorView != null) {
            errorView.setText(errorMsg);

            // There is an error - keep the OK button disabled
            positiveButton.setEnabled(false);

            // Hides the keyboard from whichever view in the dialog holds focus, once the error is
            // shown.
            final View focus = getDialog().getCurrentFocus();

            if (focus != null) {
                NavigationHelper.hideKeyboard(getActivity(), focus.getWindowToken());
            }
        }
    }

    /**
     * Saves the visible error text and whether OK is enabled; a missing button is recorded as
     * enabled.
     */
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ERROR_MSG_ARG", errorView.getText().toString());
        View button = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        outState.putBoolean("POSITIVE_BUTTON_ENABLED", button == null || button.isEnabled());
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void afterTextChanged(Editable s) {
        Dialog dialog = getDialog();
        Activity activity;

        // The activity is fetched inside the condition, and only after s and the dialog pass their
        // null checks.
        if ((s == null) || (dialog == null) || (activity = getActivity()) == null || (errorView == null)) {
            return;
        }

        Button positiveButton = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);

        if (positiveButton == null) {
            return;
        }

        // Empty input clears the error and disables OK without consulting the resolver.
        if (s.length() == 0) {
            errorView.setText("");
            positiveButton.setEnabled(false);
            return;
        }

        // With no resolver set, the text counts as valid and OK is enabled.
        String errorMsg = resolver != null ? resolver.validate(s.toString(), activity) : "";

        if (errorMsg != null && errorMsg.length() > 0) {
            errorView.setText(errorMsg);
            positiveButton.setEnabled(false);
        } else {
            errorView.setText("");
            positiveButton.setEnabled(true);
        }
    }
}
