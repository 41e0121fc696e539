/*
 * Forwards a click to ProgressStateListener.handleRequest with the progress state, activity and
 * view model captured when the listener was made. Nothing is read from the clicked view.
 */
package app.ui;

import android.view.View;

import com.mathworks.matlabmobile.MatlabActivity;
import com.mathworks.matlabmobile.ProgressStateListener;

public final class MatlabActivityItemClickListener implements View.OnClickListener {
    private ProgressStateHolder.ProgressState progressState;
    private MatlabActivity activity;
    private RepoViewModel viewModel;

    public MatlabActivityItemClickListener(ProgressStateHolder.ProgressState progressState, MatlabActivity activity, RepoViewModel viewModel) {
        this.progressState = progressState;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ProgressStateListener.handleRequest(this.progressState, this.activity, this.viewModel);
    }
}
