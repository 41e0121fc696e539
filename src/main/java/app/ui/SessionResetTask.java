/*
 * Resets the figure session for sessionId and strips the current RecentFiles entry of cloud, local
 * and uuid, marking it read-only. onPostExecute then calls onReset on a snapshot of the session's
 * listeners, reports the finished task, clears the shared progress flag and starts nextTask
 * through the session.
 */
package app.ui;

public final class SessionResetTask extends DialogTask<Void, Void, Object> {
    private DialogTask nextTask;
    private long sessionId;
    private boolean showProgress;

    public SessionResetTask(MobileSessionManager session, String text, DialogTask nextTask) {
        super(session, false, true, text, false);
        this.nextTask = nextTask;
        this.sessionId = 0;
        this.showProgress = true;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ProgressStateHolder.setShowProgress(showProgress);
    }

    @Override
    public final Object doInBackground(Void... params) {
        return runInBackground();
    }

    @Override
    public final Object runInBackground() {
        FigureProvider.getInstance().resetSession(sessionId);
        // Clearing local and setting readOnly makes isOpenable false for the current entry.
        RecentFiles.getCurrent().cloud = false;
        RecentFiles.getCurrent().local = false;
        RecentFiles.getCurrent().uuid = null;
        RecentFiles.getCurrent().readOnly = true;
        return null;
    }

    @Override
    public final void onPostExecute(Object e) {
        if (this.session != null) {
            for (FileCommandListener listener : session.listeners.snapshot()) {
                listener.onReset();
            }
            session.onTaskFinished(this);
        }
        ProgressStateHolder.setShowProgress(false);
        if (nextTask != null) {
            if (session != null) {
                session.startTask(nextTask);
            }
        }
    }
}
