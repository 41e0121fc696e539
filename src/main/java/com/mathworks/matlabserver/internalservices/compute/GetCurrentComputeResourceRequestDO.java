/*
 * Message naming the compute session whose current compute resource is requested; it adds only
 * that session id to the base message.
 */
package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

import app.ui.DataObject;

@DataObject
public class GetCurrentComputeResourceRequestDO extends AbstractMessageDO {

  private static final long serialVersionUID = 1;

  private String computeSessionId;

  public GetCurrentComputeResourceRequestDO() {
    // Starts empty rather than null, so the getter returns non-null unless the setter is passed
    // null.
    computeSessionId = "";
  }

  public void setComputeSessionId(String computeSessionId) {
    this.computeSessionId = computeSessionId;
  }

  public String getComputeSessionId() {
    return computeSessionId;
  }
}
