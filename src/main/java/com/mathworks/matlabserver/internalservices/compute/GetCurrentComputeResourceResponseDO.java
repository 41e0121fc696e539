package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

import app.ui.DataObject;

/**
 * Response carrying the current compute resource.
 */
@DataObject
public class GetCurrentComputeResourceResponseDO extends AbstractResponseMessageDO {

  private static final long serialVersionUID = 1;

  private ComputeInfoDO computeInfo;

  /**
   * Get the ComputeInfoDO
   *
   * @return the compute info.
   */
  public ComputeInfoDO getComputeInfo() {
    return computeInfo;
  }

  /**
   * Set the ComputeInfoDO representing the compute resource.
   *
   * @param computeInfo the compute info.
   */
  public void setComputeInfo(ComputeInfoDO computeInfo) {
    this.computeInfo = computeInfo;
  }

  /**
   * Equals method for the GetCurrentComputeResourceResponseDO.
   *
   * @param other Object to compare to.
   * @return True if the objects both refer to the same object or are
   * equal in all aspects of GetCurrentComputeResourceResponseDO, false otherwise.
   */
  @Override
  public boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (other == null || getClass() != other.getClass()) {
      retVal = false;
    } else {
      GetCurrentComputeResourceResponseDO gccrrdo = (GetCurrentComputeResourceResponseDO) other;

      // Only computeInfo is compared; state held by AbstractResponseMessageDO takes no part.
      if (computeInfo != null ? !computeInfo.equals(gccrrdo.computeInfo) : gccrrdo.computeInfo != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  @Override
  public int hashCode() {
    // Equals the ComputeInfoDO hash, or 0 when it is null.
    return (computeInfo != null ? computeInfo.hashCode() : 0);
  }
}
