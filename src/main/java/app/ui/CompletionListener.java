/*
 * Callback interface whose one method, taking no arguments, signals that some work has completed.
 */
package app.ui;

public interface CompletionListener {
    void onComplete();
}
