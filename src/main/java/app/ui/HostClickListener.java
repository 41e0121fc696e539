/*
 * View click handler that ignores the view and asks FileNameDialog to show its delete confirmation
 * for the stored dialog.
 */
package app.ui;

import android.view.View;

public final class HostClickListener implements View.OnClickListener {
  private FileNameDialog fileNameDialog;


  public HostClickListener(FileNameDialog fileNameDialog) {
    this.fileNameDialog = fileNameDialog;
  }

  @Override
  public final void onClick(View view) {
    FileNameDialog.showConfirmDeleteDialog(fileNameDialog);
  }
}
