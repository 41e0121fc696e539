/*
 * View model for one example category, which starts on the category saved in the guest session.
 * Each loadCategory call hands the previous result to the loader, then replaces items and
 * downloadState with the new result's holders, so observers must re-read these fields after a
 * change.
 */
package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ListViewModel extends ViewModel {
  public String currentCategory;
  public LiveDataHolder<List<ExampleCatalog.ExampleItem>> items;
  public LiveDataHolder<LoadTracker.DownloadState> downloadState;
  private LiveData<ExamplesLoader.ExamplesResult> examplesResult;
  private final ExamplesLoader loader;


  public final void loadCategory(String catName) {
    currentCategory = catName;
    examplesResult = loader.load(catName, examplesResult);
    items = examplesResult.getValue().items;
    downloadState = examplesResult.getValue().status;
  }

  public ListViewModel() {
    super();
    this.items = new LiveDataHolder<>();
    this.downloadState = new LiveDataHolder<>();
    this.examplesResult = new LiveDataHolder<>();
    ((LiveDataHolder<ExamplesLoader.ExamplesResult>) examplesResult)
        .setValue(new ExamplesLoader.ExamplesResult(items, downloadState));

    currentCategory = GuestSession.getExamplesData();
    // This must be set before the loadCategory call below, which uses it.
    this.loader = new ExamplesLoader();
    loadCategory(currentCategory);
  }
}
