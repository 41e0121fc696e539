/*
 * Turns a server fault reply about a file into text for the user. getFaultMessage picks one fault
 * with getFirstFault, pulls a file or folder name out of its fault info, and chooses a string
 * resource by the fault id, formatting the name into it. getFaultId makes the same pick but gives
 * back only the id. Every file system response callback is an empty method, so responses handed to
 * an instance go nowhere.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.mathworks.matlabserver.internalservices.faults.FaultCondition;
import com.mathworks.mlsclient.api.dataobjects.MessageFaultDO;
import com.mathworks.mlsclient.api.dataobjects.file.CloseFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.CurrentFolderResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.DeleteFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.ListVersionResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.MoveFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenCreateFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.OpenFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.RenameFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.file.UpdateFileResponseDO;
import com.mathworks.mlsclient.api.dataservices.file.FileSystemResponseHandler;

import java.util.List;

public final class FileFaultMessages implements FileSystemResponseHandler {
  /**
   * Returns a fault message given a MessageFaultDO for a file.
   *
   * @param response MessageFaultDO
   * @param context used to load the message resources
   * @return fault message as a String
   */
  public static String getFaultMessage(MessageFaultDO response, Context context) {
    // Null when the list is null or empty, or when every one of several faults is null or a
    // FileGeneralFault; such replies get an empty message.
    FaultCondition fl = getFirstFault(response.getFaultConditionsList());
    if (fl == null) return "";

    String[] faultInfo = fl.getFaultInfo();
    String fileNameOrLocation = "";
    if (faultInfo != null) {
      // A single info entry, or any FolderAccessDenied fault, is read as a full path whose last
      // component becomes the name.
      if (faultInfo.length == 1 ||
          "FolderAccessDenied".equals(fl.getFaultId())) {
        String fullPathName = faultInfo[0];
        if (fullPathName != null && !fullPathName.trim().equals("")) {
          // keep the last path component, ignoring a trailing separator
          String name = String.valueOf(RecentFiles.getSeparator(fullPathName));
          // make sure substring is safe with path ends with /
          if (fullPathName.length() > 1 && fullPathName.endsWith(name)) {
            fullPathName = fullPathName.substring(0, fullPathName.length() - 1);
          }
          // Example with separator "/": "/a/b/" is trimmed to "/a/b", and the text after the last
          // "/" is "b". A lone "/" is not trimmed and yields "", so no message follows. A name
          // with no separator has lastIndexOf -1 and is kept whole.
          fileNameOrLocation = fullPathName.substring(fullPathName.lastIndexOf(name) + 1);
        }
      } else if (faultInfo.length > 1) {
        //Final element of the faultInfo array contains the filename
        fileNameOrLocation = faultInfo[faultInfo.length - 1];
      }
    } //end if

    // A blank name returns "" for every id, including FileEncodingNotSupported and OverDiskQuota,
    // whose texts do not use the name. An empty info array that is not FolderAccessDenied also
    // ends here.
    if (fileNameOrLocation != null && !fileNameOrLocation.trim().equals("")) {
      final String faultId = fl.getFaultId();
      if (faultId.equals("FolderAccessDenied")) {
        return context.getString(R.string.folder_access_denied_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("FileNotFound")) {
        return context.getResources()
        .getString(R.string.file_not_found_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("FileAlreadyExists")) {
        return context.getResources()
        .getString(R.string.file_already_exists_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("AccessDeniedException")) {
        return context.getResources()
        .getString(R.string.access_denied_exception_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("NotAllowedCurrentFolder")) {
        return context.getResources()
        .getString(R.string.not_allowed_current_folder_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("NotExistingCurrentFolder")) {
        return context.getResources()
        .getString(R.string.not_existing_current_folder_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("InvalidFilename")) {
        return context.getResources()
        .getString(R.string.invalid_filename_fault_text,
            fileNameOrLocation);
      }
      if (faultId.equals("FileEncodingNotSupported")) {
        return context.getResources()
        .getString(R.string.file_encoding_not_supported_fault_text);
      }
      // Only a licensing value equal to "licensed" picks the shared quota text. Null is replaced
      // by "Unknown" so the equals call cannot fail, and every other value gets the personal text.
      if (faultId.equals("OverDiskQuota")) {
        Resources resources = context.getResources();
        String matlabLicensing = SessionStore.getInstance()
        .matlabLicensing;
        if (matlabLicensing == null) {
          matlabLicensing = "Unknown";
        }
        return resources
        .getString(
            matlabLicensing.equals("licensed") ? R.string.disk_quota_fault_shared_text :
                R.string.disk_quota_fault_personal_text);
      }
    }//end if

    // Any fault id not matched above yields an empty message.
    return "";
  }//end getFaultMessage

  private static FaultCondition getFirstFault(List<FaultCondition> faultConditionsList) {
    //if we have more than one FileFault, ignore FileGeneralFault type and
    //display first one found
    if (faultConditionsList != null && faultConditionsList.size() > 0) {
      // A lone fault is returned as is, even when it is FileGeneralFault or null.
      if (faultConditionsList.size() == 1) {
        return faultConditionsList.get(0);
      }
      // Among several faults, the first that is non-null and not FileGeneralFault wins; if none
      // qualifies, the loop ends and null is returned.
      for (FaultCondition fault : faultConditionsList) {
        if (fault != null && !fault.getFaultId().equals("FileGeneralFault")) {
          return fault;
        }
      }
    }
    return null;
  }

  /**
   * Uses the same choice of fault as getFaultMessage, so the id and the message describe one
   * fault; gives "" when none is chosen.
   */
  public static String getFaultId(MessageFaultDO response) {
    FaultCondition fl = getFirstFault(response.getFaultConditionsList());
    if (fl == null) return "";
    return fl.getFaultId();
  }

  /**
   * This and every other response callback below does nothing.
   */
  @Override
  public final void closeFileResponse(final CloseFileResponseDO rmdo) {
  }

  @Override
  public final void createFileResponse(final CreateFileResponseDO rmdo) {
  }

  @Override
  public final void currentFolderResponse(final CurrentFolderResponseDO rmdo) {
  }

  @Override
  public final void deleteFileResponse(final DeleteFileResponseDO rmdo) {
  }

  @Override
  public final void getListFileResponse(final ListFileResponseDO rmdo) {
  }

  @Override
  public final void listVersionFileResponse(final ListVersionResponseDO rmdo) {
  }

  @Override
  public final void moveFileResponse(final MoveFileResponseDO rmdo) {
  }

  @Override
  public final void openFileResponse(OpenFileResponseDO rmdo) {
  }

  @Override
  public final void openOrCreateFileResponse(final OpenCreateFileResponseDO rmdo) {
  }

  @Override
  public final void renameFileResponse(RenameFileResponseDO rmdo) {
  }

  @Override
  public final void updateFileResponse(UpdateFileResponseDO rmdo) {
  }
}
