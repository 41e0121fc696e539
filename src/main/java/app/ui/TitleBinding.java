/*
 * Wraps a single TextView that serves as both the title field and the root view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class TitleBinding implements RootBinding {
  public final TextView title;

  public TitleBinding(TextView title) {
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return title;
  }
}
