package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.VariableEditorActivity;
import com.mathworks.matlabmobile.VariableEditorActivity$8$2$2;

/**
 * OnClickListener for the delete action of the variable editor
 * @class VariableDeleteClickListener
 */
public final class VariableDeleteClickListener implements View.OnClickListener {
    private VariableEditorActivity activity;

    /**
     * @constructor VariableDeleteClickListener
     */
    public VariableDeleteClickListener (VariableEditorActivity activity) {
        // Stores the activity that every later click deletes through.
        this.activity = activity;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        // The clicked view is ignored; the delete always acts on the stored activity.
        VariableEditorActivity$8$2$2.deleteVariable (this.activity);
    }
}

// VariableDeleteClickListener
