package com.mathworks.matlabserver.internalservices.cwd;

import com.mathworks.matlabserver.internalservices.message.AbstractComputeRequestMessageDO;

/**
 * A Request message that is used to request information about
 * the current working directory (cwd).
 */
public class CWDInfoRequestMessageDO extends AbstractComputeRequestMessageDO {

  /**
   * Adds no fields to those inherited from AbstractComputeRequestMessageDO.
   */
  private static final long serialVersionUID = 1;
}
