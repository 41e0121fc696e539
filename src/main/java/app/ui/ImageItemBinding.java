/*
 * Holds one image row's root layout, title, thumbnail and description views; bind looks each child
 * up by id under an already inflated root.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageItemBinding implements RootBinding {
  public final RelativeLayout rootLayout;

  public final TextView title;

  public final ImageView icon;

  public final TextView subtitle;

  public ImageItemBinding(RelativeLayout rootLayout, TextView title,
      ImageView icon, TextView subtitle) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** Binds layout image_item: title, thumbnail and description of one row. */
  public static ImageItemBinding bind(View root) {
    // The root cast fails unless root is a RelativeLayout; a missing id gives null from
    // findViewById, which is stored as is in the field.
    return new ImageItemBinding((RelativeLayout) root,
        root.findViewById(com.mathworks.matlabmobile.R.id.image_title),
        root.findViewById(com.mathworks.matlabmobile.R.id.image_thumbnail),
        root.findViewById(com.mathworks.matlabmobile.R.id.image_description));
  }
}
