package com.mathworks.matlabserver.internalservices.cwd;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import java.util.Arrays;

/**
 * Container class for the FileInfoDO for the given cwd.
 */
public class CWDInfoResponseMessageDO extends AbstractResponseMessageDO {

  private static final long serialVersionUID = 1;

  private FileInfoDO[] fileInfo;
  private String path;

  public CWDInfoResponseMessageDO() {
    // Marks the response as successful, with no file list and no path.
    super(true, null);
  }

  public CWDInfoResponseMessageDO(boolean success, FileInfoDO[] fileInfo, String path) {
    super(success, null);
    this.fileInfo = fileInfo;
    this.path = path;
  }

  public CWDInfoResponseMessageDO(boolean success, String path) {
    // Leaves fileInfo null, so getFileInfo returns null rather than an empty array.
    this(success, null, path);
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public FileInfoDO[] getFileInfo() {
    return fileInfo;
  }

  /**
   * Stores the caller's array without copying, so changing its elements alters equals and
   * hashCode.
   */
  public void setFileInfo(FileInfoDO[] fileInfo) {
    this.fileInfo = fileInfo;
  }

  /**
   * Equals method for CWDInfoResponseMessageDO.
   *
   * @param other Object to compare to.
   * @return True if the objects both refer to the same object or are
   * equal in all aspects of CWDInfoResponseMessageDO, false otherwise.
   */
  @Override
  public boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (other == null || getClass() != other.getClass()) {
      retVal = false;
    } else {
      CWDInfoResponseMessageDO cwdirmdo = (CWDInfoResponseMessageDO)other;
      // Compares element by element. Two null arrays are equal, but a null array never equals an
      // empty one.
      if (!Arrays.equals(fileInfo, cwdirmdo.fileInfo)) {
        retVal = false;
      } else if (path != null ? !path.equals(cwdirmdo.path) : cwdirmdo.path != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * hashcode method for CWDInfoResponseMessageDO.
   *
   * @return The hashcode of the CWDInfoResponseMessageDO.
   */
  @Override
  public int hashCode() {
    // Arrays.hashCode already returns 0 for null, so the null check gives the same value.
    int result = fileInfo != null ? Arrays.hashCode(fileInfo): 0;
    result = 31 * result + (path != null ? path.hashCode() : 0);
    return result;
  }
}
