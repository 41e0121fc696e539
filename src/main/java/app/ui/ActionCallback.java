/*
 * Callback with no arguments or result, invoked when an action fires.
 */
package app.ui;

public interface ActionCallback {
    void onAction();
}
