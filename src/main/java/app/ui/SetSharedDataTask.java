package app.ui;

import com.mathworks.matlabmobile.MatlabActivity;

/**
 * SetSharedDataTask is an async task for storing a named boolean value in the
 * session's shared data.
 */
public final class SetSharedDataTask extends DialogTask<Void, Void, Object> {

    private final String name;
    private final boolean value;

    /**
     * Construct an async task for storing a named boolean value in the
     * session's shared data.
     */
    public SetSharedDataTask(final MobileSessionManager mm,
            final String name, final boolean value) {
        super(mm);
        this.name = name;
        this.value = value;
    }

    @Override
    protected Object runInBackground() {
        if (!isCancelled()) {
            // The task expects a non-null session by the time it runs. The value is stored only if
            // the task was not cancelled.
            session.sharedData.addDimension(name, value);
        }
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        // The session must be non-null here. The activity is updated before the superclass
        // pre-execute runs, and only when it is a MatlabActivity.
        if (session.activity instanceof MatlabActivity) {
            MatlabActivity activity = (MatlabActivity) session.activity;
            activity.setSharedData();
        }
        super.onPreExecute();
    }

    @Override
    public void setSession(final MobileSessionManager session) {
        super.setSession(session);

        // Set the object's session again after the super invocation.
        this.session = session;
    }

    @Override
    protected Object doInBackground(final Void... unused) {
        // The work runs directly, and the result is always null.
        return runInBackground();
    }
}
