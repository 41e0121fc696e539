/*
 * Keeps the examples and categories for one folder, which starts as the folder from the examples
 * settings. It reloads them through ExamplesRepository whenever another folder is passed to
 * loadExamples.
 */
package com.mathworks.matlabmobile.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

import common.ExampleCategories;
import common.ExamplesAdapter;
import common.ExamplesRepository;
import common.ExamplesSettings;
import o.l;

public class ExamplesListViewModel extends AndroidViewModel {

    private ExamplesRepository repository;
    private LiveData<ExamplesRepository.ExamplesData> resultSource = new l<>();    // to store the list of examples and categories
    public l<List<ExamplesAdapter.ExampleItem>> examples = new l<>();
    public l<ExampleCategories.Result> categories = new l<>();
    public String currentFolder;

    public ExamplesListViewModel(Application app) {
        super(app);
        ((l) resultSource).ˎ(new ExamplesRepository.ExamplesData(examples, categories));
        currentFolder = ExamplesSettings.getExamplesFolder(app);
        repository = new ExamplesRepository();
        loadExamples(currentFolder);
    }

    public final void loadExamples(String folder) {
        // loads all the examples present in the folder
        currentFolder = folder;
        // The repository returns the source to use next. Examples and categories are then read
        // again from its current value, which must be non-null, so they may refer to different
        // objects than before the call.
        resultSource = repository.loadExamples(folder, resultSource);
        examples = resultSource.getValue().examples;
        categories = resultSource.getValue().categories;
    }
}
