/*
 * Holds the views of one button row (root layout, icon, progress overlay and an extended action
 * button) and returns the root through getRoot.
 */
package app.ui;

import android.view.View;

public final class ButtonRowBinding implements RootBinding {
  public final RootLayout rootLayout;

  /**
   * The button binding is private and has no accessor; only the constructor assigns it.
   */
  private ExtendedFabBinding fab;

  public final IconHolder icon;

  public final ProgressOverlayBinding2 progressOverlay;

  public ButtonRowBinding(RootLayout rootLayout, ExtendedFabBinding fab,
      IconHolder icon, ProgressOverlayBinding2 progressOverlay) {
    this.rootLayout = rootLayout;
    this.fab = fab;
    this.icon = icon;
    this.progressOverlay = progressOverlay;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
