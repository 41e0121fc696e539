/*
 * Three callbacks for the keyboard being shown, hidden and reset.
 */
package app.ui;

public interface KeyboardStateCallbacks {

        void onShown();

        void onHidden();

        void onReset();


}
