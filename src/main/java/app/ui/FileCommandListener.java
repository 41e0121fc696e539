package app.ui;

import com.mathworks.matlabserver.internalservices.faults.FaultCondition;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;

import java.util.List;

/**
 * onFileChanged and openFile are overloaded. Each signature is its own callback, and an
 * implementer must handle every one, since callers choose the overload by the data they have.
 */
public interface FileCommandListener {
  void openFile(String fileKey, PairCommand cmd);

  void openFile(String fileKey);

  void openFile(String errorID, boolean readOnly, String successID);

  void onFileChanged(String fileKey, boolean success);

  void onFileChanged(String fileKey, String result, boolean isFolder, boolean replace);

  void onFileChanged(String path, FileInfoCommand child, String fullpath);

  void onSyncSettingsChanged(boolean isRefreshOnStartup, boolean isWifiOnly);

  void onFileChanged(String fileKey, String result);

  void onFileChanged(String fileKey, String result, String fullPath);

  void onFileCreated(String errorID, String filePath);

  void onFileCreated(CreateFileResponseDO rmdo);

  void onFileChanged(String fileKey, PropertyCommand parent, List<FaultCondition> faultConditions);

  void onRefresh(boolean isRefreshing);

  void onRefresh(String fileName, String fullPath);

  void onListCleared();

  void onListUpdated();

  void onFileInfo(String key, FileInfoCommand data, String currentDirectory);

  void onSessionStarted();

  void onSessionEnded();

  void onConnectionLost();

  void onUploadStarted();

  void onUploadFinished();

  void onOperationCancelled();

  /** An open failed; webMessage, when not null, adds what to try on the web. */
  void onFileError(String message, String webMessage);
}
