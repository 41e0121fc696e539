package app.ui;

import android.view.View;

/**
 * Shows the dropdown popup again if its anchor view is attached to a window.
 * Preserves the reference of the target {@link DropDownPopup} object.
 */
final class PostLayoutRunnable
implements Runnable {
    private DropDownPopup dropDown;

    PostLayoutRunnable(DropDownPopup popup) {
        this.dropDown = popup;
    }

    @Override
    public void run() {
        final View anchorView = this.dropDown.anchorView;
        // A null window token means the anchor is detached, so show() is skipped because it needs
        // the anchor's on-screen position.
        if (anchorView != null && anchorView.getWindowToken() != null) {
            this.dropDown.show();
        }
    }
}
