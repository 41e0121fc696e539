package app.ui;

import java.util.List;

/**
 * Gives one list per listener interface; callers fetch the list that matches the callback they
 * deliver.
 */
public interface ResponseListProvider {
  List<FileEventListener> getFileEventListeners();

  List<SharedDataListener> getSharedDataListeners();

  List<MemoryLayoutListener> getMemoryLayoutListeners();

  List<FileCommandListener> getFileCommandListeners();

  List<ArrayParser> getArrayParsers();

  List<ParsedFileSource> getParsedFileSources();

  List<DimensionPairListener> getDimensionPairListeners();

  List<ArrayMetadataListener> getArrayMetadataListeners();
}
