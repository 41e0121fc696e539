/*
 * View click handler that ignores the clicked view and forwards the stored file name dialog and
 * its alert dialog to FileNameDialog.onSaveClicked.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
  private FileNameDialog fileNameDialog;
  private AlertDialog alertDialog;


  public DialogActionClickListener(FileNameDialog fileNameDialog, AlertDialog alertDialog) {
    this.fileNameDialog = fileNameDialog;
    this.alertDialog = alertDialog;
  }

  @Override
  public final void onClick(View view) {
    FileNameDialog.onSaveClicked(fileNameDialog, alertDialog);
  }
}
