/*
 * Treats the keyboard's action key as a submit by calling the fragment's refreshError, and
 * consumes the event.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final public class EditorActionSubmitListener
        implements TextView.OnEditorActionListener {
    private TextInputDialogFragment fragment;

    public EditorActionSubmitListener(TextInputDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // A null event comes from the keyboard action itself; key-up events are ignored so one
        // press acts once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        fragment.refreshError();
        return true;
    }
}
