/*
 * Holds the help screen: a search view, three text views wrapped as TextBinding and an extended
 * action button; inflate builds the layout and wires each field by id.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import android.widget.SearchView;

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

  /** Inflates the help screen (layout activity_help). */
  public static SearchBarBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the layout unattached; the cast assumes its root is a RootLayout.
    RootLayout root = (RootLayout) inflater.inflate(R.layout.activity_help, null, false);
    // The button is looked up first so it can be wrapped by ExtendedFabBinding.bind.
    ExtendedFloatingActionButton fab = root.findViewById(R.id.floatingButton);
    // Constructor order maps community to firstText, documentation to secondText and feedback to
    // thirdText; a missing id passes null into that TextBinding.
    return new SearchBarBinding(root,
        new TextBinding((TextView) root.findViewById(R.id.community)),
        ExtendedFabBinding.bind(fab),
        root.findViewById(R.id.help_search),
        new TextBinding((TextView) root.findViewById(R.id.documentation)),
        new TextBinding((TextView) root.findViewById(R.id.feedback)));
  }
}
