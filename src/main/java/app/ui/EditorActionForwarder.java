/*
 * Editor-action listener that forwards the action id to RangeInputDialog.handleEditorAction for
 * its stored dialog and returns that result; the text view and key event are unused.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    private RangeInputDialog dialog;

    public EditorActionForwarder(RangeInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return RangeInputDialog.handleEditorAction(dialog, i);
    }

}
