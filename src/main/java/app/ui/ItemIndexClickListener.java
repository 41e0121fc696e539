/*
 * View click handler that keeps a row index and its adapter and passes both to
 * FileListAdapter.onItemClicked.
 */
package app.ui;

import android.view.View;

public final class ItemIndexClickListener implements View.OnClickListener {
  private int index;
  private FileListAdapter adapter;


  public ItemIndexClickListener(int index, FileListAdapter adapter) {
    this.index = index;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    FileListAdapter.onItemClicked(index, adapter);
  }
}
