/*
 * Holds a scrolling form: six text bindings, a pair of labels, a footer layout and an action
 * button under one root layout, which getRoot returns.
 */
package app.ui;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollFormBinding implements RootBinding {
  public final RootLayout rootLayout;

  public final TextBinding firstText;

  public final TwoLabelBinding2 labels;

  public final TextBinding secondText;

  /**
   * The action button binding is private and has no accessor; only the constructor assigns it.
   */
  private ExtendedFabBinding fab;

  public final TextBinding thirdText;

  public final TextBinding fourthText;

  public final ScrollView scrollView;

  public final TextBinding fifthText;

  /**
   * footer is a second RootLayout, separate from the screen root returned by getRoot.
   */
  public final RootLayout footer;

  public final TextBinding sixthText;

  public ScrollFormBinding(RootLayout rootLayout, TextBinding firstText,
      TwoLabelBinding2 labels, TextBinding secondText,
      ExtendedFabBinding fab, TextBinding thirdText,
      TextBinding fourthText, ScrollView scrollView,
      TextBinding fifthText, RootLayout footer,
      TextBinding sixthText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.labels = labels;
    this.secondText = secondText;
    this.fab = fab;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.scrollView = scrollView;
    this.fifthText = fifthText;
    this.footer = footer;
    this.sixthText = sixthText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
