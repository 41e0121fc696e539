package com.mathworks.matlabserver.internalservices.compute;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Response to a request to release the compute resource.
 */
public class ReleaseComputeResourceResponseDO extends AbstractResponseMessageDO {

  /**
   * Declares no fields of its own; all state is inherited.
   */
  private static final long serialVersionUID = 1;
}
