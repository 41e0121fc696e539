package app.ui;

import android.app.Application;
import android.net.Uri;

/**
 * Adds a link's display text and target to the variable list model.
 */
public class LinkViewModel extends VariableListViewModel {
  public String linkText;
  public Uri linkUri;


  public LinkViewModel(Application application) {
    super(application);
  }
}
