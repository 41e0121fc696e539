package app.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen: the RecyclerView plus emptyText and an emptyState include; getRoot returns
 * rootLayout rather than the inner container.
 */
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
}
