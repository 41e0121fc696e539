package app.ui;

import android.app.Application;
import android.net.Uri;

/**
 * Adds a link's display text and target to the variable list model. The file browser keeps its
 * upload here: the drive folder it goes to and the photo being taken for it.
 */
public class LinkViewModel extends VariableListViewModel {
  public String linkText;
  public Uri linkUri;
  /** The drive folder the next upload goes to. */
  public String folder;
  /** The file and content uri of the photo the camera is taking for an upload. */
  public String photoPath;
  public Uri photoUri;


  public LinkViewModel(Application application) {
    super(application);
  }
}
