/*
 * Holds a panel's root LinearLayout, its title text and its ListView, with the root returned by
 * getRoot for attaching the panel.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public final class ListPanelBinding implements RootBinding {
  public final LinearLayout rootLayout;

  public final TextView title;

  public final ListView list;

  public ListPanelBinding(LinearLayout rootLayout, TextView title,
      ListView list) {
    this.rootLayout = rootLayout;
    this.title = title;
    this.list = list;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
