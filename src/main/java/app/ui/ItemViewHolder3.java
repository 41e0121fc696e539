/*
 * Holds the views of one list item (an image, a primary and a secondary text view) together with
 * an included binding, and hands out the item's root view through RootBinding.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder3
        implements RootBinding {

    public final View root;
    public final ImageView image;
    public final TextView primaryText;
    public final TextView secondaryText;
    private IncludeBinding includeBinding;

    @Override
    public View getRoot() {
        return root;
    }

    public ItemViewHolder3(View root, ImageView image, TextView primaryText,
            TextView secondaryText, IncludeBinding includeBinding) {
        this.root = root;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.includeBinding = includeBinding;
    }
}
