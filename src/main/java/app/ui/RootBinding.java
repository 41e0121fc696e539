package app.ui;

import androidx.viewbinding.ViewBinding;

/**
 * A hand-written view binding: an object holding the views of one layout, whose getRoot returns
 * the layout's outermost view.
 */
public interface RootBinding extends ViewBinding {
}
