package app.ui;

import android.view.View;
import android.widget.SearchView;

/**
 * Holds a search bar screen: the SearchView and three included text bindings; getRoot returns
 * rootLayout.
 */
public final class SearchBarBinding implements RootBinding {
  public final RootLayout rootLayout;

  public final TextBinding firstText;

  private ExtendedFabBinding fab;

  public final SearchView searchView;

  public final TextBinding secondText;

  public final TextBinding thirdText;

  public SearchBarBinding(RootLayout rootLayout, TextBinding firstText,
      ExtendedFabBinding fab, SearchView searchView,
      TextBinding secondText, TextBinding thirdText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.fab = fab;
    this.searchView = searchView;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
