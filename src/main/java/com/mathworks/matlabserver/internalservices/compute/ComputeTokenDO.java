package com.mathworks.matlabserver.internalservices.compute;

import java.io.Serializable;

import app.ui.ToStringBuilder;
import app.ui.DataObject;

/**
 * Token identifying a compute session and its compute resource.
 */
@DataObject
public final class ComputeTokenDO implements Serializable {

  private static final long serialVersionUID = 1;

  private String computeSessionId;
  /**
   * New tokens start with "unset", so two fresh tokens compare equal. A token whose URL was set to
   * null differs from a fresh one.
   */
  private String serviceUrl = "unset";
  private String computeResourceAddress;

  public ComputeTokenDO() {
  }

  public final void setComputeSessionId(String computeSessionId) {
    this.computeSessionId = computeSessionId;
  }

  public final String getComputeSessionId() {
    return computeSessionId;
  }

  public final void setServiceUrl(String serviceUrl) {
    this.serviceUrl = serviceUrl;
  }

  public final String getServiceUrl() {
    return serviceUrl;
  }

  public final void setComputeResourceAddress(String computeResourceAddress) {
    this.computeResourceAddress = computeResourceAddress;
  }

  public final String getComputeResourceAddress() {
    return computeResourceAddress;
  }

  /**
   * Checks to see whether the two ComputeTokenDO instances
   * are equivalent.
   *
   * @param other The other ComputeTokenDO to compare against.
   * @return true if they are equivalent, otherwise false.
   */
  @Override
  public final boolean equals(Object other) {
    final boolean retVal;
    if (this == other) {
      retVal = true;
    } else if (!(other instanceof ComputeTokenDO)) {
      retVal = false;
    } else {
      ComputeTokenDO ctdo = (ComputeTokenDO)other;
      if (computeResourceAddress != null ? !computeResourceAddress.equals(ctdo.computeResourceAddress) : ctdo.computeResourceAddress != null) {
        retVal = false;
      } else if (computeSessionId != null ? !computeSessionId.equals(ctdo.computeSessionId) : ctdo.computeSessionId != null) {
        retVal = false;
      } else if (serviceUrl != null ? !serviceUrl.equals(ctdo.serviceUrl) : ctdo.serviceUrl != null) {
        retVal = false;
      } else {
        retVal = true;
      }
    }
    return retVal;
  }

  /**
   * Returns the hashcode of the object.
   *
   * @return the hashcode of the object.
   */
  @Override
  public final int hashCode() {
    // Fields are hashed in a different order than equals tests them; only the set of fields has to
    // match.
    int result = computeSessionId != null ? computeSessionId.hashCode() : 0;
    result = 31 * result + (serviceUrl != null ? serviceUrl.hashCode() : 0);
    result = 31 * result + (computeResourceAddress != null ? computeResourceAddress.hashCode() : 0);
    return result;
  }

  /**
   * Returns a description of the instance.
   *
   * @return the description of the instance.
   */
  @Override
  public final String toString() {
    // serviceUrl is left out of this description, so tokens that differ only in URL print the
    // same.
    return ToStringBuilder.of(this)
      .add("computeSessionId", computeSessionId)
      .add("computeResourceAddress", computeResourceAddress)
      .toString();
  }
}
