package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.WorkspaceActivity;
import com.mathworks.matlabmobile.WorkspaceActivity$17$2$4;

/**
 * OnClickListener that forwards clicks to the workspace activity
 * @class WorkspaceClickListener
 */
public final class WorkspaceClickListener implements View.OnClickListener {
    private WorkspaceActivity activity;

    /**
     * @constructor WorkspaceClickListener
     */
    public WorkspaceClickListener (WorkspaceActivity activity) {
        // Stores the activity that every later click is forwarded to.
        this.activity = activity;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        // The clicked view is not passed on; only the stored activity is.
        WorkspaceActivity$17$2$4.performClick (this.activity);
    }

}

// WorkspaceClickListener
