/*
 * Dialog button handler that ignores which button was pressed and hands the stored range dialog to
 * RangeInputDialog.applyInput.
 */
package app.ui;

import android.content.DialogInterface;

public final class ClearDialogClickListener implements DialogInterface.OnClickListener {
  private RangeInputDialog rangeInputDialog;


  public ClearDialogClickListener(RangeInputDialog rangeInputDialog) {
    this.rangeInputDialog = rangeInputDialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    RangeInputDialog.applyInput(rangeInputDialog);
  }
}
