/*
 * View binding over a LinearLayout root and two text labels; the constructor only stores the three
 * views and getRoot returns the layout.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoLabelBinding2 implements ViewBinding {
    public final TextView label1;
    public final TextView label2;
    public final LinearLayout root;

    public TwoLabelBinding2(LinearLayout root, TextView label1, TextView label2) {
        this.root = root;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
