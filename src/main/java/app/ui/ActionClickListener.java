package app.ui;

import android.content.DialogInterface;

/**
 * Click listener that performs the action of its target on click.
 *
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    private ActionTarget target;

    /**
     * Sole constructor setting the event target
     *
     * @param target object whose action is performed on click.
     */
    public ActionClickListener(ActionTarget target) {
        this.target = target;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(DialogInterface parentDialog, int which) {
        // The same action runs whichever button is pressed; the dialog and the button index are
        // ignored.
        ActionTarget.performAction(target);
    }
}
