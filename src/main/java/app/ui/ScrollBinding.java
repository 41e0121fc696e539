/*
 * View binding for a scrolling text screen with a title, a body and an action button under a root
 * layout; inflate builds the layout without a parent and looks up the four children by id.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public final class ScrollBinding implements ViewBinding {
    public final ActionButton actionButton;
    public final TextView body;
    public final RootLayout root;
    /**
     * Kept privately; only the title, body, action button and root are exposed.
     */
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

    public static ScrollBinding inflate(LayoutInflater inflater) {
        // findViewById results are passed straight to the constructor, so a missing id leaves that
        // field null instead of throwing.
        RootLayout root = (RootLayout) inflater.inflate(R.layout.license_scroll, null, false);
        return new ScrollBinding(root, root.findViewById(R.id.license_accept),
                root.findViewById(R.id.license_title), root.findViewById(R.id.license_scroll),
                root.findViewById(R.id.license_body));
    }
}
