package app.ui;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A title and body inside a scroll view under a RootLayout. The scroll view is kept private and is
 * not exposed like the other views.
 */
public final class ScrollBinding implements ViewBinding {
    public final ActionButton actionButton;
    public final TextView body;
    public final RootLayout root;
    private ScrollView scrollView;
    public final TextView title;

    public ScrollBinding(RootLayout root, ActionButton actionButton, TextView title, ScrollView scrollView, TextView body) {
        this.root = root;
        this.actionButton = actionButton;
        this.title = title;
        this.scrollView = scrollView;
        this.body = body;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
