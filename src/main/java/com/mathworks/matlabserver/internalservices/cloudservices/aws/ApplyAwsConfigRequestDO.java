/*
 * Wraps one AWS configuration to be applied. It starts with an empty config rather than null, and
 * equality and hashing follow that config alone.
 */
package com.mathworks.matlabserver.internalservices.cloudservices.aws;

import com.mathworks.matlabserver.internalservices.message.AbstractMessageDO;

public class ApplyAwsConfigRequestDO extends AbstractMessageDO {
    private static final long serialVersionUID = 1L;

    private AwsConfigDO config = new AwsConfigDO();

    public ApplyAwsConfigRequestDO() {}

    public AwsConfigDO getConfig() {
        return config;
    }
    public void setConfig(AwsConfigDO config) {
        this.config = config;
    }

    @Override public boolean equals(Object other) {
        if (other == null) {
            return false;
        }

        // Exact class match, so a subclass never equals this request.
        if (getClass() != other.getClass()) {
            return false;
        }

        ApplyAwsConfigRequestDO otherObject = (ApplyAwsConfigRequestDO) other;
        // The identity test covers both configs being null; otherwise the configs' own equals
        // decides.
        return config == otherObject.config || (config != null && config.equals(otherObject.config));
    }

    @Override public int hashCode() {
        int hash = 7;
        // A null config gives 37 * 7 + 0 = 259.
        hash = 37 * hash + (config != null ? config.hashCode() : 0);
        return hash;
    }

}
