/*
 * Edit-action click handler for the variable editor. It holds the activity and the variable
 * reference chosen when the listener was made, and on each click passes both to the static
 * editVariable method, ignoring the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.VariableEditorActivity;
import com.mathworks.matlabmobile.VariableEditorActivity$8$2;

/**
 * OnClickListener for the edit action of the variable editor
 * @class VariableEditClickListener
 */
public final class VariableEditClickListener implements View.OnClickListener {
    private VariableEditorActivity activity;

    /**
     * Set once from the constructor argument; this listener never replaces it, so each click edits
     * the variable selected at creation time.
     */
    private VariableRef variableRef;

    //~ Constructors ...........................................................................................................................

    /**
     * @constructor VariableEditClickListener
     */
    public VariableEditClickListener (VariableEditorActivity activity, VariableRef selectedVariableRef) {
        this.activity    = activity;
        this.variableRef = selectedVariableRef;
    }

    //~ Methods ................................................................................................................................

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        // The same activity and reference are passed on every click; this listener keeps no other
        // state.
        VariableEditorActivity$8$2.editVariable (this.activity, this.variableRef);
    }
}
