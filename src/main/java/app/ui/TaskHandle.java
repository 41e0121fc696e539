package app.ui;

/**
 * A task that runs against the session (DialogTask): started serially or not, cancelled, moved to
 * another session manager, and the task it resumes once it is done.
 */
public interface TaskHandle {
    void start();

    void setSerial();

    TaskHandle getParent();

    void cancelTask();

    void setManager(MobileSessionManager manager);

    void showDialog();
}
