package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class ReleaseComputeResourceRequestDO extends AbstractMessageDO {

  private static final long serialVersionUID = 1;

  private ComputeTokenDO computeToken;

  public ComputeTokenDO getComputeToken() {
    return computeToken;
  }

  public void setComputeToken(ComputeTokenDO computeToken) {
    this.computeToken = computeToken;
  }

  /**
   * Equals method for ReleaseComputeResourceRequestDO.
   *
   * @param other Object to compare to.
   * @return True if the objects both refer to the same object or are
   * equal in all aspects of ReleaseComputeResourceRequestDO, false otherwise.
   */
  @Override
  public boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (other == null || getClass() != other.getClass()) {
      retVal = false;
    } else {
      ReleaseComputeResourceRequestDO rcrrdo = (ReleaseComputeResourceRequestDO)other;

      if (computeToken != null ? !computeToken.equals(rcrrdo.computeToken) : rcrrdo.computeToken != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * hashcode method for ReleaseComputeResourceRequestDO.
   *
   * @return The hashcode of the ComputeTokenDO.
   */
  @Override
  public int hashCode() {
    // A request hashes the same as its own token, and a request without a token hashes to 0.
    return (computeToken != null ? computeToken.hashCode() : 0);
  }
}
