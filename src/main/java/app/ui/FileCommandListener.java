package app.ui;

import com.mathworks.matlabserver.internalservices.faults.FaultCondition;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;

import java.util.List;

/**
 * The events of the file requests (FileOperationTask): the screen's listeners hear each listing,
 * folder change, create, open, update, rename and delete, and each fault with the text to show.
 * Every method is its own event, and an implementer must handle every one.
 */
public interface FileCommandListener {
  /** A folder could not be created. */
  void onCreateFolderFault(String message, PairCommand command);

  /** A listing failed. */
  void onError(String message);

  /** The current folder could not be changed to folder. */
  void onFolderChange(String message, boolean suppressErrors, String folder);

  void onFolderListed(String fileList, boolean scrollToEnd);

  /** Saving a file failed; initiated is true for the first failure while none was pending. */
  void onRetry(String title, String message, boolean initiated, boolean suppressErrors);

  void onRenameFileFault(String message, FileInfoCommand command, String faultId);

  void onSyncSettingsChanged(boolean isRefreshOnStartup, boolean isWifiOnly);

  void onDeleteFileFault(String message, String faultId);

  /** The file name in location could not be opened. */
  void onOpenFileFault(String message, String name, String location);

  void onDeleteFolderFault(String message, String faultId);

  void onFileCreated(CreateFileResponseDO response);

  void onCreateFileFault(String message, PropertyCommand command, List<FaultCondition> faultConditions);

  /** The current folder changed; open is true when it was opened in the file browser. */
  void onFolderOpened(boolean open);

  void onFileSaved(String fileDirectory, String fileName);

  /** A folder's listing arrived (RecentFiles holds it). */
  void onListSuccess();

  void onFileOpened();

  void onRenameFolderFault(String message, FileInfoCommand command, String faultId);

  void onFileUpdated();

  void onFolderCreated();

  void onFileRenamed();

  void onFolderRenamed();

  void onFileDeleted();

  void onFolderDeleted();

  /** An open failed; webMessage, when not null, adds what to try on the web. */
  void onFileError(String message, String webMessage);
}
