/*
 * View binding whose inflated layout root is itself an extended floating action button; inflate
 * creates the view and hands it to bind, which wraps it.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabBinding implements ViewBinding {
    public final ExtendedFloatingActionButton button;

    private ExtendedFabBinding(ExtendedFloatingActionButton button) {
        this.button = button;
    }

    public static ExtendedFabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated with attach false so layout parameters come from the parent without adding the
        // view; it is added only when attach is true.
        View root = inflater.inflate(2131624112, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null view throws NullPointerException naming rootView; a root that is not an
     * ExtendedFloatingActionButton fails the cast.
     */
    public static ExtendedFabBinding bind(View rootView) {
        if (rootView != null) {
            return new ExtendedFabBinding((ExtendedFloatingActionButton) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        return this.button;
    }
}
