package app.ui;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Fixed references into a linear item; getRoot returns the outer LinearLayout, not the image.
 */
public final class LinearItemBinding implements RootBinding {
  public final LinearLayout rootLayout;

  public final AxesImageView image;

  public LinearItemBinding(LinearLayout rootLayout, AxesImageView image) {
    this.rootLayout = rootLayout;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
