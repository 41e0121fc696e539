/*
 * Reply carrying the current AWS configuration. It starts with an empty config and can be replaced
 * through setConfig.
 */
package com.mathworks.matlabserver.internalservices.cloudservices.aws;

import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;

public class QueryAwsConfigResponseDO extends AbstractResponseMessageDO {
    private static final long serialVersionUID = 1L;

    /**
     * Non-null by default, so a reply with no config set still returns an empty AwsConfigDO.
     */
    private AwsConfigDO config = new AwsConfigDO();

    public QueryAwsConfigResponseDO() {
    }

    public AwsConfigDO getConfig() {
        return config;
    }

    public void setConfig(AwsConfigDO config) {
        this.config = config;
    }

}
