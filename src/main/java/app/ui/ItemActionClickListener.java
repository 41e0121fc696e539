/*
 * View click handler made for one list row. It keeps the context, row holder, item name and
 * adapter, and on click passes all four to FileListAdapter.onItemActionClicked, ignoring the
 * clicked view.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
  private Context context;
  private FileListAdapter.ViewHolder viewHolder;
  private String name;
  private FileListAdapter adapter;


  public ItemActionClickListener(Context context, FileListAdapter.ViewHolder viewHolder, String name,
      FileListAdapter adapter) {
    this.context = context;
    this.viewHolder = viewHolder;
    this.name = name;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    FileListAdapter.onItemActionClicked(context, viewHolder, name, adapter);
  }
}
