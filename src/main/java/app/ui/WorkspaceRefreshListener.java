package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.WorkspaceActivity;

/**
 * OnClickListener that refreshes the workspace
 * @class WorkspaceRefreshListener
 */
public final class WorkspaceRefreshListener implements View.OnClickListener {
    private WorkspaceActivity activity;

    /**
     * @constructor WorkspaceRefreshListener
     */
    public WorkspaceRefreshListener (WorkspaceActivity activity) {
        this.activity = activity;
    }

    /**
     * @method onClick
     */
    @Override
    public final void onClick (View view) {
        // The clicked view is ignored; refresh always acts on the stored activity.
        WorkspaceActivity.refresh (this.activity);
    }

}

// WorkspaceRefreshListener
