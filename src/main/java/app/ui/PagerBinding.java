/*
 * Holds a tabbed pager screen: a root layout, a tab strip, a ViewPager, an empty-state text, a
 * title row and an action button.
 */
package app.ui;

import com.google.android.material.tabs.TabLayout;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class PagerBinding implements RootBinding {
  public final RootLayout rootLayout;

  /**
   * Kept private with no accessor, as is container below; only the constructor sets them.
   */
  private ExtendedFabBinding fab;

  private RootLayout container;

  public final TabLayout tabStrip;

  public final TextView emptyText;

  public final ViewPager viewPager;

  public final TitleRowBinding titleRow;

  public PagerBinding(RootLayout rootLayout, ExtendedFabBinding fab,
      RootLayout container, TabLayout tabStrip, TextView emptyText,
      ViewPager viewPager, TitleRowBinding titleRow) {
    this.rootLayout = rootLayout;
    this.fab = fab;
    this.container = container;
    this.tabStrip = tabStrip;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
    this.titleRow = titleRow;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
