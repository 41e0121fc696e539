/*
 * Callbacks for an enabled flag, optionally with a DialogTask, and for a merge.
 */
package app.ui;

public interface SharedDataListener {
  void onSharedDataEnabled(boolean enabled);

  void onSharedDataEnabled(boolean enabled, DialogTask errorDialog);

  void onSharedDataMerged();
}
