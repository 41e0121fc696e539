package app.ui;

import android.os.AsyncTask;

/**
 * Lifecycle of a background task, with its status reported as AsyncTask.Status.
 */
public interface TaskHandle {
    TaskHandle start();

    void execute(MobileSessionManager session);

    void cancel();

    void onPreExecute();

    void onPostExecute();

    AsyncTask.Status getStatus();

    boolean isCancelled();
}
