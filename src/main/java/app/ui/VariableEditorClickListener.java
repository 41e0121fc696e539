package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.VariableEditorActivity;
import com.mathworks.matlabmobile.VariableEditorActivity$1;

/**
 * OnClickListener that fires when the user clicks on the launch editor icon
 * @class VariableEditorClickListener
 */
public final class VariableEditorClickListener implements View.OnClickListener {
    private VariableEditorActivity activity;

    /**
     * @constructor VariableEditorClickListener
     */
    public VariableEditorClickListener (VariableEditorActivity activity) {
        // Stores the activity that every later click opens the editor for.
        this.activity = activity;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        // The clicked view is ignored; openEditor always receives the stored activity.
        VariableEditorActivity$1.openEditor (this.activity);
    }

}

// VariableEditorClickListener
