/*
 * Request for the current AWS configuration. It has no fields of its own.
 */
package com.mathworks.matlabserver.internalservices.cloudservices.aws;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class QueryAwsConfigRequestDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;

    public QueryAwsConfigRequestDO() {
    }
}
