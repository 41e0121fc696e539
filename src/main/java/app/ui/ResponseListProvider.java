package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives one list per listener interface; callers fetch the list that matches the callback they
 * deliver. A screen that takes no callbacks of a kind keeps the default: a new empty list.
 */
public interface ResponseListProvider {
  default List<FileEventListener> getFileEventListeners() {
    return new ArrayList<>();
  }

  default List<SharedDataListener> getSharedDataListeners() {
    return new ArrayList<>();
  }

  default List<MemoryLayoutListener> getMemoryLayoutListeners() {
    return new ArrayList<>();
  }

  default List<FileCommandListener> getFileCommandListeners() {
    return new ArrayList<>();
  }

  default List<ArrayParser> getArrayParsers() {
    return new ArrayList<>();
  }

  default List<ParsedFileSource> getParsedFileSources() {
    return new ArrayList<>();
  }

  default List<DimensionPairListener> getDimensionPairListeners() {
    return new ArrayList<>();
  }

  default List<ArrayMetadataListener> getArrayMetadataListeners() {
    return new ArrayList<>();
  }
}
