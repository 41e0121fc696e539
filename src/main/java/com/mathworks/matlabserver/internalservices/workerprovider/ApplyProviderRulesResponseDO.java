/*
 * Response message for applying provider rules; it adds no fields beyond
 * AbstractResponseMessageDO.
 */
package com.mathworks.matlabserver.internalservices.workerprovider;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

public class ApplyProviderRulesResponseDO extends AbstractResponseMessageDO {

    private static final long serialVersionUID = 1L;
}
