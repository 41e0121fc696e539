package app.ui;

import android.content.Context;

/**
 * Checks and takes the text typed into a TextInputDialogFragment: validate gives the error to show
 * while typing (empty or null when the text is fine), accept acts on the submitted text and gives
 * the error that keeps the dialog open (null when done).
 */
public interface TextResolver {
    String validate(String text, Context context);
    String accept(String text, Context context);
}
