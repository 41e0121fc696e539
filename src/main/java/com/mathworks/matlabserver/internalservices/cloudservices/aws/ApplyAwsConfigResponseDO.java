package com.mathworks.matlabserver.internalservices.cloudservices.aws;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

/**
 * Reply to an apply-config request, carrying nothing beyond the inherited response data.
 */
public class ApplyAwsConfigResponseDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;

    public ApplyAwsConfigResponseDO() {
    }
}
