/*
 * Holds a list screen: a RecyclerView plus a status container with its text and an empty-state
 * binding; bind finds them by id under the root.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding implements RootBinding {
  public final RelativeLayout rootLayout;

  public final TextView emptyText;

  public final RelativeLayout container;

  public final EmptyStateBinding emptyState;

  public final RecyclerView recyclerView;

  public RecyclerBinding(RelativeLayout rootLayout, TextView emptyText,
      RelativeLayout container, EmptyStateBinding emptyState,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.emptyText = emptyText;
    this.container = container;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** Binds layout recycler: the list, and the status panel with its text and spinner. */
  public static RecyclerBinding bind(View root) {
    // Argument order follows the constructor: the status text goes to emptyText, the status
    // container to container, empty_state to emptyState and the list to recyclerView; a missing id
    // yields null.
    return new RecyclerBinding((RelativeLayout) root,
        root.findViewById(com.mathworks.matlabmobile.R.id.examples_status_text),
        root.findViewById(com.mathworks.matlabmobile.R.id.examples_status),
        root.findViewById(com.mathworks.matlabmobile.R.id.empty_state),
        root.findViewById(com.mathworks.matlabmobile.R.id.examples_list));
  }
}
