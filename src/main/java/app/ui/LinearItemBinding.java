/*
 * Wraps a linear item layout and its single AxesImageView, found by id from an already inflated
 * view.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearItemBinding implements RootBinding {
  public final LinearLayout rootLayout;

  public final AxesImageView image;

  public LinearItemBinding(LinearLayout rootLayout, AxesImageView image) {
    this.rootLayout = rootLayout;
    this.image = image;
  }

  /** Binds a view inflated from R.layout.linear_item. */
  public static LinearItemBinding bind(View view) {
    // Both casts throw ClassCastException if the view types differ from those expected.
    return new LinearItemBinding((LinearLayout) view, (AxesImageView) view.findViewById(R.id.image));
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
