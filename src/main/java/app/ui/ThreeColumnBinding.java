/*
 * Inflates the input method setup layout and keeps its rows, checkboxes and labels, returning the
 * root LinearLayout from getRoot.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeColumnBinding implements RootBinding {
  public final LinearLayout rootLayout;

  /**
   * leftColumn, centerLabel and rightLabel are private with no accessor; only the constructor
   * assigns them.
   */
  private LinearLayout leftColumn;

  public final CheckBoxView leftItem;

  public final LinearLayout centerColumn;

  private TextView centerLabel;

  public final CheckBoxView rightItem;

  private TextView rightLabel;

  public final LinearLayout rightColumn;

  public final TextView bottomLabel;

  public ThreeColumnBinding(LinearLayout rootLayout, LinearLayout leftColumn,
      CheckBoxView leftItem, LinearLayout centerColumn,
      TextView centerLabel, CheckBoxView rightItem,
      TextView rightLabel, LinearLayout rightColumn,
      TextView bottomLabel) {
    this.rootLayout = rootLayout;
    this.leftColumn = leftColumn;
    this.leftItem = leftItem;
    this.centerColumn = centerColumn;
    this.centerLabel = centerLabel;
    this.rightItem = rightItem;
    this.rightLabel = rightLabel;
    this.rightColumn = rightColumn;
    this.bottomLabel = bottomLabel;
  }

  /**
   * Layout ime_setup: step one (centerColumn: leftItem, centerLabel) above step two (rightColumn:
   * rightItem, rightLabel), then bottomLabel; leftColumn holds the introduction.
   */
  public static ThreeColumnBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the layout unattached; the cast below assumes its root is a
    // LinearLayout.
    View root = inflater.inflate(R.layout.ime_setup, null, false);
    // Order must match the constructor: ime_intro fills leftColumn, ime_enabled_check leftItem,
    // ime_enable_row centerColumn, ime_enable_label centerLabel, ime_default_check rightItem,
    // ime_default_label rightLabel, ime_default_row rightColumn and ime_note bottomLabel; each
    // lookup's type comes from the parameter it is passed to.
    return new ThreeColumnBinding((LinearLayout) root, root.findViewById(R.id.ime_intro),
        root.findViewById(R.id.ime_enabled_check), root.findViewById(R.id.ime_enable_row),
        root.findViewById(R.id.ime_enable_label), root.findViewById(R.id.ime_default_check),
        root.findViewById(R.id.ime_default_label), root.findViewById(R.id.ime_default_row),
        root.findViewById(R.id.ime_note));
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
